/*
 * Handles a tap on a board list banner: the action link is always opened, then the same action is
 * parsed by UrlRouter to choose which click event, if any, to report. Only article routes whose
 * page type is "board" or "boardCollection" produce a report; other routes and other page types
 * open the link without any event. Both events carry one parameter, listID, the banner id as a
 * string.
 */
package app.feed.providers.banner;

import android.view.View;

import com.brimemex.future.marble.moudle.allFuture.common.report.bean.Analysis;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.Banner;
import com.brimemex.future.marble.moudle.webview.model.SchemeHandler;

import app.common.adapter.BaseQuickAdapter;
import app.page.Analytics.AnalysisReporter;
import app.page.JsonPair;
import app.router.Route;
import app.router.UrlRouter;
import app.route.starter.ArticleRoute;
import app.util3.Utils;

import java.util.List;
import java.util.Map;

public class BoardListClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final List banners;

    public BoardListClickListener(BannerBoardProvider fragment, List banners) {
        this.banners = banners;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        SchemeHandler.getInstance().handleLink(((Banner) banners.get(position)).getAction(), true, SchemeHandler.FROM_OTHERS);
        // The route is used here only to read its page type for the event choice below.
        Route route = UrlRouter.route(((Banner) banners.get(position)).getAction());
        if (route instanceof ArticleRoute) {
            // A single board is reported as a "listbanner" click; banner id 12 gives listID "12".
            if ("board".equals(((ArticleRoute) route).pageType)) {
                JsonPair[] params = {
                        new JsonPair("listID", "" + ((Banner) banners.get(position)).getId()),
                };
                // report the click event together with its parameters
                if ("listbanner".length() != 0) {
                    // The pairs go into a fastjson map under their keys; with one pair the map
                    // holds only listID.
                    Analysis analysis = Utils.newAnalysis("listbanner", "click");
                    if (params.length != 0) {
                        com.alibaba.fastjson.JSONObject paramMap = new com.alibaba.fastjson.JSONObject();
                        for (JsonPair pair : params) {
                            ((Map) paramMap).put(pair.key, pair.value);
                        }
                        analysis.setParam(paramMap);
                    }
                    AnalysisReporter.INSTANCE.report(analysis);
                }
            } else if ("boardCollection".equals(((ArticleRoute) route).pageType)) {
                // A board collection is reported under the "wholelistentrance" event name instead,
                // with the same listID parameter.
                JsonPair[] params = {
                        new JsonPair("listID", "" + ((Banner) banners.get(position)).getId()),
                };
                // report the click event together with its parameters
                if ("wholelistentrance".length() != 0) {
                    Analysis analysis = Utils.newAnalysis("wholelistentrance", "click");
                    if (params.length != 0) {
                        com.alibaba.fastjson.JSONObject paramMap = new com.alibaba.fastjson.JSONObject();
                        for (JsonPair pair : params) {
                            ((Map) paramMap).put(pair.key, pair.value);
                        }
                        analysis.setParam(paramMap);
                    }
                    AnalysisReporter.INSTANCE.report(analysis);
                }
            }
        }
    }
}
