package app.city.search;

import com.brimemex.future.marble.moudle.allFuture.common.report.bean.Analysis;

import app.allfuture.common.paging.City;
import app.city.location.LocationManager2;
import app.page.Analytics;
import app.page.JsonPair;
import app.util3.Utils;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Callback for a city picked on the city page; it reports the change, then selects the city.
 */
public final class CityLocationHandler extends Lambda implements Function1 {
    public final CitySelectFragment owner;

    public CityLocationHandler(CitySelectFragment citySelectFragment) {
        super(1);
        this.owner = citySelectFragment;
    }

    @Override // p0.y.b.Function1
    public Object invoke(Object obj) {
        City city = (City) obj;
        // The callback argument must not be null.
        Intrinsics.checkNotNullParameter(city, "it");
        boolean z = LocationManager2.getInstance().permissionGranted;
        String name = city.getName();
        if (!(("locate".length() == 0 ? 1 : 0) != 0)) {
            City selectedLocation = LocationManager2.getInstance().selectedLocation;
            Intrinsics.checkNotNullExpressionValue(selectedLocation, "LocationManager.getInstance().selectedLocation");
            // Same fields as the history-list report, but the position is "city_page"; the loop
            // copies all four.
            JsonPair[] params = {new JsonPair("city_change", name), new JsonPair("city_origin", selectedLocation.getName()), new JsonPair("location_permission", z ? "on" : "off"), new JsonPair("position", "city_page")};
            Intrinsics.checkNotNullParameter(params, "params");
            Analysis debug = Utils.createAnalysis("locate", "pageshow");
            com.alibaba.fastjson.JSONObject debugParam = new com.alibaba.fastjson.JSONObject();
            for (int i = 0; i < 4; i++) {
                JsonPair data = params[i];
                ((Map) debugParam).put((Object) data.key, (Object) data.value);
            }
            debug.setParam(debugParam);
            Analytics.report(debug);
        }
        // Selection follows the report, so "city_origin" still holds the previous city.
        CitySelectFragment.selectCity(this.owner, city);
        return Unit.INSTANCE;
    }
}
