/*
 * Opens the search page: each click on the watched view starts a new SearchFragment on the home
 * fragment's host activity.
 */
package app.home.location;

import android.view.View;

import com.zalrotro.fragmentation.SupportActivity;

import app.search.home.SearchFragment;

public final class MainStartFragmentClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public MainStartFragmentClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        SupportActivity _mActivity = HomeFragment.getHostActivity(this.fragment);
        _mActivity.start(new SearchFragment());
    }
}
