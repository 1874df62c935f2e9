/*
 * Binds a horizontally scrolling banner strip. Each bind installs a new horizontal
 * LinearLayoutManager and a ConcertBannerAdapter over the wrapper's banners. Tapping a banner
 * opens its action link through SchemeHandler. It then reports a banner click event carrying the
 * banner id, the default city's name and a fixed "like" value.
 */
package com.brimemex.future.marble.moudle.allFuture.template.cardprovider;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.common.report.bean.Analysis;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.Banner;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.TemplateFeedWrapper;
import com.brimemex.future.marble.moudle.webview.model.SchemeHandler;

import com.alibaba.fastjson.JSONObject;
import app.common.adapter.BaseQuickAdapter;
import app.common.adapter.BaseViewHolder2;
import d.b.a.a.a.a.c.g.a.a.adapter.ItemViewDelegate;
import app.feed.adapter.ConcertBannerAdapter;
import app.city.location.LocationManager2;
import app.page.Analytics.AnalysisReporter;
import app.page.JsonPair;
import app.util3.Utils;

import java.util.List;
import java.util.Map;

/**
 * 频道Banner 横滑banner
 */
public class ChannelBanner1Provider extends ItemViewDelegate<TemplateFeedWrapper, BaseViewHolder2> {

    @Override
    public int layout() {
        return R.layout.item_all_future_banner;
    }

    @Override
    public int viewType() {
        return 102;
    }

    @Override
    public void convert(BaseViewHolder2 helper, TemplateFeedWrapper templateFeedWrapper, int position) {
        final List<Banner> banners = templateFeedWrapper.getBanners();
        RecyclerView bannerRv = helper.getView(R.id.banner_rv);
        // Setting a fixed size tells RecyclerView that adapter changes do not resize the strip, so
        // it can skip relayout of its parent.
        bannerRv.setHasFixedSize(true);
        // Nested scrolling is disabled so that horizontal drags inside the strip are not passed on
        // as nested scrolls to the enclosing feed.
        bannerRv.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(helper.itemView.getContext(), LinearLayoutManager.HORIZONTAL, false);
        bannerRv.setLayoutManager(linearLayoutManager);
        BaseQuickAdapter<Banner, BaseViewHolder2> banneradapter = new ConcertBannerAdapter(banners);
        bannerRv.setAdapter(banneradapter);
        banneradapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // position is the tapped index in the adapter, and it indexes the same final
                // banners list the adapter was built from.
                SchemeHandler.getInstance().handleLink(banners.get(position).getAction(), true, SchemeHandler.FROM_OTHERS);

                // The id is turned into a string by concatenation, so an id of 42 is sent as "42".
                // The city name is read at click time, not at bind time.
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
    }
}
