/*
 * Binds a list of ContentItem rows. Each row shows the item's title in the selected or unselected
 * color, a divider under every row but the last, and a click handler that reports the row's
 * position through onItemClickListener. onCreateViewHolder inflates the row layout into a
 * ContentHolder, which looks up the title and divider views once so every later bind can reuse
 * them.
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

import app.ui.list.items.ContentItem;
import app.recycler.adapter.RecyclerBaseAdapter;
import app.util.ResourceUtils;
import app.util3.Utils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.util6.CommonUtils;

public final class FilterContentAdapter extends RecyclerBaseAdapter {
    public final int selectedColor = ResourceUtils.getColor(R.color.color_all_future_filter_selected);
    public final int unselectedColor = ResourceUtils.getColor(R.color.color_all_future_filter_unselected);
    /**
     * Receives the tapped row's position. While it is null, taps do nothing.
     */
    public Function1<? super Integer, Unit> onItemClickListener;

    @Override
    public boolean isForViewType(Object items, int position) {
        // One row type serves every item, so the base adapter routes all positions here.
        return true;
    }

    @Override
    public void onBindViewHolder(Object data, int position,
                                 RecyclerView.ViewHolder holder, List payloads) {
        // The bound data is the whole list, not one item. Every element must be a ContentItem, or
        // the cast below throws ClassCastException.
        List<?> items = (List<?>) data;
        ContentHolder contentHolder = (ContentHolder) holder;
        ContentItem item = (ContentItem) items.get(position);
        // The divider is hidden under the last row
        CommonUtils.setVisibleOrGone(contentHolder.dividerView, position != items.size() - 1);
        if (item.isSelected()) {
            contentHolder.titleView.setTextColor(selectedColor);
        } else {
            contentHolder.titleView.setTextColor(unselectedColor);
        }
        contentHolder.titleView.setText(item.getTitle());
        // A new listener is attached on each bind, so a recycled row reports its current position
        // rather than the one it was first bound to.
        contentHolder.itemView.setOnClickListener(new ContentClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View itemView = Utils.inflateLayout(parent, "parent", R.layout.item_all_future_filter_content, parent, false);
        return new ContentHolder(Utils.getContextChecked(parent, "parent.context", itemView, "itemView"), itemView);
    }

    public static final class ContentHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final View dividerView;

        public ContentHolder(Context context, View itemView) {
            super(itemView);
            TextView titleView = (TextView) itemView.findViewById(R$id.tv_content);
            this.titleView = titleView;
            View dividerView = itemView.findViewById(R$id.divide_line);
            this.dividerView = dividerView;
        }
    }
}
