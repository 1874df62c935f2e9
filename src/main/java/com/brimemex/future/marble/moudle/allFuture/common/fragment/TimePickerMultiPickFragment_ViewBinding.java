/*
 * Binds the fragment's RecyclerView, its five WheelPicker fields and its add_more TextView from
 * the inflated root view. Every lookup throws if its id is missing or has another type. A
 * debounced click listener on add_more forwards taps to the fragment's onViewClicked. unbind
 * clears all the fields, removes that listener, and makes the binding unusable. It may be called
 * only once.
 */
package com.brimemex.future.marble.moudle.allFuture.common.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartanex.future.marble.R;
import com.bratelor.dls.marble.baseui.view.wheelpicker.WheelPicker;

public class TimePickerMultiPickFragment_ViewBinding implements Unbinder {
    public TimePickerMultiPickFragment target;

    /**
     * The add_more view is kept separately so unbind can still reach it after the fragment's
     * addMore field has been nulled.
     */
    public View addMoreView;

    public TimePickerMultiPickFragment_ViewBinding(final TimePickerMultiPickFragment target, View source) {
        this.target = target;

        target.selectedTimeRv = Utils.findRequiredViewAsType(source, R.id.selected_time, "field 'selectedTimeRv'", RecyclerView.class);
        target.pickerYear = Utils.findRequiredViewAsType(source, R.id.picker_year, "field 'pickerYear'", WheelPicker.class);
        target.pickerMonth = Utils.findRequiredViewAsType(source, R.id.picker_month, "field 'pickerMonth'", WheelPicker.class);
        target.pickerDay = Utils.findRequiredViewAsType(source, R.id.picker_day, "field 'pickerDay'", WheelPicker.class);
        target.pickerHour = Utils.findRequiredViewAsType(source, R.id.picker_hour, "field 'pickerHour'", WheelPicker.class);
        target.pickerMinute = Utils.findRequiredViewAsType(source, R.id.picker_minute, "field 'pickerMinute'", WheelPicker.class);
        View view;
        // The description string names both the field and the click method, so a missing view
        // produces an error that points at both.
        view = Utils.findRequiredView(source, R.id.add_more, "field 'addMore' and method 'onViewClicked'");
        target.addMore = Utils.castView(view, R.id.add_more, "field 'addMore'", TextView.class);
        addMoreView = view;
        // Butter Knife's debouncing listener ignores further clicks until the main thread
        // re-enables it, so a fast double tap does not append the same time twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        TimePickerMultiPickFragment target = this.target;
        // A second unbind throws, because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.selectedTimeRv = null;
        target.pickerYear = null;
        target.pickerMonth = null;
        target.pickerDay = null;
        target.pickerHour = null;
        target.pickerMinute = null;
        target.addMore = null;

        // Removing the listener drops the anonymous class's reference to the fragment, so the view
        // no longer keeps the fragment alive.
        addMoreView.setOnClickListener(null);
        addMoreView = null;
    }
}
