/*
 * Stores the delivered entry as the fragment's header item. ArtistListObserver pins it at index 0
 * on later list deliveries when the tag id is 0.
 */
package app.miratix.list;

import androidx.lifecycle.Observer;

import com.brimemex.future.marble.moudle.allFuture.miratix.ui.MiraTixListFragment;

import app.allfuture.common.paging.ListEntry;

public class MiraTixHeaderObserver implements Observer {
    public final MiraTixListFragment fragment;

    public MiraTixHeaderObserver(MiraTixListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {
        fragment.item = (ListEntry)o;
    }
}
