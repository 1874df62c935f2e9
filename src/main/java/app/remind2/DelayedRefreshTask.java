package app.remind2;

public final class DelayedRefreshTask implements Runnable {

    public final RemindLoadCallback owner;

    @Override
    public final void run() {
        // Requests the refresh first and only then turns up-fetch back on.
        RemindFragment.refreshRemindData(owner.this$0, false);
        RemindFragment.getAdapter(owner.this$0).setUpFetchEnable(true);
    }

    public DelayedRefreshTask(RemindLoadCallback owner) {
        this.owner = owner;
    }
}
