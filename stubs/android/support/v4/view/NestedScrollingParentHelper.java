/* Stand-in for the support-library class that the SmartRefreshLayout 2 kernel AAR (built for Jetifier) links against: it hands on to the AndroidX class. */
package android.support.v4.view;

import android.view.ViewGroup;

public class NestedScrollingParentHelper extends androidx.core.view.NestedScrollingParentHelper {
    public NestedScrollingParentHelper(ViewGroup viewGroup) {
        super(viewGroup);
    }
}
