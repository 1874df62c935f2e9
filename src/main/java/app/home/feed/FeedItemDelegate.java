/*
 * Extends the template feed adapter so that binding a card can also send an impression event.
 * After the superclass has bound the view, type 1 wrappers, whose item is cast to FeedItem,
 * produce a four-field parameter set. That set is both handed to the analysis builder and copied
 * into a JSON map before the event is reported. Other wrapper types are only bound.
 */
package app.home.feed;

import androidx.recyclerview.widget.RecyclerView;

import com.brimemex.future.marble.moudle.allFuture.common.report.bean.Analysis;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.BannerInfo;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedInfo;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedItem;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.TemplateFeedWrapper;
import com.brimemex.future.marble.moudle.allFuture.template.cardprovider.FeedViewHolder;

import app.collection.CollectionUtils;
import app.common.adapter.BaseViewHolder2;
import app.page.Analytics;
import app.page.JsonPair;
import app.feed.adapters.TemplateFeedAdapter;
import app.util.StringUtils;
import app.util3.Utils;

import java.util.ArrayList;
import java.util.List;

public final class FeedItemDelegate extends TemplateFeedAdapter {

    public FeedItemDelegate(HomeFeedFragment this$0, FeedInfo.FeedStyle feedStyle, BannerInfo.BannerStyle bannerStyle, List bannerInfos, FeedInfo.FeedStyle feedStyle2, BannerInfo.BannerStyle bannerStyle2, FeedAdapterListener l, RecyclerView.OnItemTouchListener pool) {
        super(null, feedStyle2, bannerStyle2, l, pool);
    }

    @Override
    public void convert(BaseViewHolder2 helper, Object item) {
        FeedViewHolder holder = (FeedViewHolder) helper;
        TemplateFeedWrapper wrapper = (TemplateFeedWrapper) item;
        // Binding runs first and for every type, so the card is drawn whether or not an event
        // follows.
        super.convert(holder, wrapper);
        // The casts to FeedItem below are only reached for type 1 wrappers.
        if (wrapper.getType() == 1) {
            JsonPair[] params = new JsonPair[4];
            StringBuilder builder = Utils.newStringBuilder("");
            String activeId = Utils.appendFeedItemId((FeedItem) wrapper.getItem(), builder);
            params[0] = new JsonPair("activeID", activeId);
            Iterable<? extends Number> commonTagIds = ((FeedItem) wrapper.getItem()).getCommonTagIds();
            // The list's capacity comes from sizeOrDefault with 10 as its fallback, and
            // appendLongToList turns each id into its own string with an empty prefix.
            ArrayList<String> commonTags = new ArrayList<>(CollectionUtils.sizeOrDefault(commonTagIds, 10));
            for (Number tagId : commonTagIds) {
                Utils.appendLongToList(tagId.longValue(), new StringBuilder(), "", commonTags);
            }
            // The tag strings are joined with commas, so a card with two common tags sends one
            // firstTag value holding both entries.
            params[1] = new JsonPair("firstTag", StringUtils.join(commonTags, ","));
            params[2] = new JsonPair("position", "homerank");
            Iterable<? extends Number> relatedCommonTagIds = ((FeedItem) wrapper.getItem()).getRelatedCommonTagIds();
            ArrayList<String> relatedTags = new ArrayList<>(CollectionUtils.sizeOrDefault(relatedCommonTagIds, 10));
            for (Number tagId : relatedCommonTagIds) {
                Utils.appendLongToList(tagId.longValue(), new StringBuilder(), "", relatedTags);
            }
            params[3] = new JsonPair("tagID", StringUtils.join(relatedTags, ","));
            Analysis analysis = Utils.createAnalysisWithArray(params, "params", "activecard", "show");
            // The same pairs are also copied into a fastjson map that becomes the event's
            // parameters; put overwrites by key, so a repeated key would keep the last value.
            com.alibaba.fastjson.JSONObject paramsMap = new com.alibaba.fastjson.JSONObject();
            // The bound of 4 matches the array size fixed above, so adding a pair means raising
            // both.
            for (int i = 0; i < 4; i++) {
                JsonPair jsonPair = params[i];
                paramsMap.put(jsonPair.key, jsonPair.value);
            }
            analysis.setParam(paramsMap);
            Analytics.AnalysisReporter.report(analysis);
        }
    }
}
