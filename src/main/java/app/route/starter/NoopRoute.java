/*
 * Route that opens nothing. The id is required but not stored, enter and update still go to
 * AppUtils2, and exit only checks the host.
 */
package app.route.starter;

import app.router.Route;
import app.base.fragment.ActivityHost;
import app.util4.AppUtils2;

import kotlin.jvm.internal.Intrinsics;

/**
 *路由{ 不打开任何页面 }
 */
public final class NoopRoute implements Route {

    public NoopRoute(String id) {
        // A null id still throws here, even though the value is not kept afterward.
        Intrinsics.checkNotNullParameter(id, "id");
    }

    @Override
    public void handleEnter(ActivityHost starter) {
        Intrinsics.checkNotNullParameter(starter, "starter");
        AppUtils2.onRouteEnter(this,starter);
    }

    @Override
    public void handleUpdate(ActivityHost starter) {
        Intrinsics.checkNotNullParameter(starter, "starter");
        AppUtils2.onRouteUpdate(this,starter);
    }

    @Override
    public void handleExit(ActivityHost starter) {
        Intrinsics.checkNotNullParameter(starter, "starter");
    }
}
