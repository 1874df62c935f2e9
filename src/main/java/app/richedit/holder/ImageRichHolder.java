/*
 * Row holder for an image block in the rich editor, with a caption field over the image. The
 * constructor wires the caption's text watcher over the shared content list, touch handling on
 * both the image frame and the caption, focusing with the soft keyboard on tap, an input filter
 * that limits the caption to about two lines, and Enter handling through the given callback. Every
 * view comes from getChildView, which finds each id once and keeps it in a per-holder cache.
 */
package app.richedit.holder;

import android.text.InputFilter;
import android.text.Spanned;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.brimemex.future.marble.AHcommon.rich.view.RichEditText;
import com.gartanex.future.marble.R;

import app.richeditor.model.RichContentItem;
import app.rich.watcher.RichTextWatcher;

import java.util.LinkedList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.util6.CommonUtils;

public final class ImageRichHolder extends RecyclerView.ViewHolder {
    public RichTextWatcher textAdapter;

    public final View containerView;
    public SparseArray viewCache;

    public ImageRichHolder(View containerView, LinkedList<RichContentItem> mData, View.OnTouchListener onTouchListener, Function0<Unit> clickEnter) {
        super(containerView);
        this.containerView = containerView;
        // The watcher gets the caption view and the shared content list before it is attached as
        // the caption's text listener.
        this.textAdapter = new RichTextWatcher((RichEditText)this.getChildView(R.id.image_rich_view), mData);
        ((RichEditText)this.getChildView(R.id.image_rich_view)).addTextChangedListener(this.textAdapter);
        ((FrameLayout)this.getChildView(R.id.ft_rich_img)).setOnTouchListener(onTouchListener);
        ((RichEditText)this.getChildView(R.id.image_rich_view)).setOnTouchListener(onTouchListener);
        ((RichEditText)this.getChildView(R.id.image_rich_view)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                ((RichEditText)ImageRichHolder.this.getChildView(R.id.image_rich_view)).enableFocusAndRequest();
                // Focus is enabled and requested first, so that the keyboard opens for a view that
                // can take input.
                CommonUtils.showSoftInput2(it);
            }
        });
        RichEditText imageRichView = (RichEditText)this.getChildView(R.id.image_rich_view);
        imageRichView.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // rejects input once the text would take more than about 1.9 lines of the view width
                String text = "" + dest.subSequence(0, dstart) + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
                RichEditText richView = (RichEditText)ImageRichHolder.this.getChildView(R.id.image_rich_view);
                // The candidate text is the old prefix, the inserted slice and the old suffix
                // joined together, measured in pixels with the caption's paint.
                float width = richView.getPaint().measureText(text);
                richView = (RichEditText)ImageRichHolder.this.getChildView(R.id.image_rich_view);
                // Available width is the measured width minus both paddings; before layout it can
                // be zero, which makes the ratio infinite and blocks the edit.
                int maxWidth = richView.getMeasuredWidth();
                richView = (RichEditText)ImageRichHolder.this.getChildView(R.id.image_rich_view);
                maxWidth -= richView.getPaddingLeft();
                richView = (RichEditText)ImageRichHolder.this.getChildView(R.id.image_rich_view);
                maxWidth -= richView.getPaddingRight();
                // Example: 500 px of text in a 300 px field gives 1.67 and is kept, while 600 px
                // gives 2.0 and the edit is dropped by returning an empty string; null keeps the
                // input as typed.
                return width / (float)maxWidth > 1.9 ? "" : null;
            }
        }});
        ((RichEditText)this.getChildView(R.id.image_rich_view)).setOnKeyListener(new ImageEnterKeyListener(clickEnter));
    }


    // looks up child views by id and caches them
    public View getChildView(int r) {
        // Created on first use, since the constructor calls this method before anything else sets
        // the cache.
        if (this.viewCache == null) {
            this.viewCache = new SparseArray();
        }

        View cached = (View)this.viewCache.get(r);
        View view = cached;
        // A null stored for a missing id counts as a miss, so an id that is not in the layout is
        // searched again on each call.
        if (cached == null) {
            View container = this.containerView;
            // Without a container the lookup returns null and caches nothing.
            if (container == null) {
                return null;
            }

            view = container.findViewById(r);
            this.viewCache.put(r, view);
        }

        return view;
    }

}
