/*
 * Calls pop() on the held FollowFragment at every click; FollowFragment puts it on the top bar's
 * left image as the back action.
 */
package app.follow;

import android.view.View;

public final class FragmentBackClickListener implements View.OnClickListener {
    public final FollowFragment fragment;

    @Override
    public final void onClick(View view) {
        ((FollowFragment) this.fragment).pop();
    }

    public FragmentBackClickListener(FollowFragment fragment) {
        this.fragment = fragment;
    }
}
