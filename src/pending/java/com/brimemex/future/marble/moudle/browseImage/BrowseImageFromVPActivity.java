/*
 * Extends the image browser with a summary panel at the bottom. The panel's collapsed height,
 * shadow and draggability depend on how many lines the summary text takes, and the panel and index
 * label hide while an image is zoomed. initData also reads the "bookSummary" and "isFirstCover"
 * extras, and createFragments gives each fragment its own load listener. setupExtraViews, run at
 * the end of initView, wires the ScrollViewBehavior, each fragment's image bounds and scale
 * listener, and page changes. panelState, written by the behavior's scroll listener, is read by
 * the background touch filter and by the right-swipe finish in dispatchTouchEvent.
 */
package com.brimemex.future.marble.moudle.browseImage;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.gartanex.future.marble.R;

import app.base.lib.core.ui.widget.image.ZoomImageView;
import app.base.lib.core.ui.widget.image.listener.ScaleChangeListener;
import app.util.DensityUtils;
import app.util.ResourceUtils;
import app.util.StringUtils;
import app.browse.image.BrowseImageListener;
import app.media.listener.ActionListener;
import app.media.model.MediaItem;

import java.util.List;

import app.util6.s;

public class BrowseImageFromVPActivity extends BrowseImageActivity implements BrowseImageListener {

    /**
     * Set to 1 in setupExtraViews and then updated by the behavior. While it is 1, background
     * touches pass through and swipe-to-finish is off.
     */
    public int panelState;
    /**
     * Pointer position at ACTION_DOWN, compared with the ACTION_UP position in dispatchTouchEvent.
     */
    public float downX;
    public float downY;

    @BindView(R.id.view_shadow) public View viewShadow;
    @BindView(R.id.view_content_background) public View viewContentBackground;
    @BindView(R.id.layout_panel) public LinearLayout layout_panel;
    @BindView(R.id.tv_browseimage_summary) public TextView tvBrowseimageSummary;
    public String bookSummary;
    /**
     * When true, the image at position 0 never shows the panel.
     */
    public boolean isFirstCover;

    @Override public void initData(Bundle savedInstanceState) {
        browseImages = getIntent().getParcelableArrayListExtra("browseImageInfos");
        firstPosition = getIntent().getIntExtra("firstPos", 0);
        needTransformIn = getIntent().getBooleanExtra("needTransformIn", false);
        needTransformOut = getIntent().getBooleanExtra("needTransformOut", true);
        bookSummary = getIntent().getStringExtra("bookSummary");
        isFirstCover = getIntent().getBooleanExtra("isFirstCover", false);
        createFragments(browseImages, firstPosition, needTransformIn);
    }

    /**
     * Adds the current pager index as "itemPos" to the launch intent and returns it with
     * RESULT_OK.
     */
    @Override
    public void compactPendingQueue() {
        super.compactPendingQueue();
        Intent data = getIntent();
        data.putExtra("itemPos", vp_bigImage.getCurrentItem());
        setResult(Activity.RESULT_OK, data);
    }

