/*
 * Routes to a media list. The id is kept as text, enter and update go to AppUtils2, and exit turns
 * the id into an int and starts MediaListActivity.
 */
package app.route.starter;

import android.content.Context;

import com.brimemex.future.marble.moudle.allFuture.common.activity.MediaListActivity;

import app.router.Route;
import app.base.fragment.ActivityHost;
import app.util4.AppUtils2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 *路由{ 媒体列表页 }
 */
public final class MediaListRoute implements Route {
    public final String mediaId;
    public MediaListRoute(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        this.mediaId = id;
    }

    @Override
    public void handleEnter(ActivityHost starter) {
        Intrinsics.checkNotNullParameter(starter, "starter");
        AppUtils2.onRouteEnter(this,starter);
    }

    @Override
    public void handleExit(ActivityHost starter) {
        Intrinsics.checkNotNullParameter(starter, "starter");
        Context context = starter.getContext();
        // toIntOrNull parses without throwing. "15" gives 15, while "abc" or a value beyond the
        // int range such as "3000000000" yields null, and the page opens with 0.
        Integer mediaIdValue = StringsKt.toIntOrNull(this.mediaId);
        MediaListActivity.actionStart(context, mediaIdValue != null ? mediaIdValue : 0);
    }

    @Override
    public void handleUpdate(ActivityHost starter) {
        Intrinsics.checkNotNullParameter(starter, "starter");
        AppUtils2.onRouteUpdate(this,starter);
    }
}
