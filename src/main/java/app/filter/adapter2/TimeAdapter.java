/*
 * Binds a row of TimeItem cells. Each cell gets the fixed width itemWidthWithGap, its title, a
 * text color for its selected state, and a click handler that reports its position through
 * onItemClickListener. Five pixels of padding go only on the sides that face another cell, which
 * spaces the cells apart without adding a gap at the outer edges. TimeHolder caches the one title
 * view per inflated cell.
 */
package app.filter.adapter2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.R$id;

import java.util.List;

import app.filter.dimen.Dimens;
import app.ui.list.items.TimeItem;
import app.recycler.adapter.RecyclerBaseAdapter;
import app.util.ResourceUtils;
import app.util3.Utils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.util6.CommonUtils;

public final class TimeAdapter extends RecyclerBaseAdapter {
    public final int selectedColor = ResourceUtils.getColor(R.color.color_all_future_filter_selected);
    public final int unselectedColor = ResourceUtils.getColor(R.color.color_all_future_filter_unselected);
    /**
     * Receives the tapped cell's position. When it is null, taps have no effect.
     */
    public Function1<? super Integer, Unit> onItemClickListener;

    @Override
    public boolean isForViewType(Object items, int position) {
        return true;
    }

    @Override
    public void onBindViewHolder(Object data, int position,
                                 RecyclerView.ViewHolder holder, List payloads) {
        List<?> items = (List<?>) data;
        TimeHolder timeHolder = (TimeHolder) holder;
        TimeItem item = (TimeItem) items.get(position);
        // The width is set on the text view, not the item root, so the padding below is added
        // outside this width.
        CommonUtils.setViewWidth(timeHolder.timeView, Dimens.itemWidthWithGap);
        timeHolder.timeView.setText(item.getTitle());
        // Inner items get padding on both sides, edge items only towards their neighbours
        switch (items.size()) {
            // A lone item still gets end padding, the same as a first item.
            case 1:
                timeHolder.itemView.setPadding(0, 0, 5, 0);
                break;
            case 2:
                if (position == 0) {
                    timeHolder.itemView.setPadding(0, 0, 5, 0);
                } else {
                    timeHolder.itemView.setPadding(5, 0, 0, 0);
                }
                break;
            // With four items, position 0 gets end padding only, positions 1 and 2 get 5 pixels on
            // both sides, and position 3 gets start padding only.
            default:
                if (position == 0) {
                    timeHolder.itemView.setPadding(0, 0, 5, 0);
                } else if (position > 0 && position < items.size() - 1) {
                    timeHolder.itemView.setPadding(5, 0, 5, 0);
                } else {
                    timeHolder.itemView.setPadding(5, 0, 0, 0);
                }
                break;
        }
        if (item.isSelected()) {
            timeHolder.timeView.setTextColor(this.selectedColor);
        } else {
            timeHolder.timeView.setTextColor(this.unselectedColor);
        }
        // A new listener per bind keeps the reported position in step with recycled cells.
        timeHolder.itemView.setOnClickListener(new TimeClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View itemView = Utils.inflateLayout(parent, "parent", R.layout.item_all_future_filter_time, parent, false);
        return new TimeHolder(Utils.getContextChecked(parent, "parent.context", itemView, "itemView"), itemView);
    }

    public static final class TimeHolder extends RecyclerView.ViewHolder {
        public final TextView timeView;

        public TimeHolder(Context context, View itemView) {
            super(itemView);
            TextView timeView = (TextView) itemView.findViewById(R$id.tv_time);
            this.timeView = timeView;
        }
    }
}
