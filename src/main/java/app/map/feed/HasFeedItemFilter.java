/*
 * Predicate that keeps feed wrappers that hold an item. MarkerObserver runs it before
 * FeedItemMapper, so the mapper never sees a wrapper without an item.
 */
package app.map.feed;

import com.brimemex.future.marble.moudle.allFuture.template.base.bean.TemplateFeedWrapper;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * 闭包
 */
public final class HasFeedItemFilter extends Lambda implements Function1 {
    public static final HasFeedItemFilter INSTANCE = new HasFeedItemFilter();

    @Override
    public Object invoke(Object value) {
        TemplateFeedWrapper wrapper = (TemplateFeedWrapper) value;
        Intrinsics.checkNotNullExpressionValue(wrapper, "wrapper");
        // Returns a Boolean: true when the wrapped item is non-null.
        return wrapper.getItem() != null;
    }

    public HasFeedItemFilter() {
        super(1);
    }
}
