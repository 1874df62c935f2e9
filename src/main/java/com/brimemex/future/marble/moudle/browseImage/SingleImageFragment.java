/*
 * Shows one image in a full-screen browser page. initViews reads a MediaItem from the fragment
 * arguments, fills the title and description block, picks the URL to load and starts a Glide file
 * download that reports to a progress listener and an ImageLoadTarget. The TransPhotoView passes
 * taps, long presses, drags, alpha changes and exit transitions to listener objects that each
 * receive this fragment. A long press opens a bottom popup whose save action goes through
 * ImageCache and reports back to saveListener. needScale, imageTop, imageBottom, scaleType and
 * scaleChangeListener are read in initViews, so callers must set them before the view is created.
 */
package com.brimemex.future.marble.moudle.browseImage;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gartanex.future.marble.R;
import com.bratelor.dls.marble.baseui.view.CircleProgressView;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.brimemex.future.marble.MyApplication;

import app.image.ImageCache;
import net.zendezo.DownloadManager;
import app.image.cache.AppRequestManager;
import ui.image.callback.LifecycleCallback;
import app.base.lib.common.ui.photo.view.listener.OnScaleChangeListener;
import app.popup.BasePopupWindow;
import app.util.DensityUtils;
import app.util.ResourceUtils;
import app.config.StoragePaths;
import app.base.fragment.BaseFragment;
import app.browse.image.BrowseImageListener;
import app.browse.image.BackgroundAlphaListener;
import app.browse.image.CloseClickListener;
import app.browse.image.PageStateListener;
import app.browse.image.ImageLongClickListener;
import app.browse.image.ViewTapListener;
import app.browse.image.PhotoTapListener;
import app.browse.image.SingleImageAlphaListener;
import app.browse.image.ProgressBarListener;
import app.browse.image.ImageLoadTarget;
import app.media.listener.ActionListener;
import app.media.model.MediaItem;
import app.toast.ToastType;
import app.analysis.AnalysisTracker;
import app.toast.ToastUtils;

import com.bumptech.glide.RequestBuilder;
import java.io.File;

import app.util6.CommonUtils;

public class SingleImageFragment extends BaseFragment {

    /**
     * Holds the last menu shown by showImageMenu, so the cancel button and a successful save can
     * dismiss it.
     */
    public BasePopupWindow popupWindow;
    public MediaItem imageInfo;
    /**
     * sourceUrl is picked in initViews and is also what the long-press menu saves; savedFileName
     * is rebuilt on each save.
     */
    public String sourceUrl, savedFileName;
    @BindView(R.id.img_browseImage)
    public TransPhotoView img_browseImage;
    @BindView(R.id.iv_subsampling_scale)
    public SubsamplingScaleImageView subsamplingScaleImageView;
    @BindView(R.id.progressBar_browseImage)
    public CircleProgressView progressBar_browseImage;
    @BindView(R.id.rootView)
    public RelativeLayout mRootView;
    @BindView(R.id.tv_browseImageHDState)
    public TextView tvHDState;
    @BindView(R.id.layout_titleDesc)
    public ViewGroup layout_titleDesc;
    @BindView(R.id.tv_browseImageTitle)
    public TextView tv_imageTitle;
    @BindView(R.id.tv_browseImageDesc)
    public TextView tv_imageDesc;
    @BindView(R.id.layout_viewmore)
    public View layout_viewmore;


    /**
     * True when an HD URL exists but is not cached yet, so the low-resolution image is shown and
     * the HD label offers the larger file.
     */
    public boolean hdPending;
    public boolean hasLoaded = false;
    public boolean needScale = true;
    public boolean needTransIn;

