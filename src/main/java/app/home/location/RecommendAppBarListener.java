/*
 * Keeps HomeRecommendFragment.firstLoad in step with the app bar state, and
 * DateButtonClickListener checks that flag before opening the calendar.
 */
package app.home.location;

import com.google.android.material.appbar.AppBarLayout;

import app.ui.appbar.AppBarStateListener;

public final class RecommendAppBarListener extends AppBarStateListener {

    public final HomeRecommendFragment fragment;

    public RecommendAppBarListener(HomeRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStateChanged(AppBarLayout appBarLayout, int state) {
        // States 0 and 1 set the flag, state 2 clears it, and any other value leaves it unchanged.
        if (state != 0) {
            if (state == 1) {
                fragment.firstLoad = true;
            } else if (state == 2) {
                fragment.firstLoad = false;
            }
        } else {
            fragment.firstLoad = true;
        }

    }
}
