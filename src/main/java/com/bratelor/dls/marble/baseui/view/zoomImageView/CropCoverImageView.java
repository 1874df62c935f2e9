package com.bratelor.dls.marble.baseui.view.zoomImageView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The cover crop view (missing from the first commit): a frame of the output's shape (outputX by outputY) in the
 * middle of the view, the picture behind it covering the frame, moved by dragging and enlarged by pinching (never
 * smaller than the frame); croppedImage is the framed part at the output size.
 */
public class CropCoverImageView extends AppCompatImageView {
    public int outputX;
    public int outputY;
    private Bitmap source;
    private final Matrix picture = new Matrix();
    private final RectF frame = new RectF();
    private final Paint dim = new Paint();
    private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector dragDetector;

    public CropCoverImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        dim.setColor(0x99000000);
        border.setStyle(Paint.Style.STROKE);
        border.setColor(0xFFFFFFFF);
        border.setStrokeWidth(2);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                picture.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                keepFrameCovered();
                return true;
            }
        });
        dragDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                picture.postTranslate(-dx, -dy);
                keepFrameCovered();
                return true;
            }
        });
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        source = bm;
        super.setImageBitmap(bm);
        setScaleType(ScaleType.MATRIX);
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    /** The frame in the middle, as wide as the view allows; the picture scaled to cover it, centred. */
    private void fit() {
        if (source == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float ratio = outputX > 0 && outputY > 0 ? outputX / (float) outputY : 1f;
        float width = getWidth();
        float height = width / ratio;
        if (height > getHeight()) {
            height = getHeight();
            width = height * ratio;
        }
        frame.set((getWidth() - width) / 2, (getHeight() - height) / 2, (getWidth() + width) / 2, (getHeight() + height) / 2);
        float scale = Math.max(width / source.getWidth(), height / source.getHeight());
        picture.reset();
        picture.postScale(scale, scale);
        picture.postTranslate(frame.centerX() - source.getWidth() * scale / 2, frame.centerY() - source.getHeight() * scale / 2);
        setImageMatrix(picture);
    }

    private void keepFrameCovered() {
        RectF shown = new RectF(0, 0, source.getWidth(), source.getHeight());
        picture.mapRect(shown);
        if (shown.width() < frame.width() || shown.height() < frame.height()) {
            float grow = Math.max(frame.width() / shown.width(), frame.height() / shown.height());
            picture.postScale(grow, grow, frame.centerX(), frame.centerY());
            shown.set(0, 0, source.getWidth(), source.getHeight());
            picture.mapRect(shown);
        }
        float dx = shown.left > frame.left ? frame.left - shown.left : Math.max(0, frame.right - shown.right);
        float dy = shown.top > frame.top ? frame.top - shown.top : Math.max(0, frame.bottom - shown.bottom);
        picture.postTranslate(dx, dy);
        setImageMatrix(picture);
    }

    /** The part of the picture inside the frame, at outputX by outputY (the frame's size when none is set). */
    public Bitmap getCroppedImage() {
        if (source == null) {
            return null;
        }
        int width = outputX > 0 ? outputX : Math.round(frame.width());
        int height = outputY > 0 ? outputY : Math.round(frame.height());
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Matrix toOutput = new Matrix(picture);
        toOutput.postTranslate(-frame.left, -frame.top);
        toOutput.postScale(width / frame.width(), height / frame.height());
        new Canvas(out).drawBitmap(source, toOutput, new Paint(Paint.FILTER_BITMAP_FLAG));
        return out;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, 0, getWidth(), frame.top, dim);
        canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), dim);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, dim);
        canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, dim);
        canvas.drawRect(frame, border);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (source == null) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        dragDetector.onTouchEvent(event);
        return true;
    }
}
