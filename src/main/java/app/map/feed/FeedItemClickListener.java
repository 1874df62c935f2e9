/*
 * Routes taps on feed cards. Child taps open a leaderboard page, set or cancel a reminder through
 * the fragment helper, or follow the header's link. A tap on a whole card of item type 1 follows
 * the card's action link. Reminder taps and card taps each report an analytics event only when the
 * fragment's pageName is non-empty. The event carries the activity id and the related tag ids
 * joined with commas.
 */
package app.map.feed;

import android.view.View;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.common.h5.AllFutureH5Activity;
import com.brimemex.future.marble.moudle.allFuture.common.report.bean.Analysis;
import com.brimemex.future.marble.moudle.allFuture.map.ui.BaseMapFeedFragment;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedItem;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.TemplateFeedWrapper;
import com.brimemex.future.marble.moudle.webview.model.SchemeHandler;

import app.common.adapter.BaseQuickAdapter;
import app.common.adapter.listener.ItemClickListener;
import app.page.Analytics;
import app.page.JsonPair;
import app.util.StringUtils;
import app.util3.Utils;

import com.alibaba.fastjson.JSONObject;

import kotlin.collections.CollectionsKt;


public class FeedItemClickListener extends ItemClickListener {

    public final BaseMapFeedFragment fragment;

    public FeedItemClickListener(BaseMapFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemChildClick(final BaseQuickAdapter adapter, final View view, final int position) {
        // The row is read from the fragment's adapter by position, not from the adapter passed in.
        TemplateFeedWrapper<FeedItem> wrapper = (TemplateFeedWrapper<FeedItem>) fragment.adapter.getData().get(position);
        FeedItem feedItem = wrapper.getItem();
        if (view.getId() == R.id.layout_leaderboard) {
            // Opens the list page for the item's channel code and board id, with 0 as the last
            // argument.
            AllFutureH5Activity.actionStartList(fragment._mActivity,
                    feedItem.getChannelCode(),
                    feedItem.getBoard().getBoardId(),
                    0);
        } else if (view.getId() == R.id.btn_remind) {
            // An existing reminder is offered for cancelling. Otherwise a new one is set, yearly when
            // the activity time has YEAR_LONG accuracy.
            if (feedItem.isHasRemind()) {
                fragment.helper.showCancelRemindDialog(feedItem, adapter);
            } else if (feedItem.getActivityTime().isAccuracy("YEAR_LONG")) {
                fragment.helper.showCustomTimePicker(feedItem, adapter, position);
            } else {
                fragment.helper.onRemindClick(feedItem, adapter, position);
            }
            // The reminder action above has already run, whether or not the report below is sent.
            String pageName = fragment.pageName;

            // Tag ids are turned into strings and joined, so ids 12 and 34 become "12,34".
            JsonPair[] jsonArray = {new JsonPair("activeID", feedItem.getId() + ""),
                    new JsonPair("tagID", StringUtils.join(CollectionsKt.map(
                            wrapper.getItem().getRelatedCommonTagIds(), value -> value + ""), ","))
            };
            // A null or empty pageName skips the report only.
            if (!(pageName == null || pageName.length() == 0)) {
                //构建埋点分析工具
                Analysis analysis = Utils.createAnalysis(pageName, "cardremindclick");
                JSONObject paramMap = new JSONObject();
                for (JsonPair it : jsonArray) {
                    paramMap.put(it.key, it.value);
                }
                analysis.setParam(paramMap);
                Analytics.INSTANCE.report(analysis);
            }
            // The button stays disabled for 1000 ms after a tap, so a second tap in that window is
            // ignored. It is re-enabled by a runnable posted to the view.
            view.setEnabled(false);
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.setEnabled(true);
                }
            }, 1000);
        } else if(view.getId() == R.id.iv_header_avatar || view.getId() == R.id.tv_header_title) {
            // The avatar and the title both follow the same header action link.
            SchemeHandler.getInstance().handleLink(feedItem.getHeader().getAction(), true, SchemeHandler.FROM_OTHERS);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        TemplateFeedWrapper<FeedItem> wrapper = (TemplateFeedWrapper<FeedItem>) fragment.adapter.getData().get(position);
        // Rows of any other item type ignore whole-card taps.
        if (wrapper.getItemType() == 1) {
            FeedItem feedItem = wrapper.getItem();
            String pageName = fragment.pageName;
            JsonPair[] jsonArray = { new JsonPair("activeID", Long.toString(feedItem.getId())),
            new JsonPair("tagID", StringUtils.join(CollectionsKt.map(((FeedItem) wrapper.getItem()).getRelatedCommonTagIds(), value -> value + ""), ","))
            };
            if (!(pageName == null || pageName.length() == 0)) {
                Analysis analysis = Utils.createAnalysis(pageName, "cardclick");
                // The array always holds two pairs, so the parameters are always set on the event.
                if (!(jsonArray.length == 0)) {
                    JSONObject paramMap = new JSONObject();
                    for (JsonPair it : jsonArray) {
                        paramMap.put(it.key, it.value);
                    }
                    analysis.setParam(paramMap);
                }
                Analytics.INSTANCE.report(analysis);
            }
            // The card link is followed after the report and regardless of pageName.
            String action = feedItem.getAction();
            SchemeHandler.getInstance().handleLink(action, true, SchemeHandler.FROM_OTHERS);
        }
    }
}
