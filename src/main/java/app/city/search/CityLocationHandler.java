/*
 * Does the same work as the history-row click handler, but as a one-argument Kotlin function that
 * receives the chosen City directly. It reports a "locate" event tagged with position "city_page",
 * passes the city to CitySelectFragment.selectCity and returns Unit.
 */
package app.city.search;

import com.brimemex.future.marble.moudle.allFuture.common.report.bean.Analysis;

import app.allfuture.common.paging.City;
import app.city.location.LocationManager2;
import app.page.Analytics;
import app.page.JsonPair;
import app.util3.Utils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CityLocationHandler extends Lambda implements Function1 {
    public final CitySelectFragment owner;

    public CityLocationHandler(CitySelectFragment citySelectFragment) {
        // super(1) gives the Kotlin Lambda base an arity of one.
        super(1);
        this.owner = citySelectFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object value) {
        // The cast is unchecked, so an argument that is not a City fails with ClassCastException
        // before anything is reported.
        City city = (City) value;
        Intrinsics.checkNotNullParameter(city, "it");
        boolean permissionGranted = LocationManager2.getInstance().permissionGranted;
        String name = city.getName();
        if (!(("locate".length() == 0 ? 1 : 0) != 0)) {
            // This is read before selectCity, so city_origin holds the city that was selected
            // before this choice.
            City selectedLocation = LocationManager2.getInstance().selectedLocation;
            Intrinsics.checkNotNullExpressionValue(selectedLocation, "LocationManager.getInstance().selectedLocation");
            JsonPair[] params = {new JsonPair("city_change", name), new JsonPair("city_origin", selectedLocation.getName()), new JsonPair("location_permission", permissionGranted ? "on" : "off"), new JsonPair("position", "city_page")};
            Intrinsics.checkNotNullParameter(params, "params");
            Analysis analysis = Utils.createAnalysis("locate", "pageshow");
            com.alibaba.fastjson.JSONObject paramMap = new com.alibaba.fastjson.JSONObject();
            for (int i = 0; i < 4; i++) {
                JsonPair pair = params[i];
                paramMap.put(pair.key, pair.value);
            }
            analysis.setParam(paramMap);
            Analytics.report(analysis);
        }
        CitySelectFragment.selectCity(this.owner, city);
        return Unit.INSTANCE;
    }
}
