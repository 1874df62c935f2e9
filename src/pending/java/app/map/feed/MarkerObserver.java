package app.map.feed;

import com.brimemex.future.marble.moudle.allFuture.map.map.AFMarkerType;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedItem;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.TemplateFeedWrapper;

import app.allfuture.common.paging.PageData;

import java.util.List;

import p0.a.a.a.v0.m.o1.ExtensionsKt;
import p0.u.CollectionUtils;
import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

/**
 * marker数据更新观察者
 */
public final class MarkerObserver<T> implements Observer {
    /**
     * On every update all markers are cleared and rebuilt from the whole feed list, not just the
     * new page; the page value itself is unused.
     */
    @Override
    public void onChanged(Object value) {
        PageData pageData = (PageData) value;
        MapFragment.getAfMapFragment(fragment).clearMarkers();
        List<TemplateFeedWrapper<FeedItem>> data = MapFragment.getFeedFragment(fragment).getAdapter().getData();
        Intrinsics.checkNotNullExpressionValue(data, "feedFragment.getAdapter().data");
        List list = ExtensionsKt.Y0(ExtensionsKt.u0(ExtensionsKt.Q(CollectionUtils.b(data), HasFeedItemFilter.INSTANCE), FeedItemMapper.INSTANCE));
        MapFragment.getAfMapFragment(fragment).addMarkers(list, AFMarkerType.NORMAL);
    }

    public final MapFragment fragment;

    public MarkerObserver(MapFragment fragment) {
        this.fragment = fragment;
    }
}
