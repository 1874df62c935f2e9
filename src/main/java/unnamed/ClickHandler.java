/*
 * Routes clicks from two home-screen controls to one listener, with the int id choosing the action
 * and target holding the HomeFragment it acts on. Id 0 reports a "locate" icon click, then opens
 * the city picker through the host activity for a result. The event carries the selected city,
 * whether location permission is granted and the position. Id 1 reports a "mapbtn" click and
 * pushes a MapFragment. In both branches the analytics event is sent before navigation starts.
 */
package unnamed;

import android.view.View;

import app.allfuture.common.paging.City;
import app.city.location.LocationManager2;
import app.city.search.CitySelectFragment;
import app.home.location.HomeFragment;
import app.map.feed.MapFragment;
import app.page.Analytics;
import app.page.JsonPair;

import com.brimemex.future.marble.moudle.allFuture.common.report.bean.Analysis;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class ClickHandler implements View.OnClickListener {
    /** Selects which of the merged click actions runs. */
    public final int id;
    /**
     * Cast to HomeFragment by both branches, so constructing with any other type makes onClick
     * throw ClassCastException.
     */
    public final Object target;

    public ClickHandler(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                HomeFragment homeFragment = (HomeFragment) this.target;
                // Read from the LocationManager2 singleton; a null selection fails at the next
                // check, before any event is built or any screen opens.
                City selectedLocation = LocationManager2.getInstance().selectedLocation;
                Intrinsics.checkNotNullExpressionValue(selectedLocation, "LocationManager.getInstance().selectedLocation");
                // Permission is reported as "on" or "off" from LocationManager2's
                // permissionGranted flag at the moment of the click.
                JsonPair[] params = {new JsonPair("city", selectedLocation.getName()), new JsonPair("location_permission", LocationManager2.getInstance().permissionGranted ? "on" : "off"), new JsonPair("position", "home")};
                Intrinsics.checkNotNullParameter(params, "params");
                if (!("locate".length() == 0)) {
                    Analysis analysis = Analytics.newAnalysis();
                    analysis.setPageName("locate");
                    analysis.setActionType("iconclick");
                    // Each pair becomes one entry of a fastjson object, which is a Map, so a
                    // repeated key would keep only the last value.
                    com.alibaba.fastjson.JSONObject paramMap = new com.alibaba.fastjson.JSONObject();
                    for (JsonPair pair : params) {
                        ((Map) paramMap).put(pair.key, pair.value);
                    }
                    analysis.setParam(paramMap);
                    Analytics.AnalysisReporter.report(analysis);
                }
                // Opened for a result with request code 102; the false and 1 arguments are passed
                // unchanged to the city picker's factory.
                HomeFragment.getHostActivity(homeFragment).startForResult(CitySelectFragment.CitySelectFragmentFactory.newInstance(CitySelectFragment.Companion, false, 1), 102);
                return;
            case 1:
                JsonPair[] params2 = {new JsonPair("position", "home")};
                Intrinsics.checkNotNullParameter(params2, "params");
                if (!("mapbtn".length() == 0)) {
                    Analysis analysis2 = Analytics.newAnalysis();
                    analysis2.setPageName("mapbtn");
                    analysis2.setActionType("click");
                    com.alibaba.fastjson.JSONObject paramMap2 = new com.alibaba.fastjson.JSONObject();
                    for (JsonPair pair : params2) {
                        ((Map) paramMap2).put(pair.key, pair.value);
                    }
                    analysis2.setParam(paramMap2);
                    Analytics.AnalysisReporter.report(analysis2);
                }
                HomeFragment homeFragment2 = (HomeFragment) this.target;
                // Unlike case 0 this uses start, so no result comes back; null is passed to the
                // map fragment's factory.
                HomeFragment.getHostActivity(homeFragment2).start(MapFragment.Companion.newInstance(null));
                return;
            default:
                // Any id other than 0 or 1 throws a NullPointerException, because throw null
                // throws one.
                throw null;
        }
    }
}
