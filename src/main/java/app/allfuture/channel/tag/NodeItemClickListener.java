/*
 * Handles a click on a related-node item. It first reports a "relevantnodeclick" analytics event
 * whose from/to parameters are the current node id and the clicked item's id. It then hands the
 * clicked item's action link to SchemeHandler. Both steps read the fragment's item list at the
 * same position.
 */
package app.allfuture.channel.tag;

import android.view.View;

import com.brimemex.future.marble.moudle.allFuture.common.report.bean.Analysis;
import com.brimemex.future.marble.moudle.webview.model.SchemeHandler;

import app.page.Analytics;
import app.page.JsonPair;
import app.tag.CommonTag;
import app.util3.Utils;

import com.alibaba.fastjson.JSONObject;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class NodeItemClickListener extends app.common.adapter.listener.ItemClickListener {
  @Override
  public void onItemClick(app.common.adapter.BaseQuickAdapter<?, ?> adapter, View view, int position) {
    JsonPair[] params = new JsonPair[2];
    CommonTag node = fragment.getNode();
    // When the fragment has no node, String.valueOf on a null Long yields the text "null" rather
    // than throwing.
    params[0] = new JsonPair("from", String.valueOf(node != null ? Long.valueOf(node.getId()) : null));
    List items = fragment.getItems();
    // The item list must be non-null, or checkNotNull throws.
    Intrinsics.checkNotNull(items);
    params[1] = new JsonPair("to", String.valueOf(((CommonTag) items.get(position)).getId()));
    Intrinsics.checkNotNullParameter(params, "params");
    boolean isEmpty = "nodepage".length() == 0;
    if (!isEmpty) {
      Analysis analysis = Utils.createAnalysis("nodepage", "relevantnodeclick");
      JSONObject map = new JSONObject();
      // Copies the two key/value pairs into the JSON parameter map that is attached to the event.
      for(int i = 0; i < 2; ++i) {
        JsonPair param = params[i];
        map.put(param.key, param.value);
      }
      analysis.setParam(map);
      Analytics.AnalysisReporter.report(analysis);
    }
    List clickedItems = fragment.getItems();
    Intrinsics.checkNotNull(clickedItems);
    // The second true argument and FROM_OTHERS are passed through as given; the link is handled
    // after the report is sent.
    SchemeHandler.getInstance().handleLink(((CommonTag) clickedItems.get(position)).getAction(), true, SchemeHandler.FROM_OTHERS);
  }

  public final NodePageFragment fragment;

  public NodeItemClickListener(NodePageFragment fragment) {
    this.fragment = fragment;
  }
}
