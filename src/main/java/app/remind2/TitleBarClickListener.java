/*
 * Routes title bar taps for a remind fragment: the right part flips the fragment's edit mode, the
 * function and second right parts are forwarded to PartClickDispatcher, and the left part does
 * nothing.
 */
package app.remind2;

import app.ui.partclick.PartClickDispatcher;
import app.ui.partclick.PartClickListener;

public final class TitleBarClickListener implements PartClickListener {

    public final RemindFragment fragment;

    public TitleBarClickListener(RemindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRightPartClick() {
        fragment.switchEditMode(!fragment.isEditMode);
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
    public void onLeftPartClick() {
    }
}
