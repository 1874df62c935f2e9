/*
 * Callback for a time range given as start and end minutes, or a cancellation.
 */
package filter.listener;

public interface TimePickerListener {
    void onTimeSelect(int startMinute, int endMinute);

    void onTimeCancel();
}
