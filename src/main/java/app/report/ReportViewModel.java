/*
 * Holds the report screen's request helper and two LiveData for the submission outcome:
 * submitResult for success and errorMessage for failure.
 */
package app.report;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

public final class ReportViewModel extends ViewModel {
    public final ReportRequester requester = new ReportRequester();
    public MutableLiveData<Void> submitResult = new MutableLiveData();
    public MutableLiveData<String> errorMessage = new MutableLiveData();
}
