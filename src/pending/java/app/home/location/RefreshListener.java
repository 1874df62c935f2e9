/*
 * Reloads the second home fragment's data each time the refresh callback fires. The callback
 * argument is not used.
 */
package app.home.location;

import d.t.a.a.a.i;
import d.t.a.a.g.d_2;

public final class RefreshListener implements d_2 {
    public final HomeFragment2 fragment;

    public RefreshListener(HomeFragment2 homeFragment2) {
        this.fragment = homeFragment2;
    }

    @Override
    public final void onRefresh(i it) {
        HomeFragment2.reloadData(this.fragment);
    }
}
