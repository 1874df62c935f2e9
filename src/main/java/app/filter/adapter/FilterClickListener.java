/*
 * Forwards a click on a filter row to the adapter's itemClickListener, passing the position
 * captured when the row was bound; without a listener the click does nothing.
 */
package app.filter.adapter;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FilterClickListener implements View.OnClickListener {
    public final FilterItemAdapter adapter;
    public final int position;

    public FilterClickListener(FilterItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The listener is read at click time, so one set after binding still receives clicks.
        Function1 listener = this.adapter.itemClickListener;
        if (listener != null) {
            Unit result = (Unit) listener.invoke(this.position);
        }
    }
}
