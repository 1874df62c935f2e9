/*
 * Row holder for a plain text block in the rich editor. The constructor attaches a text watcher
 * over the shared content list and the given key and touch listeners. It also sets an input filter
 * that strips line breaks and object replacement characters from plain input and keeps only tag
 * spans in styled input. getChildView finds each view id once and caches it for later calls.
 */
package app.richedit.holder;

import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brimemex.future.marble.AHcommon.rich.view.RichEditText;
import com.gartanex.future.marble.R;

import app.richeditor.model.RichContentItem;
import app.rich.watcher.RichTextWatcher;
import app.rich.watcher.TagSpan;

import java.util.LinkedList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class RichTextHolder extends RecyclerView.ViewHolder {
    public RichTextWatcher textAdapter;
    /**
     * Compiled once per holder and reused on every keystroke the filter sees.
     */
    public final Pattern filterPattern;
    public final View containerView;
    public SparseArray spareViews;
    public RichTextHolder(View containerView, View.OnKeyListener onKeyListener, LinkedList<RichContentItem> mData, View.OnTouchListener onTouchListener) {
        super(containerView);
        this.containerView = containerView;
        this.textAdapter = new RichTextWatcher((RichEditText)this.getChildView(R.id.rich_view), mData);
        // matches line breaks and object replacement characters in typed plain text
        Pattern pattern = Pattern.compile("[\\n\\\ufffc]+");
        this.filterPattern = pattern;
        ((RichEditText)this.getChildView(R.id.rich_view)).addTextChangedListener(this.textAdapter);
        ((RichEditText)this.getChildView(R.id.rich_view)).setOnKeyListener(onKeyListener);
        ((RichEditText)this.getChildView(R.id.rich_view)).setOnTouchListener(onTouchListener);
        RichEditText richView = (RichEditText)this.getChildView(R.id.rich_view);
        richView.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                CharSequence result;
                // Styled input is cleaned in place: only its spans change, so returning null
                // accepts the characters as they are.
                if (source instanceof SpannableString) {
                    // styled input keeps only its tag spans
                    SpannableString textSpannable = (SpannableString)source;
                    // Only foreground colour spans are looked at; spans of other types stay on the
                    // text.
                    ForegroundColorSpan[] spanArr = (ForegroundColorSpan[])textSpannable.getSpans(0, source.length(), ForegroundColorSpan.class);
                    if (spanArr != null) {
                        int i = 0;

                        for(int count = spanArr.length; i < count; ++i) {
                            ForegroundColorSpan span = spanArr[i];
                            // TagSpan is a ForegroundColorSpan subtype; every other colour span is
                            // removed from the source object itself.
                            if (!(span instanceof TagSpan)) {
                                textSpannable.removeSpan(span);
                            }
                        }
                    }

                    result = null;
                } else {
                    // Any other input, including plain strings and Spanned types other than
                    // SpannableString, is checked against the pattern.
                    Matcher matcher = RichTextHolder.this.filterPattern.matcher(source);
                    if (matcher.find()) {
                        // Example: input "a\nb" becomes "ab", and a lone newline becomes an empty
                        // string, so the line break is never inserted.
                        String replaced = matcher.replaceAll("");
                        return replaced;
                    }

                    // With no match, null keeps the input as typed.
                    result = null;
                }

                return result;
            }
        }});
    }

    // looks up child views by id and caches them
    public View getChildView(int r) {
        // Created lazily, since the constructor's first step is a lookup through this method.
        if (this.spareViews == null) {
            this.spareViews = new SparseArray();
        }

        View cached = (View)this.spareViews.get(r);
        View view = cached;
        // A cached null counts as a miss, so an id missing from the layout is looked up again on
        // each call.
        if (cached == null) {
            View container = this.containerView;
            // With no container, null is returned and nothing is cached.
            if (container == null) {
                return null;
            }

            view = container.findViewById(r);
            this.spareViews.put(r, view);
        }

        return view;
    }

}
