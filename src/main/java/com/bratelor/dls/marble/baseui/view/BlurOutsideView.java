/*
 * Draws a filled pill shape whose outline is rebuilt on each measure and whose color and shadow
 * follow a two-state status. onMeasure fits the path to the measured size, squaring the view when
 * it is narrower than tall, and onDraw fills that path. setStatus switches between the active
 * look, with a colored shadow offset downward, and the inactive look without shadow.
 */
package com.bratelor.dls.marble.baseui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.util.DensityUtils;

public class BlurOutsideView extends View {
    public int inactiveColor = 0xffdcdcdc;
    public int activeColor = 0xffff7963;
    public int shadowColor = 0x33ff7963;
    public int shadowRadius = DensityUtils.dpToPx(10f);
    public int shadowOffset = DensityUtils.dpToPx(2f);
    /**
     * 1 means active; setStatus stores any other value as -1, and onDraw treats everything except
     * 1 as inactive.
     */
    public int status = 1;
    public Paint paint = new Paint();
    public Path path = new Path();

    public BlurOutsideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        if (status == 1) {
            paint.setColor(activeColor);
            // The blur radius is shadowRadius minus shadowOffset, 8dp with the defaults, and the
            // shadow is moved down by shadowOffset.
            paint.setShadowLayer(shadowRadius - shadowOffset, 0, shadowOffset, shadowColor);
        } else {
            paint.setColor(inactiveColor);
            paint.clearShadowLayer();
        }
        canvas.drawPath(path, paint);
        super.onDraw(canvas);

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int realMeasureWidth = getMeasuredWidth();
        int realMeasureHeight = getMeasuredHeight();
        // A view narrower than tall becomes square, width by width, so the pill turns into a
        // circle.
        if (getMeasuredWidth() < getMeasuredHeight()) {
            realMeasureWidth = getMeasuredWidth();
            realMeasureHeight = getMeasuredWidth();
            setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
        }
        // Half the height is the end radius; for 200 by 60 the radius is 30, the top edge runs to
        // x 170 and the right half-circle sits in the box from x 140 to 200.
        float xOffset = realMeasureWidth;
        float radius = realMeasureHeight / 2f;
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(xOffset - radius, 0);
        path.arcTo(new RectF(xOffset - 2 * radius, 0, xOffset, realMeasureHeight), -90f, 180f);
        path.lineTo(radius, realMeasureHeight);
        path.arcTo(new RectF(0, 0, 2 * radius, realMeasureHeight), 90f, 180f);
    }

    public void setStatus(int status) {
        this.status = status == 1 ? 1 : -1;
        invalidate();
    }
}