    @Override
    public void setupExtraViews() {

        // 根据父viewgroup的布局，获取相应的behavior实例，可以通过该实例与behavior进行交互
        ViewGroup.LayoutParams params = layout_panel.getLayoutParams();
        // layout_panel's params must be a CoordinatorLayout.f whose a field holds a
        // ScrollViewBehavior; otherwise setup stops with IllegalArgumentException.
        if (!(params instanceof CoordinatorLayout.f)) {
            throw new IllegalArgumentException("ViewGroup must be CoordinatorLayout!");
        }

        CoordinatorLayout.f coordLayoutParams = (CoordinatorLayout.f) params;
        CoordinatorLayout.c scrollViewBehavior = coordLayoutParams.a;

        if (!(scrollViewBehavior instanceof ScrollViewBehavior)) {
            throw new IllegalArgumentException("The behavior is not ScrollViewBehavior!");
        }
        final ScrollViewBehavior behavior = (ScrollViewBehavior) scrollViewBehavior;

        //设置滑动监听
        behavior.scrollListener = (offset, motionAlpha, panelState) -> {
            this.panelState = panelState;
            viewContentBackground.setAlpha(motionAlpha);
            viewContentBackground.setBackgroundColor(ResourceUtils.getColor2(R.color.black_translucent_50));
        };

        // 设置面板隐藏时的高度
        // 当文本内容少时，隐藏阴影，且面板不可拖动
        tvBrowseimageSummary.post(new Runnable() {
            @Override public void run() {
                int panelHeightHidden = 0;

                // The text is laid out off screen at 15sp in a width of s.w0() minus 32dp, using
                // the shared StringUtils.textPaint, only to count lines; this changes that paint's
                // text size.
                int layoutWidth = s.w0() - DensityUtils.dpToPx(32);

                float textHeight = ResourceUtils.spToPx(15);

                StringUtils.textPaint.setTextSize(textHeight);

                String summaryText = bookSummary == null ? "" : bookSummary;
                StaticLayout staticLayout;
                // API 23 and up uses the builder with high-quality breaks and normal hyphenation.
                // Older versions use the constructor. Both use normal alignment, extra spacing 0
                // and multiplier 1.
                if (Build.VERSION.SDK_INT >= 23) {
                    StaticLayout.Builder builder = StaticLayout.Builder.obtain(summaryText, 0, summaryText.length(), StringUtils.textPaint, layoutWidth);
                    builder.setBreakStrategy(StaticLayout.BREAK_STRATEGY_HIGH_QUALITY);
                    builder.setHyphenationFrequency(StaticLayout.HYPHENATION_FREQUENCY_NORMAL);
                    builder.setAlignment(Layout.Alignment.ALIGN_NORMAL);
                    builder.setLineSpacing(0.0F, 1.0F);
                    staticLayout = builder.build();
                } else {
                    staticLayout = new StaticLayout(summaryText, StringUtils.textPaint, layoutWidth, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
                }
                int lineCount = staticLayout.getLineCount();
                // Under 5 lines, the collapsed panel shows the whole text plus 34dp. Otherwise it
                // shows 4.5 lines: a measured height of 400px over 8 lines gives 400 / 8 * 4.5 =
                // 225px.
                if (lineCount < 5) {
                    viewShadow.setVisibility(View.GONE);
                    behavior.dragEnabled = false;
                    panelHeightHidden = tvBrowseimageSummary.getHeight() + DensityUtils.dpToPx(34);
                } else {
                    viewShadow.setVisibility(View.VISIBLE);
                    behavior.dragEnabled = true;
                    panelHeightHidden = (int)((float)tvBrowseimageSummary.getMeasuredHeight() / lineCount * 4.5f);
                }

                behavior.panelHeightHidden = panelHeightHidden;

                // Each image is bounded 23dp below the index label and 23dp above the collapsed
                // panel. The values are stored on the fragment and also applied directly when its
                // ZoomImageView already exists.
                for (int i = 0; i < imageFragments.size(); i++) {
                    final SingleImageFragment singleImageFragment = imageFragments.get(i);
                    int imageTop = tv_imageIndex.getBottom() + DensityUtils.dpToPx(23);
                    int imageBottom = panelHeightHidden + DensityUtils.dpToPx(23);
                    singleImageFragment.imageTop = imageTop;
                    singleImageFragment.imageBottom = imageBottom;
                    ZoomImageView imageView = singleImageFragment.img_browseImage;
                    if (imageView != null) {
                        imageView.setImageTop(imageTop);
                        singleImageFragment.img_browseImage.setImageBottom(imageBottom);
                    }
                    // Every page is forced to FIT_CENTER.
                    ImageView.ScaleType scaleType = singleImageFragment.scaleType = ImageView.ScaleType.FIT_CENTER;
                    ZoomImageView scaleImageView = singleImageFragment.img_browseImage;
                    if (scaleImageView != null) {
                        scaleImageView.setScaleType(scaleType);
                    }
                    // finalI is captured so each scale listener reports its own page index, not
                    // the loop's last value.
                    final int finalI = i;
                    ScaleChangeListener scaleChangeListener = singleImageFragment.scaleChangeListener = new ScaleChangeListener() {
                        @Override
                        public void onScaleChanged(float scaleFactor, float focusX, float focusY, float currentScale) {
                            updatePanelVisibility(finalI, currentScale);
                        }
                    };
                    ZoomImageView listenerImageView = singleImageFragment.img_browseImage;
                    if (listenerImageView != null) {
                        listenerImageView.setOnScaleChangeListener(scaleChangeListener);
                    }
                }
            }
        });

        viewContentBackground.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // 面板状态不为1时拦截背景上的触摸
                return panelState != 1;
            }
        });


        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tv_imageIndex.getLayoutParams();
        // Adds s.z0(this) to the index label's top margin.
        layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin + s.z0(this), layoutParams.rightMargin, layoutParams.bottomMargin);
        tv_imageIndex.setLayoutParams(layoutParams);
        tv_imageIndex.setText(ResourceUtils.getFormattedString(R.string.index, firstPosition + 1, browseImages.size()));
        // On a page change, the panel follows the new page's current zoom. If that page's image
        // view is not available, the update is skipped, but the label is still refreshed.
        vp_bigImage.addOnPageChangeListener(new ViewPager.n() {
            @Override
            public void onPageSelected(int position) {
                try {
                    SingleImageFragment singleImageFragment = imageFragments.get(position);
                    float currentScale = singleImageFragment.img_browseImage.getScale();
                    updatePanelVisibility(position, currentScale);
                } catch (Exception e) {
                }

                tv_imageIndex.setText(ResourceUtils.getFormattedString(R.string.index, position + 1, browseImages.size()));

            }
        });

        // The panel starts GONE. It is shown only with a non-empty summary, and then not when
        // isFirstCover opens at position 0; firstPosition 2 would show it.
        layout_panel.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(bookSummary)) {
            if (!isFirstCover || firstPosition > 0) {
                layout_panel.setVisibility(View.VISIBLE);
            }
            tvBrowseimageSummary.setText(bookSummary);
        }

        // panelState starts at 1 before any scroll callback. The call with scale 1 then applies
        // the usual visibility rules, which can turn GONE into INVISIBLE.
        panelState = 1;
        updatePanelVisibility(firstPosition, 1f);
    }

    @Override
    public void createFragments(List<MediaItem> browseImages, int firstPosition, boolean needTransformIn) {
        for (int i = 0; i < browseImages.size(); i++) {
            MediaItem browseImageInfo = browseImages.get(i);
            boolean isFirstImage = i == firstPosition && needTransformIn;

            SingleImageFragment singleImageFragment = new SingleImageFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("browseImageInfo", browseImageInfo);
            bundle.putBoolean("needTransIn", isFirstImage);
            singleImageFragment.setArguments(bundle);
            singleImageFragment.imageLoadListener = new ActionListener() {
                @Override
                public void onReset() {
                    updatePanelVisibility(vp_bigImage.getCurrentItem(), 1f);
                }

                @Override
                public void onShow() {
                }

                @Override
                public void onHide() {
                    updatePanelVisibility(vp_bigImage.getCurrentItem(), 2f);
                }
            };
            imageFragments.add(singleImageFragment);


        }
    }


    /**
     * The panel is INVISIBLE when the summary is empty, at position 0 with isFirstCover, or at a
     * scale above 1. The label hides only above scale 1. For example, scale 1.5 hides both, and
     * scale 1 with a summary at position 3 shows both. INVISIBLE keeps their layout space.
     */
    public final void updatePanelVisibility(int position, float currentScale) {
        if (TextUtils.isEmpty(bookSummary)) {
            layout_panel.setVisibility(View.INVISIBLE);
        } else {
            if (position == 0 && isFirstCover) {
                layout_panel.setVisibility(View.INVISIBLE);
            } else {
                if (currentScale > 1) {
                    layout_panel.setVisibility(View.INVISIBLE);
                } else {
                    layout_panel.setVisibility(View.VISIBLE);
                }
            }
        }
        if (currentScale > 1) {
            tv_imageIndex.setVisibility(View.INVISIBLE);
        } else {
            tv_imageIndex.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getContentViewID() {
        return R.layout.activity_browseimage_fromvp;
    }

    @Override
    public int getTopbarId() {
        return 0;
    }

    /**
     * Only ACTION_UP is checked; every other action passes straight to the superclass.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return super.dispatchTouchEvent(event);
            case MotionEvent.ACTION_UP:
                break;
            default:
                return super.dispatchTouchEvent(event);
        }

        float currentX = event.getX();
        float currentY = event.getY();

        float distanceX = currentX - downX;


        // Finishes on a rightward swipe of over 100dp, with vertical movement under 50dp,
        // horizontal movement beyond vertical plus touch slop, and panelState not 1. For example,
        // where 100dp is 300px, down at (100,500) and up at (450,520) qualifies. Returning false
        // keeps that ACTION_UP from the children.
        if (distanceX > DensityUtils.dpToPx(100) && Math.abs(currentY - downY) < DensityUtils.dpToPx(50)
                && Math.abs(distanceX) > (Math.abs(currentY - downY) + ViewConfiguration.getTouchSlop())
                && panelState != 1) {
            finish();
            return false;
        }
        return super.dispatchTouchEvent(event);
    }

}
