/*
 * Picks the single-node page from the node type. "figure" opens AvatarSingleNodeActivity and
 * "site" opens NoAvatarSingleNodeActivity, each with the type string itself and the id converted
 * to a long. Any other type makes exit a no-op, while enter and update are always forwarded to
 * AppUtils2. Each branch does what AvatarNodeRoute and NoAvatarNodeRoute do with their fixed
 * kinds.
 */
package app.route.starter;

import android.content.Context;

import com.brimemex.future.marble.moudle.allFuture.node.AvatarSingleNodeActivity;
import com.brimemex.future.marble.moudle.allFuture.node.NoAvatarSingleNodeActivity;

import app.router.Route;
import app.base.fragment.ActivityHost;
import app.util4.AppUtils2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 *路由{人物/ 小站 }
 */
public final class NodeRoute implements Route  {
    public final String id;
    public final String nodeType;

    public NodeRoute(String id, String nodeType) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(nodeType, "nodeType");
        this.id = id;
        this.nodeType = nodeType;
    }

    @Override
    public void handleEnter(ActivityHost starter) {
        Intrinsics.checkNotNullParameter(starter, "starter");
        AppUtils2.onRouteEnter(this,starter);
    }

    @Override
    public void handleExit(ActivityHost starter) {
        Intrinsics.checkNotNullParameter(starter, "starter");
        String type = this.nodeType;
        int typeHash = type.hashCode();
        // The two hash constants are compared before equals, so unrelated types return early. A
        // type that shares a hash but differs in text still fails equals and opens nothing.
        if (typeHash != -1274639644) {
            if (typeHash != 3530567) {
                return;
            }

            if (type.equals("site")) {
                NoAvatarSingleNodeActivity.Companion launcher = NoAvatarSingleNodeActivity.Companion;
                Context context = starter.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "starter.context");
                String nodeType = this.nodeType;

                // toLongOrNull gives null for "abc" or "", so the page opens with node 0, while
                // "5" opens node 5; the figure branch below parses the same way.
                Long nodeId = StringsKt.toLongOrNull(this.id);
                launcher.start(context, nodeType, nodeId != null ? nodeId : 0L);
            }
        } else if (type.equals("figure")) {
            AvatarSingleNodeActivity.Companion launcher = AvatarSingleNodeActivity.Companion;
            Context context = starter.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "starter.context");
            String nodeType = this.nodeType;

            Long nodeId = StringsKt.toLongOrNull(this.id);
            launcher.actionStart(context, nodeType, nodeId != null ? nodeId : 0L);
        }
    }

    @Override
    public void handleUpdate(ActivityHost starter) {
        Intrinsics.checkNotNullParameter(starter, "starter");
        AppUtils2.onRouteUpdate(this,starter);
    }

}
