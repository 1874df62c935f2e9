package app.node;

import android.view.View;
import android.widget.LinearLayout;

import com.brimemex.future.marble.R$id;

import kotlin.jvm.internal.Intrinsics;

/**
 * Refresh action of the error panel. It reloads players for the same "nodeId" argument and hides the
 * panel.
 */
public final class ReloadClickListener implements View.OnClickListener {
    public final PlayerListFragment.ErrorMessageObserver owner;

    @Override
    public final void onClick(View view) {
        NodeViewModel viewModel = PlayerListFragment.access$getPlayerViewModel$p(owner.fragment);
        viewModel.loadRelatedList(owner.fragment.getNodeId());
        LinearLayout linearLayout = (LinearLayout) owner.fragment._$_findCachedViewById(R$id.net_error);
        Intrinsics.checkNotNullExpressionValue(linearLayout, "net_error");
        linearLayout.setVisibility(View.GONE);
    }

    public ReloadClickListener(PlayerListFragment.ErrorMessageObserver observer) {
        this.owner = observer;
    }
}
