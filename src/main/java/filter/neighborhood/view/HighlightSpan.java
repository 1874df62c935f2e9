/*
 * Text span that draws its text in the color_3975f6 color resource on the white resource
 * background, and switches off the underline that UnderlineSpan would otherwise draw.
 */
package filter.neighborhood.view;

import android.text.TextPaint;
import android.text.style.UnderlineSpan;

import app.util.ResourceUtils;

import com.gartanex.future.marble.R;

import kotlin.jvm.internal.Intrinsics;

public final class HighlightSpan extends UnderlineSpan {
    @Override
    public void updateDrawState(TextPaint ds) {
        Intrinsics.checkNotNullParameter(ds, "ds");
        ds.setColor(ResourceUtils.getColor2(R.color.color_3975f6));
        ds.bgColor = ResourceUtils.getColor2(R.color.white);
        ds.setUnderlineText(false);
    }
}
