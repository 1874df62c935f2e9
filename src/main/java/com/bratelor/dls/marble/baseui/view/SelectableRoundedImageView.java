package com.bratelor.dls.marble.baseui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

/**
 * Rounded image whose corners are chosen one by one (the per-corner radius attributes of
 * RoundImageView), with a border of the colour setBorderColor gives (none until then).
 */
public class SelectableRoundedImageView extends RoundImageView {
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path borderPath = new Path();

    public SelectableRoundedImageView(Context context) {
        super(context);
        init();
    }

    public SelectableRoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        borderPaint.setColor(0);
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (borderPaint.getColor() != 0) {
            float inset = borderPaint.getStrokeWidth() / 2;
            bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
            borderPath.reset();
            borderPath.addRoundRect(bounds, radii, Path.Direction.CW);
            canvas.drawPath(borderPath, borderPaint);
        }
    }
}
