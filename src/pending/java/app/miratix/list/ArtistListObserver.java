/*
 * Replaces the whole list for MiraTixListFragment. It first pins the fragment's header entry at
 * index 0 when that applies. On the first delivery it then creates and attaches a
 * MiraTixListAdapter with an empty view; on later deliveries it swaps the data. Finally it scrolls
 * back to the top.
 */
package app.miratix.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.Observer;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.miratix.ui.MiraTixListFragment;

import java.util.ArrayList;
import java.util.List;

import app.allfuture.common.paging.ListEntry;
import app.miratix.list.adapter.MiraTixListAdapter;

public class ArtistListObserver implements Observer {
    public final MiraTixListFragment fragment;

    public ArtistListObserver(MiraTixListFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onChanged(Object o) {
        List<ListEntry> entryList = (List<ListEntry>) o;
        // Pinning needs a stored header entry and a tag whose id is 0. Only in this branch is a
        // null list replaced by an empty one.
        if (fragment.item != null && fragment.tag != null && fragment.tag.getId() == 0) {
            if (entryList == null) {
                entryList = new ArrayList<>();
            }
            // The identity check keeps the same header object from being inserted twice when the
            // list already starts with it.
            if (entryList.size() == 0 || entryList.get(0) != fragment.item) {
                entryList.add(0, fragment.item);
            }
        }
        if (fragment.adapter == null) {
            fragment.adapter = new MiraTixListAdapter(entryList);
            fragment.rvItems.setAdapter(fragment.adapter);
            View emptyView = LayoutInflater.from(fragment.getContext())
                    .inflate(R.layout.all_future_empty_list_view, null);
            // The empty view takes the refresh layout's height as measured at this first delivery.
            emptyView.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, fragment.refreshLayout.getHeight()));
            fragment.adapter.setEmptyView(emptyView);
        } else {
            fragment.adapter.setNewData(entryList);
        }
        fragment.rvItems.scrollToPosition(0);
        fragment.refreshLayout.s();
    }
}
