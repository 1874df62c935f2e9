/*
 * Click handler for the area list beside the city list. A tap moves the area selection and scrolls
 * the city list to that area's first row. Only the plain item click acts; the long-click and
 * child-click callbacks are empty.
 */
package app.remind.calendar;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.brimemex.future.marble.moudle.allFuture.common.fragment.OverSeaCitiesFragment;

import app.common.adapter.BaseQuickAdapter;
import app.common.adapter.listener.ItemClickListener;
import app.feed.adapter.AreaAdapter;

public class AreaItemClickListener extends ItemClickListener {
    public final OverSeaCitiesFragment fragment;

    public AreaItemClickListener(final OverSeaCitiesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(final BaseQuickAdapter adapter, final View view, final int position) {
        AreaAdapter areaAdapter = fragment.areaAdapter;
        // The old index is saved before it is overwritten, so both rows redraw; moving from 2 to 5
        // refreshes rows 2 and 5.
        areaAdapter.previousIndex = areaAdapter.selectedIndex;
        areaAdapter.selectedIndex = position;
        areaAdapter.notifyItemChanged(areaAdapter.previousIndex);
        areaAdapter.notifyItemChanged(areaAdapter.selectedIndex);
        // areaOffsets maps an area position to its first city row. A negative value skips
        // scrolling; otherwise an offset of 0 puts that row at the top.
        int currentPosition = fragment.areaOffsets.get(position);
        if (currentPosition >= 0) {
            LinearLayoutManager manager = (LinearLayoutManager) fragment.rvCities.getLayoutManager();
            manager.scrollToPositionWithOffset(currentPosition, 0);
        }
    }

    @Override
    public void onItemLongClick(final BaseQuickAdapter adapter, final View view, final int position) {

    }

    @Override
    public void onItemChildClick(final BaseQuickAdapter adapter, final View view, final int position) {

    }

    @Override
    public void onItemChildLongClick(final BaseQuickAdapter adapter, final View view, final int position) {

    }
}
