/*
 * Shows each filter group as a row with the group's name above a three-column grid of its filter
 * items. Each bind builds a new inner adapter, a FilterItemListTypeToken holding a
 * FilterItemAdapter delegate, over the group's item list. The delegate's onItemClick is set to a
 * FilterGroupSelectListener that reads this adapter's multipleSelection flag. A tap on an item
 * goes from FilterItemClickListener to FilterGroupSelectListener, which changes the selected flags
 * on the group's items and redraws that group's grid.
 */
package app.filter.items.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.common.myview.filterwidget.bean.filter.FilterGroup;

import app.future.view.GridSpacingDecoration;
import app.recycler.adapter.RecyclerBaseAdapter;
import app.util.ResourceUtils;
import app.util3.Utils;

import filter.ui.type.filter.FilterItemListTypeToken;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FilterGroupAdapter extends RecyclerBaseAdapter<List<? extends FilterGroup>> {
    // When false, selecting an item clears the other items of its group
    public boolean multipleSelection;

    public FilterGroupAdapter(boolean multipleSelection) {
        this.multipleSelection = multipleSelection;
    }

    @Override
    public boolean isForViewType(List items, int position) {
        return true;
    }

    @Override
    public void onBindViewHolder(List itemsObj, int position, RecyclerView.ViewHolder holderObj, List payloadsObj) {
        // The row's group comes from Utils.getItem, which is given the holder and payloads along
        // with the position.
        FilterGroup groupItem = (FilterGroup) Utils.getItem((List<FilterGroup>) itemsObj, "items", holderObj, "holder", payloadsObj, "payloads", position);
        FilterGroupViewHolder holder = (FilterGroupViewHolder) holderObj;

        holder.nameView.setText(groupItem.getName());

        // A new three-span GridLayoutManager is set on every bind, so a recycled holder always
        // gets a fresh one. Items fill the rows left to right, so five items take two rows of 3
        // and 2.
        holder.itemList.setLayoutManager(new GridLayoutManager(holder.context, 3));

        // Decorations stack on a RecyclerView and stay when the holder is recycled. The 6dp
        // spacing is therefore added only on the first bind of this holder's grid; without the
        // check, each rebind would widen the gaps again.
        if (holder.itemList.getItemDecorationCount() == 0) {
            holder.itemList.addItemDecoration(new GridSpacingDecoration(ResourceUtils.dpToPxInt(6F), false));
        }

        // The inner adapter and its delegate are rebuilt on each bind so the click listener
        // captures this row's group. The listener keeps itemAdapter so it can refresh only this
        // group's grid.
        FilterItemListTypeToken itemAdapter = new FilterItemListTypeToken();
        FilterItemAdapter delegate = new FilterItemAdapter();
        delegate.onItemClick = new FilterGroupSelectListener(this, groupItem, itemAdapter);
        itemAdapter.delegateManager.addDelegate(delegate);
        // The inner adapter shows the group's own item list, so selected flags changed by the
        // listener appear on the next refresh.
        itemAdapter.items = groupItem.getFilterItemList();
        holder.itemList.setAdapter(itemAdapter);
        itemAdapter.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View itemView = Utils.inflateLayout(parent, "parent", R.layout.item_all_future_filter_filter_section, parent, false);

        Context context = Utils.getContextChecked(parent, "parent.context", itemView, "itemView");

        return new FilterGroupAdapter.FilterGroupViewHolder(context, itemView);
    }

    /**
     * Holds the row's context, the group title and the nested item grid, all looked up once when
     * the row view is created.
     */
    public static final class FilterGroupViewHolder extends RecyclerView.ViewHolder {
        public final Context context;
        public final TextView nameView;
        public final RecyclerView itemList;

        public FilterGroupViewHolder(Context context, View itemView) {
            super(itemView);

            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(itemView, "itemView");

            this.context = context;
            nameView = itemView.findViewById(com.gartanex.future.marble.R.id.filter_group_name);
            itemList = itemView.findViewById(com.gartanex.future.marble.R.id.rv_filter_items);
        }
    }
}
