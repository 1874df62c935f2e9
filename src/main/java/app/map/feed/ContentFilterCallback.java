/*
 * Handles the sub-channel filter. A selection collapses the widget, sets the fragment's tab index
 * and refreshes the feed. It then relabels the third filter item and reports a smallkindclick
 * event with the chosen content.
 */
package app.map.feed;

import app.page.Analytics;
import app.page.JsonPair;
import app.util3.Utils;
import com.brimemex.future.marble.R$id;
import com.brimemex.future.marble.moudle.allFuture.common.myview.filterwidget.AllFutureFilterWidget;
import com.brimemex.future.marble.moudle.allFuture.common.report.bean.Analysis;

import filter.listener.ContentPickerListener;
import kotlin.jvm.internal.Intrinsics;


public final class ContentFilterCallback implements ContentPickerListener {
  public final MapFragment host;

  public ContentFilterCallback(MapFragment host) {
    this.host = host;
  }

  @Override public void onContentCancel() {
    ((AllFutureFilterWidget) host._$_findCachedViewById(R$id.filter_widget)).collapse();
  }

  @Override public void onContentSelect(int position, String content) {
    Intrinsics.checkNotNullParameter(content, "content");
    ((AllFutureFilterWidget) host._$_findCachedViewById(R$id.filter_widget)).collapse();
    // Picker positions are shifted down by one: position 3 selects tab 2, and position 0 gives tab
    // index -1.
    host.setSelectedTabIndex(position - 1);
    host.updateFeedRequest(TriggerType.TYPE_CHANGE_SUB_CHANNEL);
    // Position 0 clears the highlight, and every other position sets it.
    host.filterItems.get(2).setNeedHighlight(position != 0);
    host.filterItems.get(2).setTitle(content);
    JsonPair[] params = {new JsonPair("smallkind", content)};
    if ("mappage".length() != 0) {
      Analysis analysis = Utils.createAnalysis("mappage", "smallkindclick");
      // There is always exactly one pair here, so the parameter map is always attached.
      if (params.length != 0) {
        com.alibaba.fastjson.JSONObject paramMap = new com.alibaba.fastjson.JSONObject();
        for (JsonPair pair : params) {
          paramMap.put(pair.key, pair.value);
        }
        analysis.setParam(paramMap);
      }
      Analytics.INSTANCE.report(analysis);
    }
  }
}
