package app.search.ui.worktime.bean;

/**
 * A date of a work's time span (start or end) as the upload form sends it; the form fills none of
 * its parts yet.
 */
public class WorkDate {
}
