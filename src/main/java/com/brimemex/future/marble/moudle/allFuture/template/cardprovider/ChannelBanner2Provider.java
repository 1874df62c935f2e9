/*
 * Binds a rectangular, auto-looping banner pager built from the wrapper's banners. convert sets a
 * page click handler, configures looping, timing, the page holder and the indicator, and then
 * calls create with the banners. A page click opens the banner's action through SchemeHandler and
 * reports a banner click event with the banner id, the default city's name and a fixed "like"
 * value.
 */
package com.brimemex.future.marble.moudle.allFuture.template.cardprovider;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.common.report.bean.Analysis;
import com.brimemex.future.marble.moudle.allFuture.template.BannerViewHolder;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.Banner;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.TemplateFeedWrapper;
import com.brimemex.future.marble.moudle.webview.model.SchemeHandler;
import com.zhpan.bannerview.BannerViewPager;

import com.alibaba.fastjson.JSONObject;
import app.util.ResourceUtils;
import app.common.adapter.BaseViewHolder2;
import d.b.a.a.a.a.c.g.a.a.adapter.ItemViewDelegate;
import app.city.location.LocationManager2;
import app.page.Analytics.AnalysisReporter;
import app.page.JsonPair;
import app.util3.Utils;

import java.util.List;
import java.util.Map;

/**
 * 频道Banner 长方形banner
 */
public class ChannelBanner2Provider extends ItemViewDelegate<TemplateFeedWrapper, BaseViewHolder2> {
    @Override
    public int layout() {
        return R.layout.all_future_banner_rectangle;
    }

    @Override
    public int viewType() {
        return 101;
    }

    @Override
    public void convert(BaseViewHolder2 helper, TemplateFeedWrapper item, int position) {
        final List<Banner> banners = item.getBanners();
        BannerViewPager bannerViewPager = helper.getView(R.id.banner_view_pager);
        bannerViewPager.setOnPageClickListener(new BannerViewPager.OnPageClickListener() {
            @Override
            public void onPageClick(int position) {
                // position is the real index in banners, and it reads the same final list that the
                // pager is created from.
                SchemeHandler.getInstance().handleLink(banners.get(position).getAction(), true, SchemeHandler.FROM_OTHERS);

                JsonPair[] params = new JsonPair[]{
                        new JsonPair("bannerID", "" + banners.get(position).getId()),
                        new JsonPair("location", LocationManager2.getInstance().getDefaultCity().getName()),
                        new JsonPair("like", "little_list")
                };
                if (!"banner".isEmpty()) {
                    Analysis analysis = Utils.newAnalysis("banner", "click");
                    if (params.length != 0) {
                        JSONObject paramMap = new JSONObject();
                        for (JsonPair pair : params) {
                            ((Map) paramMap).put(pair.key, pair.value);
                        }
                        analysis.setParam(paramMap);
                    }
                    AnalysisReporter.INSTANCE.report(analysis);
                }
            }
        });
        // Looping lets the pager wrap from the last banner to the first. Page changes animate over
        // 500 ms.
        bannerViewPager.setCanLoop(true);
        bannerViewPager.setScrollDuration(500);
        // The creator is called for pages, and each call returns a new BannerViewHolder.
        bannerViewPager.setHolderCreator(() -> new BannerViewHolder());
        bannerViewPager.setIndicatorStyle(4);
        bannerViewPager.setIndicatorSlideMode(0);
        bannerViewPager.setIndicatorGravity(4);
        bannerViewPager.setIndicatorSliderGap(ResourceUtils.dpToPxRounded(4));
        // The indicator is 4 dp wide for unselected pages and 10 dp for the selected one, with a 4
        // dp gap between them.
        bannerViewPager.setIndicatorSliderWidth(ResourceUtils.dpToPxRounded(4), ResourceUtils.dpToPxRounded(10));
        // Unselected indicators use translucent white, and the selected one uses solid white.
        bannerViewPager.setIndicatorSliderColor(ResourceUtils.getColor2(R.color.white_translucent_40), ResourceUtils.getColor2(R.color.white));
        // The pager advances automatically every 5000 ms.
        bannerViewPager.setInterval(5000);
        // create comes after every setting and the click listener, so the pager is built with all
        // of them in place.
        bannerViewPager.create(banners);
    }
}
