/*
 * Looks up the start and end WheelPicker views in the range fragment's root view and stores them
 * in pickerStart and pickerEnd. Each lookup throws if its id is missing or the view has another
 * type. unbind clears both fields and can run only once.
 */
package com.brimemex.future.marble.moudle.allFuture.common.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartanex.future.marble.R;
import com.bratelor.dls.marble.baseui.view.wheelpicker.WheelPicker;

public class TimePickerRangePickFragment_ViewBinding implements Unbinder {
    public TimePickerRangePickFragment target;

    public TimePickerRangePickFragment_ViewBinding(TimePickerRangePickFragment target, View source) {
        this.target = target;

        target.pickerStart = Utils.findRequiredViewAsType(source, R.id.picker_start, "field 'pickerStart'", WheelPicker.class);
        target.pickerEnd = Utils.findRequiredViewAsType(source, R.id.picker_end, "field 'pickerEnd'", WheelPicker.class);
    }

    @Override
    public void unbind() {
        TimePickerRangePickFragment target = this.target;
        // A repeated unbind throws, because the first call already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pickerStart = null;
        target.pickerEnd = null;
    }
}
