/*
 * A StyleSpan whose drawing step clears fake bold and skew and resets the paint's typeface to its
 * normal style, so spanned text draws upright and unbolded.
 */
package app.calendar.reminder;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.StyleSpan;

public final class NoBoldStyleSpan extends StyleSpan {
    public NoBoldStyleSpan(int style) {
        super(style);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        Typeface typeface = ds.getTypeface();
        // Clearing these paint flags undoes synthetic bold and italic that an outer span or the
        // view may have applied.
        ds.setFakeBoldText(false);
        ds.setTextSkewX(0.0F);
        if (null != typeface) {
            ds.setTypeface(Typeface.create(typeface, 0));
        } else {
            ds.setTypeface(Typeface.defaultFromStyle(0));
        }
    }
}
