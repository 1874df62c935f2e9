package com.brimemex.future.marble.moudle.allFuture.mine.widget;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The header line of a notice row: the user name (or the joined names of several likers) in dark
 * bold, then the notice's other parts (the like total, "replied to you" ...), separated by spaces.
 * A tap on the names goes to the content click listener; a tap elsewhere to the view's own one.
 */
public class CommentTextViewHeader extends AppCompatTextView {
    public OnClickListener contentClickListener;

    public CommentTextViewHeader(Context context) {
        super(context);
    }

    public CommentTextViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setContentClickListener(OnClickListener listener) {
        this.contentClickListener = listener;
    }

    public void setText(String name, String... parts) {
        SpannableStringBuilder text = new SpannableStringBuilder(name == null ? "" : name);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (contentClickListener != null) {
                    contentClickListener.onClick(widget);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(0xFF333333);
                ds.setFakeBoldText(true);
                ds.setUnderlineText(false);
            }
        }, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        for (String part : parts) {
            if (part != null && !part.isEmpty()) {
                text.append(' ').append(part);
            }
        }
        setMovementMethod(LinkMovementMethod.getInstance());
        setText(text);
    }
}
