/*
 * Callback for a date picker that reports a period, a single day given as a long epoch-day value,
 * or a cancellation.
 */
package filter.listener;

import app.ui.list.items.TimeItem;

public interface PeriodPickerListener {
    void onPeriodSelect(TimeItem period);
    void onSingleDaySelect(long epochDay);
    void onTimeCancel();
}
