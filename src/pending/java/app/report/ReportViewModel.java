package app.report;

import x0.o.e0;
import x0.o.v;

/**
 * Holds the requester plus the success and error values that ReportResultCallback sets.
 */
public final class ReportViewModel extends e0 {
    public final ReportRequester requester = new ReportRequester();
    public v<Void> submitResult = new v();
    public v<String> errorMessage = new v();
}
