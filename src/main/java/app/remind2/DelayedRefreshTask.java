/*
 * Reloads remind data for the owning callback's fragment with flag false, then switches the
 * adapter's up-fetch back on.
 */
package app.remind2;

public final class DelayedRefreshTask implements Runnable {

    public final RemindLoadCallback owner;

    @Override
    public final void run() {
        RemindFragment.refreshRemindData(owner.fragment, false);
        RemindFragment.getAdapter(owner.fragment).setUpFetchEnable(true);
    }

    public DelayedRefreshTask(RemindLoadCallback owner) {
        this.owner = owner;
    }
}
