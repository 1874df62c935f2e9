/*
 * Draws the covered text unchanged with the given paint, reports its measured width rounded to
 * whole pixels, and leaves the font metrics untouched.
 */
package app.auth.bind.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

/**
 * @描述 直接绘制所覆盖文本的span
 */
public class SubSequenceSpan extends ReplacementSpan {
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return Math.round(paint.measureText(text, start, end));
    }

    @Override
    public void draw(Canvas canvas,
    CharSequence text, int start, int end, float x, int top, int y, int bottom,
    Paint paint) {
        // Text is drawn on the baseline y; top and bottom are not used.
        canvas.drawText(text.subSequence(start, end).toString(), x, y, paint);
    }
}
