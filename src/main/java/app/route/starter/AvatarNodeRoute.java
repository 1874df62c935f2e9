/*
 * Routes to the single-node page for a person. It keeps the node id string and delegates enter and
 * update to AppUtils2. On exit it starts AvatarSingleNodeActivity with the fixed kind "figure" and
 * the id as a long.
 */
package app.route.starter;

import android.content.Context;

import com.brimemex.future.marble.moudle.allFuture.node.AvatarSingleNodeActivity;

import app.router.Route;
import app.base.fragment.ActivityHost;
import app.util4.AppUtils2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 *路由{ 人物账户 }
 */
public final class AvatarNodeRoute  implements Route {
    public final String nodeId;

    public AvatarNodeRoute(String id) {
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
        AvatarSingleNodeActivity.Companion companion = AvatarSingleNodeActivity.Companion;
        Context context = starter.getContext();
        // Throws if the host returns a null context, before any page is started.
        Intrinsics.checkNotNullExpressionValue(context, "starter.context");

        // toLongOrNull returns null instead of throwing, so "42" gives 42, while "abc" or "" falls
        // back to node 0 on the next line.
        Long nodeIdValue = StringsKt.toLongOrNull(this.nodeId);
        companion.actionStart(context, "figure", nodeIdValue != null ? nodeIdValue : 0L);
    }

    @Override
    public void handleUpdate(ActivityHost starter) {
        Intrinsics.checkNotNullParameter(starter, "starter");
        AppUtils2.onRouteUpdate(this,starter);
    }
}
