/*
 * Opens the list of users who liked a message. It stores the message id and an optional extra
 * string, and forwards enter and update to AppUtils2. On exit it puts both strings into an
 * explicit Intent for LikeUserActivity under numbered keys.
 */
package app.route.starter;

import android.content.Context;
import android.content.Intent;

import com.brimemex.future.marble.moudle.allFuture.mine.notice.LikeUserActivity;

import app.router.Route;
import app.base.fragment.ActivityHost;
import app.util4.AppUtils2;

import kotlin.jvm.internal.Intrinsics;

/**
 *路由{ 点赞列表 }
 */
public final class LikeUserRoute implements Route {
    public final String userMsgId;
    public final String extra;
    public LikeUserRoute(String id, String extra) {
        Intrinsics.checkNotNullParameter(id, "id");
        this.userMsgId = id;
        this.extra = extra;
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
        Intrinsics.checkNotNullExpressionValue(context, "starter.context");
        Intent intent = new Intent(context, LikeUserActivity.class);
        // The id travels as a String, not a number, under intent_param_1. extra goes under
        // intent_param_2 and may be null, since the constructor checks only the id.
        intent.putExtra("intent_param_1", this.userMsgId);
        intent.putExtra("intent_param_2", this.extra);
        context.startActivity(intent);
    }

    @Override
    public void handleUpdate(ActivityHost starter) {
        Intrinsics.checkNotNullParameter(starter, "starter");
        AppUtils2.onRouteUpdate(this,starter);
    }
}
