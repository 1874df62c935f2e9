/*
 * Forwards a click to the owning GoldenChannelAdapter's item-delete callback, passing the bean
 * captured when the listener was made.
 */
package app.channel.header.grid;

import android.view.View;

import com.brimemex.future.marble.moudle.allFuture.template.v2.bean.GoldenPositionBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ItemClickListener implements View.OnClickListener {
    public final GoldenChannelAdapter adapter;

    public final GoldenPositionBean bean;

    public ItemClickListener(GoldenChannelAdapter goldenChannelAdapter, GoldenPositionBean goldenPositionBean) {
        this.adapter = goldenChannelAdapter;
        this.bean = goldenPositionBean;
    }

    @Override
    public final void onClick(View view) {
        // The callback is fetched at click time; if none is set, the click is ignored and nothing
        // is removed.
        Function1 listener = this.adapter.getOnItemDelete();
        if (listener != null) {
            Unit unit = (Unit) listener.invoke(this.bean);
        }
    }
}
