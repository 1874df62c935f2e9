/*
 * Binds the year, month and day wheels of DateWheelFragment from its layout by id, and unbind
 * clears the three fields. unbind works only once: it drops its target reference first, so a
 * second call throws IllegalStateException instead of touching a cleared fragment.
 */
package com.brimemex.future.marble.moudle.allFuture.common.fragment;

import android.view.View;

import butterknife.Unbinder;
import app.util3.Utils;

import com.gartanex.future.marble.R;
import com.bratelor.dls.marble.baseui.view.wheelpicker.WheelPicker;

public class DateWheelFragment_ViewBinding implements Unbinder {
  public DateWheelFragment target;

  public DateWheelFragment_ViewBinding(DateWheelFragment target, View source) {
    this.target = target;

    target.pickerYear = Utils.findRequiredViewAsType(source, R.id.picker_year, "field 'pickerYear'", WheelPicker.class);
    target.pickerMonth = Utils.findRequiredViewAsType(source, R.id.picker_month, "field 'pickerMonth'", WheelPicker.class);
    target.pickerDay = Utils.findRequiredViewAsType(source, R.id.picker_day, "field 'pickerDay'", WheelPicker.class);
  }

  @Override
  public void unbind() {
    DateWheelFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pickerYear = null;
    target.pickerMonth = null;
    target.pickerDay = null;
  }
}
