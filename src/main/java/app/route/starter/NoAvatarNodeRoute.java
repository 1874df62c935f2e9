/*
 * Routes to the single-node page for a site. It keeps the node id string and forwards enter and
 * update to AppUtils2. On exit it calls NoAvatarSingleNodeActivity's start with the fixed kind
 * "site" and the id as a long.
 */
package app.route.starter;

import android.content.Context;

import com.brimemex.future.marble.moudle.allFuture.node.NoAvatarSingleNodeActivity;

import app.router.Route;
import app.base.fragment.ActivityHost;
import app.util4.AppUtils2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 *
 *路由{ 小站账户 }
 */
public final class NoAvatarNodeRoute implements Route {

    public final String nodeId;

    public NoAvatarNodeRoute(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        this.nodeId = id;
    }

    @Override
    public void handleEnter(ActivityHost starter) {
        Intrinsics.checkNotNullParameter(starter, "starter");
        AppUtils2.onRouteEnter(this,starter);
    }

    @Override
    public void handleExit(ActivityHost starter) {
        Intrinsics.checkNotNullParameter(starter, "starter");
        NoAvatarSingleNodeActivity.Companion launcher = NoAvatarSingleNodeActivity.Companion;
        Context context = starter.getContext();
        // Throws if the host returns a null context.
        Intrinsics.checkNotNullExpressionValue(context, "starter.context");
        // A non-numeric or empty id does not throw: toLongOrNull gives null and node 0 is opened,
        // while "9" opens node 9.
        Long nodeIdValue = StringsKt.toLongOrNull(this.nodeId);
        launcher.start(context, "site", nodeIdValue != null ? nodeIdValue : 0L);
    }

    @Override
    public void handleUpdate(ActivityHost starter) {
        Intrinsics.checkNotNullParameter(starter, "starter");
        AppUtils2.onRouteUpdate(this,starter);
    }
}
