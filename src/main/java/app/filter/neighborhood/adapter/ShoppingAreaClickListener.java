/*
 * Click handler for a shopping-area row that passes its bind-time position to the adapter's
 * onItemClick. It does not skip items that are already selected. It reads the callback at click
 * time and does nothing if the callback is null.
 */
package app.filter.neighborhood.adapter;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ShoppingAreaClickListener implements View.OnClickListener {
    public final ShoppingAreaAdapter adapter;
    public final int position;

    public ShoppingAreaClickListener(ShoppingAreaAdapter adapter, int position) {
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
