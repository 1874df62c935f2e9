/*
 * Reusable request callback that posts a successful ActivityPlace result to the given
 * ScheduleViewModel's schedules LiveData and ignores errors.
 */
package app.concert.viewmodel;

import app.allfuture.common.paging.ActivityPlace;
import app.net.request.BaseDialogFragment.Callback;

public class DetailCallback implements Callback {
    public final ScheduleViewModel viewModel;

    public DetailCallback(ScheduleViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(Object data) {
        // The response must be an ActivityPlace, or the cast throws.
        ActivityPlace place = (ActivityPlace) data;
        viewModel.schedules.postValue(place);
    }

    @Override
    public void onError(String message) {

    }
}
