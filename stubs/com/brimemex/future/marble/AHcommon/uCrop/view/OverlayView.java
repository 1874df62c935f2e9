// Stand-in for the uCrop library's overlay (the app's embedded uCrop copy, served by no registry):
// dims what lies outside the crop rectangle of its image view and draws the frame and the grid.
package com.brimemex.future.marble.AHcommon.uCrop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

public class OverlayView extends View {
    GestureCropImageView cropImageView;
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int dimmedColor = 0x8C000000;
    private boolean circleDimmedLayer;
    private boolean showCropFrame = true;
    private boolean showCropGrid = true;
    private boolean freestyleCropEnabled;
    private int gridRows = 2;
    private int gridColumns = 2;
    private float targetAspectRatio;

    public OverlayView(Context context) {
        super(context);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setColor(0x80FFFFFF);
        gridPaint.setStrokeWidth(1);
    }

    public void setFreestyleCropEnabled(boolean enabled) {
        freestyleCropEnabled = enabled;
    }

    public boolean isFreestyleCropEnabled() {
        return freestyleCropEnabled;
    }

    public void setDimmedColor(int color) {
        dimmedColor = color;
        invalidate();
    }

    public void setCircleDimmedLayer(boolean circle) {
        circleDimmedLayer = circle;
        invalidate();
    }

    public void setShowCropFrame(boolean show) {
        showCropFrame = show;
        invalidate();
    }

    public void setCropFrameColor(int color) {
        framePaint.setColor(color);
    }

    public void setCropFrameStrokeWidth(int width) {
        framePaint.setStrokeWidth(width);
    }

    public void setShowCropGrid(boolean show) {
        showCropGrid = show;
        invalidate();
    }

    public void setCropGridRowCount(int rows) {
        gridRows = rows;
    }

    public void setCropGridColumnCount(int columns) {
        gridColumns = columns;
    }

    public void setCropGridColor(int color) {
        gridPaint.setColor(color);
    }

    public void setCropGridStrokeWidth(int width) {
        gridPaint.setStrokeWidth(width);
    }

    /** The frame's width over height; 0 keeps the image's own ratio. */
    public void setTargetAspectRatio(float ratio) {
        targetAspectRatio = ratio;
        invalidate();
    }

    public float getTargetAspectRatio() {
        return targetAspectRatio;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cropImageView == null) {
            return;
        }
        RectF crop = new RectF(cropImageView.cropRect);
        crop.sort();
        canvas.save();
        Path hole = new Path();
        if (circleDimmedLayer) {
            hole.addCircle(crop.centerX(), crop.centerY(), Math.min(crop.width(), crop.height()) / 2, Path.Direction.CW);
        } else {
            hole.addRect(crop, Path.Direction.CW);
        }
        canvas.clipOutPath(hole);
        canvas.drawColor(dimmedColor);
        canvas.restore();
        if (showCropGrid) {
            for (int i = 1; i <= gridRows; i++) {
                float y = crop.top + crop.height() * i / (gridRows + 1);
                canvas.drawLine(crop.left, y, crop.right, y, gridPaint);
            }
            for (int i = 1; i <= gridColumns; i++) {
                float x = crop.left + crop.width() * i / (gridColumns + 1);
                canvas.drawLine(x, crop.top, x, crop.bottom, gridPaint);
            }
        }
        if (showCropFrame) {
            canvas.drawRect(crop, framePaint);
        }
    }
}
