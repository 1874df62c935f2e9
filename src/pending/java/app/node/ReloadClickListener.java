package app.node;

import android.view.View;
import android.widget.LinearLayout;

import com.brimemex.future.marble.R$id;

import p0.y.c.Intrinsics;

/**
 * Refresh action of the error panel. It reloads players for the same "id" argument and hides the
 * panel.
 */
public final class ReloadClickListener implements View.OnClickListener {
    public final PlayerListFragment.ErrorMessageObserver owner;

    @Override
    public final void onClick(View view) {
        NodeViewModel viewModel = PlayerListFragment.access$getPlayerViewModel$p(owner.fragment);
        PlayerListFragment fragment = owner.fragment;
        viewModel.loadPlayers(((Number) fragment.idProperty.b(fragment, PlayerListFragment.properties[0])).longValue());
        LinearLayout linearLayout = (LinearLayout) owner.fragment._$_findCachedViewById(R$id.net_error);
        Intrinsics.d(linearLayout, "net_error");
        // 8 is View.GONE.
        linearLayout.setVisibility(8);
    }

    public ReloadClickListener(PlayerListFragment.ErrorMessageObserver observer) {
        this.owner = observer;
    }
}
