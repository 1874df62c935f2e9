/*
 * Shows a list of MediaItem images full screen, one SingleImageFragment per image in a
 * BounceBackViewPager, and controls how the screen closes. initData reads the intent extras and
 * builds every fragment. Then initView wires the pager, the index label and the first page's
 * transform-in listener, so imageFragments must be filled before initView runs. The exiting flag
 * is shared by the close, drag, back and load callbacks so that only the first of them finishes
 * the activity. needTransformOut chooses between animating the current image out and a plain
 * window animation.
 */
package com.brimemex.future.marble.moudle.browseImage;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.gartanex.future.marble.R;
import com.bratelor.dls.marble.baseui.viewpagerRelated.BounceBackViewPager;
import com.brimemex.future.marble.common.base.BaseActivity;

import app.util.ResourceUtils;
import app.analysis.AnalysisTracker;
import app.browse.image.BrowseImageListener;
import app.browse.image.DecoratorVisibilityListener;
import app.browse.image.RootBackgroundListener;
import app.media.listener.ActionListener;
import app.media.listener.ToggleListener;
import app.media.model.MediaItem;

import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import app.util6.CommonUtils;

public class BrowseImageActivity extends BaseActivity implements BrowseImageListener {

    /**
     * Filled from the "browseImageInfos" extra and may be null or empty; initView returns early in
     * that case.
     */
    public List<MediaItem> browseImages;
    public int firstPosition;
    public boolean needTransformIn;
    public boolean needTransformOut;
    /**
     * Set by the first exit path that runs; later close, drag or load callbacks see it and do
     * nothing, so finish is not started twice.
     */
    public boolean exiting;
    /**
     * Holds one fragment per entry of browseImages at the same index; the adapter swaps in the
     * instances the FragmentManager actually returns.
     */
    public List<SingleImageFragment> imageFragments;
    @BindView(R.id.vp_bigImage)
    public BounceBackViewPager vp_bigImage;
    @BindView(R.id.view_background)
    public View viewBackground;
    @BindView(R.id.tv_imageIndex)
    public TextView tv_imageIndex;

    /**
     * The list is created here so createFragments can add to it during initData, before any view
     * exists.
     */
    public BrowseImageActivity() {
        imageFragments = new ArrayList<>();
    }

