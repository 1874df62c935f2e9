/*
 * Binds a horizontal strip of ranking-board banners with the header row hidden. Each banner's
 * action is resolved through UrlRouter. When the result is an ArticleRoute, its pageType "board"
 * or "boardCollection" decides which analytics event applies. On bind, the ids of each kind are
 * collected and one show event is sent for each kind that has at least one id. A click opens the
 * link through SchemeHandler and sends the matching click event with that banner's id.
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
import app.util.ResourceUtils;
import app.common.adapter.BaseQuickAdapter;
import app.common.adapter.BaseViewHolder2;
import d.b.a.a.a.a.c.g.a.a.adapter.ItemViewDelegate;
import app.future.view.EdgeSpacingDecoration;
import app.page.Analytics.AnalysisReporter;
import app.page.JsonPair;
import app.feed.adapters.BannerBoardAdapter;
import app.router.Route;
import app.router.UrlRouter;
import app.route.starter.ArticleRoute;
import app.util3.Utils;

import java.util.List;
import java.util.Map;

/**
 * 频道Banner 横滑榜单banner
 */
public class ChannelBanner3Provider extends ItemViewDelegate<TemplateFeedWrapper, BaseViewHolder2> {
    @Override
    public int layout() {
        return R.layout.all_future_banner_board;
    }

    @Override
    public int viewType() {
        return 103;
    }

    @Override
    public void convert(BaseViewHolder2 helper, TemplateFeedWrapper item, int position) {

        final List<Banner> bannerList = item.getBanners();
        // The top row is hidden on every bind, so a recycled view never shows it.
        helper.getView(R.id.cl_top).setVisibility(View.GONE);
        RecyclerView recyclerView = helper.getView(R.id.rv_board);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(null, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The spacing decoration is added only when none exists, so rebinding a recycled view does
        // not stack 8 dp gaps on top of each other.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new EdgeSpacingDecoration(ResourceUtils.dpToPxInt(8),
                    ResourceUtils.dpToPxInt(8), LinearLayoutManager.HORIZONTAL));
        }
        BaseQuickAdapter<Banner, BaseViewHolder2> boardBannerAdapter = new BannerBoardAdapter(bannerList);
        boardBannerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                SchemeHandler.getInstance().handleLink(bannerList.get(position).getAction(), true, SchemeHandler.FROM_OTHERS);
                // The action is routed again only to classify the banner. Routes that are not
                // ArticleRoute, and other page types, send no click event.
                Route router = UrlRouter.route(bannerList.get(position).getAction());
                if (router instanceof ArticleRoute) {
                    ArticleRoute articleRoute = (ArticleRoute) router;
                    if ("board".equals(articleRoute.pageType)) {
                        JsonPair[] params = new JsonPair[]{
                                new JsonPair("listID", bannerList.get(position).getId() + "")
                        };
                        if (!"listbanner".isEmpty()) {
                            Analysis analysis = Utils.newAnalysis("listbanner", "click");
                            if (params.length != 0) {
                                JSONObject paramMap = new JSONObject();
                                for (JsonPair pair : params) {
                                    ((Map) paramMap).put(pair.key, pair.value);
                                }
                                analysis.setParam(paramMap);
                            }
                            AnalysisReporter.INSTANCE.report(analysis);
                        }
                    } else if ("boardCollection".equals(articleRoute.pageType)) {
                        JsonPair[] params = new JsonPair[]{
                                new JsonPair("listID", bannerList.get(position).getId() + "")
                        };
                        if (!"wholelistentrance".isEmpty()) {
                            Analysis analysis = Utils.newAnalysis("wholelistentrance", "click");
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
                }

            }
        });
        recyclerView.setAdapter(boardBannerAdapter);
        // The ids are collected in braces. For example, board ids 5 and 9 produce "{5、9、}",
        // keeping the trailing separator.
        StringBuilder boardIds = new StringBuilder("{");
        StringBuilder boardColIds = new StringBuilder("{");
        for (Banner banner : bannerList) {
            Route router = UrlRouter.route(banner.getAction());
            if (router instanceof ArticleRoute) {
                ArticleRoute articleRoute = (ArticleRoute) router;
                if ("board".equals(articleRoute.pageType)) {
                    boardIds.append(banner.getId() + "、");
                } else if ("boardCollection".equals(articleRoute.pageType)) {
                    boardColIds.append(banner.getId() + "、");
                }
            }
        }
        boardIds.append("}");
        boardColIds.append("}");
        // A length above 2 means at least one id was appended after "{}", so a strip with no board
        // banners sends no listbanner show event.
        if (boardIds.length() > 2) {
            JsonPair[] params = new JsonPair[]{
                    new JsonPair("listID", boardIds.toString())
            };
            if (!"listbanner".isEmpty()) {
                Analysis analysis = Utils.newAnalysis("listbanner", "show");
                // Here params always has one entry, so the parameter map is built without a length
                // check.
                JSONObject paramMap = new JSONObject();
                for (JsonPair pair : params) {
                    ((Map) paramMap).put(pair.key, pair.value);
                }
                analysis.setParam(paramMap);
                AnalysisReporter.INSTANCE.report(analysis);
            }
        }
        // This works the same way as the board ids. A show event for the collection entrance is
        // sent only when at least one boardCollection banner is present.
        if (boardColIds.length() > 2) {
            JsonPair[] params = new JsonPair[]{
                    new JsonPair("listID", boardColIds.toString())
            };
            if (!"wholelistentrance".isEmpty()) {
                Analysis analysis = Utils.newAnalysis("wholelistentrance", "show");
                JSONObject paramMap = new JSONObject();
                for (JsonPair pair : params) {
                    ((Map) paramMap).put(pair.key, pair.value);
                }
                analysis.setParam(paramMap);
                AnalysisReporter.INSTANCE.report(analysis);
            }
        }
    }
}
