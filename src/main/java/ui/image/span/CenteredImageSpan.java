/*
 * Draws an image span centered on the text's vertical midpoint instead of on the baseline, and
 * reserves horizontalPadding extra pixels after it.
 */
package ui.image.span;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * <p>
 * 用来处理在文本中包含图片但文字需要居中
 * </p>
 */

public class CenteredImageSpan extends ImageSpan {

    // 图片后额外留出的宽度
    public int horizontalPadding;

    public CenteredImageSpan(Context context, int imageID) {
        super(context, imageID);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        canvas.save();

        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Takes the midpoint of ascent and descent around baseline y, minus half the drawable's
        // bottom bound. Example: y 100, ascent -40, descent 10 and bottom 30 give 85 - 15 = 70.
        int transY = ((y + fm.descent + y + fm.ascent) / 2 - drawable.getBounds().bottom / 2);
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {
        return super.getSize(paint, text, start, end, fm) + horizontalPadding;
    }
}
