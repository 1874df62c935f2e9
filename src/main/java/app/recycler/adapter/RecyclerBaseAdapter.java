package app.recycler.adapter;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

/**
 * The app's row delegate: says which items it draws (isForViewType), makes their view holder and
 * binds them. A BaseDelegateAdapter picks the delegate for each row.
 */
public abstract class RecyclerBaseAdapter<T> extends AdapterDelegate<T> {
}
