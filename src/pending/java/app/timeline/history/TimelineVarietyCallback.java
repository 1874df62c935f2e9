/*
 * After a variety request, publishes a non-empty result as one "variety" entry on varietyLive,
 * then, on success and failure alike, starts loadRecent with resetPage true and endTime as the
 * start time.
 */
package app.timeline.history;

import com.brimemex.future.marble.moudle.allFuture.template.base.bean.Tag;

import app.allfuture.common.paging.ListEntry;
import app.net.request.BaseDialogFragment;
import app.util4.AppUtils2;

import java.util.List;

public class TimelineVarietyCallback implements BaseDialogFragment.Callback {

    public final TimelinePresenter presenter;
    public final int pageIndex;
    public final Tag tag;
    public final long endTime;

    public TimelineVarietyCallback(TimelinePresenter presenter, int pageIndex, Tag tag, long endTime) {
        this.presenter = presenter;
        this.pageIndex = pageIndex;
        this.tag = tag;
        this.endTime = endTime;
    }

    @Override
    public void onSuccess(Object data) {
        List list = (List) data;
        // A null or empty result posts nothing, leaving any earlier varietyLive value in place.
        if (list != null && list.size() != 0) {
            ListEntry entry = new ListEntry(list, "variety");
            presenter.varietyLive.setValue(entry);
        }
        presenter.loadRecent(tag, endTime, true);
    }

    @Override
    public void onError(String errorMsg) {
        AppUtils2.showToast(errorMsg);
        presenter.loadRecent(tag, endTime, true);
    }
}
