/*
 * Advances the host's page counter and asks the host to load the tidings feed again whenever the
 * adapter requests more items.
 */
package app.certification;

import app.common.adapter.BaseQuickAdapter;

public final class LoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

    public final PersonalFragment host;

    @Override
    public final void onLoadMoreRequested() {
        PersonalFragment fragment = this.host;
        ++fragment.page;
        fragment.loadTidings();
    }

    public LoadMoreListener(PersonalFragment fragment) {
        this.host = fragment;
    }
}
