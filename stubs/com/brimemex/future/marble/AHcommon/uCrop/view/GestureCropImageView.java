// Stand-in for the uCrop library's gesture crop image view (the app's embedded uCrop copy, served by no
// registry): shows the picture through a matrix that covers the crop rectangle, lets the user drag and
// pinch it (within the scale multiplier), rotates it around a point, springs back to cover the crop
// rectangle, and reports the image corners, scale and angle the crop screen computes with.
package com.brimemex.future.marble.AHcommon.uCrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

import java.io.InputStream;

import crop.transform.TransformImageListener;

public class GestureCropImageView extends AppCompatImageView {
    public final RectF cropRect = new RectF();
    public final float[] currentImageCorners = new float[8];
    public final float[] imageMatrixValues = new float[9];
    public float imageAspectRatio;
    public int viewWidth;
    public int viewHeight;
    public int maxResultImageSizeX;
    public int maxResultImageSizeY;
    /** Told the image's new aspect ratio (a CropObserverImpl, set by UCropView). */
    public Object cropObserver;
    public final Runnable wrapCropBoundsRunnable = () -> setImageToWrapCropBounds(false);
    public final Runnable zoomRunnable = () -> setImageToWrapCropBounds(false);
    OverlayView overlayView;

    private final Matrix currentMatrix = new Matrix();
    private TransformImageListener transformImageListener;
    private int maxBitmapSize;
    private float maxScaleMultiplier = 10f;
    private long wrapDuration = 500;
    private float targetAspectRatio;
    private float initTargetAspectRatio;
    private boolean rotateEnabled = true;
    private boolean scaleEnabled = true;
    private boolean gestureEnabled = true;
    private float minScale;
    private String inputPath;
    private String outputPath;
    private Bitmap viewBitmap;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector dragDetector;

