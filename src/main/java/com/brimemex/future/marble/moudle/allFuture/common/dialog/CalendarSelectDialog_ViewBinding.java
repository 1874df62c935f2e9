/*
 * Binds the CalendarSelectDialog views from its layout and hooks up its click handlers. The four
 * range buttons and the top and bottom areas each get a DebouncingOnClickListener that only
 * dismisses the dialog. The clicked views are kept in fields so unbind can remove their listeners;
 * the calendar view is bound but gets no listener here.
 */
package com.brimemex.future.marble.moudle.allFuture.common.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.gartanex.future.marble.R;
import com.haibin.calendarview.CalendarRvView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CalendarSelectDialog_ViewBinding implements Unbinder {
    public CalendarSelectDialog target;

    public View allTimeView;
    public View oneWeekView;
    public View oneMonthView;
    public View weekendView;
    public View topView;
    public View bottomView;

    public CalendarSelectDialog_ViewBinding(CalendarSelectDialog target, View source) {
        this.target = target;

        // findRequiredView fails when an id is missing from the layout and castView fails when the
        // view is not a TextView, so a layout change that drops or retypes one of these views
        // breaks binding at creation time.
        View view;
        view = Utils.findRequiredView(source, R.id.all_time, "field 'allTime' and method 'onViewClicked'");
        target.allTime = Utils.castView(view, R.id.all_time, "field 'allTime'", TextView.class);
        allTimeView = view;
        // Butterknife's debouncing listener drops a click that arrives right after another, so a
        // double tap does not dismiss twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.dismiss();
            }
        });
        view = Utils.findRequiredView(source, R.id.one_week, "field 'oneWeek' and method 'onViewClicked'");
        target.oneWeek = Utils.castView(view, R.id.one_week, "field 'oneWeek'", TextView.class);
        oneWeekView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.dismiss();
            }
        });
        view = Utils.findRequiredView(source, R.id.one_month, "field 'oneMonth' and method 'onViewClicked'");
        target.oneMonth = Utils.castView(view, R.id.one_month, "field 'oneMonth'", TextView.class);
        oneMonthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.dismiss();
            }
        });
        view = Utils.findRequiredView(source, R.id.weekend, "field 'weekend' and method 'onViewClicked'");
        target.weekend = Utils.castView(view, R.id.weekend, "field 'weekend'", TextView.class);
        weekendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.dismiss();
            }
        });
        // The calendar is only bound here; its date, year and intercept listeners are set in the
        // dialog's initViews.
        target.calendarRv = Utils.findRequiredViewAsType(source, R.id.calendar_rv, "field 'calendarRv'", CalendarRvView.class);
        // The top and bottom areas have no field in the dialog; they are looked up only to receive
        // the dismissing click.
        view = Utils.findRequiredView(source, R.id.top, "method 'onViewClicked'");
        topView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.dismiss();
            }
        });
        view = Utils.findRequiredView(source, R.id.bottom, "method 'onViewClicked'");
        bottomView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.dismiss();
            }
        });
    }

    @Override
    public void unbind() {
        // Clearing target first makes a second unbind throw IllegalStateException instead of
        // touching the released views.
        CalendarSelectDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.allTime = null;
        target.oneWeek = null;
        target.oneMonth = null;
        target.weekend = null;
        target.calendarRv = null;

        // Listeners are removed from the kept views so those views no longer reach the dialog
        // after unbinding.
        allTimeView.setOnClickListener(null);
        allTimeView = null;
        oneWeekView.setOnClickListener(null);
        oneWeekView = null;
        oneMonthView.setOnClickListener(null);
        oneMonthView = null;
        weekendView.setOnClickListener(null);
        weekendView = null;
        topView.setOnClickListener(null);
        topView = null;
        bottomView.setOnClickListener(null);
        bottomView = null;
    }
}
