package app.permission.protocol;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.gartanex.future.marble.R;

import app.util.ResourceUtils;

import p0.y.c.j;

/**
 * This link text is drawn in text_red without an underline. A tap performs no action of its own.
 */
public final class RedLinkSpanFive extends ClickableSpan {

    @Override
    public void onClick(View widget) {
        j.e(widget, "widget");
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        j.e(ds, "ds");
        // Color is set here without calling super, so it does not use the default link color.
        ds.setColor(ResourceUtils.getColor(R.color.text_red));
        ds.setUnderlineText(false);
    }
}
