/*
 * Callback for a tap on a list item, given its view, position and item.
 */
package app.recycler.adapter;

import android.view.View;

public interface OnItemClickListener<T> {
    void onItemClick(View view, int position, T t);
}
