/* Stand-in for the support-library class that the SmartRefreshLayout 2 kernel AAR (built for Jetifier) links against: it hands on to the AndroidX class. */
package android.support.v4.content;

import android.content.Context;

public class ContextCompat {
    public static int getColor(Context context, int id) {
        return androidx.core.content.ContextCompat.getColor(context, id);
    }
}
