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
import java.util.Map;

/**
 * Kotlin Function1 bundling two MapFragment callbacks selected by $branch. this$0 is the
 * MapFragment, and both branches return Unit.
 */
public final class FeedCardLambda extends Lambda implements Function1 {
    // selects which of the bundled handlers runs
    public final int $branch;
    public final Object this$0;

    @Override
    public final Object invoke(Object obj) {
        int i;
        switch (this.$branch) {
            // Branch 0 takes an adapter position and reports a "cardshow" event for that feed
            // card. It reports only while the layout manager state is 2; any other state reports
            // nothing.
            case 0:
                int i2 = ((Number) obj).intValue();
                if (((MapFragment) this.this$0).getLayoutManager().getLayoutMode() == 2) {
                    JsonPair[] jsonPairArr = new JsonPair[3];
                    jsonPairArr[0] = new JsonPair("state", "shrink");
                    // The position must be a valid index into the adapter data, otherwise List.get
                    // throws.
                    Object obj2 = ((MapFragment) this.this$0).getFeedFragment().getAdapter().getData().get(i2);
                    Intrinsics.checkNotNullExpressionValue(obj2, "feedFragment.getAdapter().data[it]");
                    Object item = ((TemplateFeedWrapper) obj2).getItem();
                    Intrinsics.checkNotNullExpressionValue(item, "feedFragment.getAdapter().data[it].item");
                    jsonPairArr[1] = new JsonPair("activeID", String.valueOf(((FeedItem) item).getId()));
                    Object obj3 = ((MapFragment) this.this$0).getFeedFragment().getAdapter().getData().get(i2);
                    Intrinsics.checkNotNullExpressionValue(obj3, "feedFragment.getAdapter().data[it]");
                    Object item2 = ((TemplateFeedWrapper) obj3).getItem();
                    Intrinsics.checkNotNullExpressionValue(item2, "feedFragment.getAdapter().data[it].item");
                    Iterable tags = ((FeedItem) item2).getTags();
                    // Each tag id becomes a string before joining; for example, tags with ids 3
                    // and 7 give "3" and "7". When getTags returns null, the list stays null.
                    List arrayList = tags != null ? new ArrayList(CollectionUtils.sizeOrDefault(tags, 10)) : null;
                    if (tags != null) {
                        for (Tag tag : (Iterable<Tag>) tags) {
                            Intrinsics.checkNotNullExpressionValue(tag, "it");
                            arrayList.add(String.valueOf(tag.getId()));
                        }
                    }
                    jsonPairArr[2] = new JsonPair("tagID", StringUtils.join((List) arrayList, ","));
                    Intrinsics.checkNotNullParameter(jsonPairArr, "params");
                    Analysis analysis = Analytics.createAnalysis();
                    analysis.setPageName("mappage");
                    analysis.setActionType("cardshow");
                    JSONObject paramMap = new JSONObject();
                    // Copies all three pairs into the parameter map. The keys are distinct, so
                    // none overwrite another. The bound must follow the array size.
                    for (int index = 0; index < 3; index++) {
                        JsonPair pair = jsonPairArr[index];
                        ((Map) paramMap).put((Object) pair.key, (Object) pair.value);
                    }
                    analysis.setParam(paramMap);
                    Analytics.AnalysisReporter.report(analysis);
                }
                return Unit.INSTANCE;
            // Branch 1 forwards the slide offset, then sets the feed content view's bottom to it
            // and invalidates so the new bounds are redrawn.
            case 1:
                i = ((Number) obj).intValue();
                ((MapFragment) this.this$0).setBottomPeekHeight(i);
                ((MapFragment) this.this$0).updateFeedTips(i, 1.0f);
                ((MapFragment) this.this$0).getFeedFragment().requireView().setBottom(i);
                ((MapFragment) this.this$0).getFeedFragment().requireView().invalidate();
                return Unit.INSTANCE;
            // Any other branch throws NullPointerException.
            default:
                throw null;
        }
    }

    public FeedCardLambda(int i, Object obj) {
        super(1);
        this.$branch = i;
        this.this$0 = obj;
    }
}
