/*
 * On each up-fetch from the adapter, reloads the fragment's remind data with flag false, the same
 * call the delayed refresh task makes.
 */
package app.remind2;

import app.common.adapter.BaseQuickAdapter;

public final class UpFetchListener implements BaseQuickAdapter.UpFetchListener {

    public final RemindFragment fragment;

    @Override
    public final void onUpFetch() {
        RemindFragment.refreshRemindData(fragment, false);
    }

    public UpFetchListener(RemindFragment fragment) {
        this.fragment = fragment;
    }
}
