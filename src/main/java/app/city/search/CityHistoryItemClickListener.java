/*
 * Handles a tap on a row of the city history list. It reads the tapped City from the fragment's
 * history adapter and sends a "locate" analytics event with the new and previous city names, the
 * location permission state and the source "city_search_page". It then hands the city to
 * CitySelectFragment.selectCity. The fragment's history adapter must be set before any tap
 * arrives.
 */
package app.city.search;

import android.view.View;

import com.brimemex.future.marble.moudle.allFuture.common.report.bean.Analysis;

import app.allfuture.common.paging.City;
import app.city.location.LocationManager2;
import app.page.Analytics;
import app.page.JsonPair;
import app.util3.Utils;

import app.common.adapter.BaseQuickAdapter;
import app.common.adapter.BaseViewHolder2;

import kotlin.jvm.internal.Intrinsics;

public final class CityHistoryItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final CitySelectFragment owner;
    @Override
    public final void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        BaseQuickAdapter baseQuickAdapter = this.owner.cityHistoryAdapter;
        // If the adapter is unset, Kotlin's uninitialized-property exception is raised instead of
        // a plain NullPointerException.
        if (baseQuickAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cityHistoryHotAdapter");
            throw null;
        }
        // position indexes the adapter's data list directly, so it must lie within that list's
        // bounds.
        City city = (City) baseQuickAdapter.getData().get(position);
        boolean permissionGranted = LocationManager2.getInstance().permissionGranted;
        Intrinsics.checkNotNullExpressionValue(city, "city");
        String name = city.getName();
        // The event name is a non-empty literal, so this block always runs and the event is sent
        // on every tap.
        if (!(("locate".length() == 0 ? 1 : 0) != 0)) {
            City selectedLocation = LocationManager2.getInstance().selectedLocation;
            Intrinsics.checkNotNullExpressionValue(selectedLocation, "LocationManager.getInstance().selectedLocation");
            // city_origin reads selectedLocation before selectCity runs, so it records the city
            // that was in effect before this tap.
            JsonPair[] params = {new JsonPair("city_change", name), new JsonPair("city_origin", selectedLocation.getName()), new JsonPair("location_permission", permissionGranted ? "on" : "off"), new JsonPair("position", "city_search_page")};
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
    }

    public CityHistoryItemClickListener(CitySelectFragment citySelectFragment) {
        this.owner = citySelectFragment;
    }
}
