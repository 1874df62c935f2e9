/*
 * Describes a route to the article H5 page. The constructor stores the id, the page type and the
 * optional extra, position and source strings. Enter and update hand the route to AppUtils2, and
 * exit opens AllFutureH5ArticleActivity, converting the id and position to numbers first.
 */
package app.route.starter;

import com.brimemex.future.marble.moudle.allFuture.common.h5.AllFutureH5ArticleActivity;

import app.router.Route;
import app.base.fragment.ActivityHost;
import app.util4.AppUtils2;

import kotlin.jvm.internal.Intrinsics;

/**
 *路由{ Article H5页面 }
 */
public final class ArticleRoute implements Route{
    public final String articleId;
    public final String pageType;
    public final String extra;
    public final String position;
    public final String source;

    public ArticleRoute(String id, String pageType, String extra, String position, String source){
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(pageType, "pageType");
        this.articleId = id;
        this.pageType = pageType;
        this.extra = extra;
        this.position = position;
        this.source = source;
    }

    @Override
    public void handleEnter(ActivityHost starter) {
        Intrinsics.checkNotNullParameter(starter, "starter");
        AppUtils2.onRouteEnter(this,starter);
    }

    @Override
    public void handleExit(ActivityHost starter) {
        Intrinsics.checkNotNullParameter(starter, "starter");
        // A null position becomes 0. A non-null one must be a decimal int, so "3" gives 3, while
        // "" or "abc" throws NumberFormatException out of handleExit.
        int position = this.position != null ? Integer.parseInt(this.position) : 0;
        // articleId goes through Long.parseLong with no fallback, so "1024" becomes 1024L and a
        // non-numeric id throws before the activity starts.
        AllFutureH5ArticleActivity.Companion.actionStart(starter, Long.parseLong(this.articleId), this.pageType, this.extra, position, this.source);
    }

    @Override
    public void handleUpdate(ActivityHost starter) {
        Intrinsics.checkNotNullParameter(starter, "starter");
        AppUtils2.onRouteUpdate(this,starter);
    }
}
