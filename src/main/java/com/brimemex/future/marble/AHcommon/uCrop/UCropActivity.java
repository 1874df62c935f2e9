/*
 * Crop screen for one image. initView reads the input and output URIs and display options from the
 * launching Intent, configures the crop image view and its overlay inside UCropView, loads the
 * image and lays a clickable blocker view over the photo box. onClick handles back; save, which
 * cuts the displayed bitmap to the crop rectangle at the current angle and passes the result or
 * failure to CropResultCallbackImpl; and a quarter-turn rotation that rebuilds the crop rectangle
 * for the new orientation. The crop view's public fields are read and written directly throughout.
 */
package com.brimemex.future.marble.AHcommon.uCrop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.AHcommon.uCrop.view.GestureCropImageView;
import com.brimemex.future.marble.AHcommon.uCrop.view.OverlayView;
import com.brimemex.future.marble.AHcommon.uCrop.view.UCropView;
import com.brimemex.future.marble.common.base.BaseActivity;

import crop.CropResultCallbackImpl;
import crop.transform.CropObserverImpl;
import crop.transform.TransformImageListener;

import app.util4.AppUtils2;

import app.util6.CommonUtils;

/**
 * 说明：图片裁剪类
 */
public abstract class UCropActivity extends BaseActivity implements View.OnClickListener {
    @Override
    public int getTopbarId() {
        return 0;
    }
    public UCropView cropView;
    public View blockerView;
    public GestureCropImageView cropImageView;
    public OverlayView overlayView;
    public boolean flag;
    /**
     * Overrides nothing, so the listener registered in initView keeps TransformImageListener's
     * default behaviour.
     */
    public TransformImageListener transformListener = new TransformImageListener() {};

