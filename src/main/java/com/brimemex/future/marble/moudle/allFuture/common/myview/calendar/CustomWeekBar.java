/*
 * Week header for the calendar library that fills itself from a layout of TextView children,
 * relabels them when the first weekday changes, and marks the column of the selected date as
 * selected.
 */
package com.brimemex.future.marble.moudle.allFuture.common.myview.calendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.gartanex.future.marble.R;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekBar;

public class CustomWeekBar extends WeekBar {

    public CustomWeekBar(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.all_future_custom_week_bar, this, true);
    }

    public int mPreSelectedIndex;

    @Override
    public void onDateSelected(Calendar calendar, int weekStart, boolean isClick) {


        // Clears the previously marked column before marking the new one; mPreSelectedIndex starts
        // at 0.
        this.getChildAt(mPreSelectedIndex).setSelected(false);
        int viewIndexByCalendar = getViewIndexByCalendar(calendar, weekStart);
        this.getChildAt(viewIndexByCalendar).setSelected(true);
        mPreSelectedIndex = viewIndexByCalendar;
    }

    @Override
    public void onWeekStartChange(int weekStart) {
        for (int i = 0; i < this.getChildCount(); i++) {
            TextView textView = (TextView) this.getChildAt(i);
            textView.setText(getWeekString(i, weekStart));
        }
    }

    /**
     * Rotates a seven-entry name array by the week start. With 1 the order is kept. With 2 the
     * names shift left, so column 0 shows entry 1 and column 6 wraps to entry 0. With any other
     * value they shift right, so column 0 shows entry 6.
     */
    private String getWeekString(int i, int weekStart) {

        String[] stringArray = getContext().getResources().getStringArray(R.array.week_cn_name_short);

        if (weekStart == 1) {
            return stringArray[i];
        }

        if (weekStart == 2) {
            if (i == 6) return stringArray[0];
            else return stringArray[i + 1];
        }

        if (i == 0) return stringArray[6];
        else return stringArray[i - 1];
    }
}
