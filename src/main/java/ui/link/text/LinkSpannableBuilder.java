/*
 * Joins the optional prefix and the content text, then attaches a LinkSpan for each link range.
 */
package ui.link.text;

import android.text.Spannable;
import android.text.SpannableStringBuilder;

import java.util.Iterator;

/**
 * {@link LinkSpannableBuilder#builder}最终是一个实现了{@link Spannable}的对象。
 */

public class LinkSpannableBuilder {
    public LinkTextConfig config;
    public SpannableStringBuilder builder;

    public LinkSpannableBuilder(LinkTextConfig config) {
        this.config = config;

        builder = new SpannableStringBuilder();
        if (config.text != null) {
            builder.append(config.text);
        }
        builder.append(config.content.text);

        Iterator<LinkRange> iterator = config.content.links.iterator();
        while (iterator.hasNext()) {
            LinkRange linkRange = iterator.next();
            // Ranges are applied as given, counted from the builder's start with any prefix
            // included. end + 1 turns the inclusive end into an exclusive one, so start 2 and end
            // 4 cover three characters.
            LinkSpan span = new LinkSpan(this, linkRange);
            // 为text内容添加link样式分割
            // 注意，【关键】end + 1
            builder.setSpan(span, linkRange.start, linkRange.end + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

}
