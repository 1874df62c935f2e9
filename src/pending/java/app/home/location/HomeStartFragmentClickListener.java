/*
 * Opens the search page from the second home fragment. Each click starts a new SearchFragment on
 * that fragment's host activity.
 */
package app.home.location;

import android.view.View;

import com.zalrotro.fragmentation.SupportActivity;

import app.search.home.SearchFragment;

public final class HomeStartFragmentClickListener implements View.OnClickListener {
    public final HomeFragment2 fragment;

    public HomeStartFragmentClickListener(HomeFragment2 homeFragment2) {
        this.fragment = homeFragment2;
    }

    @Override
    public final void onClick(View view) {
        SupportActivity _mActivity = HomeFragment2.getHostActivity(this.fragment);
        _mActivity.start(new SearchFragment());
    }
}
