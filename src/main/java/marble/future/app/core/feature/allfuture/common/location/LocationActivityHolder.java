package marble.future.app.core.feature.allfuture.common.location;

import android.app.Activity;

/**
 * The main activity, kept while it lives, for the location code that needs an activity.
 */
public final class LocationActivityHolder {
    public static Activity activity;
}
