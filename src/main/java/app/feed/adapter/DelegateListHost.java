/*
 * Exposes the delegate manager of a BaseDelegateAdapter so that callers can register delegate
 * adapters, either appended at the end or inserted at a chosen index.
 */
package app.feed.adapter;

import app.recycler.adapter.BaseDelegateAdapter;
import app.recycler.adapter.RecyclerBaseAdapter;

import java.util.List;

public class DelegateListHost<T extends List<?>> extends BaseDelegateAdapter<T> {

    public final void addDelegateAt(int index, RecyclerBaseAdapter delegate) {
        this.delegateManager.addDelegate(index, false, delegate);
    }

    public final void addDelegate(RecyclerBaseAdapter delegate) {
        this.delegateManager.addDelegate(delegate);
    }
}
