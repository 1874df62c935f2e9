/*
 * Opens the action link of a tapped banner, then reports a banner click to analytics tagged with a
 * fixed banner id and the name of the currently selected location.
 */
package app.home.location;

import com.brimemex.future.marble.moudle.allFuture.common.report.bean.Analysis;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.Banner;
import com.brimemex.future.marble.moudle.webview.model.SchemeHandler;
import com.zhpan.bannerview.BannerViewPager;

import app.city.location.LocationManager2;
import app.page.JsonPair;
import app.page.Analytics;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;

public final class BannerClickListener implements BannerViewPager.OnPageClickListener {
    /**
     * Indexed by pager position, and each element is cast to Banner, so the list must hold only
     * Banner objects in the same order as the pages.
     */
    public final List banners;

    public BannerClickListener(List banners) {
        this.banners = banners;
    }

    @Override
    public final void onPageClick(int position) {
        SchemeHandler.getInstance()
                .handleLink(((Banner) banners.get(position)).getAction(), true, SchemeHandler.FROM_OTHERS);
        // Navigation runs first and the report is built only afterwards, so building the report
        // cannot hold the link back.
        JsonPair[] params = new JsonPair[]{
                new JsonPair("bannerID", "recommend_tab"),
                new JsonPair("location", LocationManager2.getInstance().selectedLocation.getName())};
        Analysis analysis = Analytics.newAnalysis();
        analysis.setPageName("banner");
        analysis.setActionType("click");
        JSONObject paramMap = new JSONObject();
        // Copies each pair into the fastjson object through its Map view, giving {bannerID:
        // recommend_tab, location: <selected location name>}.
        for (JsonPair pair : params) {
            ((Map) paramMap).put(pair.key, pair.value);
        }
        analysis.setParam(paramMap);
        Analytics.INSTANCE.report(analysis);
    }
}
