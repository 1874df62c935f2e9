package app.remind2;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * The Remind tab's pull to refresh: up-fetch is paused, the list reloads a moment later
 * (DelayedRefreshTask, which turns up-fetch back on) and the header closes.
 */
public final class RemindLoadCallback implements OnRefreshListener {

    public final RemindFragment fragment;

    public RemindLoadCallback(RemindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        RemindFragment.getAdapter(fragment).setUpFetchEnable(false);
        refreshLayout.getLayout().postDelayed(new DelayedRefreshTask(this), 300);
        refreshLayout.finishRefresh(300);
    }
}
