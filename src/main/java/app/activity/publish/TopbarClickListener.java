/*
 * Handles the edit screen's top bar for an ActivityEditFragment. The left part exits, going
 * through confirmExit when host.modified is set and the activity's back press otherwise. The other
 * parts only forward to PartClickDispatcher.
 */
package app.activity.publish;

import app.ui.partclick.PartClickDispatcher;
import app.ui.partclick.PartClickListener;

public final class TopbarClickListener implements PartClickListener {
    public TopbarClickListener(ActivityEditFragment host) {
        this.host = host;
    }

    @Override
    public final void onLeftPartClick() {
        // modified is set by TitleLengthWatcher on any title change, so an edited title leads to
        // confirmExit.
        if (host.modified) {
            host.confirmExit();
        } else {
            host._mActivity.onBackPressed();
        }

    }

    @Override
    public void onFunctionPartClick() {
        PartClickDispatcher.notifyFunctionPartClick(this);
    }

    @Override
    public void onRight2PartClick() {
        PartClickDispatcher.notifyRight2PartClick(this);
    }

    @Override
    public void onRightPartClick() {
        PartClickDispatcher.notifyRightPartClick(this);
    }

    public final ActivityEditFragment host;
}
