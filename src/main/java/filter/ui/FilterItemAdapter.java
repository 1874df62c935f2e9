/*
 * List adapter that draws each tag filter item with its name. It switches the text color, the
 * background and the iv_selected mark according to getChecked. Both colors are read once in the
 * constructor and reused for every row.
 */
package filter.ui;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.template.v2.bean.TemplateTagFilterItem;

import app.common.adapter.BaseQuickAdapter;
import app.common.adapter.BaseViewHolder2;
import app.util.ResourceUtils;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FilterItemAdapter extends BaseQuickAdapter<TemplateTagFilterItem, BaseViewHolder2> {

    public final int selectedColor;
    public final int unselectedColor;

    public FilterItemAdapter(List data) {
        super(R.layout.item_whole_scene_filter, data);
        Intrinsics.checkNotNullParameter(data, "data");
        this.selectedColor = ResourceUtils.getColor2(R.color.color_all_future_filter_selected);
        this.unselectedColor = ResourceUtils.getColor2(R.color.color_all_future_filter_unselected);
    }

    @Override
    public void convert(BaseViewHolder2 holder, TemplateTagFilterItem item) {
        Intrinsics.checkNotNull(item);
        if (item.getChecked()) {
            Intrinsics.checkNotNull(holder);
            holder.setTextColor(R.id.tv_name, selectedColor);
            holder.setBackgroundRes(R.id.root, R.drawable.background_all_future_filter_filter_item_selected);
            // Checked and unchecked rows pass opposite flags to setGone for iv_selected.
            holder.setGone(R.id.iv_selected, true);
        } else {
            Intrinsics.checkNotNull(holder);
            holder.setTextColor(R.id.tv_name, unselectedColor);
            holder.setBackgroundRes(R.id.root, R.drawable.background_all_future_filter_filter_item_unselected);
            holder.setGone(R.id.iv_selected, false);
        }
        // Both branches set color, background and mark, and the name is set for every row. A
        // recycled holder therefore never keeps the previous item's styling or text.
        holder.setText(R.id.tv_name, item.getName());
    }
}
