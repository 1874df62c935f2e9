/*
 * Turns a list of ActivityInfo into presenter.groupedItems: each item becomes a type 1 entry,
 * except that items of one MONTH or YEAR period after its first five are gathered into type 2
 * entries. The new list replaces earlier groupedItems and goes to refreshGroups when resetPage is
 * set, else to loadMoreGroups.
 */
package app.timeline.history;

import app.allfuture.common.paging.ActivityInfo;
import app.allfuture.common.paging.ListEntry;
import app.allfuture.common.paging.TimeInfo;
import app.net.request.BaseDialogFragment;
import app.util4.AppUtils2;

import java.util.ArrayList;
import java.util.List;

public class TimelineGroupCallback implements BaseDialogFragment.Callback {

    public final TimelinePresenter presenter;
    public final boolean resetPage;

    public TimelineGroupCallback(TimelinePresenter presenter, boolean resetPage) {
        this.presenter = presenter;
        this.resetPage = resetPage;
    }

    @Override
    public void onSuccess(Object data) {
        List<ActivityInfo> list = (List<ActivityInfo>) data;
        if (resetPage) {
            presenter.page = 0;
        }
        presenter.groupedItems = new ArrayList<>();
        List<ListEntry<ActivityInfo>> group = null;
        String accuracyA = null;
        String startTimeA = null;
        int monthCount = 0;
        for (ActivityInfo item : list) {
            TimeInfo info = item.getActivityTime();
            // Items without time info are skipped and produce no entry.
            if (info == null) continue;
            boolean resetGroup = false;
            boolean resetHide = false;
            boolean hideTime = false;
            if (info.getAccuracy().equals("MONTH") || info.getAccuracy().equals("YEAR")) {
                if (accuracyA != null) {
                    // Within one period the first five items are listed singly, the first with its
                    // time and the next four with time hidden; from the sixth on, items go into
                    // group and are not listed singly, so six items of one month give five entries
                    // and then one type 2 entry.
                    if (accuracyA.equals(info.getAccuracy()) && startTimeA.equals(info.getStartTime())) {
                        if (monthCount < 5) {
                            hideTime = true;
                            monthCount++;
                        } else {
                            // beyond the first entries of the same period: collapse into a group
                            ListEntry<ActivityInfo> entry = new ListEntry<>(1, item);
                            entry.setHideTime(true);
                            if (group == null) {
                                group = new ArrayList<>();
                            }
                            group.add(entry);
                            resetHide = true;
                        }
                    } else {
                        // A new period flushes any open group before the current item is listed,
                        // so a group entry always follows its own period's items.
                        resetGroup = group != null;
                        accuracyA = info.getAccuracy();
                        startTimeA = info.getStartTime();
                        monthCount = 1;
                    }
                } else {
                    accuracyA = info.getAccuracy();
                    startTimeA = info.getStartTime();
                    monthCount = 1;
                }
            } else {
                // Any other accuracy also closes an open group but keeps the current period, so a
                // later item of that period continues its count.
                if (group != null) {
                    resetGroup = true;
                }
            }
            if (resetGroup) {
                presenter.groupedItems.add(new ListEntry<>(2, group));
                group = null;
            }
            if (!resetHide) {
                ListEntry<ActivityInfo> entry = new ListEntry<>(1, item);
                entry.setHideTime(hideTime);
                presenter.groupedItems.add(entry);
            }
        }
        // A group still open at the end is flushed as the last entry.
        if (group != null) {
            presenter.groupedItems.add(new ListEntry<>(2, group));
        }
        if (resetPage) {
            presenter.refreshGroups.setValue(presenter.groupedItems);
        } else {
            presenter.loadMoreGroups.setValue(presenter.groupedItems);
        }
    }

    @Override
    public void onError(String errorMsg) {
        AppUtils2.showToast(errorMsg);
    }
}
