/*
 * Click handler for a filter item cell that passes the position captured at bind time to the
 * adapter's onItemClick. The callback is read when the click happens, so setting it after binding
 * still takes effect, and a null callback means the tap is ignored.
 */
package app.filter.items.adapter;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FilterItemClickListener implements View.OnClickListener {
    public final FilterItemAdapter adapter;
    public final int position;

    public FilterItemClickListener(FilterItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        Function1<? super Integer, Unit> function = adapter.onItemClick;
        if (function != null) {
            function.invoke(position);
        }
    }
}
