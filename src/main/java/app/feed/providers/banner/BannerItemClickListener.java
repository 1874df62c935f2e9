/*
 * Handles a tap on one banner in the horizontal banner strip: it opens the banner's action link
 * through SchemeHandler, then reports a banner click event with four parameters. The banners list
 * is the same one the strip's adapter shows, so the adapter position indexes it directly; a
 * position outside the list makes List.get throw before anything runs.
 */
package app.feed.providers.banner;

import android.view.View;

import com.brimemex.future.marble.moudle.allFuture.common.report.bean.Analysis;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.Banner;
import com.brimemex.future.marble.moudle.webview.model.SchemeHandler;

import app.city.location.CityState;
import app.city.location.LocationManager2;
import app.common.adapter.BaseQuickAdapter;
import app.page.Analytics.AnalysisReporter;
import app.page.JsonPair;
import app.util3.Utils;

import java.util.List;
import java.util.Map;

public class BannerItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final List banners;

    public BannerItemClickListener(BannerSectionProvider provider, List banners) {
        this.banners = banners;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        SchemeHandler.getInstance().handleLink(((Banner) banners.get(position)).getAction(), true, SchemeHandler.FROM_OTHERS);

        // All values are strings: the banner id, the selected location's name, "home_" plus the
        // current city name (a city "X" gives "home_X"), and the fixed tag "little_list".
        JsonPair[] params = {
                new JsonPair("bannerID", Utils.newStringBuilder("").append(((Banner) banners.get(position)).getId()).toString()),
                new JsonPair("location", LocationManager2.getInstance().selectedLocation.getName()),
                new JsonPair("position", Utils.newStringBuilder("home_").append(CityState.cityName).toString()),
                new JsonPair("like", "little_list")
        };

        // report the click event together with its parameters
        if ("banner".length() != 0) {
            // Each pair is copied into a fastjson map under its key, and the map is attached to
            // the event before it is sent.
            Analysis analysis = Utils.newAnalysis("banner", "click");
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
