/*
 * Text view that either cuts long text to three lines ending in an ellipsis and a full-text label,
 * or appends a tappable gray tail. setEllipsisText waits for the first pre-draw pass to learn the
 * view width. setLimitText then lays out candidate strings with StaticLayout at that width and
 * drops characters until the text and suffix fit. setHtmlText needs no width and only spans the
 * tail.
 */
package com.brimemex.future.marble.moudle.allFuture.mine.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.AppCompatTextView;

import com.gartanex.future.marble.R;

import app.util.ResourceUtils;

public class SpanBehindTextView extends AppCompatTextView {
    public static final int maxLines = 3;
    /**
     * Measuring width in pixels, set from getWidth() in the pre-draw callback; it is 0 until then,
     * and the layouts in setLimitText depend on it.
     */
    public int width;
    public String originText, ellipsis;

    public SpanBehindTextView(Context context) {
        super(context);
    }

    public SpanBehindTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpanBehindTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Uses the same width, alignment and spacing as the layout in setLimitText, so line counts
     * from both agree.
     */
    private int getTextLineCount(String text) {
        StaticLayout layout = new StaticLayout(text, getPaint(), width, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
        return layout.getLineCount();
    }

    private void setLimitText(String text) {
        if (getTextLineCount(text) > maxLines) {
            TextPaint paint = getPaint();
            StaticLayout layout = new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0, false);
            String subString, endString;
            // getLineStart(maxLines) is where a fourth line would begin, and the first cut is two
            // characters before it. Example: if the fourth line starts at 120, length is 118 and
            // subString holds characters 0 to 117.
            int length = layout.getLineStart(maxLines) - 2;
            subString = text.substring(0, layout.getLineStart(maxLines) - 2);
            // shorten the text until it fits together with the ellipsis
            while (getTextLineCount(new StringBuilder().append(subString).append(ellipsis).toString()) > maxLines) {
                // length stays equal to subString's length, so each pass drops one character; if
                // 118 characters plus the suffix still spill onto a fourth line, the next try is
                // 117.
                length--;
                subString = subString.substring(0, length);
            }
            // Drops a trailing high surrogate so the cut does not split a surrogate pair such as
            // an emoji.
            if(Character.isHighSurrogate(subString.charAt(subString.length()-1))) {
                length--;
                subString = subString.substring(0, length);
            }
            endString = new StringBuilder().append(subString).append(ellipsis).toString();
            SpannableString spannableString = new SpannableString(new StringBuilder().append(subString).append(ellipsis).toString());
            // The span starts at length + 3, just past the three dots, so only the full-text label
            // is drawn gray without underline and the dots keep the normal text style.
            spannableString.setSpan(new MyClickableSpan(new OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            }), length + 3, endString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            setText(spannableString);
        } else {
            setText(text);
        }
    }

    public void setEllipsisText(String text) {
        originText = text;
        ellipsis = new StringBuilder().append("...").append(ResourceUtils.getString(R.string.all_future_full_text)).toString();
        // The width is unknown until layout, so the cut waits for the next pre-draw, and the
        // listener removes itself so each call cuts the text once.
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                width = getWidth();
                getViewTreeObserver().removeOnPreDrawListener(this);
                setLimitText(text);
                // Returning true lets the current frame draw.
                return true;
            }
        });
    }

    /** The text followed by a tappable tail (a notice names its comment's video or images so). */
    public void setHtmlText(String text, String tail, OnClickListener listener) {
        SpannableString spannable = new SpannableString(text + tail);
        // Example: text "Nice" and tail "[video]" give a span from 4 to 11, covering only the
        // tail.
        spannable.setSpan(new MyClickableSpan(listener), text.length(), text.length() + tail.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(spannable);
        // A ClickableSpan receives taps only when the view uses LinkMovementMethod.
        setMovementMethod(android.text.method.LinkMovementMethod.getInstance());
    }

    /**
     * Link span that passes taps to its listener and replaces the default link look.
     */
    public static class MyClickableSpan extends ClickableSpan {

        public OnClickListener listener;

        public MyClickableSpan(OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View widget) {
            listener.onClick(widget);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Drawn gray (#999999) and without the underline that ClickableSpan adds by default.
            ds.setColor(Color.parseColor("#999999"));
            ds.setUnderlineText(false);
        }
    }
}
