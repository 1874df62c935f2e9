/*
 * A report type id paired with a display label. The label starts as null and is set separately, so
 * the type adapter shows no text for it until the label is set.
 */
package app.report.type;

public class ReportType {

    public int reportType;
    public String reportTypeString;

    public ReportType(int reportType) {
        this.reportType = reportType;
    }

    public int getReportType() {
        return reportType;
    }

    public String getReportTypeString() {
        return reportTypeString;
    }

    public void setReportType(int reportType) {
        this.reportType = reportType;
    }

    public void setReportTypeString(String reportTypeString) {
        this.reportTypeString = reportTypeString;
    }
}
