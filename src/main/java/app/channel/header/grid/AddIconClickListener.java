/*
 * Forwards a tap on a grid item's add icon to the owning adapter's onAddClick callback, passing
 * the item captured at bind time.
 */
package app.channel.header.grid;

import android.view.View;

import com.brimemex.future.marble.moudle.allFuture.template.v2.bean.GoldenPositionBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AddIconClickListener implements View.OnClickListener {
    public final ChannelGridAdapter adapter;

    public final GoldenPositionBean bean;

    public AddIconClickListener(ChannelGridAdapter channelGridAdapter, GoldenPositionBean goldenPositionBean) {
        this.adapter = channelGridAdapter;
        this.bean = goldenPositionBean;
    }

    @Override
    public final void onClick(View view) {
        // The callback is read at click time, so one set after binding is still used; with none
        // set, the tap does nothing.
        Function1 listener = this.adapter.onAddClick;
        if (listener != null) {
            Unit unit = (Unit) listener.invoke(this.bean);
        }
    }
}
