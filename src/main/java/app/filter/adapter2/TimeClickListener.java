/*
 * Click handler for one TimeAdapter cell. It stores the adapter and bound position, and on click
 * passes the position to the adapter's onItemClickListener, skipping the call when that listener
 * is null.
 */
package app.filter.adapter2;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TimeClickListener implements View.OnClickListener {
    public final TimeAdapter owner;

    public final int position;

    @Override
    public final void onClick(View v) {
        Function1<? super Integer, Unit> onClickCallback = this.owner.onItemClickListener;
        if (onClickCallback != null) {
            onClickCallback.invoke(this.position);
        }
    }

    public TimeClickListener(TimeAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }
}
