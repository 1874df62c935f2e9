/*
 * On any emission, relaunches the app with its own launcher intent from the package manager, then
 * marks GoldFragment to show its WeChat dialog. If the package has no launch intent, nothing is
 * started.
 */
package app.account.bind;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class RestartAppObserver<T> implements Observer {
    public final GoldFragment fragment;

    public RestartAppObserver(GoldFragment goldFragment) {
        this.fragment = goldFragment;
    }

    @Override
    public final void onChanged(Object value) {
        PackageManager packageManager = GoldFragment.getHostActivity(this.fragment).getPackageManager();
        Activity activity = this.fragment._mActivity;
        Intrinsics.checkNotNullExpressionValue(activity, "_mActivity");
        Intent launchIntentForPackage = packageManager.getLaunchIntentForPackage(activity.getPackageName());
        if (launchIntentForPackage != null) {
            this.fragment.startActivity(launchIntentForPackage);
        }
        // The flag is set even when no launch intent was found.
        this.fragment.needWeChatDialog = true;
    }
}
