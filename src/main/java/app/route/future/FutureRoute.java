/*
 * Route that opens AllFutureMainActivity with a page type and an autoFinish flag, both fixed at
 * construction. handleEnter and handleUpdate only pass the route itself to AppUtils2 helpers,
 * while handleExit starts the activity from the host's context.
 */
package app.route.future;

import com.brimemex.future.marble.moudle.allFuture.main.AllFutureMainActivity;

import org.jetbrains.annotations.NotNull;

import app.base.fragment.ActivityHost;
import app.router.Route;
import app.util4.AppUtils2;

import kotlin.jvm.internal.Intrinsics;

/**
 * 打开未来主页，handleExit 时携带 pageType 与 autoFinish
 */
public final class FutureRoute implements Route {
    public final int pageType;
    public final boolean autoFinish;

    public FutureRoute(int pageType, boolean autoFinish) {
        this.pageType = pageType;
        this.autoFinish = autoFinish;
    }

    @Override
    public void handleEnter(@NotNull ActivityHost starter) {
        Intrinsics.checkNotNullParameter(starter, "starter");
        AppUtils2.startFromStarter(this, starter);
    }

    @Override
    public void handleExit(@NotNull ActivityHost starter) {
        Intrinsics.checkNotNullParameter(starter, "starter");
        AllFutureMainActivity.actionStart(starter.getContext(), pageType, autoFinish);
    }

    @Override
    public void handleUpdate(@NotNull ActivityHost starter) {
        Intrinsics.checkNotNullParameter(starter, "starter");
        AppUtils2.startMainActivity(this, starter);
    }

    /**
     * This constructor takes a bit mask. Mask 2 or 3 forces autoFinish to false whatever was
     * passed, while mask 0 or 1 keeps the passed value. pageType is never affected by the mask.
     */
    public FutureRoute(int pageType, boolean autoFinish, int mask) {
        // mask 含第 2 位时 autoFinish 取默认值 false
        boolean finish = (mask & 2) != 0 ? false : autoFinish;
        this.pageType = pageType;
        this.autoFinish = finish;
    }

}
