/*
 * Routes to a tag channel page. The node id is stored as text and the channel type as an int.
 * Enter and update delegate to AppUtils2, and exit converts the id to a long and starts
 * ChannelNodeActivity.
 */
package app.route.starter;

import android.content.Context;

import com.brimemex.future.marble.moudle.allFuture.common.tag.ChannelNodeActivity;

import app.router.Route;
import app.base.fragment.ActivityHost;
import app.util4.AppUtils2;

import kotlin.jvm.internal.Intrinsics;

/**
 *路由{ 标签频道页 }
 */
public final class ChannelNodeRoute implements Route {
    public final String nodeId;
    public final int channelType;
    public ChannelNodeRoute(String id, int channelType) {
        Intrinsics.checkNotNullParameter(id, "id");
        this.nodeId = id;
        this.channelType = channelType;
    }

    @Override
    public void handleEnter(ActivityHost starter) {
        Intrinsics.checkNotNullParameter(starter, "starter");
        AppUtils2.onRouteEnter(this,starter);
    }

    @Override
    public void handleExit(ActivityHost starter) {
        Intrinsics.checkNotNullParameter(starter, "starter");
        ChannelNodeActivity.Companion companion = ChannelNodeActivity.Companion;
        Context context = starter.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "starter.context");
        // Long.parseLong has no fallback, so an id like "77" opens node 77, while a non-numeric or
        // empty id throws NumberFormatException from handleExit.
        companion.actionStart(context, Long.parseLong(this.nodeId), this.channelType);
    }

    @Override
    public void handleUpdate(ActivityHost starter) {
        Intrinsics.checkNotNullParameter(starter, "starter");
        AppUtils2.onRouteUpdate(this,starter);
    }
}
