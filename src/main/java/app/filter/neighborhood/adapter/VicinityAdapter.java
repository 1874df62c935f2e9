/*
 * Shows vicinity items as a list of names, styled by each item's isSelected flag: bold dark text
 * when selected, normal grey text otherwise. The text colours are resolved once for each adapter.
 * Each bind puts a VicinityClickListener holding the row position on the row view, and it forwards
 * taps to onItemClick. The adapter never changes selection itself, so the callback's owner must
 * update the flags and refresh.
 */
package app.filter.neighborhood.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.common.myview.filterwidget.bean.neighborhood.VicinityItem;

import app.recycler.adapter.RecyclerBaseAdapter;
import app.util.ResourceUtils;
import app.util3.Utils;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class VicinityAdapter extends RecyclerBaseAdapter<List<? extends VicinityItem>> {
    /**
     * Callback for the tapped row. While it is unset, taps are ignored.
     */
    public Function1<? super Integer, Unit> onItemClick;
    public final int selectedTextColor = ResourceUtils.getColor2(R.color.color_333333);
    public final int unselectedTextColor = ResourceUtils.getColor2(R.color.color_666666);

    @Override
    public boolean isForViewType(List items, int position) {
        return true;
    }

    @Override
    public void onBindViewHolder(List itemsObj, int position, RecyclerView.ViewHolder holderObj, List payloadsObj) {
        // The row's item is fetched through Utils.getItem, together with the holder and payloads.
        VicinityItem item = (VicinityItem) Utils.getItem((List<VicinityItem>) itemsObj, "items", holderObj, "holder", payloadsObj, "payloads", position);
        VicinityViewHolder holder = (VicinityViewHolder) holderObj;

        holder.nameView.setText(item.getName());
        // Each branch sets both the typeface and the colour, so a recycled row doesn't keep a
        // previous item's look.
        if(item.isSelected()){
            holder.nameView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            holder.nameView.setTextColor(selectedTextColor);
        }else{
            holder.nameView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            holder.nameView.setTextColor(unselectedTextColor);
        }

        // A new listener is made on each bind so its position follows the row now shown.
        holder.itemView.setOnClickListener(new VicinityClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View itemView = Utils.inflateLayout(parent, "parent", R.layout.item_all_future_filter_neighborhood_vicinity, parent, false);

        Context context = Utils.getContextChecked(parent, "parent.context", itemView, "itemView");

        return new VicinityViewHolder(context, itemView);
    }

    public static final class VicinityViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;

        public VicinityViewHolder(Context context, View itemView) {
            super(itemView);

            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(itemView, "itemView");

            nameView = itemView.findViewById(com.gartanex.future.marble.R.id.distance_name);
        }
    }
}
