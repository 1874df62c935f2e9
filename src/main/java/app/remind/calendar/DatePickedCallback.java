/*
 * Callback the date wheel listeners call after a wheel selection changes.
 */
package app.remind.calendar;

public interface DatePickedCallback {
    public void onDatePicked();
}
