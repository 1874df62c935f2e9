/*
 * Zero-argument function that finds the Activity behind a PermissionHandler's host field, looked
 * up again on every invoke.
 */
package app.permission2;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityProvider extends Lambda implements Function0 {
    public final PermissionHandler host;

    public ActivityProvider(PermissionHandler permissionHandler) {
        super(0);
        this.host = permissionHandler;
    }

    public Object invoke() {
        Object owner = this.host.host;
        if (owner instanceof Activity) {
            return owner;
        }
        if (owner instanceof Fragment) {
            // This may be null when the Fragment is not attached to an Activity.
            return ((Fragment) owner).getActivity();
        }
        // Any other type of host, or a null host, yields null.
        return null;
    }
}
