/* Stand-in for the support-library class that the SmartRefreshLayout 2 kernel AAR (built for Jetifier) links against: it hands on to the AndroidX class. */
package android.support.v4.widget;

import android.content.Context;

public class NestedScrollView extends androidx.core.widget.NestedScrollView {
    public NestedScrollView(Context context) {
        super(context);
    }
}
