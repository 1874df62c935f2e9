/*
 * Reports a "relevantnodeslide" analytics event on the node page. The event carries the current
 * node id as "from".
 */
package app.allfuture.channel.tag;

import androidx.recyclerview.widget.RecyclerView;

import com.brimemex.future.marble.moudle.allFuture.common.report.bean.Analysis;

import app.page.Analytics;
import app.page.JsonPair;
import app.tag.CommonTag;
import app.util3.Utils;

import com.alibaba.fastjson.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class NodeScrollListener extends RecyclerView.OnScrollListener {
  @Override
  public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
    CommonTag node = fragment.getNode();
    JsonPair[] params = new JsonPair[]{
        new JsonPair("from", String.valueOf(node != null ? Long.valueOf(node.getId()) : null))
    };
    Intrinsics.checkNotNullParameter(params, "params");
    boolean isEmpty = "nodepage".length() == 0;
    if (!isEmpty) {
      Analysis analysis = Utils.createAnalysis("nodepage", "relevantnodeslide");
      JSONObject map = new JSONObject();
      // Copies the single pair into the JSON map attached to the event.
      for(int i = 0; i < 1; ++i) {
        JsonPair param = params[i];
        map.put(param.key, param.value);
      }
      analysis.setParam(map);
      Analytics.AnalysisReporter.report(analysis);
    }
  }

  public final NodePageFragment fragment;

  public NodeScrollListener(NodePageFragment fragment) {
    super();
    this.fragment = fragment;
  }
}
