/*
 * Reports an analytics event for a filter tap on the map page, with the tapped position built into
 * the action name. The host field is stored but never read here, and no parameters are attached.
 */
package app.map.feed;

import app.page.Analytics;
import app.util3.Utils;
import com.brimemex.future.marble.moudle.allFuture.common.report.bean.Analysis;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FilterClickFunction extends Lambda implements Function1 {
  public final MapFragment host;

  public FilterClickFunction(MapFragment host) {
    super(1);
    this.host = host;
  }

  @Override public Object invoke(Object value) {
    int position = ((Number) value).intValue();
    // Joins the "filter" prefix, the position and the "click" suffix, so each position reports its
    // own action.
    String action = Utils.concatStringIntString("filter", position, "click");
    if ("mappage".length() != 0) {
      Analysis analysis = Utils.createAnalysis("mappage", action);
      Analytics.INSTANCE.report(analysis);
    }
    return Unit.INSTANCE;
  }
}
