/*
 * Receives DateTimePickerDialog results: cancel, the confirmed values with month and day starting
 * at 1, and dismissal.
 */
package allfuture.profile.dialog;

public interface TimePickerCallback {
  void onCancel2();

  void onConfirm2(int year, int month, int day, int hour, int minute);

  void onDismiss2();
}
