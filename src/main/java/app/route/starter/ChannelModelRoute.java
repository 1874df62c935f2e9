/*
 * Carries a channel code, an optional display name and a numeric channel type to the channel
 * category page. Enter and update are forwarded to AppUtils2, and exit passes the three values
 * unchanged to ChannelModelActivity.actionStart with the host's context.
 */
package app.route.starter;

import com.brimemex.future.marble.moudle.allFuture.template.ChannelModelActivity;

import app.router.Route;
import app.base.fragment.ActivityHost;
import app.util4.AppUtils2;

import kotlin.jvm.internal.Intrinsics;

/**
 *路由{ 频道分类页 }
 */
public final class ChannelModelRoute implements Route {
    public final String channelCode;
    public final String channelName;
    public final int channelType;

    public ChannelModelRoute(String channelCode, String channelName, int channelType) {

        // Only the code is required. channelName may be null, and channelType is a primitive, so
        // neither is checked.
        Intrinsics.checkNotNullParameter(channelCode, "channelCode");

        this.channelCode = channelCode;
        this.channelName = channelName;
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
        // The code stays a string here, so no parsing can fail on this path.
        ChannelModelActivity.actionStart(starter.getContext(), this.channelCode, this.channelName, this.channelType);
    }

    @Override
    public void handleUpdate(ActivityHost starter) {
        Intrinsics.checkNotNullParameter(starter, "starter");
        AppUtils2.onRouteUpdate(this,starter);
    }

}
