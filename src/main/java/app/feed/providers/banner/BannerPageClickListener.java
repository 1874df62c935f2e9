/*
 * Handles a tap on a page of the large rectangular banner pager: the banner at the page index has
 * its action link opened through SchemeHandler, and a banner click event is reported. The list is
 * the one handed to the pager's create call, so page index i lines up with it. The parameters
 * match those of the small banner strip except the last, which is "big_banner", so reports from
 * the two places differ.
 */
package app.feed.providers.banner;

import com.brimemex.future.marble.moudle.allFuture.common.report.bean.Analysis;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.Banner;
import com.brimemex.future.marble.moudle.webview.model.SchemeHandler;
import com.zhpan.bannerview.BannerViewPager;

import app.city.location.CityState;
import app.city.location.LocationManager2;
import app.page.Analytics.AnalysisReporter;
import app.page.JsonPair;
import app.util3.Utils;

import java.util.List;
import java.util.Map;

public class BannerPageClickListener implements BannerViewPager.OnPageClickListener {
    public final List banners;

    public BannerPageClickListener(RectangleBannerProvider provider, List banners) {
        this.banners = banners;
    }

    @Override
    public void onPageClick(int i) {
        SchemeHandler.getInstance().handleLink(((Banner) banners.get(i)).getAction(), true, SchemeHandler.FROM_OTHERS);

        // position is "home_" joined with the current city name; location is the name of the
        // currently selected location.
        JsonPair[] params = {
                new JsonPair("bannerID", Utils.newStringBuilder("").append(((Banner) banners.get(i)).getId()).toString()),
                new JsonPair("location", LocationManager2.getInstance().selectedLocation.getName()),
                new JsonPair("position", Utils.newStringBuilder("home_").append(CityState.cityName).toString()),
                new JsonPair("like", "big_banner")
        };

        // report the click event together with its parameters
        if ("banner".length() != 0) {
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
