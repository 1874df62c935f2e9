/*
 * Draws a circular ring with a progress arc on top, both from the 12 o'clock position. Colors,
 * stroke width and starting progress come from layout attributes, and the setters change them and
 * redraw. onDraw rebuilds the arc bounds from the current size on every pass.
 */
package com.bratelor.dls.marble.baseui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.bratelor.dls.marble.baseui.R;

import app.util.DensityUtils;

public class CircleProgressView extends View {

    public static final int DEFAULT_STROKE_WIDTH = DensityUtils.dpToPx(6f);

    public Paint paint;

    /**
     * Percentage of the ring to fill; setProgress clamps it to 0 through 100.
     */
    public int progress;//0-100
    public int progressColor = 0xFF00FF00;
    public RectF arcBounds;
    public int backgroundColor = Color.TRANSPARENT;
    public int strokeWidth = DEFAULT_STROKE_WIDTH;

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.CircleProgressView);
            backgroundColor = ta.getColor(R.styleable.CircleProgressView_CPV_backgroundColor, Color.TRANSPARENT);
            progressColor = ta.getColor(R.styleable.CircleProgressView_CPV_progressColor, 0xFF00FF00);
            strokeWidth = ta.getDimensionPixelSize(R.styleable.CircleProgressView_CPV_width, DEFAULT_STROKE_WIDTH);
            progress = ta.getInt(R.styleable.CircleProgressView_CPV_progress, 0);
            ta.recycle();
        }
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Bounds are inset by half the stroke so the rounded stroke stays inside the view; integer
        // division means a 7px stroke gives a 3px inset.
        arcBounds = new RectF(strokeWidth/2, strokeWidth/2, getWidth() - strokeWidth/2, getHeight() - strokeWidth/2);
        paint.setColor(backgroundColor);
        // The full 360-degree ring in the background color is drawn first, then the progress arc
        // over it.
        canvas.drawArc(arcBounds, -90, 360, false, paint);
        paint.setColor(progressColor);
        // Sweep is progress as a share of 360 degrees, so 25 gives 90 degrees clockwise from the
        // top.
        canvas.drawArc(arcBounds, -90, (float) progress / 100f * 360f, false, paint);
    }

    /**
     * @param progress 0 - 100
     */
    public void setProgress(int progress) {
        if (progress < 0) {
            progress = 0;
        } else if (progress > 100) {
            progress = 100;
        }
        this.progress = progress;
        invalidate();
    }

    public void setProgressBgColor(int progressBgColor) {
        this.backgroundColor = progressBgColor;
        invalidate();
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
        invalidate();
    }
}
