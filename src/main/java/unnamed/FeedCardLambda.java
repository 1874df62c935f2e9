/*
 * Handles integer events for a MapFragment. Branch 0 takes an adapter position and reports a
 * card-show analytics event for that feed item, but only while the layout manager is in mode 2.
 * Branch 1 takes an offset and applies it to the bottom peek height, the feed tips and the feed
 * fragment view's bottom edge. Each call reads the owner's adapter data and layout state afresh,
 * so these must already be current when it runs.
 */
package unnamed;

import com.brimemex.future.marble.moudle.allFuture.common.report.bean.Analysis;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedItem;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.Tag;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.TemplateFeedWrapper;

import app.map.feed.MapFragment;
import app.page.Analytics;
import app.page.JsonPair;
import app.collection.CollectionUtils;
import app.util.StringUtils;
import com.alibaba.fastjson.JSONObject;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

/**
 * Kotlin Function1 bundling two MapFragment callbacks selected by branch. owner is the
 * MapFragment, and both branches return Unit.
 */
public final class FeedCardLambda extends Lambda implements Function1 {
    // selects which of the bundled handlers runs
    public final int branch;
    public final Object owner;

    @Override
    public final Object invoke(Object value) {
        int offset;
        switch (this.branch) {
            case 0:
                int position = ((Number) value).intValue();
                // Mode 2 is the only case that reports; in any other mode the call returns Unit
                // without side effects.
                if (((MapFragment) this.owner).getLayoutManager().getLayoutMode() == 2) {
                    JsonPair[] jsonPairArr = new JsonPair[3];
                    jsonPairArr[0] = new JsonPair("state", "shrink");
                    // position indexes the adapter's data list directly, so it must be in range or
                    // get throws.
                    Object wrapper = ((MapFragment) this.owner).getFeedFragment().getAdapter().getData().get(position);
                    Intrinsics.checkNotNullExpressionValue(wrapper, "feedFragment.getAdapter().data[it]");
                    Object item = ((TemplateFeedWrapper) wrapper).getItem();
                    Intrinsics.checkNotNullExpressionValue(item, "feedFragment.getAdapter().data[it].item");
                    jsonPairArr[1] = new JsonPair("activeID", String.valueOf(((FeedItem) item).getId()));
                    Object tagWrapper = ((MapFragment) this.owner).getFeedFragment().getAdapter().getData().get(position);
                    Intrinsics.checkNotNullExpressionValue(tagWrapper, "feedFragment.getAdapter().data[it]");
                    Object tagItem = ((TemplateFeedWrapper) tagWrapper).getItem();
                    Intrinsics.checkNotNullExpressionValue(tagItem, "feedFragment.getAdapter().data[it].item");
                    Iterable tags = ((FeedItem) tagItem).getTags();
                    // The list's capacity is the tag collection's size when that is known,
                    // otherwise 10. tagIds stays null when the item has no tags, and that null is
                    // handed to the join unchanged.
                    List tagIds = tags != null ? new ArrayList(CollectionUtils.sizeOrDefault(tags, 10)) : null;
                    if (tags != null) {
                        for (Tag tag : (Iterable<Tag>) tags) {
                            Intrinsics.checkNotNullExpressionValue(tag, "it");
                            tagIds.add(String.valueOf(tag.getId()));
                        }
                    }
                    // Tag ids are joined with commas in iteration order, e.g. tags with ids 3 and
                    // 7 give tagID "3,7".
                    jsonPairArr[2] = new JsonPair("tagID", StringUtils.join(tagIds, ","));
                    Intrinsics.checkNotNullParameter(jsonPairArr, "params");
                    Analysis analysis = Analytics.createAnalysis();
                    analysis.setPageName("mappage");
                    analysis.setActionType("cardshow");
                    JSONObject paramMap = new JSONObject();
                    // The bound of 3 matches the pair array built above, so each of state,
                    // activeID and tagID lands in the JSON params.
                    for (int index = 0; index < 3; index++) {
                        JsonPair pair = jsonPairArr[index];
                        paramMap.put(pair.key, pair.value);
                    }
                    analysis.setParam(paramMap);
                    Analytics.AnalysisReporter.report(analysis);
                }
                return Unit.INSTANCE;
            case 1:
                // The same offset drives all three updates below, and the feed tips always get a
                // fixed factor of 1.0f.
                offset = ((Number) value).intValue();
                ((MapFragment) this.owner).setBottomPeekHeight(offset);
                ((MapFragment) this.owner).updateFeedTips(offset, 1.0f);
                ((MapFragment) this.owner).getFeedFragment().requireView().setBottom(offset);
                ((MapFragment) this.owner).getFeedFragment().requireView().invalidate();
                return Unit.INSTANCE;
            default:
                // An unknown branch raises a NullPointerException.
                throw null;
        }
    }

    public FeedCardLambda(int branch, Object owner) {
        // super(1) declares arity one, matching invoke's single argument.
        super(1);
        this.branch = branch;
        this.owner = owner;
    }
}
