/*
 * Per-row click handler from MediaAdapter that passes the adapter's whole item list and the row
 * position captured at bind time to onItemClick.
 */
package app.media.picker.ui;

import android.view.View;

import kotlin.jvm.functions.Function2;

public final class ItemClickListener implements View.OnClickListener {

  public final MediaAdapter adapter;
  public final int position;

  @Override
  public final void onClick(View it) {
    // Read at click time, so a callback set after binding still fires.
    Function2 clickListener = adapter.onItemClick;
    if (clickListener != null) {
      clickListener.invoke(adapter.items, position);
    }
  }

  public ItemClickListener(MediaAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }


}
