/*
 * Makes one link range clickable and forwards clicks to the owner config's listener when one is
 * set. Styling drops the underline and applies the config color unless it is 0, in which case the
 * paint color is left untouched. Both paths read the config at event time.
 */
package ui.link.text;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 设置link的样式，这里主要为设置文本颜色与无下划线，并处理点击回调。
 */

public class LinkSpan extends ClickableSpan {
    /**
     * 其所属的{@link LinkSpannableBuilder}
     */
    public final LinkSpannableBuilder owner;
    public final LinkRange link;

    public LinkSpan(LinkSpannableBuilder owner, LinkRange link) {
        this.owner = owner;
        this.link = link;
    }

    @Override
    public void onClick(View widget) {
        // 通知链接点击监听器，所属的{@link LinkTextConfig}
        if (owner.config.listener != null) {
            owner.config.listener.onLinkClick(link);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // 根据{@link LinkTextConfig#color}设置文本颜色
        ds.setUnderlineText(false); // 不显示下划线
        if (owner.config.color != 0) {
            ds.setColor(owner.config.color);
        }
    }
}
