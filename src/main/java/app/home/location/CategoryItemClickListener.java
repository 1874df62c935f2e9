/*
 * Opens the link of a tapped golden position in the category feed, then reports the tap to
 * analytics. The row position indexes straight into the golden position list of the fragment's
 * current category. The adapter rows must therefore match that list one to one and in the same
 * order.
 */
package app.home.location;

import android.view.View;

import com.brimemex.future.marble.moudle.allFuture.common.report.bean.Analysis;
import com.brimemex.future.marble.moudle.allFuture.template.v2.bean.CategoryBean;
import com.brimemex.future.marble.moudle.allFuture.template.v2.bean.GoldenPositionBean;
import com.brimemex.future.marble.moudle.allFuture.template.v2.TemplateFeedFragment;
import com.brimemex.future.marble.moudle.webview.model.SchemeHandler;

import app.common.adapter.BaseQuickAdapter;
import app.common.adapter.BaseViewHolder2;
import app.page.Analytics;
import app.page.JsonPair;
import app.util3.Utils;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

public final class CategoryItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final TemplateFeedFragment fragment;

    public CategoryItemClickListener(TemplateFeedFragment templateFeedFragment) {
        this.fragment = templateFeedFragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
        CategoryBean categoryBean = this.fragment.categoryInfo;
        // A position past the end of the golden position list throws here, because the index is
        // used as given.
        GoldenPositionBean goldenPositionBean = (GoldenPositionBean) categoryBean.getGoldenPositions().get(position);
        // The link is handled before the report is built, so navigation starts even if reporting
        // later fails.
        SchemeHandler.getInstance().handleLink(goldenPositionBean.getAction(), true, SchemeHandler.FROM_OTHERS);
        CategoryBean categoryBean2 = this.fragment.categoryInfo;
        // Each pair becomes one report parameter: category id, common tag id and position type.
        // The two numbers are turned into strings first.
        JsonPair[] jsonPairArr = {new JsonPair("kindID", String.valueOf(categoryBean2.getId())), new JsonPair("fixedtag", String.valueOf(goldenPositionBean.getCommonTagId())), new JsonPair("positionType", goldenPositionBean.getPositionType())};
        // Report the golden position click
        if ("kindhome".length() != 0) {
            Analysis createAnalysis = Utils.createAnalysis("kindhome", "fixedposition");
            JSONObject paramMap = new JSONObject();
            // A repeated key would overwrite the earlier value, but the three keys here are all
            // different.
            for (JsonPair jsonPair : jsonPairArr) {
                ((Map) paramMap).put(jsonPair.key, jsonPair.value);
            }
            createAnalysis.setParam(paramMap);
            Analytics.INSTANCE.report(createAnalysis);
        }
    }
}