    /**
     * imageTop and imageBottom are copied into the photo view once in initViews, so later changes
     * have no effect on a view that is already built.
     */
    public int imageTop;
    public int imageBottom;
    /**
     * Left null to keep the photo view's own scale type; only a non-null value is applied.
     */
    public ImageView.ScaleType scaleType = null;
    public OnScaleChangeListener scaleChangeListener = null;
    public ActionListener imageLoadListener;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_singleimage;
    }

    /**
     * Left empty because all data is read from the arguments in initViews.
     */
    @Override
    public void loadData(Bundle args) {
    }

    public void setRootBackgroundColor(int color) {
        if (mRootView != null) {
            mRootView.setBackgroundColor(color);
        }
    }

    /**
     * Builds and shows the bottom menu for the given image. The save button does nothing until the
     * write-storage check passes, and it names the file title, dash, current millis, for example
     * "Sunset-123456".
     */
    public void showImageMenu(String imageTitle, String imageUrl) {
        View view = LayoutInflater.from(MyApplication.appContext).inflate(R.layout.popupwindow_image_function, null, false);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        TextView tv_saveImage = (TextView) view.findViewById(R.id.tv_saveImage);
        tv_saveImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CommonUtils.checkWriteStoragePermission(getActivity(), 1)) {
                    savedFileName = new StringBuilder().append(imageTitle).append("-").append(System.currentTimeMillis()).toString();
                    ImageCache.saveImage(MyApplication.appContext, imageUrl, StoragePaths.SAVE_DIR, savedFileName, saveListener);
                }
            }
        });

        //展示popWindow
        if (mRootView != null) {
            // The popup is built only when the root view exists, because it is anchored to that
            // view at the bottom centre.
            BasePopupWindow.Builder builder = new BasePopupWindow.Builder(getContext(), -1, -2);
            BasePopupWindow params = builder.popup;
            params.contentView = view;
            params.layoutResId = -1;
            params.focusable = true;
            params.animationStyle = R.style.sharePopupwindow;
            builder.setDimAmount(1f);
            BasePopupWindow window = builder.build();

            window.showAtLocation(mRootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            // Stored after showing, so the dismiss calls in the listeners act on the current menu.
            popupWindow = window;
        }
    }


    /**
     * Gets the result of ImageCache.saveImage. On success the menu closes; on failure only the
     * error toast shows and the menu stays open so the user can try again.
     */
    public LifecycleCallback saveListener = new LifecycleCallback() {
        @Override
        public void onSaveSuccess() {
            ToastUtils.showToast(ToastType.TICK, "保存成功", Gravity.CENTER);
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        }

        @Override
        public void onSaveFailure() {
            ToastUtils.showToast(ToastType.EXCLAMATION, "保存失败", Gravity.CENTER);
        }
    };

    /**
     * Needs imageInfo to be set; initViews calls it only after its null check. When title,
     * description and painting id are all empty, the whole block is hidden and the HD label is
     * pinned to the parent bottom with a 32 dp margin, taking the place the block used to fill.
     */
    public final void refreshTitleDesc() {
        if (TextUtils.isEmpty(imageInfo.getTitle()) && TextUtils.isEmpty(imageInfo.getDesc()) && TextUtils.isEmpty(imageInfo.getJumpPaintingId())) {
            layout_titleDesc.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvHDState.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, DensityUtils.dpToPx(32.0F));
            tvHDState.setLayoutParams(layoutParams);
        } else {
            layout_titleDesc.setVisibility(View.VISIBLE);
            // Each field is shown or hidden on its own, so an item with only a description shows
            // just that line.
            if (TextUtils.isEmpty(imageInfo.getTitle())) {
                tv_imageTitle.setVisibility(View.GONE);
            } else {
                tv_imageTitle.setVisibility(View.VISIBLE);
                tv_imageTitle.setText(imageInfo.getTitle());
            }

            if (TextUtils.isEmpty(imageInfo.getDesc())) {
                tv_imageDesc.setVisibility(View.GONE);
            } else {
                tv_imageDesc.setVisibility(View.VISIBLE);
                tv_imageDesc.setText(imageInfo.getDesc());
            }

            if (TextUtils.isEmpty(imageInfo.getJumpPaintingId())) {
                layout_viewmore.setVisibility(View.GONE);
            } else {
                layout_viewmore.setVisibility(View.VISIBLE);
                layout_viewmore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //不跳转至结果页，只做埋点使用
                        AnalysisTracker.trackClick(getActivity(), "content", "result", "PaintingID", imageInfo.getJumpPaintingId());
                    }
                });
            }
        }
    }


    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        // Turns off the drawing cache on the root and on the photo view before the view is set up.
        view.setDrawingCacheEnabled(false);
        img_browseImage.setDrawingCacheEnabled(false);


        img_browseImage.setNeedScale(needScale);
        img_browseImage.setImageTop(imageTop);
        img_browseImage.setImageBottom(imageBottom);

        if (scaleType != null) {
            img_browseImage.setScaleType(scaleType);
        }
        img_browseImage.setOnScaleChangeListener(scaleChangeListener);

        //图片缩放监听，决策标题和描述的显示隐藏
        img_browseImage.setOnScaleChangeListener(new OnScaleChangeListener() {
            @Override
            public void onScaleChange(float scaleFactor, float focusX, float focusY, float scale) {
                if (scaleChangeListener != null) {
                    scaleChangeListener.onScaleChange(scaleFactor, focusX, focusY, scale);
                }
                // Only views with text are toggled, so fields that refreshTitleDesc hid stay
                // hidden while zooming.
                if (!TextUtils.isEmpty(imageInfo.getTitle())) {
                    tv_imageTitle.setVisibility(scale > 1.0f ? View.INVISIBLE : View.VISIBLE);
                }
                if (!TextUtils.isEmpty(imageInfo.getDesc())) {
                    tv_imageDesc.setVisibility(scale > 1.0f ? View.INVISIBLE : View.VISIBLE);
                }
            }
        });

        //从bundle中获取数据
        Bundle bundle = getArguments();
        // The fragment must be created with arguments holding "browseImageInfo"; a missing
        // "needTransIn" reads as false.
        imageInfo = bundle.getParcelable("browseImageInfo");
        needTransIn = bundle.getBoolean("needTransIn");

        // Without an item there is nothing to load, so the HD label and spinner are hidden and no
        // listeners or request are set up.
        if (imageInfo == null) {
            tvHDState.setVisibility(View.GONE);
            progressBar_browseImage.setVisibility(View.GONE);
            return;
        }

        refreshTitleDesc();

        //设置sourceUrl
        if (TextUtils.isEmpty(imageInfo.getHDUrl())) {
            tvHDState.setVisibility(View.GONE);
            sourceUrl = imageInfo.getLDUrl();
            hdPending = false;
        } else if (ImageCache.isCached(imageInfo.getHDUrl())) {
            tvHDState.setVisibility(View.GONE);
            sourceUrl = imageInfo.getHDUrl();
            hdPending = false;
        } else {
            tvHDState.setVisibility(View.VISIBLE);
            tvHDState.setText(ResourceUtils.getFormattedString(R.string.browseImage_HDState, CommonUtils.formatFileSize(imageInfo.getHDSize())));
            sourceUrl = imageInfo.getLDUrl();
            hdPending = true;
        }


        //根据有没有动画过渡设置背景颜色
        if (!needTransIn) {
            //设置背景
            mRootView.setBackgroundColor(Color.BLACK);
        }


        // The source bounds and start scales give the photo view the geometry of the thumbnail it
        // animates from.
        img_browseImage.setSourceBound(imageInfo.getBounds());
        img_browseImage.startScaleX = imageInfo.getScaleX(); img_browseImage.startScaleY = imageInfo.getScaleY();
        img_browseImage.setOnClickListener(new CloseClickListener(this));
        img_browseImage.setOnPhotoTapListener(new PhotoTapListener(this));
        img_browseImage.setOnOutsidePhotoTapListener(new ViewTapListener(this));
        img_browseImage.setOnLongClickListener(new ImageLongClickListener(this));
        img_browseImage.setAlphaChangeListener(new BackgroundAlphaListener(this));
        img_browseImage.setOnDragMovingListener(new PageStateListener(this));
        img_browseImage.setOnTransformOutListener(new SingleImageAlphaListener(this));

        subsamplingScaleImageView.setMinimumScaleType(4);
        subsamplingScaleImageView.setMinScale(1.0f);
        subsamplingScaleImageView.setMaxScale(10.0f);
        // A tap closes the page only when the host activity implements BrowseImageListener.
        subsamplingScaleImageView.setOnClickListener(v -> {
            if (getActivity() instanceof BrowseImageListener) {
                ((BrowseImageListener) getActivity()).onCloseClick();
            }
        });
        subsamplingScaleImageView.setOnLongClickListener(v -> {
            // Returns true to consume the long press only when a menu was shown, which needs a URL
            // and a resumed fragment.
            if (!TextUtils.isEmpty(sourceUrl) && isResumed()) {
                showImageMenu(imageInfo.getTitle(), sourceUrl);
                return true;
            }
            return false;
        });

        // The progress listener is registered for sourceUrl before the request starts, and no load
        // starts while the fragment has no context.
        if (getContext() != null) {
            AppRequestManager requestManager = CommonUtils.getRequestManager(getContext());
            DownloadManager.getInstance().addListener(sourceUrl, new ProgressBarListener(this));
            RequestBuilder<File> requestBuilder = requestManager.asFile();
            requestBuilder.load(sourceUrl);
            requestBuilder.into(new ImageLoadTarget(this, requestManager));
        }


    }

    /**
     * Left empty; this fragment does all its loading in initViews.
     */
    public void lazyLoad() {}
}
