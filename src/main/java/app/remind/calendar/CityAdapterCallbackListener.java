/*
 * Callback object for the city section adapter that only holds the cities fragment and declares no
 * methods of its own.
 */
package app.remind.calendar;

import com.brimemex.future.marble.moudle.allFuture.common.fragment.OverSeaCitiesFragment;

import app.feed.adapter.OverseaCitySectionAdapter;

public class CityAdapterCallbackListener implements OverseaCitySectionAdapter.CitySectionCallback {
    public final OverSeaCitiesFragment fragment;

    public CityAdapterCallbackListener(final OverSeaCitiesFragment fragment) {
        this.fragment = fragment;
    }
}
