/*
 * Shows one filter item as a cell with its name, using the selected or unselected text colour and
 * background according to the item's isSelected flag. Colours and drawables are resolved once for
 * each adapter instance. Each bind attaches a FilterItemClickListener holding the cell position,
 * which forwards taps to onItemClick. The adapter itself never changes selection.
 */
package app.filter.items.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.common.myview.filterwidget.bean.filter.FilterItem;

import app.recycler.adapter.RecyclerBaseAdapter;
import app.util.ResourceUtils;
import app.util3.Utils;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FilterItemAdapter extends RecyclerBaseAdapter {
    /**
     * Both colours are resolved when the adapter is constructed and reused for every cell.
     */
    public final int selectedColor = ResourceUtils.getColor2(R.color.color_all_future_filter_selected);
    public final int unselectedColor = ResourceUtils.getColor2(R.color.color_all_future_filter_unselected);
    public final Drawable selectedBackground;
    public final Drawable unselectedBackground;

    {
        // The two drawables are loaded once in this initializer, and the same two instances are
        // set as the background of every cell.
        selectedBackground = ResourceUtils.getDrawable(R.drawable.background_all_future_filter_filter_item_selected);
        unselectedBackground = ResourceUtils.getDrawable(R.drawable.background_all_future_filter_filter_item_unselected);
    }

    /**
     * Receives the tapped position. While it is null, taps do nothing. FilterGroupAdapter sets it
     * to a FilterGroupSelectListener.
     */
    public Function1<? super Integer, Unit> onItemClick;

    @Override
    public boolean isForViewType(Object items, int position) {
        return true;
    }

    @Override
    public void onBindViewHolder(Object itemsObj, int position, RecyclerView.ViewHolder holderObj, List payloadsObj) {
        FilterItem item = (FilterItem) Utils.getItem((List<FilterItem>) itemsObj, "items", holderObj, "holder", payloadsObj, "payloads", position);
        FilterItemViewHolder holder = (FilterItemViewHolder) holderObj;

        holder.nameView.setText(item.getName());

        // Both branches set the text colour and the background, so a recycled cell never keeps the
        // look of the item it showed before.
        if (item.isSelected()) {
            holder.nameView.setTextColor(selectedColor);
            holder.itemView.setBackground(selectedBackground);
        } else {
            holder.nameView.setTextColor(unselectedColor);
            holder.itemView.setBackground(unselectedBackground);
        }

        // A new listener is made on each bind so it carries the current position, and it replaces
        // the one left on the recycled view.
        holder.itemView.setOnClickListener(new FilterItemClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View itemView = Utils.inflateLayout(parent, "parent", R.layout.item_all_future_filter_filter_item, parent, false);

        Context context = Utils.getContextChecked(parent, "parent.context", itemView, "itemView");

        return new FilterItemViewHolder(context, itemView);
    }

    public static final class FilterItemViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;

        public FilterItemViewHolder(Context context, View itemView) {
            super(itemView);

            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(itemView, "itemView");

            nameView = itemView.findViewById(com.gartanex.future.marble.R.id.filter_item_name);
        }
    }
}
