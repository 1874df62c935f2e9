/*
 * Shows neighborhood groups as rows of names. The selected group gets bold dark text on white; the
 * others get normal grey text on a light grey background. Selection lives in each
 * NeighborhoodGroup's isSelected flag, and the adapter only reads it. Taps go through
 * NeighborhoodGroupClickListener, which reports the position to onItemClick only for a group that
 * is not already selected. Updating the flags and refreshing is left to the caller.
 */
package app.filter.neighborhood.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.common.myview.filterwidget.bean.neighborhood.NeighborhoodGroup;

import app.recycler.adapter.RecyclerBaseAdapter;
import app.util.ResourceUtils;
import app.util3.Utils;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class NeighborhoodGroupAdapter extends RecyclerBaseAdapter<List<? extends NeighborhoodGroup>> {
    /**
     * Receives the tapped row's position. While it is null, taps are ignored.
     */
    public Function1<? super Integer, Unit> onItemClick;
    /**
     * Row colours are resolved once for each adapter. Selected rows pair selectedTextColor with
     * selectedBackgroundColor, and other rows use the unselected pair.
     */
    public final int selectedTextColor = ResourceUtils.getColor2(R.color.color_333333);
    public final int unselectedTextColor = ResourceUtils.getColor2(R.color.color_666666);
    public final int selectedBackgroundColor = ResourceUtils.getColor2(R.color.white);
    public final int unselectedBackgroundColor = ResourceUtils.getColor2(R.color.color_F7F7F7);

    @Override
    public boolean isForViewType(List items, int position) {
        return true;
    }

    @Override
    public void onBindViewHolder(List itemsObj, int position, RecyclerView.ViewHolder holderObj, List payloadsObj) {
        List items = (List) itemsObj;
        // Arguments are checked for null, then the group is read straight from the list, so
        // position must be below items.size().
        Utils.checkNonNullArgs(items, "items", holderObj, "holder", payloadsObj, "payloads");

        NeighborhoodGroupViewHolder holder = (NeighborhoodGroupViewHolder) holderObj;

        NeighborhoodGroup groupItem = (NeighborhoodGroup) items.get(position);
        holder.nameView.setText(groupItem.getName());
        // Every branch sets the typeface, text colour and background, so a recycled row doesn't
        // carry over another group's styling.
        if(groupItem.isSelected()){
            holder.nameView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            holder.nameView.setTextColor(selectedTextColor);
            holder.itemView.setBackgroundColor(selectedBackgroundColor);
        }else{
            holder.nameView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            holder.nameView.setTextColor(unselectedTextColor);
            holder.itemView.setBackgroundColor(unselectedBackgroundColor);
        }

        // The listener also gets the group itself so it can check the group's selection at click
        // time.
        holder.itemView.setOnClickListener(new NeighborhoodGroupClickListener(this, groupItem, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View itemView = Utils.inflateLayout(parent, "parent", R.layout.item_all_future_filter_neighborhood_group, parent, false);

        Context context = Utils.getContextChecked(parent, "parent.context", itemView, "itemView");

        return new NeighborhoodGroupViewHolder(context, itemView);
    }

    public static final class NeighborhoodGroupViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;

        public NeighborhoodGroupViewHolder(Context context, View itemView) {
            super(itemView);

            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(itemView, "itemView");

            nameView = itemView.findViewById(com.gartanex.future.marble.R.id.group_name);
        }
    }
}
