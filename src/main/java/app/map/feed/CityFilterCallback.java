/*
 * Handles the map page's city filter. Cancel only collapses the filter widget. A pick stores the
 * city on the fragment, then renames and may highlight the first filter item. It then rebuilds the
 * feed request as an area change, collapses the widget and reports a cityclick analytics event
 * that carries the city name.
 */
package app.map.feed;

import app.allfuture.common.paging.City;
import app.page.Analytics;
import app.page.JsonPair;
import app.util3.Utils;
import com.brimemex.future.marble.R$id;
import com.brimemex.future.marble.moudle.allFuture.common.myview.filterwidget.AllFutureFilterWidget;
import com.brimemex.future.marble.moudle.allFuture.common.report.bean.Analysis;
import com.brimemex.future.marble.moudle.allFuture.template.v2.bean.CategoryBean;
import com.brimemex.future.marble.moudle.allFuture.template.v2.bean.CategoryDisplayInfo;

import app.ui.list.items.OptionItem;
import filter.listener.CityPickerListener;
import kotlin.jvm.internal.Intrinsics;


public final class CityFilterCallback implements CityPickerListener {
  public final MapFragment host;

  public CityFilterCallback(MapFragment host) {
    this.host = host;
  }

  @Override public void onCityCancel() {
    ((AllFutureFilterWidget) host._$_findCachedViewById(R$id.filter_widget)).collapse();
  }

  @Override public void onCitySelect(City city) {
    Intrinsics.checkNotNullParameter(city, "city");
    host.selectedCity = city;
    // Index 0 of filterItems is the area entry, so the list must hold at least one item.
    OptionItem optionItem = host.filterItems.get(0);
    String name = city.getName();
    Intrinsics.checkNotNullExpressionValue(name, "city.name");
    optionItem.setTitle(name);
    OptionItem areaItem = host.filterItems.get(0);
    // highlight the area filter when the city differs from the channel's default region
    boolean highlight = false;
    // Ids of zero or below never highlight. A positive id highlights only when it differs from the
    // channel's default region; for example, city 12 with default 10 highlights, while city 10
    // does not.
    if (city.getId() > 0) {
      int id = city.getId();
      CategoryBean categoryBean = host.selectedChannel;
      if (categoryBean != null) {
        CategoryDisplayInfo displayInfo = categoryBean.getDisplayInfo();
        Intrinsics.checkNotNullExpressionValue(displayInfo, "selectedChannel.displayInfo");
        if (id != displayInfo.getDefaultRegionId()) {
          highlight = true;
        }
      } else {
        // A positive id with no selected channel throws here before any highlight is chosen.
        Intrinsics.throwUninitializedPropertyAccessException("selectedChannel");
        throw null;
      }
    }
    areaItem.setNeedHighlight(highlight);
    // This runs only after selectedCity and the filter item have both been updated.
    host.updateFeedRequest(TriggerType.TYPE_CHANGE_AREA);
    ((AllFutureFilterWidget) host._$_findCachedViewById(R$id.filter_widget)).collapse();
    JsonPair[] params = {new JsonPair("city", city.getName())};
    // The literal page name is never empty, so the report is always sent.
    if ("mappage".length() != 0) {
      Analysis analysis = Utils.createAnalysis("mappage", "cityclick");
      com.alibaba.fastjson.JSONObject paramMap = new com.alibaba.fastjson.JSONObject();
      for (JsonPair pair : params) {
        // Each pair becomes a JSON key, and a repeated key would keep only its last value.
        paramMap.put(pair.key, pair.value);
      }
      analysis.setParam(paramMap);
      Analytics.INSTANCE.report(analysis);
    }
  }
}
