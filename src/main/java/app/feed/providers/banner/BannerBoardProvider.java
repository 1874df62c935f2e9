/*
 * Feed row that shows banner boards as a horizontally scrolling list, with each item drawn by
 * BannerBoardAdapter and clicks handled by BoardListClickListener. On each bind it routes every
 * banner's action URL and sorts the banner ids into two groups by the article route's page type.
 * It reports a "listbanner" show event for boards and a "wholelistentrance" show event for board
 * collections, each only when its group is non-empty. viewType and layout tie this provider to the
 * banner-board type that TemplateFeedAdapter.getViewType returns.
 */
package app.feed.providers.banner;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.common.report.bean.Analysis;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.Banner;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.TemplateFeedWrapper;
import com.brimemex.future.marble.moudle.allFuture.template.base.constant.Constant;

import app.feed.adapters.BannerBoardAdapter;
import app.future.view.EdgeSpacingDecoration;
import app.page.Analytics;
import app.page.JsonPair;
import d.b.a.a.a.a.c.g.a.a.adapter.ItemViewDelegate;
import app.common.adapter.BaseViewHolder2;
import app.router.Route;
import app.router.UrlRouter;
import app.route.starter.ArticleRoute;
import app.util.ResourceUtils;
import app.util3.Utils;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;

/**
 * 横向滑动banner带说明列表
 */
public class BannerBoardProvider extends ItemViewDelegate<TemplateFeedWrapper, BaseViewHolder2> {

    @Override
    public void convert(BaseViewHolder2 helper, TemplateFeedWrapper data, int position) {
        final List<Banner> bannerDatas = data.getBanners();
        // The header block of the layout is hidden, so this row shows only the list.
        helper.getView(R.id.cl_top).setVisibility(View.GONE);
        RecyclerView recyclerView = helper.getView(R.id.rv_board);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), RecyclerView.HORIZONTAL, false));
        // The spacing decoration is added once per recycled holder, so edge gaps don't grow when
        // the row is bound again.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new EdgeSpacingDecoration(ResourceUtils.dpToPxInt(8), ResourceUtils.dpToPxInt(8), 0));
        }
        // A new adapter is created on each bind, so the list reflects this wrapper's banners
        // rather than a previous row's.
        BannerBoardAdapter toutiaoAdapter = new BannerBoardAdapter(bannerDatas);
        toutiaoAdapter.setOnItemClickListener(new BoardListClickListener(this, bannerDatas));
        recyclerView.setAdapter(toutiaoAdapter);

        //统计
        StringBuilder boards = new StringBuilder();
        boards.append("{");
        StringBuilder boardCollects = new StringBuilder();
        boardCollects.append("{");
        // A banner is left out of both groups if its action does not route to an ArticleRoute or
        // if its page type matches neither value.
        for (Banner banner : bannerDatas) {
            Route route = UrlRouter.route(banner.getAction());
            if (route instanceof ArticleRoute) {
                ArticleRoute route1 = (ArticleRoute) route;
                if ("board".equals(route1.pageType)) {
                    // Ids are joined with "、" and a trailing separator remains, so ids 5 and 7
                    // give "{5、7、}".
                    boards.append(banner.getId() + "、");
                } else if ("boardCollection".equals(route1.pageType)) {
                    boardCollects.append(banner.getId() + "、");
                }
            }
        }
        boards.append("}");
        boardCollects.append("}");
        // An empty group is just "{}", with length 2, so a length above 2 means at least one id
        // was added.
        if (boards.length() > 2) {//{}也有长度
            //分析图片出现
            JsonPair[] jsonPairs = new JsonPair[]{
                    new JsonPair("listID", boards.toString()),
            };
            Analysis analysis = Utils.createAnalysisWithArray(jsonPairs, "params", "listbanner", "show");
            JSONObject param = new JSONObject();
            for (JsonPair jsonPair : jsonPairs) {
                ((Map) param).put(jsonPair.key, jsonPair.value);
            }
            analysis.setParam(param);
            Analytics.INSTANCE.report(analysis);
        }

        if (boardCollects.length() > 2) {
            //分析图片出现
            JsonPair[] jsonPairs = new JsonPair[]{
                    new JsonPair("listID", boardCollects.toString()),
            };
            Analysis analysis = Utils.createAnalysisWithArray(jsonPairs, "params", "wholelistentrance", "show");
            JSONObject param = new JSONObject();
            for (JsonPair jsonPair : jsonPairs) {
                ((Map) param).put(jsonPair.key, jsonPair.value);
            }
            analysis.setParam(param);
            Analytics.INSTANCE.report(analysis);
        }
    }

    @Override
    public int viewType() {
        return Constant.FEED_ITEM_TYPE_BANNER_BOARD;
    }

    @Override
    public int layout() {
        return R.layout.all_future_banner_board;
    }
}
