/*
 * Route to the edit profile page. It holds no state, so enter and update only hand it to
 * AppUtils2, and exit starts EditActivity through its companion with the host's context.
 */
package app.route.starter;

import android.content.Context;

import com.brimemex.future.marble.moudle.allFuture.mine.information.EditActivity;

import app.router.Route;
import app.base.fragment.ActivityHost;
import app.util4.AppUtils2;

import kotlin.jvm.internal.Intrinsics;

/**
 *路由{ 编辑资料页 }
 */
public final class EditRoute implements Route {

    public EditRoute(String id,int mask) {
        // the id argument is not used; bit 0 of the mask selects the default "", otherwise the check fails
        String defaultedId=null;
        if ((mask & 1) != 0) {

            defaultedId = "";
        }
        // Example: a mask of 1 or 3 passes the check with "", while a mask of 0 or 2 leaves null
        // and makes construction throw.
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
        EditActivity.Companion companion = EditActivity.Companion;
        Context context = starter.getContext();
        // Throws if the host returns a null context, so start is never reached in that case.
        Intrinsics.checkNotNullExpressionValue(context, "starter.context");
        companion.start(context);
    }

    @Override
    public void handleUpdate(ActivityHost starter) {
        Intrinsics.checkNotNullParameter(starter, "starter");
        AppUtils2.onRouteUpdate(this,starter);
    }

}