    @Override
    public int getContentViewID() {
        return R.layout.activity_ucrop;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        CommonUtils.setStatusBarColor(this.getWindow(), androidx.core.content.ContextCompat.getColor(this, R.color.black));
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        final Intent intent = getIntent();

        findViewById(R.id.im_back).setOnClickListener(this);
        findViewById(R.id.im_finsh).setOnClickListener(this);
        findViewById(R.id.im_reversal).setOnClickListener(this);

        cropView = (UCropView) findViewById(R.id.ucrop);
        cropImageView = cropView.getCropImageView();
        overlayView = cropView.getOverlayView();

        cropImageView.setTransformImageListener(transformListener);

        // Every option comes from an extra keyed by its package-qualified name; missing extras
        // fall back to the defaults given here, such as scale multiplier 10 and animation duration
        // 500.
        final Uri inputUri = intent.getParcelableExtra("com.gartanex.future.marble.InputUri");
        Uri outputUri = intent.getParcelableExtra("com.gartanex.future.marble.OutputUri");

        int maxBitmapSize = intent.getIntExtra("com.gartanex.future.marble.MaxBitmapSize", 0);
        float maxScaleMultiplier = intent.getFloatExtra("com.gartanex.future.marble.MaxScaleMultiplier", 10);
        int imageToCropBoundsAnimDuration = intent.getIntExtra("com.gartanex.future.marble.ImageToCropBoundsAnimDuration", 500);

        cropImageView.setMaxBitmapSize(maxBitmapSize);//裁剪的最大尺寸
        cropImageView.setMaxScaleMultiplier(maxScaleMultiplier);//放大的倍数
        cropImageView.setImageToWrapCropBoundsAnimDuration(imageToCropBoundsAnimDuration);

        // Overlay settings
        overlayView.setFreestyleCropEnabled(intent.getBooleanExtra("com.gartanex.future.marble.FreeStyleCrop", false));
        overlayView.setDimmedColor(intent.getIntExtra("com.gartanex.future.marble.DimmedLayerColor", getResources().getColor(R.color.ucrop_color_default_dimmed)));//阴影色
        overlayView.setCircleDimmedLayer(intent.getBooleanExtra("com.gartanex.future.marble.CircleDimmedLayer", false));
        overlayView.setShowCropFrame(intent.getBooleanExtra("com.gartanex.future.marble.ShowCropFrame", true));
        overlayView.setCropFrameColor(intent.getIntExtra("com.gartanex.future.marble.CropFrameColor",getResources().getColor(R.color.ucrop_color_default_crop_frame)));

        overlayView.setCropFrameStrokeWidth(intent.getIntExtra("com.gartanex.future.marble.CropFrameStrokeWidth", getResources().getDimensionPixelSize(R.dimen.ucrop_default_crop_frame_stoke_width)));

        overlayView.setShowCropGrid(intent.getBooleanExtra("com.gartanex.future.marble.ShowCropGrid", true));
        overlayView.setCropGridRowCount(intent.getIntExtra("com.gartanex.future.marble.CropGridRowCount", 2));
        overlayView.setCropGridColumnCount(intent.getIntExtra("com.gartanex.future.marble.CropGridColumnCount", 2));
        overlayView.setCropGridColor(intent.getIntExtra("com.gartanex.future.marble.CropGridColor", getResources().getColor(R.color.ucrop_color_default_crop_grid)));

        overlayView.setCropGridStrokeWidth(intent.getIntExtra("com.gartanex.future.marble.CropGridStrokeWidth",
                getResources().getDimensionPixelSize(R.dimen.ucrop_default_crop_grid_stoke_width)));

        // Set ratios and resulting image size
        cropImageView.setTargetAspectRatio(0.0F);

        // The result size limit is applied only when both extras are positive; otherwise the
        // view's limits are left as they were.
        int maxSizeX = intent.getIntExtra("com.gartanex.future.marble.MaxSizeX", 0);
        int maxSizeY = intent.getIntExtra("com.gartanex.future.marble.MaxSizeY", 0);

        if (maxSizeX > 0 && maxSizeY > 0) {
            cropImageView.setMaxResultImageSizeX(maxSizeX);//输出图片的尺寸
            cropImageView.setMaxResultImageSizeY(maxSizeY);
        }
        cropImageView.setRotateEnabled(false);//关闭旋转功能
        // On a load failure the error result is set and finish() is requested, but finish() does
        // not return, so the blocker view below is still added.
        try {
            cropImageView.setImageUri(inputUri, outputUri);//加载图片
        } catch (Exception e) {
            setErrorResult(e);
            finish();
        }

        // Built once per activity instance; it fills the photo box below the toolbar and, being
        // clickable and added last, takes the touches that land on it.
        if (blockerView == null) {
            blockerView = new View(this);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.BELOW, R.id.toolbar);
            blockerView.setLayoutParams(params);
            blockerView.setClickable(true);
        }

