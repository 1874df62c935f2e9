/*
 * Handles a further page of entries for MiraTixListFragment. It appends them to the fragment's
 * adapter, which must already exist. It then calls refreshLayout.r() only when the page was empty
 * and the list's last entry is not a collapse card.
 */
package app.miratix.list;

import androidx.lifecycle.Observer;

import com.brimemex.future.marble.moudle.allFuture.miratix.ui.MiraTixListFragment;

import app.allfuture.common.paging.ListEntry;

import java.util.List;

public class ArtistAppendObserver implements Observer {
    public final MiraTixListFragment fragment;

    public ArtistAppendObserver(MiraTixListFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onChanged(Object o) {
        List<ListEntry> entryList = (List<ListEntry>) o;
        fragment.adapter.addData(entryList);
        fragment.refreshLayout.q(true);

        List<ListEntry> list = fragment.adapter.getData();
        boolean hasFooter = false;
        if (list != null && list.size() > 0) {
            // item type 2 is the collapse card
            ListEntry footer = list.get(list.size() - 1);
            hasFooter = (footer.getItemType() == 2);
        }
        // Example: an empty page after a list ending in a type 1 card calls r(). The same empty
        // page after a type 2 entry does not.
        if (entryList.size() == 0 && !hasFooter) {
            fragment.refreshLayout.r();
        }
    }
}
