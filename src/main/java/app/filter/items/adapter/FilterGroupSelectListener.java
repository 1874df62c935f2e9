/*
 * Handles a tap on one filter item of a group, given the tapped index. It flips that item's
 * selected flag. When the owning FilterGroupAdapter has multipleSelection off, it also clears
 * every other item in the group, then it refreshes the group's inner adapter.
 */
package app.filter.items.adapter;

import com.brimemex.future.marble.moudle.allFuture.common.myview.filterwidget.bean.filter.FilterGroup;
import com.brimemex.future.marble.moudle.allFuture.common.myview.filterwidget.bean.filter.FilterItem;

import filter.ui.type.filter.FilterItemListTypeToken;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FilterGroupSelectListener extends Lambda<Unit> implements Function1<Integer, Unit> {
    public final FilterGroupAdapter adapter;
    public final FilterGroup group;
    public final FilterItemListTypeToken itemAdapter;

    public FilterGroupSelectListener(FilterGroupAdapter adapter, FilterGroup group, FilterItemListTypeToken itemAdapter) {
        super(1);
        this.adapter = adapter;
        this.group = group;
        this.itemAdapter = itemAdapter;
    }

    @Override
    public Unit invoke(Integer integer) {
        // The index is the item's position in the group list as captured at bind time. With single
        // selection and items A (selected), B and C, tapping index 1 selects B and the loop clears
        // A and C. Tapping B again deselects it and leaves nothing selected.
        FilterItem selectedItem = group.getFilterItemList().get(integer);
        selectedItem.setSelected(!selectedItem.isSelected());

        if (!adapter.multipleSelection) {
            // pos counts along with the loop so that only the tapped item keeps its new state.
            int pos = 0;
            for (FilterItem item : group.getFilterItemList()) {
                if (pos != integer) {
                    item.setSelected(false);
                }
                pos++;
            }
        }

        itemAdapter.notifyDataSetChanged();

        return Unit.INSTANCE;
    }
}
