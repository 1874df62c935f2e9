/* Stand-in for the support-library class that the SmartRefreshLayout 2 kernel AAR (built for Jetifier) links against: it hands on to the AndroidX class. */
package android.support.v4.view;

import android.content.Context;

public class ViewPager extends androidx.viewpager.widget.ViewPager {
    public ViewPager(Context context) {
        super(context);
    }
}
