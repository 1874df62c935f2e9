/*
 * Handles a tap on the push switch by reporting a notice/turnonpushclick analytics event and then
 * asking the owning NoticeListFragment to open notification settings.
 */
package app.mine.tiding;

import android.view.View;

import app.page.Analytics;
import app.util3.Utils;

/** 推送通知 */
public final class PushSwitchClickListener implements View.OnClickListener {
    public final NoticeListFragment owner;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Analytics.AnalysisReporter.report(Utils.createAnalysis("notice", "turnonpushclick"));
        NoticeListFragment.openNotificationSettings(this.owner);
    }

    public PushSwitchClickListener(NoticeListFragment owner) {
        this.owner = owner;
    }
}
