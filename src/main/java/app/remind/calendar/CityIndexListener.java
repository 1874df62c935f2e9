/*
 * Keeps the CityListFragment it was built with as its host, so index selections from a
 * SimpleIndexRecyclerView can be tied back to that fragment.
 */
package app.remind.calendar;

import com.brimemex.future.marble.moudle.allFuture.common.fragment.CityListFragment;
import com.brimemex.future.marble.moudle.allFuture.common.myview.SimpleIndexRecyclerView;

public class CityIndexListener implements SimpleIndexRecyclerView.OnIndexSelectedListener {
    public final CityListFragment host;

    public CityIndexListener(CityListFragment fragment) {
        this.host = fragment;
    }
}
