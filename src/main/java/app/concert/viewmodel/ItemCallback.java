/*
 * Reusable request callback that posts a successful PersonInfo result to the given
 * ConcertViewModel's concerts LiveData and ignores errors.
 */
package app.concert.viewmodel;

import app.allfuture.common.paging.PersonInfo;
import app.net.request.BaseDialogFragment.Callback;

public class ItemCallback implements Callback {
    public final ConcertViewModel viewModel;

    public ItemCallback(ConcertViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(Object data) {
        // The response must be a PersonInfo, or the cast throws.
        PersonInfo ticketInfo = (PersonInfo) data;
        viewModel.concerts.postValue(ticketInfo);
    }

    @Override
    public void onError(String message) {

    }
}
