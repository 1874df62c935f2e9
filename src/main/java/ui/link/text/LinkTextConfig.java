/*
 * Holds the content, click listener, prefix text and link color that LinkSpannableBuilder and
 * LinkSpan read.
 */
package ui.link.text;

import android.graphics.Color;

import com.bratelor.dls.marble.baseui.textRelated.linktextview.LinkTextView.OnLinkClickListener;

/**
 * 设置LinkTextView相关信息
 */

public final class LinkTextConfig {
    // 默认的link文本颜色
    public static final int DEFAULT_LINK_COLOR = Color.parseColor("#FF377DDE");

    /**
     * 显示的文本及链接范围
     */
    public LinkContent content;


    /**
     * link点击监听器，任务{@link LinkTextConfig}一旦link被点击，即通知
     **/
    public OnLinkClickListener listener;

    /**
     * 在text前添加的文本，例如：作者：…；来源等
     **/
    public CharSequence text;

    /**
     * link文本颜色，为0时不设置颜色
     **/
    public int color;

    public LinkTextConfig(LinkContent content, OnLinkClickListener listener, CharSequence text, int color) {
        // Only content is required. The listener and prefix may be null and the color may be 0,
        // and LinkSpan and LinkSpannableBuilder skip those cases.
        if (content == null) {
            throw new NullPointerException("content can't be null");
        }

        this.content = content;
        this.listener = listener;
        this.text = text;
        this.color = color;
    }
}
