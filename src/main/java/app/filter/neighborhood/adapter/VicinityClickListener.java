/*
 * Click handler for a vicinity row that sends the position captured at bind time to the adapter's
 * onItemClick. The callback is read when the click happens, and a null callback means the tap is
 * dropped. Selection is neither checked nor changed here.
 */
package app.filter.neighborhood.adapter;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class VicinityClickListener implements View.OnClickListener {
    public final VicinityAdapter adapter;
    public final int position;

    public VicinityClickListener(VicinityAdapter adapter, int position) {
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
