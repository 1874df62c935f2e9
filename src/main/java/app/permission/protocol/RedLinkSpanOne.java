/*
 * A clickable span that paints its range with the text_red colour and leaves it un-underlined. Its
 * onClick only checks that widget is non-null.
 */
package app.permission.protocol;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.gartanex.future.marble.R;

import app.util.ResourceUtils;

import kotlin.jvm.internal.Intrinsics;

public final class RedLinkSpanOne extends ClickableSpan {

    @Override
    public void onClick(View widget) {
        Intrinsics.checkNotNullParameter(widget, "widget");
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        Intrinsics.checkNotNullParameter(ds, "ds");
        // Because super is not called, the default link colour and underline from ClickableSpan
        // are never applied.
        ds.setColor(ResourceUtils.getColor(R.color.text_red));
        ds.setUnderlineText(false);
    }
}