        ((RelativeLayout) findViewById(R.id.ucrop_photobox)).addView(blockerView);
    }

    /**
     * Result code 96, with the throwable stored under the Error extra for the caller to read back.
     */
    public void setErrorResult(Throwable throwable) {
        setResult(96, new Intent().putExtra("com.gartanex.future.marble.Error", throwable));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_back://返回
                onBackPressed();
                break;
            case R.id.im_finsh://保存图片
                blockerView.setClickable(true);
                boolean shouldCrop = true;
                Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
                CropResultCallbackImpl callback = new CropResultCallbackImpl(this);
                // Pending wrap and zoom animations are cancelled first, so the crop rectangle,
                // corners, scale and angle read below describe one state.
                cropImageView.removeCallbacks(cropImageView.wrapCropBoundsRunnable);
                cropImageView.removeCallbacks(cropImageView.zoomRunnable);
                cropImageView.setImageToWrapCropBounds(false);
                RectF cropRect = cropImageView.cropRect;
                RectF currentImageRect = AppUtils2.trapToRect(cropImageView.currentImageCorners);
                float currentScale = cropImageView.getCurrentScale();
                float currentAngle = cropImageView.getCurrentAngle();
                int maxResultImageSizeX = cropImageView.maxResultImageSizeX;
                int maxResultImageSizeY = cropImageView.maxResultImageSizeY;
                cropImageView.getImageInputPath();
                cropImageView.getImageOutputPath();
                cropImageView.getExifInfo();
                Bitmap viewBitmap = cropImageView.getViewBitmap();
                try {
                    // The tolerance is the longer side of the crop in image pixels (rectangle size
                    // divided by scale) per thousand, rounded, plus 1. Example: a 900×600 crop at
                    // scale 0.5 is 1800×1200; 1800 / 1000 rounds to 2, so the tolerance is 3.
                    int tolerance = Math.round(Math.max(Math.round(cropRect.width() / currentScale),
                            Math.round(cropRect.height() / currentScale)) / 1000.0F) + 1;
                    //未设置输出尺寸、裁剪框与图片几乎重合且未旋转时，直接使用原图
                    if (maxResultImageSizeX <= 0 || maxResultImageSizeY <= 0) {
                        float offsetLimit = tolerance;
                        // An edge exactly at the tolerance still counts as matching, since each
                        // test only rejects a difference greater than offsetLimit.
                        if (!(Math.abs(cropRect.left - currentImageRect.left) > offsetLimit)
                                && !(Math.abs(cropRect.top - currentImageRect.top) > offsetLimit)
                                && !(Math.abs(cropRect.bottom - currentImageRect.bottom) > offsetLimit)
                                && !(Math.abs(cropRect.right - currentImageRect.right) > offsetLimit)
                                && currentAngle == 0.0F) {
                            shouldCrop = false;
                        }
                    }
                    if (shouldCrop) {
                        int cropOffsetX;
                        int cropOffsetY;
                        int croppedWidth;
                        int croppedHeight;
                        // At a quarter turn the displayed width corresponds to the bitmap's
                        // height, so the scales pair them and the crop size swaps sides. Example:
                        // a 4000×3000 bitmap shown as a 300×400 rectangle gives both scales 10,
                        // and a 200×100 crop yields croppedWidth 1000 and croppedHeight 2000.
                        if (currentAngle != 0.0F && currentAngle != -180.0F) {
                            float scaleX = viewBitmap.getHeight() / currentImageRect.width();
                            float scaleY = viewBitmap.getWidth() / currentImageRect.height();
                            croppedWidth = (int) (cropRect.height() * scaleX);
                            croppedHeight = (int) (cropRect.width() * scaleY);
                            // At -90 the offsets are measured from the bottom and left edges, and
                            // any other quarter-turn angle uses top and right; absolute values
                            // keep them non-negative.
                            if (currentAngle == -90.0F) {
                                cropOffsetX = Math.abs((int) ((currentImageRect.bottom - cropRect.bottom) * scaleX));
                                cropOffsetY = Math.abs((int) ((currentImageRect.left - cropRect.left) * scaleY));
                            } else {
                                cropOffsetX = Math.abs((int) ((currentImageRect.top - cropRect.top) * scaleX));
                                cropOffsetY = Math.abs((int) ((currentImageRect.right - cropRect.right) * scaleY));
                            }
                        } else {
                            // Unrotated or half-turned, the rectangle maps straight onto the
                            // bitmap. Example at angle 0: a 4000×3000 bitmap in a 400×300
                            // rectangle at left 0, top 100 gives scales 10, and a 200×100 crop at
                            // left 50, top 150 yields offset (500, 500) and size 2000×1000.
                            float scaleX = viewBitmap.getWidth() / currentImageRect.width();
                            float scaleY = viewBitmap.getHeight() / currentImageRect.height();
                            croppedWidth = (int) (cropRect.width() * scaleX);
                            croppedHeight = (int) (cropRect.height() * scaleY);
                            if (currentAngle == 0.0F) {
                                cropOffsetX = (int) ((cropRect.left - currentImageRect.left) * scaleX);
                                cropOffsetY = (int) ((cropRect.top - currentImageRect.top) * scaleY);
                            } else {
                                // At -180 the offsets are the distances between the right edges
                                // and between the bottom edges.
                                cropOffsetX = Math.abs((int) ((cropRect.right - currentImageRect.right) * scaleX));
                                cropOffsetY = Math.abs((int) ((cropRect.bottom - currentImageRect.bottom) * scaleY));
                            }
                        }
                        // Rotates the cut region by the current angle, and createBitmap applies it
                        // with filtering so the result keeps the displayed orientation; a region
                        // outside the bitmap throws IllegalArgumentException, which the catch
                        // below reports.
                        Matrix matrix = new Matrix();
                        matrix.setRotate(currentAngle, croppedWidth / 2, croppedHeight / 2);
                        callback.onBitmapCropped(Bitmap.createBitmap(viewBitmap, cropOffsetX, cropOffsetY, croppedWidth, croppedHeight, matrix, true));
                    } else {
                        callback.onBitmapCropped(viewBitmap);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    callback.onCropFailure(e);
                }
                break;
            case R.id.im_reversal://旋转图片
                cropImageView.rotateImage(-90, cropImageView.cropRect.centerX(), cropImageView.cropRect.centerY());//旋转图片（旋转角度）
                //宽高比，取反
                float initTargetAspectRatio = 100 / (cropImageView.getInitTargetAspectRatio()*100);
                cropImageView.setInitTargetAspectRatio(initTargetAspectRatio);
                overlayView.setTargetAspectRatio(initTargetAspectRatio);
                //按新方向重新计算裁剪框
                float angle = cropImageView.getAngleFromMatrix(cropImageView.imageMatrixValues);
                Drawable drawable = cropImageView.getDrawable();
                // Without a drawable the method returns here, after the rotation and the new
                // target ratio have already been applied.
                if (drawable == null) {
                    return;
                }
                float drawableWidth = drawable.getIntrinsicWidth();
                float drawableHeight = drawable.getIntrinsicHeight();
                if (cropImageView.imageAspectRatio == 0) {
                    cropImageView.imageAspectRatio = drawableWidth / drawableHeight;
                }
                // Fits the image to the view: first its height at full view width, and if that is
                // too tall, its width at full view height with equal side padding. Example: view
                // 1080×1600 and ratio 0.5 give height 2160, too tall, so width 800, padding 140
                // and a rectangle from x 140 to 940.
                int currentImageHeight = (int) (cropImageView.viewWidth / cropImageView.imageAspectRatio);
                if (currentImageHeight > cropImageView.viewHeight) {
                    int currentImageWidth = (int) (cropImageView.viewHeight * cropImageView.imageAspectRatio);
                    int horizontalPadding = (cropImageView.viewWidth - currentImageWidth) / 2;
                    if (Math.abs(angle) == 90) {//十字交叉（上-下，左-右）
                        cropImageView.cropRect.set(currentImageWidth + horizontalPadding, cropImageView.viewHeight, horizontalPadding, 0);
                    } else {//平行（左-右,上-下）
                        cropImageView.cropRect.set(horizontalPadding, 0, currentImageWidth + horizontalPadding, cropImageView.viewHeight);
                    }
                } else {
                    // Otherwise the image spans the full width, centred vertically: ratio 1.5 in a
                    // 1080×1600 view gives height 720, padding 440, rows 440 to 1160.
                    int verticalPadding = (cropImageView.viewHeight - currentImageHeight) / 2;
                    if (Math.abs(angle) == 90) {//十字交叉（上-下，左-右）
                        cropImageView.cropRect.set(cropImageView.viewWidth, currentImageHeight + verticalPadding, 0, verticalPadding);
                    } else {//平行（左-右,上-下）
                        cropImageView.cropRect.set(0, verticalPadding, cropImageView.viewWidth, currentImageHeight + verticalPadding);
                    }
                }
                // The crop bounds are updated from the rebuilt rectangle first, then the image
                // matrix; both take the drawable's intrinsic size.
                cropImageView.updateCropBounds(drawableWidth, drawableHeight);
                cropImageView.updateImageMatrix(drawableWidth, drawableHeight);
                // When present, the observer is cast to CropObserverImpl and given the image
                // aspect ratio, not the inverted target ratio.
                if (cropImageView.cropObserver != null) {
                    float imageRatio = cropImageView.imageAspectRatio;
                    ((CropObserverImpl)cropImageView.cropObserver) .onRatioChanged(imageRatio);
                }
                break;
        }
    }
}