    @Override
    public int getContentViewID() {
        return R.layout.activity_browseimage;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Missing extras fall back to firstPos 0, needTransformIn false and needTransformOut true.
        browseImages = getIntent().getParcelableArrayListExtra("browseImageInfos");
        firstPosition = getIntent().getIntExtra("firstPos", 0);
        needTransformIn = getIntent().getBooleanExtra("needTransformIn", false);
        needTransformOut = getIntent().getBooleanExtra("needTransformOut", true);
        createFragments(browseImages, firstPosition, needTransformIn);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // With no images nothing is set up and the pager gets no adapter.
        if (CommonUtils.isEmpty(browseImages)) return;

        CommonUtils.setTransparentLightStatusBar(getWindow());
        vp_bigImage.setBackgroundView(viewBackground);
        // The index label is only set and updated when there is more than one image. For example,
        // with 5 images and firstPosition 2 it is formatted with 3 and 5.
        if (!CommonUtils.isEmpty(browseImages) && browseImages.size() > 1) {
            vp_bigImage.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    tv_imageIndex.setText(ResourceUtils.getFormattedString(R.string.index, position + 1, browseImages.size()));
                }
            });

            tv_imageIndex.setText(ResourceUtils.getFormattedString(R.string.index, firstPosition + 1, browseImages.size()));
        }
        vp_bigImage.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                return imageFragments.get(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // super.instantiateItem can return a fragment the FragmentManager already holds
                // instead of the one built in createFragments. The listener is assigned again and
                // the list entry replaced, so an index always reaches the live fragment.
                SingleImageFragment fragment = (SingleImageFragment) super.instantiateItem(container, position);
                fragment.imageLoadListener = transformListener;
                imageFragments.set(position, fragment);
                return fragment;
            }

            @Override
            public int getCount() {
                return imageFragments == null ? 0 : imageFragments.size();
            }
        });
        // Keeps up to two pages on each side of the current one attached.
        vp_bigImage.setOffscreenPageLimit(2);
        vp_bigImage.setCurrentItem(firstPosition);
        
        // 在首个图片的生命周期回调中设置转入监听，随后移除该观察者
        final SingleImageFragment firstFragment = imageFragments.get(firstPosition);
        firstFragment.getLifecycle().addObserver(new DefaultLifecycleObserver() {

            @Override public void onStart(LifecycleOwner owner) {
                firstFragment.img_browseImage.setOnTransformInListener(new RootBackgroundListener(firstFragment, null));

                // Removing the observer means the transform-in listener is installed only once,
                // even if the fragment stops and starts again.
                firstFragment.getLifecycle().removeObserver(this);
            }
        });

        // Called last, so an override sees bound views, the adapter and all fragments in place.
        setupExtraViews();
    }

    public void setupExtraViews() {

    }

    /**
     * overridePendingTransition(0, 0) after finish suppresses the window transition; this is used
     * when the image has already animated itself out.
     */
    public final void finishNoAnimation() {
        finish();
        overridePendingTransition(0, 0);
    }

    public final void finishWithAnimation() {
        finish();
        overridePendingTransition(R.anim.show_image_activity_in, R.anim.show_image_activity_out);
    }

    /**
     * Builds one fragment per item, passing it in the "browseImageInfo" argument. Only the
     * fragment at firstPosition gets needTransIn true, and only when needTransformIn is set. For
     * example, 3 images, firstPosition 1 and needTransformIn true give false, true, false.
     * browseImages must not be null here.
     */
    public void createFragments(List<MediaItem> browseImages, int firstPosition, boolean needTransformIn) {
        for (int i = 0; i < browseImages.size(); i++) {
            MediaItem browseImageInfo = browseImages.get(i);
            boolean isFirstImage = i == firstPosition && needTransformIn;

            SingleImageFragment singleImageFragment = new SingleImageFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("browseImageInfo", browseImageInfo);
            bundle.putBoolean("needTransIn", isFirstImage);
            singleImageFragment.setArguments(bundle);
            singleImageFragment.imageLoadListener = transformListener;
            imageFragments.add(singleImageFragment);
        }
    }

    /**
     * Given to every fragment as imageLoadListener; only onShow acts. It finishes with the window
     * animation when no transform-out is wanted and no exit has started.
     */
    public ActionListener transformListener = new ActionListener() {

        @Override
        public void onReset() {
        }

        @Override
        public void onShow() {
            if (!needTransformOut && !exiting) {
                exiting = true;
                finishWithAnimation();
            }
        }

        @Override
        public void onHide() {
        }
    };

    /**
     * With needTransformOut and a current index inside the list, the image animates out.
     * ToggleListener.onToggle(true) then finishes without a window animation and onToggle(false)
     * finishes with one. An out-of-range index finishes at once without animation, and without
     * needTransformOut the window animation is used.
     */
    @Override
    public void onCloseClick() {
        if (!exiting) {
            exiting = true;
            if (needTransformOut) {
                final int index = vp_bigImage.getCurrentItem();
                if (index < browseImages.size()) {
                    final SingleImageFragment fragment = imageFragments.get(index);
                    fragment.setRootBackgroundColor(Color.TRANSPARENT);
                    ToggleListener listener = new ToggleListener() {

                        @Override public void onConfirm() {

                        }

                        @Override
                        public void onToggle(boolean isTransfored) {
                            if (isTransfored) {
                                fragment.setRootBackgroundColor(Color.TRANSPARENT);
                                finishNoAnimation();
                            } else {
                                finishWithAnimation();
                            }
                        }
                    };
                    // The out listener is set before animateOut so the animation's outcome reaches
                    // the ToggleListener.
                    fragment.img_browseImage.setOnTransformOutListener(new DecoratorVisibilityListener(fragment, listener));
                    fragment.img_browseImage.animateOut();
                } else {
                    finishNoAnimation();
                }
            } else {
                finishWithAnimation();
            }
        }
    }

    @Override
    public int getTopbarId() {
        return 0;
    }

    /**
     * A drag with motion clears the current page's background and finishes without animation, but
     * only when the index is inside the list. Otherwise the window animation is used.
     */
    @Override
    public void onDragStateChanged(boolean isMotion) {
        if (!exiting) {
            exiting = true;
            if (isMotion) {
                int index = vp_bigImage.getCurrentItem();
                if (index < browseImages.size()) {
                    SingleImageFragment fragment = imageFragments.get(index);
                    fragment.setRootBackgroundColor(Color.TRANSPARENT);
                    finishNoAnimation();
                }
            } else {
                finishWithAnimation();
            }
        }
    }

    /**
     * Back follows the same path as the close button when transform-out is wanted.
     */
    @Override
    public void onBackPressed() {
        if (needTransformOut) {
            onCloseClick();
        } else {
            finishWithAnimation();
        }
    }

    /**
     * Runs on every resume and reports only when the "pageName" extra is non-empty. The image
     * reported is always the one at firstPosition, not the page now showing.
     */
    @Override public void onResume() {
        super.onResume();
        String pageName = getIntent().getStringExtra("pageName");
        if (!TextUtils.isEmpty(pageName)) {
            // 有画作ID的图片以画作ID作为统计参数，否则使用图片地址
            if (!TextUtils.isEmpty(browseImages.get(firstPosition).getJumpPaintingId())) {
                AnalysisTracker.trackPageShow(this, pageName, "PaintingID", browseImages.get(firstPosition).getJumpPaintingId());
            } else {
                AnalysisTracker.trackPageShow(this, pageName, "mediaURL", browseImages.get(firstPosition).getLDUrl());
            }
        }
    }
}
