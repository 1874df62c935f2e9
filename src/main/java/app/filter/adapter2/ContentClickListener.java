/*
 * Click handler for one FilterContentAdapter row. It keeps the adapter and the bound position, and
 * on click passes that position to the adapter's onItemClickListener when one is set.
 */
package app.filter.adapter2;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ContentClickListener implements View.OnClickListener {
    public final FilterContentAdapter owner;

    public final int position;

    @Override
    public final void onClick(View v) {
        // The callback is read at click time, so a listener assigned after the row was bound still
        // gets the click.
        Function1<? super Integer, Unit> onClickCallback = this.owner.onItemClickListener;
        if (onClickCallback != null) {
            onClickCallback.invoke(this.position);
        }
    }

    public ContentClickListener(FilterContentAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }
}
