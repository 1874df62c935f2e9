package app.allfuture.channel.tag;

import android.view.View;

import com.brimemex.future.marble.moudle.allFuture.common.report.bean.Analysis;
import com.brimemex.future.marble.moudle.webview.model.SchemeHandler;

import app.page.Analytics;
import app.page.JsonPair;
import app.tag.CommonTag;
import app.util3.Utils;

import d.d.a.e;

import p0.y.c.j;

import java.util.List;

/**
 * Reports a related-node click, then opens the clicked node's action link.
 */
public final class NodeItemClickListener extends d.b.a.a.a.a.c.g.a.a.k.a {
  @Override
  public void onItemClick(d.b.a.a.a.a.c.g.a.a.c<?, ?> adapter, View view, int position) {
    JsonPair[] params = new JsonPair[2];
    CommonTag node = fragment.node;
    // When node is null, "from" is sent as the string "null" rather than being left out.
    params[0] = new JsonPair("from", String.valueOf(node != null ? Long.valueOf(node.getId()) : null));
    List items = fragment.items;
    j.c(items);
    // position indexes fragment.items, which must be non-null and hold CommonTag entries.
    params[1] = new JsonPair("to", String.valueOf(((CommonTag) items.get(position)).getId()));
    j.e(params, "params");
    boolean isEmpty = "nodepage".length() == 0;
    if (!isEmpty) {
      Analysis analysis = Utils.createAnalysis("nodepage", "relevantnodeclick");
      e map = new e();
      for(int i = 0; i < 2; ++i) {
        JsonPair param = params[i];
        map.put(param.key, param.value);
      }
      analysis.setParam(map);
      Analytics.AnalysisReporter.report(analysis);
    }
    // items is read again after reporting, so it must still be non-null here.
    List clickedItems = fragment.items;
    j.c(clickedItems);
    SchemeHandler.getInstance().handleLink(((CommonTag) clickedItems.get(position)).getAction(), true, 22);
  }

  public final NodePageFragment fragment;

  public NodeItemClickListener(NodePageFragment fragment) {
    this.fragment = fragment;
  }
}
