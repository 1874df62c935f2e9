/*
 * Renders each FilterItem as a row showing its name and a selected mark, with one text color and
 * background for selected rows and another for unselected rows. The colors and drawables are
 * resolved once in the constructor, and every bound row shares them. onCreateViewHolder inflates
 * the row layout and wraps it in a FilterViewHolder. onBindViewHolder then fills that holder from
 * the list entry and attaches a FilterClickListener, which reports the row position to
 * itemClickListener.
 */
package app.filter.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.home.filter.bean.FilterItem;

import app.recycler.adapter.RecyclerBaseAdapter;
import app.util.ResourceUtils;
import app.util3.Utils;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FilterItemAdapter extends RecyclerBaseAdapter {
    /**
     * Receives the clicked row's position and may stay null, in which case clicks are ignored.
     */
    public Function1<? super Integer, Unit> itemClickListener;
    public final int selectedTextColor;
    public final int unselectedTextColor;
    public final Drawable selectedBackground;
    public final Drawable unselectedBackground;

    /**
     * Resolved here once rather than on every bind, so the same two Drawable instances serve as
     * the background for every row in each state.
     */
    public FilterItemAdapter() {
        this.selectedTextColor = ResourceUtils.getColor2(R.color.color_all_future_filter_selected);
        this.unselectedTextColor = ResourceUtils.getColor2(R.color.color_all_future_filter_unselected);
        this.selectedBackground = ResourceUtils.getDrawable(R.drawable.background_all_future_filter_filter_item_selected);
        this.unselectedBackground = ResourceUtils.getDrawable(R.drawable.background_all_future_filter_filter_item_unselected);
    }

    public static final class FilterViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final ImageView selectedIcon;

        /**
         * Looks up the name view and the selected icon once per inflated row, so later binds reuse
         * them.
         */
        public FilterViewHolder(Context context, View itemView) {
            super(itemView);
            TextView title = (TextView) itemView.findViewById(com.gartanex.future.marble.R.id.tv_name);
            this.titleView = title;
            ImageView icon = (ImageView) itemView.findViewById(com.gartanex.future.marble.R.id.iv_selected);
            this.selectedIcon = icon;
        }
    }

    @Override
    public boolean isForViewType(Object list, int pos) {
        // every entry of the list is handled by this delegate
        return true;
    }

    @Override
    public void onBindViewHolder(Object list, int pos, RecyclerView.ViewHolder holder, List payload) {
        // The entry fetched through Utils.getItem must be a FilterItem, or this cast throws
        // ClassCastException.
        FilterItem item = (FilterItem) Utils.getItem((List) list, "items", holder, "holder", payload, "payloads", pos);
        FilterViewHolder viewHolder = (FilterViewHolder) holder;
        viewHolder.titleView.setText(item.getName());
        // Both branches set text color, icon visibility and background, because a recycled holder
        // keeps whatever its previous bind set; a holder reused from a selected row would
        // otherwise still show its icon.
        if (item.getSelected()) {
            viewHolder.titleView.setTextColor(this.selectedTextColor);
            viewHolder.selectedIcon.setVisibility(View.VISIBLE);
            View itemView = viewHolder.itemView;
            itemView.setBackground(this.selectedBackground);
        } else {
            viewHolder.titleView.setTextColor(this.unselectedTextColor);
            viewHolder.selectedIcon.setVisibility(View.GONE);
            View itemView = viewHolder.itemView;
            itemView.setBackground(this.unselectedBackground);
        }
        // A new listener on each bind captures pos, so a click reports the position from the last
        // bind; if items move without a rebind, the old position is reported.
        viewHolder.itemView.setOnClickListener(new FilterClickListener(this, pos));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View inflateLayout = Utils.inflateLayout(parent, "parent", R.layout.item_whole_scene_filter, parent, false);
        Context contextChecked = Utils.getContextChecked(parent, "parent.context", inflateLayout, "itemView");
        return new FilterViewHolder(contextChecked, inflateLayout);
    }
}
