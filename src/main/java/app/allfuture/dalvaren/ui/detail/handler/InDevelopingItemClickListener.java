/*
 * Shared item-click listener for VoteOption lists that shows the in_developing toast for every
 * tap.
 */
package app.allfuture.dalvaren.ui.detail.handler;

import android.view.View;

import app.allfuture.common.paging.VoteOption;
import app.recycler.adapter.OnItemClickListener;
import app.util4.AppUtils2;
import com.gartanex.future.marble.R;

public final class InDevelopingItemClickListener<T> implements OnItemClickListener<VoteOption> {
    public static final InDevelopingItemClickListener INSTANCE = new InDevelopingItemClickListener<>();

    @Override // app.recycler.adapter.OnItemClickListener
    public void onItemClick(View view, int position, VoteOption voteOption) {
        // The view, position and option are all ignored, so every row gives the same toast.
        AppUtils2.showFormattedToast(R.string.in_developing);
    }
}
