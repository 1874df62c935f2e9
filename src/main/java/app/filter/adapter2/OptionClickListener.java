/*
 * Click handler for one OptionAdapter cell. It keeps the adapter and the position it was bound to,
 * and on click hands that position to the adapter's onItemClickListener, doing nothing when none
 * is set.
 */
package app.filter.adapter2;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class OptionClickListener implements View.OnClickListener {
    public final OptionAdapter owner;

    public final int position;

    @Override
    public final void onClick(View v) {
        Function1<? super Integer, Unit> onClickCallback = this.owner.onItemClickListener;
        if (onClickCallback != null) {
            onClickCallback.invoke(this.position);
        }
    }

    public OptionClickListener(OptionAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }
}
