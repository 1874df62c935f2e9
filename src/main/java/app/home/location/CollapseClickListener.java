/*
 * Each tap calls HomeFragment.applyRedPacketVisibility with false for the fragment this listener
 * was built with.
 */
package app.home.location;

import android.view.View;

public final class CollapseClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public CollapseClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        HomeFragment.applyRedPacketVisibility(this.fragment, false);
    }
}
