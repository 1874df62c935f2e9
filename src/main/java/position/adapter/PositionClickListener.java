package position.adapter;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Holds the adapter and the row index from bind time, and reads the adapter's listener only when a
 * click happens.
 */
public final class PositionClickListener implements View.OnClickListener {
    public final PositionAdapter position;

    public PositionClickListener(PositionAdapter own, int i) {
        this.position = own;
        this.index = i;
    }

    public final int index;

    @Override
    public final void onClick(View view) {
        // Because the listener is read here, one assigned after binding still fires. While it is
        // unset, clicks do nothing.
        Function1<? super Integer, Unit> itemClickListener;
        itemClickListener = this.position.itemClickListener;
        if (itemClickListener != null) {
            itemClickListener.invoke(index);
        }
    }
}
