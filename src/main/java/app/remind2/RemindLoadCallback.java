package app.remind2;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * The Remind tab's pull to refresh: up-fetch is paused, the list reloads a moment later
 * (DelayedRefreshTask, which turns up-fetch back on) and the header closes.
 */
public final class RemindLoadCallback implements OnRefreshListener {

    public final RemindFragment this$0;

    public RemindLoadCallback(RemindFragment fragment) {
        this.this$0 = fragment;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        RemindFragment.getAdapter(this$0).setUpFetchEnable(false);
        refreshLayout.getLayout().postDelayed(new DelayedRefreshTask(this), 300);
        refreshLayout.finishRefresh(300);
    }
}
