/*
 * Binds the hot-list block in a feed. A board bean taken from the wrapper's support data fills a
 * collapsed bar and an expanded panel that holds a nested RecyclerView of up to three feed cards.
 * The panel shown is decided per category from timestamps kept in a serialized preference map. A
 * category expands on its first bind and again once 12 hours have passed since its last recorded
 * expansion; otherwise it stays collapsed. Taps on the bar or on the "more" view open the board's
 * action link and report a morelist click tagged short or long. One wrapper list and one adapter
 * are shared across all binds.
 */
package com.brimemex.future.marble.moudle.allFuture.template.cardprovider;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.common.report.bean.Analysis;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedInfo;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedItem;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.TemplateFeedWrapper;
import com.brimemex.future.marble.moudle.allFuture.template.v2.bean.CategoryBoardBean;
import com.brimemex.future.marble.moudle.webview.model.SchemeHandler;

import app.common.adapter.BaseViewHolder2;
import d.b.a.a.a.a.c.g.a.a.adapter.ItemViewDelegate;
import app.page.JsonPair;
import app.page.Analytics;
import app.param.ParamMap;
import app.util3.Utils;
import app.util6.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 精选列表 卡片
 */
public class HotListProvider extends ItemViewDelegate<TemplateFeedWrapper, BaseViewHolder2> {

    /**
     * A touch listener supplied by the host and attached to the nested hot list on every bind.
     */
    public RecyclerView.OnItemTouchListener mOnItemTouchListener;

    /**
     * Twelve hours in milliseconds: 12 × 60 × 60 × 1000 = 43,200,000, which fits in int arithmetic
     * before it is widened to long.
     */
    public static final long HOURS_12 = 12 * 60 * 60 * 1000;
    public static final String HOT_LIST_SP_FILE = "hot_list_sp_file";
    public static final String HOT_LIST_LAST_EXPAND_KEY = "hot_list_last_expand_key";

    /**
     * initExpand clears and refills this list on each bind, so the shared adapter always shows the
     * most recently bound board's items.
     */
    public List<TemplateFeedWrapper<FeedItem>> wrapperList;
    public HotListFeedAdapter hotListFeedAdapter;
    /**
     * This field is kept between binds, so a wrapper with null support data reuses the previous
     * bind's board.
     */
    public CategoryBoardBean boardBean;

    public HotListProvider(RecyclerView.OnItemTouchListener listener) {
        this.mOnItemTouchListener = listener;

        wrapperList = new ArrayList<>();
        hotListFeedAdapter = new HotListFeedAdapter(wrapperList, new FeedInfo.FeedStyle());
    }

    @Override
    public int viewType() {
        return 500;
    }

    @Override
    public int layout() {
        return R.layout.item_all_future_hot_list;
    }

    @Override
    public void convert(BaseViewHolder2 helper, TemplateFeedWrapper data, int position) {
        if (data.getSupportData() != null) {
            boardBean = (CategoryBoardBean) data.getSupportData();
        }

        // Both init methods return early on a null board. In that case the block keeps whatever
        // text and listeners the views already had.
        initCollapse(helper, boardBean);
        initExpand(helper, boardBean);
        if (boardBean == null) {
            return;
        }

        long currentTime = System.currentTimeMillis();
        // 12小时内已展开过则显示折叠状态
        boolean showExpand = false;
        // The map goes from a category id string to the last time, in milliseconds, that the
        // expanded panel was chosen for that category.
        Map<String, Long> mapInfo = (Map<String, Long>) CommonUtils.getPrefObject(HOT_LIST_SP_FILE, HOT_LIST_LAST_EXPAND_KEY);
        // A missing map or a missing entry counts as a first view: the time is recorded now and
        // the panel expands.
        if (mapInfo == null || mapInfo.get(String.valueOf(boardBean.getCategoryId())) == null) {
            mapInfo = mapInfo == null ? new HashMap<String, Long>() : mapInfo;
            mapInfo.put(String.valueOf(boardBean.getCategoryId()), currentTime);
            CommonUtils.putSerializable(HOT_LIST_SP_FILE, HOT_LIST_LAST_EXPAND_KEY, mapInfo);
            showExpand = true;
        } else {
            // For example, with a stored time of 1,000,000, a current time of 44,199,999 is under
            // 12 hours, so the block stays collapsed. At 44,200,000 the difference equals
            // HOURS_12, so the panel expands and the stored time is reset.
            if (currentTime - mapInfo.get(String.valueOf(boardBean.getCategoryId())) < HOURS_12) {
                showExpand = false;
            } else {
                mapInfo.put(String.valueOf(boardBean.getCategoryId()), currentTime);
                CommonUtils.putSerializable(HOT_LIST_SP_FILE, HOT_LIST_LAST_EXPAND_KEY, mapInfo);
                showExpand = true;
            }
        }

        //其中一个展开 另一个一定折叠
        helper.setGone(R.id.cl_expand, showExpand == true);
        helper.setGone(R.id.cl_collapse, showExpand == false);
    }

