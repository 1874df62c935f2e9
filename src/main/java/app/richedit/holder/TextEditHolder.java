/*
 * Row holder for an editable text block limited to 120 characters. The constructor sets a tap
 * handler that focuses the field, shows the keyboard and, when a change callback is given, applies
 * a style through the editor panel. It then installs the length filter, a text watcher that also
 * receives the callback, the shared touch listener and an Enter listener. Views are found through
 * a per-holder id cache.
 */
package app.richedit.holder;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brimemex.future.marble.AHcommon.rich.view.RichEditText;
import com.gartanex.future.marble.R;

import app.rich.callback.ChangeCallback;
import app.richeditor.model.RichContentItem;
import app.rich.watcher.RichTextWatcher;
import app.richtext.adapter.EditorPanelBridge;

import java.util.LinkedList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.util6.CommonUtils;

public final class TextEditHolder extends RecyclerView.ViewHolder {
    public RichTextWatcher textAdapter;

    public final View containerView;
    public SparseArray viewCache;
    public TextEditHolder(View containerView, ChangeCallback changeCallback, LinkedList<RichContentItem> mData, View.OnTouchListener onTouchListener, Function0<Unit> clickEnter) {
        super(containerView);
        this.containerView = containerView;
        ((RichEditText)this.getChildView(R.id.rich_view)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ((RichEditText)TextEditHolder.this.getChildView(R.id.rich_view)).enableFocusAndRequest();
                CommonUtils.showSoftInput2((RichEditText)TextEditHolder.this.getChildView(R.id.rich_view));
                // The callback must be an EditorPanelBridge, since the cast runs on every tap when
                // a callback is present.
                if (changeCallback != null) {
                    ((EditorPanelBridge)changeCallback).applyStyle(0, -1, "");
                }
            }
        });
        RichEditText richView = (RichEditText)this.getChildView(R.id.rich_view);
        // setFilters replaces every filter on the field, so this length filter is the only one; an
        // array of the subtype is accepted because Java arrays are covariant.
        richView.setFilters(new MaxLengthFilter[]{new MaxLengthFilter(120)});
        // Unlike the other holders, this watcher also receives the change callback.
        this.textAdapter = new RichTextWatcher((RichEditText)this.getChildView(R.id.rich_view), mData, changeCallback);
        ((RichEditText)this.getChildView(R.id.rich_view)).addTextChangedListener(this.textAdapter);
        ((RichEditText)this.getChildView(R.id.rich_view)).setOnTouchListener(onTouchListener);
        ((RichEditText)this.getChildView(R.id.rich_view)).setOnKeyListener(new EnterKeyListener(clickEnter));
    }

    // looks up child views by id and caches them
    public View getChildView(int r) {
        // Built on first use, because the constructor looks up views through this method right
        // away.
        if (this.viewCache == null) {
            this.viewCache = new SparseArray();
        }

        View cached = (View)this.viewCache.get(r);
        View view = cached;
        // A stored null counts as a miss, so an id missing from the layout is searched again each
        // time.
        if (cached == null) {
            View container = this.containerView;
            // With no container, null is returned without touching the cache.
            if (container == null) {
                return null;
            }

            view = container.findViewById(r);
            this.viewCache.put(r, view);
        }

        return view;
    }

}
