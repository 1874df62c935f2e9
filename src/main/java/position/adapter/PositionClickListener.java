/*
 * Click handler for one PositionAdapter tile that forwards its stored index to the adapter's
 * itemClickListener.
 */
package position.adapter;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PositionClickListener implements View.OnClickListener {
    public final PositionAdapter adapter;

    public PositionClickListener(PositionAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    public final int index;

    @Override
    public final void onClick(View view) {
        Function1<? super Integer, Unit> itemClickListener;
        // Read at click time, so a callback set after binding is still used.
        itemClickListener = this.adapter.itemClickListener;
        if (itemClickListener != null) {
            // With no callback set, the click is ignored.
            itemClickListener.invoke(index);
        }
    }
}
