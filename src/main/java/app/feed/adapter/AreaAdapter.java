/*
 * Shows area names in a list and gives the selected row one background colour and every other row
 * another, redrawing only the rows touched when the selection moves.
 */
package app.feed.adapter;

import com.gartanex.future.marble.R;

import java.util.List;

import app.allfuture.common.paging.Area;
import app.util.ResourceUtils;
import app.common.adapter.BaseQuickAdapter;
import app.common.adapter.BaseViewHolder2;

public class AreaAdapter extends BaseQuickAdapter {

    public int selectedIndex = 0;
    public int previousIndex = 0;

    public AreaAdapter(List data) {
        super(R.layout.item_all_future_oversea_area, data);
    }


    @Override
    public void convert(BaseViewHolder2 helper, Object item) {
        Area area = (Area) item;
        int position = helper.getAdapterPosition();
        helper.setText(R.id.name, area.getAreaName());

        if (position == selectedIndex) {
            helper.setBackgroundColor(R.id.name, ResourceUtils.getColor2(R.color.white));
        } else {
            helper.setBackgroundColor(R.id.name, ResourceUtils.getColor2(R.color.color_F7F7F7));
        }
    }

    /**
     * Moves the selection and redraws only the old and new rows. For example, moving from 2 to 5
     * rebinds rows 2 and 5, and convert colours them by selectedIndex.
     */
    public void setCurIndex(int curIndex) {
        previousIndex = selectedIndex;
        selectedIndex = curIndex;
        notifyItemChanged(previousIndex);
        notifyItemChanged(selectedIndex);
    }
}
