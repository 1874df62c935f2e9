/*
 * On a click, closes the calendar filter as a cancel, and onTimeCancel is reported once the
 * slide-out animation ends.
 */
package app.dialog.filter;

import android.view.View;

public final class CloseClickListener implements View.OnClickListener {
  public final CalendarFilterFragment fragment;

  @Override
  public final void onClick(View view) {
    CalendarFilterFragment.onTimeSelected(this.fragment, 3, null, 0L);
  }

  public CloseClickListener(CalendarFilterFragment fragment) {
    this.fragment = fragment;
  }
}
