/*
 * Collects the images, start position, source-view geometry and transition flags for the
 * full-screen image browser, then launches BrowseImageActivity with them packed into an Intent.
 * Callers chain the setters and then call start once. Call setUrls or setUrlList before
 * setSourceView, since they replace the item list. Call setFirstPosition before setSourceView too,
 * because the measured source bounds are written into the item at firstPosition. A successful
 * start drops the activity and the intent, so the builder cannot launch twice.
 */
package app.browse.image;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.browseImage.BrowseImageActivity;

import app.image.ImageCache;
import app.media.model.MediaBase;
import app.media.model.MediaItem;
import app.util6.CommonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BrowseImageBuilder {
    public Activity    activity;
    public Intent      intent;
    /**
     * Set only by setNeedTransformIn; while it is false, start works out needTransformIn from the
     * image cache.
     */
    public boolean     customTransform;            // 是否自定义需要转场入场动画
    /**
     * setImageInfos copies entries into this list, while setUrlList swaps in a new list.
     */
    public List<MediaItem> imageInfos = new ArrayList<>();
    public boolean     needTransformIn;
    public int         firstPosition;
    public String      currentUrl;                 // 首个位置的图片链接
    /**
     * start gives this rectangle to every item that has no bounds; it begins as the shared
     * emptyBounds instance.
     */
    public Rect        defaultBounds = emptyBounds;

    /**
     * One shared empty Rect, so every item filled from the default references the same object
     * unless defaultBounds is changed.
     */
    public static final Rect emptyBounds = new Rect();

    /**
     * getActivity returns null for a detached fragment, and start then does nothing because of its
     * activity check.
     */
    public static BrowseImageBuilder from(Fragment fragment) {
        return new BrowseImageBuilder(fragment.getActivity());
    }

    public BrowseImageBuilder(Activity activity) {
        this.activity = activity;
        intent = new Intent();
    }

    /**
     * Marks the entrance choice as made by the caller, so start skips its cache-based decision.
     */
    public BrowseImageBuilder setNeedTransformIn(boolean need) {
        customTransform = true;
        needTransformIn = need;
        return this;
    }

    /**
     * Copies the entries into the existing list instead of keeping the caller's reference; passing
     * null or the same list leaves the items unchanged.
     */
    public BrowseImageBuilder setImageInfos(List<MediaItem> list) {
        if(null != list && imageInfos != list && null != imageInfos) {
            imageInfos.clear();
            imageInfos.addAll(list);
        }
        return this;
    }

    /**
     * Kept on the builder for setSourceView and start, and also put in the intent under firstPos.
     */
    public BrowseImageBuilder setFirstPosition(int first) {
        firstPosition = first;
        intent.putExtra("firstPos", first);

        return this;
    }

    /**
     * Measures where the picture in sourceView sits on screen and stores that rectangle, with the
     * image matrix scale, on the item at firstPosition. A null view leaves every item untouched.
     */
    public BrowseImageBuilder setSourceView(ImageView sourceView) {
        MediaBase mediaBase = null;
        if(null == sourceView) {
            mediaBase = null;
        } else {
            mediaBase = new MediaBase();
            Rect visibleBounds = new Rect();
            // Window-relative visible area of the view; the padding is then trimmed so the
            // rectangle covers only the content area.
            sourceView.getGlobalVisibleRect(visibleBounds);

            // 去掉控件的padding
            visibleBounds.set(
                    visibleBounds.left + sourceView.getPaddingLeft(),
                    visibleBounds.top + sourceView.getPaddingTop(),
                    visibleBounds.right - sourceView.getPaddingRight(),
                    visibleBounds.bottom - sourceView.getPaddingBottom());

            // Without a drawable there is no image to place, so the content area stands in for the
            // picture.
            if(null == sourceView.getDrawable()) {
                mediaBase.setBounds(visibleBounds);
            } else {
                // The matrix scale and translation place the drawable inside the content area; for
                // example, a 200x100 drawable with scale 1.5 and translation (0,45) spans 0..300
                // across and 45..195 down.
                float[] matrix = new float[9];
                sourceView.getImageMatrix().getValues(matrix);
                float scaleX = matrix[Matrix.MSCALE_X];
                float scaleY = matrix[Matrix.MSCALE_Y];
                mediaBase.setScale(scaleX, scaleY);
                Rect bound = sourceView.getDrawable().getBounds();
                int left = (int)matrix[Matrix.MTRANS_X];
                int top = (int)matrix[Matrix.MTRANS_Y];
                int right = (int)(left + bound.width() * scaleX);
                int bottom = (int)(top + bound.height() * scaleY);

                Log.d("20180831", "图片：" + left + "," + top + ","
                        + right + "," + bottom);
                Log.d("20180831", "View：" + visibleBounds.left + "," + visibleBounds.top + ","
                        + visibleBounds.right + "," + visibleBounds.bottom);

                // The four checks clip that span to the content area, so a picture cropped by the
                // view yields only its visible part; with content 250 wide, the right edge of 300
                // above becomes 250.
                if (left < 0) {
                    // 图片左边超出控件时，左偏移取0
                    left = 0;
                }
                if (top < 0) {
                    // 同上
                    top = 0;
                }
                if (right > visibleBounds.width()) {
                    // 有些比较宽的图会出现图片比控件还宽的情况，此时图片右边界会比visibleBounds的右边界要大，将它弄小点
                    right = visibleBounds.width();
                }
                if (bottom > visibleBounds.height()) {
                    // 同上
                    bottom = visibleBounds.height();
                }
                // Shifts the clipped, content-relative span by the content area's window position
                // to get window coordinates.
                Rect imageBounds = new Rect(
                        visibleBounds.left + left,
                        visibleBounds.top + top,
                        visibleBounds.left + right,
                        visibleBounds.top + bottom);
                mediaBase.setBounds(imageBounds);
            }
        }

        // Only the item at firstPosition receives the bounds and scale, and an empty item list
        // skips this step.
        if (null != mediaBase) {
            int first = firstPosition;
            if (!CommonUtils.isEmpty(imageInfos)) {
                imageInfos.get(first).setBounds(mediaBase.getBounds());
                imageInfos.get(first).setScale(mediaBase.getScaleX(), mediaBase.getScaleY());
            }
        }

        return this;
    }

    /**
     * Wraps the varargs in a mutable list and builds items from it.
     */
    public BrowseImageBuilder setUrls(String ... urls) {
        setUrlList(new ArrayList<String>(Arrays.asList(urls)));

        return this;
    }

    /**
     * Builds a fresh item for each URL, with that URL as its LD url, and replaces imageInfos; a
     * list that CommonUtils.isEmpty reports as empty keeps the current items.
     */
    public BrowseImageBuilder setUrlList(List<String> urlList) {
        if(!CommonUtils.isEmpty(urlList)) {
            List<MediaItem> tempList = new ArrayList<>();
            for (String url : urlList) {
                MediaItem mediaInfo = new MediaItem();
                mediaInfo.setLDUrl(url);
                tempList.add(mediaInfo);
            }

            imageInfos = tempList;
        }

        return this;
    }


    /**
     * Launches only when there are items, firstPosition lies inside the list and an activity is
     * held; otherwise the method returns without doing anything.
     */
    public void start() {
        // 判断是否需要动画
        if(!CommonUtils.isEmpty(imageInfos)
                && firstPosition >= 0
                && firstPosition < imageInfos.size()
                && null != this.activity) {
            if(!customTransform) {
                currentUrl = imageInfos.get(firstPosition).getLDUrl();
                String targetUrl = imageInfos.get(firstPosition).getLDUrl();
                String HDUrl = imageInfos.get(firstPosition).getHDUrl();
                // targetUrl switches to the HD url only when both urls are present and the HD file
                // is already cached. The entrance flag then requires the LD url to still be the
                // target and to be cached, so a cached HD image rules the entrance out.
                if(!TextUtils.isEmpty(currentUrl) && !TextUtils.isEmpty(HDUrl) && ImageCache.isCached(HDUrl)) {
                    targetUrl = HDUrl;
                }

                // 入场动画要在当前读取的图片已经缓存的情况下显示
                needTransformIn = !TextUtils.isEmpty(currentUrl)
                        && currentUrl.equals(targetUrl) && ImageCache.isCached(targetUrl);
            }
            // 不使用入场动画
            needTransformIn = false;
            needTransformOut = false;

            intent.putExtra("needTransformIn", needTransformIn);
            intent.putExtra("needTransformOut", needTransformOut);
            intent.putExtra("pageName", (String) null);
            // Missing bounds are filled in so every parcelled item carries a rectangle; all of
            // these filled items share defaultBounds.
            for (MediaItem imageInfo : imageInfos) {
                if (imageInfo.getBounds() == null)
                    imageInfo.setBounds(defaultBounds);
            }
            // The copy into an ArrayList of Parcelable compiles because MediaItem is Parcelable.
            intent.putParcelableArrayListExtra("browseImageInfos", new ArrayList<Parcelable>(imageInfos));
            intent.setClass(activity, BrowseImageActivity.class);
            activity.startActivity(intent);

            // With an entrance animation the window animation is set to (0, 0); otherwise the
            // show_image_activity in and out animations play.
            if(needTransformIn) {
                activity.overridePendingTransition(0, 0);
            } else {
                activity.overridePendingTransition(R.anim.show_image_activity_in, R.anim.show_image_activity_out);
            }
            // After this, a second start fails the activity check, and setFirstPosition would hit
            // the null intent.
            intent = null;
            activity = null;
        }

    }

    public boolean needTransformOut = true;

    /** Whether the viewer closes with the picture flying back (ArticleBridge, GameDetailActivity). */
    public BrowseImageBuilder setNeedTransformOut(boolean need) {
        needTransformOut = need;
        return this;
    }
}
