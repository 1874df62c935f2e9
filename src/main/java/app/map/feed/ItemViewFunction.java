/*
 * Maps a feed list item view to its adapter item. It reads the view's adapter position from the
 * feed RecyclerView, then fetches the item at that position.
 */
package app.map.feed;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ItemViewFunction extends Lambda implements Function1 {
  @Override
  public Object invoke(Object value) {
    View it = (View) value;
    return fragment.getFeedFragment().getAdapter().getItem(fragment.getFeedFragment().getRecyclerView().getChildAdapterPosition(it));
  }

  public ItemViewFunction(MapFragment fragment) {
    super(1);
    this.fragment = fragment;
  }

  public final MapFragment fragment;
}
