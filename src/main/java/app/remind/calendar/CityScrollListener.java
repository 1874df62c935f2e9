/*
 * Scroll listener that keeps the area list's current area in step with the city list. After each
 * scroll it chooses a middle visible city row. It then finds which area's offset range contains
 * that row and marks that area current.
 */
package app.remind.calendar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brimemex.future.marble.moudle.allFuture.common.fragment.OverSeaCitiesFragment;

public class CityScrollListener extends RecyclerView.OnScrollListener {

    public final OverSeaCitiesFragment fragment;
    public final LinearLayoutManager layoutManager;

    public CityScrollListener(final OverSeaCitiesFragment fragment, final LinearLayoutManager layoutManager) {
        this.fragment = fragment;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int firstPos = layoutManager.findFirstVisibleItemPosition();
        int endPos = layoutManager.findLastVisibleItemPosition();
        int middlePos;
        // The ends are pinned: at the top row the middle is 0, and when the last city is visible
        // it is the last index; otherwise first 10 and last 20 give 15.
        if (firstPos == 0) {
            middlePos = 0;
        } else if (endPos == (fragment.cities.size() - 1)) {
            middlePos = fragment.cities.size() - 1;
        } else {
            middlePos = firstPos + (endPos - firstPos) / 2;
        }

        int offsetCnt = fragment.areaOffsets.size();
        int v = -1;
        // Offsets are scanned in stored order for the first area starting past the middle row,
        // then the area before it is taken; offsets {0:0, 1:8, 2:20} with middle 15 give key 2
        // minus 1, so area 1.
        for (int i = 0; i < offsetCnt; i++) {
            int key = fragment.areaOffsets.keyAt(i);
            int value = fragment.areaOffsets.valueAt(i);
            if (value > middlePos) {
                v = key - 1;
                break;
            }
        }
        // A result below 0 falls back to the last area, which covers the case where no area starts
        // past the middle row.
        if (v < 0) {
            v = fragment.areas.size() - 1;
        }
        fragment.areaAdapter.setCurIndex(v);
    }

}
