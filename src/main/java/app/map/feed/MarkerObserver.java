/*
 * On each page emission, clears the map's markers and adds one NORMAL marker for every feed row in
 * the feed fragment's adapter that holds an item. The markers mirror the whole adapter list, not
 * only the new page.
 */
package app.map.feed;

import com.brimemex.future.marble.moudle.allFuture.map.map.AFMarkerType;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedItem;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.TemplateFeedWrapper;

import app.allfuture.common.paging.PageData;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.sequences.SequencesKt;
import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

/**
 * marker数据更新观察者
 */
public final class MarkerObserver<T> implements Observer {
    @Override
    public void onChanged(Object value) {
        PageData pageData = (PageData) value;
        // Clearing first stops markers from rows no longer in the list from staying on the map.
        fragment.getAfMapFragment().clearMarkers();
        List<TemplateFeedWrapper<FeedItem>> data = fragment.getFeedFragment().getAdapter().getData();
        Intrinsics.checkNotNullExpressionValue(data, "feedFragment.getAdapter().data");
        // The filter runs before the mapper, so no null items reach addMarkers. Example: 5 rows,
        // of which 2 have no item, give 3 markers.
        List list = SequencesKt.toList(SequencesKt.map(SequencesKt.filter(CollectionsKt.asSequence(data), HasFeedItemFilter.INSTANCE), FeedItemMapper.INSTANCE));
        fragment.getAfMapFragment().addMarkers(list, AFMarkerType.NORMAL);
    }

    public final MapFragment fragment;

    public MarkerObserver(MapFragment fragment) {
        this.fragment = fragment;
    }
}
