/*
 * Prepends a batch of entries to the fragment's adapter data. The adapter must already exist, as
 * built by ArtistListObserver.
 */
package app.miratix.list;

import androidx.lifecycle.Observer;

import com.brimemex.future.marble.moudle.allFuture.miratix.ui.MiraTixListFragment;

import app.allfuture.common.paging.ListEntry;

import java.util.List;

public class ListInsertObserver implements Observer {
    public final MiraTixListFragment fragment;

    public ListInsertObserver(MiraTixListFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onChanged(Object o) {
        List<ListEntry> entryList = (List<ListEntry>) o;
        fragment.adapter.getData().addAll(0, entryList);
        // The backing list is changed directly, so this range notification is what makes the
        // RecyclerView show the new rows.
        fragment.adapter.notifyItemRangeInserted(0, entryList.size());
        fragment.refreshLayout.s();
    }
}
