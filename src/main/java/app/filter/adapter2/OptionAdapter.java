/*
 * Lays out one row of filter options and styles each cell by its state. The constructor prepares
 * three arrow icons: up, down, and a down arrow tinted with the selected color. onBindViewHolder
 * sizes each cell from the option count and anchors its title to the start, end or center by
 * position. It then picks the text color and arrow from the option's canExpand, expanded and
 * highlight flags. Taps go through OptionClickListener to onItemClickListener with the cell's
 * position.
 */
package app.filter.adapter2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.R$id;

import java.util.List;

import app.filter.dimen.Dimens;
import app.ui.list.items.OptionItem;
import app.graphics.TintUtils;
import app.recycler.adapter.RecyclerBaseAdapter;
import app.util.ResourceUtils;
import app.util3.Utils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.util6.CommonUtils;

public final class OptionAdapter extends RecyclerBaseAdapter<List<? extends OptionItem>> {
    public final int selectedColor = ResourceUtils.getColor(R.color.color_all_future_filter_selected);
    public final int unselectedColor = ResourceUtils.getColor(R.color.color_all_future_filter_unselected);
    public final int disabledColor = ResourceUtils.getColor(R.color.color_AAAAAA);
    public Drawable arrowUpDrawable;
    public Drawable arrowDownDrawable;
    public Drawable highlightArrowDrawable;
    /**
     * Receives the tapped option's position. While it is null, taps are ignored.
     */
    public Function1<? super Integer, Unit> onItemClickListener;

    public OptionAdapter() {
        Drawable drawable = ResourceUtils.getDrawable(R.drawable.all_future_filter_small_up);
        this.arrowUpDrawable = drawable;
        drawable = ResourceUtils.getDrawable(R.drawable.all_future_filter_small_down);
        this.arrowDownDrawable = drawable;
        // Down arrow tinted with the selected color, for highlighted options
        Drawable it = TintUtils.wrap(ContextCompat.getDrawable(ResourceUtils.context,
                R.drawable.all_future_filter_small_down).mutate());
        // The drawable was mutated before wrapping, so this tint stays on this copy and does not
        // change other drawables loaded from the same down-arrow resource, such as
        // arrowDownDrawable.
        it.setTintList(ColorStateList.valueOf(ContextCompat.getColor(ResourceUtils.context,
                R.color.color_all_future_filter_selected)));
        this.highlightArrowDrawable = it;
    }

    @Override
    public boolean isForViewType(List items, int position) {
        return true;
    }

    @Override
    public void onBindViewHolder(List data, int position, RecyclerView.ViewHolder holder, List payloads) {
        List<?> items = (List<?>) data;
        OptionHolder optionHolder = (OptionHolder) holder;
        OptionItem option = (OptionItem) items.get(position);
        optionHolder.titleView.setText(option.getTitle());
        // Three options get itemWidthThird each. Any other count, such as 2 or 4, gets
        // itemWidthQuarter, so two options leave part of the row empty.
        if (items.size() != 3) {
            CommonUtils.setViewWidth(optionHolder.itemView, Dimens.itemWidthQuarter);
        } else {
            CommonUtils.setViewWidth(optionHolder.itemView, Dimens.itemWidthThird);
        }
        // The title is capped at 76dp, converted to pixels and rounded, so long text stays inside
        // its cell.
        optionHolder.titleView.setMaxWidth(ResourceUtils.dpToPxRounded(76f));
        // Fresh layout params on each bind keep a recycled cell from carrying over constraints set
        // for its earlier position.
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The first cell is pinned to the start of item_root and the last to its end. Middle cells
        // are constrained to both edges, which centers them. With one option, position 0 is also
        // the last, and this first branch wins, so it aligns to the start.
        if (position == 0) {
            layoutParams.startToStart = R.id.item_root;
            optionHolder.titleView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        } else if (position == items.size() - 1) {
            layoutParams.endToEnd = R.id.item_root;
            optionHolder.titleView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        } else {
            layoutParams.startToStart = R.id.item_root;
            layoutParams.endToEnd = R.id.item_root;
            optionHolder.titleView.setGravity(Gravity.CENTER);
        }
        optionHolder.titleView.setLayoutParams(layoutParams);
        // There are four outcomes. Expanded shows the up arrow in the selected color. Collapsed
        // but highlighted shows the tinted down arrow in the selected color. Otherwise the plain
        // down arrow appears in the unselected color. An option that cannot expand uses
        // disabledColor with the plain down arrow.
        if (option.getCanExpand()) {
            if (option.isExpanded()) {
                optionHolder.titleView.setTextColor(this.selectedColor);
                optionHolder.titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, this.arrowUpDrawable, null);
            } else if (option.getNeedHighlight()) {
                optionHolder.titleView.setTextColor(this.selectedColor);
                optionHolder.titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, this.highlightArrowDrawable,
                        null);
            } else {
                optionHolder.titleView.setTextColor(this.unselectedColor);
                optionHolder.titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, this.arrowDownDrawable,
                        null);
            }
        } else {
            optionHolder.titleView.setTextColor(this.disabledColor);
            optionHolder.titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, this.arrowDownDrawable, null);
        }
        // The listener is rebuilt on every bind so a recycled cell reports its current position.
        optionHolder.itemView.setOnClickListener(new OptionClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View itemView = Utils.inflateLayout(parent, "parent", R.layout.item_all_future_filter_option, parent, false);
        return new OptionHolder(Utils.getContextChecked(parent, "parent.context", itemView, "itemView"), itemView);
    }

    public static final class OptionHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final ConstraintLayout rootLayout;

        public OptionHolder(Context context, View itemView) {
            super(itemView);
            TextView titleView = (TextView) itemView.findViewById(R$id.tv_option_title);
            this.titleView = titleView;
            ConstraintLayout rootLayout = (ConstraintLayout) itemView.findViewById(R$id.item_root);
            this.rootLayout = rootLayout;
        }
    }
}