    public GestureCropImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float wanted = detector.getScaleFactor();
                float limit = minScale * maxScaleMultiplier / getCurrentScale();
                final float factor = minScale > 0 && wanted > limit ? limit : wanted;
                postMatrix(m -> m.postScale(factor, factor, detector.getFocusX(), detector.getFocusY()));
                if (transformImageListener != null) {
                    transformImageListener.onScale(getCurrentScale());
                }
                return true;
            }
        });
        dragDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                postMatrix(m -> m.postTranslate(-distanceX, -distanceY));
                return true;
            }
        });
    }

    private interface MatrixChange {
        void apply(Matrix matrix);
    }

    private void postMatrix(MatrixChange change) {
        change.apply(currentMatrix);
        setImageMatrix(currentMatrix);
        updateCorners();
    }

    public void setTransformImageListener(TransformImageListener listener) {
        transformImageListener = listener;
    }

    public void setMaxBitmapSize(int size) {
        maxBitmapSize = size;
    }

    public void setMaxScaleMultiplier(float multiplier) {
        maxScaleMultiplier = multiplier;
    }

    public void setImageToWrapCropBoundsAnimDuration(long duration) {
        wrapDuration = duration;
    }

    /** The crop frame's width over height; 0 takes the image's own ratio. */
    public void setTargetAspectRatio(float ratio) {
        targetAspectRatio = ratio;
        if (getDrawable() != null) {
            setupInitialImage();
        }
    }

    public float getInitTargetAspectRatio() {
        return initTargetAspectRatio;
    }

    public void setInitTargetAspectRatio(float ratio) {
        initTargetAspectRatio = ratio;
    }

    public void setMaxResultImageSizeX(int size) {
        maxResultImageSizeX = size;
    }

    public void setMaxResultImageSizeY(int size) {
        maxResultImageSizeY = size;
    }

    public void setRotateEnabled(boolean enabled) {
        rotateEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    /** Turns touch handling (drag and pinch) on or off. */
    public void setGestureDetector(boolean enabled) {
        gestureEnabled = enabled;
    }

    /** Loads the picture at inputUri (down-sampled to the maximum bitmap size); the crop is saved to outputUri. */
    public void setImageUri(Uri inputUri, Uri outputUri) throws Exception {
        inputPath = inputUri.getPath();
        outputPath = outputUri == null ? null : outputUri.getPath();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = getContext().getContentResolver().openInputStream(inputUri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        options.inSampleSize = 1;
        if (maxBitmapSize > 0) {
            while (options.outWidth / options.inSampleSize > maxBitmapSize || options.outHeight / options.inSampleSize > maxBitmapSize) {
                options.inSampleSize *= 2;
            }
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap;
        try (InputStream in = getContext().getContentResolver().openInputStream(inputUri)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            Exception e = new IllegalArgumentException("Cannot decode " + inputUri);
            if (transformImageListener != null) {
                transformImageListener.onLoadFailure(e);
            }
            throw e;
        }
        setImageBitmap(bitmap);
        if (transformImageListener != null) {
            transformImageListener.onLoadComplete();
        }
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        viewBitmap = bm;
        super.setImageBitmap(bm);
        setScaleType(ScaleType.MATRIX);
        imageAspectRatio = 0;
        if (viewWidth > 0 && viewHeight > 0) {
            setupInitialImage();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w - getPaddingLeft() - getPaddingRight();
        viewHeight = h - getPaddingTop() - getPaddingBottom();
        if (getDrawable() != null) {
            setupInitialImage();
        }
    }

    private void setupInitialImage() {
        Drawable drawable = getDrawable();
        float dw = drawable.getIntrinsicWidth();
        float dh = drawable.getIntrinsicHeight();
        if (dw <= 0 || dh <= 0 || viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        imageAspectRatio = dw / dh;
        float ratio = targetAspectRatio > 0 ? targetAspectRatio : imageAspectRatio;
        initTargetAspectRatio = ratio;
        float width = viewWidth;
        float height = width / ratio;
        if (height > viewHeight) {
            height = viewHeight;
            width = height * ratio;
        }
        float left = (viewWidth - width) / 2;
        float top = (viewHeight - height) / 2;
        cropRect.set(left, top, left + width, top + height);
        currentMatrix.reset();
        updateCropBounds(dw, dh);
        updateImageMatrix(dw, dh);
    }

    /** Takes the crop rectangle as it now stands: the smallest scale that still covers it. */
    public void updateCropBounds(float drawableWidth, float drawableHeight) {
        RectF crop = sortedCrop();
        boolean quarter = Math.abs(getCurrentAngle()) % 180 == 90;
        float w = quarter ? drawableHeight : drawableWidth;
        float h = quarter ? drawableWidth : drawableHeight;
        minScale = Math.max(crop.width() / w, crop.height() / h);
        if (overlayView != null) {
            overlayView.invalidate();
        }
    }

    /** Lays the picture, at its current angle, over the crop rectangle at the smallest covering scale. */
    public void updateImageMatrix(float drawableWidth, float drawableHeight) {
        float angle = getCurrentAngle();
        RectF crop = sortedCrop();
        boolean quarter = Math.abs(angle) % 180 == 90;
        float w = quarter ? drawableHeight : drawableWidth;
        float h = quarter ? drawableWidth : drawableHeight;
        float scale = Math.max(crop.width() / w, crop.height() / h);
        currentMatrix.reset();
        currentMatrix.postTranslate(-drawableWidth / 2, -drawableHeight / 2);
        currentMatrix.postRotate(angle);
        currentMatrix.postScale(scale, scale);
        currentMatrix.postTranslate(crop.centerX(), crop.centerY());
        setImageMatrix(currentMatrix);
        updateCorners();
    }

    /** Moves and scales the picture back until it covers the crop rectangle again. */
    public void setImageToWrapCropBounds(boolean animate) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        RectF image = new RectF(Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE);
        for (int i = 0; i < 8; i += 2) {
            image.union(currentImageCorners[i], currentImageCorners[i + 1]);
        }
        if (!image.contains(sortedCrop())) {
            updateImageMatrix(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
    }

    public void rotateImage(float degrees, float px, float py) {
        if (getDrawable() == null) {
            return;
        }
        postMatrix(m -> m.postRotate(degrees, px, py));
        if (transformImageListener != null) {
            transformImageListener.onRotate(getCurrentAngle());
        }
    }

    public float getCurrentScale() {
        getImageMatrix().getValues(imageMatrixValues);
        return (float) Math.hypot(imageMatrixValues[Matrix.MSCALE_X], imageMatrixValues[Matrix.MSKEW_Y]);
    }

    /** 0, -90, -180 or -270 after quarter turns: the picture's angle in degrees, never above 0. */
    public float getCurrentAngle() {
        getImageMatrix().getValues(imageMatrixValues);
        return getAngleFromMatrix(imageMatrixValues);
    }

    public float getAngleFromMatrix(float[] values) {
        float angle = Math.round(Math.toDegrees(Math.atan2(values[Matrix.MSKEW_Y], values[Matrix.MSCALE_X])));
        return angle > 0 ? angle - 360 : angle;
    }

    public String getImageInputPath() {
        return inputPath;
    }

    public String getImageOutputPath() {
        return outputPath;
    }

    public ExifInterface getExifInfo() {
        try {
            return inputPath == null ? null : new ExifInterface(inputPath);
        } catch (Exception e) {
            return null;
        }
    }

    public Bitmap getViewBitmap() {
        return viewBitmap;
    }

    private RectF sortedCrop() {
        RectF crop = new RectF(cropRect);
        crop.sort();
        return crop;
    }

    private void updateCorners() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        float w = drawable.getIntrinsicWidth();
        float h = drawable.getIntrinsicHeight();
        float[] corners = {0, 0, w, 0, w, h, 0, h};
        getImageMatrix().mapPoints(currentImageCorners, corners);
        getImageMatrix().getValues(imageMatrixValues);
        if (overlayView != null) {
            overlayView.invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!gestureEnabled || getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            removeCallbacks(wrapCropBoundsRunnable);
        }
        if (scaleEnabled) {
            scaleDetector.onTouchEvent(event);
        }
        dragDetector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            postDelayed(wrapCropBoundsRunnable, Math.min(wrapDuration, 100));
        }
        return true;
    }
}
