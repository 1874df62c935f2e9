/*
 * Clickable span that opens url under title in CtAuth's web view when tapped, drawn in color
 * without an underline.
 */
package app.ui;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import cn.com.chinatelecom.account.sdk.CtAuth;

/**
 * 可点击的文字，以超链接的形式通过 CtAuth 打开网页
 */
public class WebLinkSpan extends ClickableSpan {

    public Context context;
    public String url;
    public int color;
    public String title;

    public WebLinkSpan(Context context, String url, String title, int color) {
        this.context = context;
        this.url = url;
        this.title = title;
        this.color = color;

    }

    @Override
    public void onClick(View widget) {
        CtAuth.getInstance().openWebviewActivity(context, url, title);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Zero keeps whatever color the paint already has, since the superclass method is not
        // called.
        if (color != 0) {
            ds.setColor(color);
        }
        ds.setUnderlineText(false);
    }
}
