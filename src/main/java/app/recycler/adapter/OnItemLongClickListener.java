/*
 * Long-press counterpart of the click callback, given the view, position and item and returning a
 * boolean.
 */
package app.recycler.adapter;

import android.view.View;

public interface OnItemLongClickListener<T> {
    boolean onItemLongClick(View view, int position, T t);
}
