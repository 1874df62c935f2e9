/*
 * Click listener bound to one row position of a ChannelSearchAdapter. On each click it fetches the
 * adapter's current item callback and passes it the stored position, and does nothing if no
 * callback is set.
 */
package app.city.search.click;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class RowClickListener implements View.OnClickListener {
    public final int position;
    public final ChannelSearchAdapter owner;

    @Override
    public final void onClick(View v) {
        Function1 function1 = this.owner.getOnItemClick();
        if (function1 != null) {
            function1.invoke(this.position);
        }
    }

    public RowClickListener(ChannelSearchAdapter channelSearchAdapter, int i) {
        this.owner = channelSearchAdapter;
        this.position = i;
    }
}