    /**
     * Handles a tap on the collapsed bar. It opens the board's action through SchemeHandler, then
     * reports a morelist click with state short and the category id as kindID.
     */
    public static void onShortMoreClick(CategoryBoardBean bean, View view) {
        SchemeHandler.getInstance().handleLink(bean.getAction(), true, SchemeHandler.FROM_OTHERS);

        JsonPair[] params = new JsonPair[] {
                new JsonPair("state", "short"),
                new JsonPair("kindID", "" + bean.getCategoryId())
        };
        if ("morelist".length() != 0) {
            Analysis analysis = Utils.newAnalysis("morelist", "click");
            if (params.length != 0) {
                ParamMap paramMap = new ParamMap();
                for (JsonPair pair : params) {
                    paramMap.put(pair.key, pair.value);
                }
                analysis.setParam(paramMap);
            }
            Analytics.instance.report(analysis);
        }
    }

    /**
     * An empty title replaces a missing fold title, so a recycled view does not keep a previous
     * board's text.
     */
    private void initCollapse(BaseViewHolder2 helper, CategoryBoardBean bean) {
        if (bean == null) {
            return;
        }

        if (!TextUtils.isEmpty(bean.getFoldShowTitle())) {
            helper.setText(R.id.tv_title_collapse, bean.getFoldShowTitle());
        } else {
            helper.setText(R.id.tv_title_collapse, "");
        }

        // The lambda captures the bean parameter rather than the field, so a tap acts on the board
        // that was bound when the listener was set.
        helper.addNestedOnClickListener((view) -> onShortMoreClick(bean, view), R.id.cl_collapse);
    }

    /**
     * Handles a tap on the "more" view in the expanded panel, with the same link handling as the
     * short version but reported with state long.
     */
    public static void onLongMoreClick(CategoryBoardBean bean, View view) {
        SchemeHandler.getInstance().handleLink(bean.getAction(), true, SchemeHandler.FROM_OTHERS);

        JsonPair[] params = new JsonPair[] {
                new JsonPair("state", "long"),
                new JsonPair("kindID", "" + bean.getCategoryId())
        };
        if ("morelist".length() != 0) {
            Analysis analysis = Utils.newAnalysis("morelist", "click");
            if (params.length != 0) {
                ParamMap paramMap = new ParamMap();
                for (JsonPair pair : params) {
                    paramMap.put(pair.key, pair.value);
                }
                analysis.setParam(paramMap);
            }
            Analytics.instance.report(analysis);
        }
    }

    private void initExpand(BaseViewHolder2 helper, CategoryBoardBean bean) {
        if (bean == null) {
            return;
        }

        // The recommend label is hidden when the board has no sign text.
        if (TextUtils.isEmpty(bean.getRecommendSign())) {
            helper.setVisible(R.id.tv_label, false);
        } else {
            helper.setVisible(R.id.tv_label, true);
            helper.setText(R.id.tv_label, bean.getRecommendSign());
        }

        helper.addNestedOnClickListener((view) -> onLongMoreClick(bean, view), R.id.tv_more);
        // The list is cleared first so items from an earlier bind do not pile up in the shared
        // adapter.
        wrapperList.clear();
        List<FeedItem> hotList = bean.getActivities();
        if (hotList != null && hotList.size() > 0) {
            for (FeedItem feedItem : hotList) {
                // Item type 1 sends each wrapper through HotListFeedAdapter's cell-type lookup.
                TemplateFeedWrapper wrapper = new TemplateFeedWrapper(1, feedItem);
                wrapper.setHotList(true);
                wrapperList.add(wrapper);
                // The loop stops at three wrappers. With five activities only the first three
                // appear; fewer or none leave the list shorter or empty.
                if (wrapperList.size() == 3) {
                    break;
                }
            }
        }
        RecyclerView rvHotList = helper.getView(R.id.rv_hot_list);
        // Nested scrolling is turned off so the inner list does not scroll on its own inside the
        // outer feed.
        rvHotList.setNestedScrollingEnabled(false);
        // Orientation 1 is LinearLayoutManager.VERTICAL, and the layout is not reversed.
        rvHotList.setLayoutManager(new LinearLayoutManager(rvHotList.getContext(), 1, false));
        rvHotList.setAdapter(hotListFeedAdapter);
        // The listener is removed before it is added, so repeated binds of the same RecyclerView
        // attach it only once.
        rvHotList.removeOnItemTouchListener(mOnItemTouchListener);
        rvHotList.addOnItemTouchListener(mOnItemTouchListener);
    }
}
