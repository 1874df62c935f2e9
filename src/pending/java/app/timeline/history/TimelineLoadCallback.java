/*
 * Handles a history page: wraps each ActivityInfo as a type 1 entry in a new presenter.items list,
 * publishes it on eventsLive and, for a non-empty page, records its page number.
 */
package app.timeline.history;

import app.allfuture.common.paging.ActivityInfo;
import app.allfuture.common.paging.ListEntry;
import app.allfuture.common.paging.PageData;
import app.net.request.BaseDialogFragment;
import app.util4.AppUtils2;

import java.util.ArrayList;
import java.util.List;

public class TimelineLoadCallback implements BaseDialogFragment.Callback {

    public final TimelinePresenter presenter;

    public TimelineLoadCallback(TimelinePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object data) {
        PageData<ActivityInfo> result = (PageData<ActivityInfo>) data;
        List<ActivityInfo> list = result.getList();
        presenter.items = new ArrayList<>();
        for (ActivityInfo item : list) {
            ListEntry<ActivityInfo> entry = new ListEntry<>(1, item);
            presenter.items.add(entry);
        }
        presenter.eventsLive.setValue(presenter.items);
        // An empty page leaves page unchanged, so the next loadHistory asks for the same page + 1
        // again.
        if (list.size() > 0) {
            presenter.page = result.getPage();
        }
    }

    @Override
    public void onError(String errorMsg) {
        AppUtils2.showToast(errorMsg);
    }
}
