/*
 * ImageSpan that draws its bitmap centred vertically on the text line's ascent-to-descent band and
 * reserves extra horizontal space before and after it. getSize widens the measured width by both
 * paddings, and draw moves the image right by the start padding.
 */
package app.richtext.span;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenteredImageSpan extends ImageSpan {
    public final int startPadding;
    public final int endPadding;

    public CenteredImageSpan(Context context, Bitmap bitmap, int startPadding, int endPadding) {
        super(context, bitmap);

        this.startPadding = startPadding;
        this.endPadding = endPadding;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();

        // Only the start padding moves the image; the end padding just adds trailing space through
        // getSize.
        x = x + startPadding;

        // centre the drawable on the text line
        int transY = ((y + fm.descent + y + fm.ascent) / 2) - drawable.getBounds().bottom / 2;

        // transY is the midpoint of the glyph band minus half the drawable's bottom bound: with y
        // 100, ascent -40, descent 10 and bottom 30, (110 + 60) / 2 - 15 = 70. Save and restore
        // keep the translation from affecting later drawing.
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        int width = super.getSize(paint, text, start, end, fm);
        return startPadding + width + endPadding;
    }
}
