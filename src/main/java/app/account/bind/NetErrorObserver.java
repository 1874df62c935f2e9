/*
 * Switches GoldFragment to its network-error state on each emission: the net_error panel becomes
 * visible and the rv_gold list is hidden. The emitted value is cast to String, so any other type
 * throws ClassCastException.
 */
package app.account.bind;

import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.gartanex.future.marble.R;

import kotlin.jvm.internal.Intrinsics;

public final class NetErrorObserver<T> implements Observer {
    public final GoldFragment fragment;

    public NetErrorObserver(GoldFragment goldFragment) {
        this.fragment = goldFragment;
    }

    @Override
    public final void onChanged(Object message) {
        String str = (String) message;
        LinearLayout linearLayout = (LinearLayout) this.fragment._$_findCachedViewById(R.id.net_error);
        Intrinsics.checkNotNullExpressionValue(linearLayout, "net_error");
        linearLayout.setVisibility(View.VISIBLE);
        RecyclerView recyclerView = (RecyclerView) this.fragment._$_findCachedViewById(R.id.rv_gold);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "rv_gold");
        recyclerView.setVisibility(View.GONE);
    }
}
