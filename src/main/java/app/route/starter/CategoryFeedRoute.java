/*
 * Opens the feed detail page of a category. The category id is a required primitive long, while
 * the feed and page ids are boxed Longs that may be null. On exit all three are passed unchanged
 * to CategoryFeedPageActivity, and enter and update go to AppUtils2.
 */
package app.route.starter;

import com.brimemex.future.marble.moudle.allFuture.template.v2.CategoryFeedPageActivity;

import app.router.Route;
import app.base.fragment.ActivityHost;
import app.util4.AppUtils2;

import kotlin.jvm.internal.Intrinsics;

/**
 *路由{ 分类页的Feed详情页 }
 */
public final class CategoryFeedRoute implements Route {
    public final long categoryId;
    public final Long feedId;
    public final Long pageId;
    public CategoryFeedRoute(long categoryId, Long feedId, Long pageId) {
        this.categoryId = categoryId;
        this.feedId = feedId;
        this.pageId = pageId;
    }

    @Override
    public void handleEnter(ActivityHost starter) {
        Intrinsics.checkNotNullParameter(starter, "starter");
        AppUtils2.onRouteEnter(this,starter);
    }

    @Override
    public void handleExit(ActivityHost starter) {
        Intrinsics.checkNotNullParameter(starter, "starter");
        // No parsing happens here, because all three ids are already numeric when the route is
        // built.
        CategoryFeedPageActivity.actionStart(starter.getContext(), categoryId, feedId, pageId);
    }

    @Override
    public void handleUpdate(ActivityHost starter) {
        Intrinsics.checkNotNullParameter(starter, "starter");
        AppUtils2.onRouteUpdate(this,starter);
    }
}
