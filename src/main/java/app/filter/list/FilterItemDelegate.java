/*
 * Holds FilterItem entries with the delegates that render them, and changes the selection flags
 * directly on those entries.
 */
package app.filter.list;

import com.brimemex.future.marble.moudle.allFuture.home.filter.bean.FilterItem;

import app.recycler.adapter.BaseDelegateAdapter;
import app.recycler.adapter.RecyclerBaseAdapter;

import java.util.List;

public final class FilterItemDelegate extends BaseDelegateAdapter<List<? extends FilterItem>> {

    public final void addDelegate(RecyclerBaseAdapter<List<? extends FilterItem>> delegate) {
        delegateManager.addDelegate(delegate);
    }

    /** Unselects every item. */
    public final void clearAllSelected() {
        for (FilterItem item : items) {
            item.setSelected(false);
        }
    }

    /** Selects the items that are also in the given list. */
    public final void select(List<FilterItem> selected) {
        // Matching uses contains, so FilterItem's equals decides membership; items not in the list
        // keep their current flag, so call clearAllSelected first for an exact selection.
        for (FilterItem item : items) {
            if (selected.contains(item)) {
                item.setSelected(true);
            }
        }
    }
}
