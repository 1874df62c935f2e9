/*
 * Keeps the month wheel in step with the year wheel. When the selected year position lands on
 * endYear, the month wheel gets the list built from endMonth; for any other year it gets the list
 * from getMonthNames. Example: with startYear 1970 and endYear 2038, position 68 gives 2038, so
 * the endMonth list is shown.
 */
package app.dialog.filter;

import com.bratelor.dls.marble.baseui.view.wheelpicker.WheelPicker;
import com.gartanex.future.marble.R;

import app.calendar.reminder.DateUtils;
import kotlin.collections.ArraysKt;

public final class MonthPickerListener implements WheelPicker.OnItemSelectedListener {
  public final YearMonthPickerFragment fragment;

  public MonthPickerListener(YearMonthPickerFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemSelected(WheelPicker picker, Object data, int position) {
    if (this.fragment.startYear + position == this.fragment.endYear) {
      WheelPicker monthPicker = (WheelPicker)this.fragment._$_findCachedViewById(R.id.picker_month);

      String[] months = DateUtils.getMonthNamesCount(this.fragment.endMonth);
      monthPicker.setData(ArraysKt.asList(months));
    } else {
      WheelPicker monthPicker = (WheelPicker)this.fragment._$_findCachedViewById(R.id.picker_month);

      String[] months = DateUtils.getMonthNames();
      monthPicker.setData(ArraysKt.asList(months));
    }
  }
}
