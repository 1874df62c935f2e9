/*
 * Supplies the collapse card layout for entries of type 2. Binding reads the entry but sets
 * nothing, so the row shows the layout as inflated.
 */
package app.miratix.list.provider;

import com.gartanex.future.marble.R;

import app.allfuture.common.paging.ListEntry;
import app.allfuture.common.recycler.BaseViewHolder2;
import d.b.a.a.a.a.c.g.a.a.adapter.ItemViewDelegate;

public class CollapseCardProvider extends ItemViewDelegate {
    @Override
    public void convert(BaseViewHolder2 helper, Object item, int position) {
        ListEntry entity = (ListEntry) item;
    }

    @Override
    public int viewType() {
        // ArtistAppendObserver checks the list's last entry for this same type.
        return 2;
    }

    @Override
    public int layout() {
        return R.layout.all_future_item_collapse_card;
    }
}
