/*
 * Maps a feed wrapper to the item it holds. It is the map step MarkerObserver runs after
 * HasFeedItemFilter, so it only receives wrappers whose item is non-null. The single shared
 * instance keeps no state.
 */
package app.map.feed;

import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedItem;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.TemplateFeedWrapper;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * 闭包
 */
public final class FeedItemMapper extends Lambda implements Function1 {
    public static final FeedItemMapper INSTANCE = new FeedItemMapper();

    @Override
    public Object invoke(Object value) {
        TemplateFeedWrapper wrapper = (TemplateFeedWrapper) value;
        // A null wrapper throws here with the name "wrapper" in the message, instead of failing
        // later.
        Intrinsics.checkNotNullExpressionValue(wrapper, "wrapper");
        return (FeedItem) wrapper.getItem();
    }

    public FeedItemMapper() {
        // Arity 1 matches Function1.
        super(1);
    }
}
