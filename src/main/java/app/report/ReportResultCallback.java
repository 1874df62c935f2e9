/*
 * Forwards the outcome of a report submission to the report view model: errors go to errorMessage
 * and success to submitResult. Both use postValue, so either callback may run off the main thread.
 */
package app.report;

import app.net.request.BaseDialogFragment;

public final class ReportResultCallback implements BaseDialogFragment.Callback<Void> {
    public final ReportViewModel viewModel;

    public ReportResultCallback(ReportViewModel vm) {
        this.viewModel = vm;
    }

    @Override
    public void onError(String error) {
        this.viewModel.errorMessage.postValue(error);
    }

    @Override
    public void onSuccess(Void d) {
        this.viewModel.submitResult.postValue(d);
    }
}
