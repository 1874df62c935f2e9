/*
 * Route to an empty placeholder page. Like EditRoute, it keeps no fields and forwards enter and
 * update to AppUtils2. On exit it builds an explicit Intent for EmptyActivity and starts it from
 * the host's context.
 */
package app.route.starter;

import android.content.Context;
import android.content.Intent;

import com.brimemex.future.marble.moudle.allFuture.mine.EmptyActivity;

import app.router.Route;
import app.base.fragment.ActivityHost;
import app.util4.AppUtils2;

import kotlin.jvm.internal.Intrinsics;

/**
 *路由{ 空页面 }
 */
public final class EmptyRoute implements Route {

    public EmptyRoute(String id,int mask) {
        // the id argument is not used; bit 0 of the mask selects the default "", otherwise the check fails
        String defaultedId=null;
        if ((mask & 1) != 0) {

            defaultedId = "";
        }
        // Example: a mask of 1 or 3 passes the check with "", while a mask of 0 or 2 leaves null
        // and the constructor throws.
        Intrinsics.checkNotNullParameter(defaultedId, "id");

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
        // The intent carries no extras, so the page receives nothing from this route.
        context.startActivity(new Intent(context, EmptyActivity.class));
    }

    @Override
    public void handleUpdate(ActivityHost starter) {
        Intrinsics.checkNotNullParameter(starter, "starter");
        AppUtils2.onRouteUpdate(this,starter);

    }
}
