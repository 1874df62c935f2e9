/*
 * Routes the result of a festival feed request into one of the view model's page LiveData, chosen
 * by the history flag. When sorting is requested, it also checks whether any returned activity
 * covers the request's start time and shows a toast if none does. On an error, the same LiveData
 * that a success would fill receives null.
 */
package app.festival;

import app.allfuture.common.paging.ActivityEntry;
import app.allfuture.common.paging.HomeRequest;
import app.allfuture.common.paging.PageData;
import app.util4.AppUtils2;

import io.reactivex.Observable;
import io.reactivex.internal.functions.Functions;

import app.net.request.BaseDialogFragment;

import java.util.List;

public class FestivalFeedCallback implements BaseDialogFragment.Callback<PageData<ActivityEntry>> {

    public final FestivalViewModel viewModel;
    public final boolean isHistory;
    public final boolean sortFeed;
    public final HomeRequest request;

    public FestivalFeedCallback(FestivalViewModel viewModel, boolean history, boolean sortFeed, HomeRequest request) {
        this.viewModel = viewModel;
        this.isHistory = history;
        this.sortFeed = sortFeed;
        this.request = request;
    }

    @Override
    public void onError(String msg) {
        // On failure the LiveData that a success would have filled gets null, and the message is
        // shown as a toast.
        if (isHistory) {
            viewModel.newerLiveData.setValue(null);
        } else {
            viewModel.historyLiveData.setValue(null);
        }
        AppUtils2.showToast(msg);
    }

    @Override
    public void onSuccess(PageData<ActivityEntry> data) {
        if (isHistory) {
            // History results use setValue and so must arrive on the main thread; the other branch
            // uses postValue and may run on any thread.
            viewModel.newerLiveData.setValue(data);
            if (sortFeed) {
                List<ActivityEntry> list = data.getList();
                long startTime = request.getStartTime();
                // The hot-festival message is chosen when the filter option ends with IMPORTANCE.
                boolean importanceOnly = request.getFilterOption().endsWith("IMPORTANCE");
                // A null or empty list skips the check, so no toast appears. Otherwise one
                // placeholder item is emitted on the io scheduler, and because observeOn comes
                // before map, both the range test and the toast run on the main thread.
                if (list != null && list.size() != 0) {
                    // Show a hint when no activity covers the requested start time
                    Observable.just("").subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .map(new ActivityRangeFilter(viewModel, list, startTime))
                            .subscribe(new FestivalEmptyConsumer(viewModel, importanceOnly), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
                }
            }
        } else {
            viewModel.historyLiveData.postValue(data);
        }
    }
}
