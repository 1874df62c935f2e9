/*
 * Forwards a tap on a vote option to the owning delegate's item listener, with the position and
 * option captured when the row was bound.
 */
package app.game.describe;

import android.view.View;

import app.allfuture.common.paging.VoteOption;
import app.recycler.adapter.OnItemClickListener;

final public class VoteOptionClickListener implements View.OnClickListener {
    public final VoteItemDelegate owner;

    public final int position;

    public final VoteOption option;


    @Override
    public final void onClick(View it) {
        OnItemClickListener<VoteOption> listener = owner.listener;
        // A null listener makes the tap do nothing.
        if (listener != null) {
            listener.onItemClick(it, position, option);
        }
    }

    public VoteOptionClickListener(
        VoteItemDelegate owner,
        int position,
        VoteOption option
    ) {
        this.owner = owner;
        this.position = position;
        this.option = option;
    }
}
