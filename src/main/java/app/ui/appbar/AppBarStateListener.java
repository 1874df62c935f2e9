/*
 * Turns the AppBarLayout's vertical offset callbacks into three states: expanded at offset 0,
 * collapsed once the absolute offset reaches the total scroll range, and idle in between. The
 * subclass's onStateChanged runs only when the new state differs from the stored one. Because the
 * state starts as idle, a first offset of 0 reports expanded, while a first in-between offset
 * reports nothing.
 */
package app.ui.appbar;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarStateListener implements AppBarLayout.OnOffsetChangedListener {

    public static final int APPBAR_STATE_EXPANDED = 0;
    public static final int APPBAR_STATE_COLLAPSED = 1;
    public static final int APPBAR_STATE_IDLE = 2;
    public int mCurrentState = APPBAR_STATE_IDLE;

    public abstract void onStateChanged(AppBarLayout appBarLayout, int state);

    public int getCurrentState() {
        return mCurrentState;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (verticalOffset == 0) {
            if (mCurrentState != APPBAR_STATE_EXPANDED) {
                onStateChanged(appBarLayout, APPBAR_STATE_EXPANDED);
            }
            mCurrentState = APPBAR_STATE_EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (mCurrentState != APPBAR_STATE_COLLAPSED) {
                onStateChanged(appBarLayout, APPBAR_STATE_COLLAPSED);
            }
            mCurrentState = APPBAR_STATE_COLLAPSED;
        } else {
            if (mCurrentState != APPBAR_STATE_IDLE) {
                onStateChanged(appBarLayout, APPBAR_STATE_IDLE);
            }
            mCurrentState = APPBAR_STATE_IDLE;
        }
    }
}
