/*
 * Picks a date range with two wheels that list every day from 1 January of startYear through
 * endYear. A wheel position is a day offset from that first day. reload2 turns a preset range
 * string into startIndex and endIndex, and initViews applies them only when both are non-negative,
 * so reload2 has to run first for a preset to show. getItems converts the two positions back into
 * a range string and leaves the end year out when both dates fall in the same year.
 */
package com.brimemex.future.marble.moudle.allFuture.common.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.gartanex.future.marble.R;
import com.bratelor.dls.marble.baseui.view.wheelpicker.WheelPicker;

import app.remind.calendar.EndPickerScrollListener;
import app.remind.calendar.StartPickerScrollListener;
import app.remind.calendar.BaseRemindFragment;
import app.calendar.reminder.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class TimePickerRangePickFragment extends BaseRemindFragment {
    public static TimePickerRangePickFragment newInstance(int start, int end, List<String> items) {
        TimePickerRangePickFragment fragment = new TimePickerRangePickFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("start_year", start);
        bundle.putInt("end_year", end);
        // Unlike the multi-pick fragment, an empty list still stores an empty array. reload2
        // treats that the same as no preset.
        if (items != null) {
            bundle.putStringArray("out_time", items.toArray(new String[items.size()]));
        }

        fragment.setArguments(bundle);
        return fragment;
    }


    @BindView(R.id.picker_start)
    public WheelPicker pickerStart;
    @BindView(R.id.picker_end)
    public WheelPicker pickerEnd;

    /**
     * Both indexes stay -1 until reload2 parses a preset, which makes initViews use its default
     * positions.
     */
    public int startIndex = -1;
    public int endIndex = -1;


    @Override
    public List<String> getItems() {
        int startPos = pickerStart.getCurrentItemPosition();
        int endPos = pickerEnd.getCurrentItemPosition();
        // The end must come strictly after the start. Equal or reversed positions return null
        // instead of a list.
        if (startPos >= endPos) {
            return null;
        }
        Calendar startCal = Calendar.getInstance();
        // The date is found by adding the position in days to 1 January of startYear. For example,
        // startYear 2024 with position 31 gives 1 February 2024.
        startCal.set(startYear, 0, 1);
        startCal.add(Calendar.DAY_OF_MONTH, pickerStart.getCurrentItemPosition());
        Calendar endCal = Calendar.getInstance();
        endCal.set(startYear, 0, 1);
        endCal.add(Calendar.DAY_OF_MONTH, pickerEnd.getCurrentItemPosition());

        String timeSelected;
        // Dates in the same year give "2024.02.01-03.15". Dates in different years repeat the
        // year, as in "2024.12.30-2025.01.02".
        if (startCal.get(Calendar.YEAR) == endCal.get(Calendar.YEAR)) {
            timeSelected = String.format("%d.%02d.%02d-%02d.%02d",
                    startCal.get(Calendar.YEAR),
                    startCal.get(Calendar.MONTH) + 1,
                    startCal.get(Calendar.DATE),
                    endCal.get(Calendar.MONTH) + 1,
                    endCal.get(Calendar.DATE));
        } else {
            timeSelected = String.format("%d.%02d.%02d-%d.%02d.%02d",
                    startCal.get(Calendar.YEAR),
                    startCal.get(Calendar.MONTH) + 1,
                    startCal.get(Calendar.DATE),
                    endCal.get(Calendar.YEAR),
                    endCal.get(Calendar.MONTH) + 1,
                    endCal.get(Calendar.DATE));
        }
        return Arrays.asList(timeSelected);
    }

    @Override
    public void initViews(View rootView, Bundle savedInstanceState) {
        configurePicker(pickerStart);
        configurePicker(pickerEnd);
        pickerStart.setData(DateUtils.getDatesWithWeekdays(startYear, endYear));
        pickerEnd.setData(DateUtils.getDatesWithWeekdays(startYear, endYear));
        if (startIndex >= 0 && endIndex >= 0) {
            pickerStart.setSelectedItemPosition(startIndex, false);
            pickerEnd.setSelectedItemPosition(endIndex, false);
        } else {
            // Without a preset, the end wheel is placed one position after the start wheel, so the
            // default range already passes the start < end check in getItems.
            pickerStart.setSelectedItemPosition(DateUtils.getDaysSince(startYear, 1, 1), false);
            pickerEnd.setSelectedItemPosition(DateUtils.getDaysSince(startYear, 1, 1) + 1, false);
        }
        // Each wheel's listener is given this fragment, so it can react to the other wheel's
        // position.
        pickerStart.setOnItemSelectedListener(new EndPickerScrollListener(this));
        pickerEnd.setOnItemSelectedListener(new StartPickerScrollListener(this));
    }

    /**
     * The date format is shared by reload2 and holds dates only, so parsed values fall at
     * midnight.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");

    @Override
    public void reload2() {

        if (outTimes == null || outTimes.length == 0) {
            return;
        }
        // Only the first preset string is read. It is split on '-' into a start part and an end
        // part.
        String[] parts = outTimes[0].split("-");
        if (parts == null || parts.length < 2) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        // Clearing the calendar first makes the base exactly midnight on 1 January of startYear,
        // matching the midnight values produced by dateFormat.
        calendar.clear();
        calendar.set(startYear, 0, 1);
        long startYearTimeMills = calendar.getTimeInMillis();
        try {
            // an end date without a year takes the start date's year
            if (parts[0].length() > parts[1].length()) {
                // For "2024.02.01-03.15", the start part is longer than the end part, so the end
                // becomes "2024.03.15".
                String[] prts = parts[0].split("\\.");
                if (prts != null && prts.length > 0) {
                    parts[1] = prts[0] + "." + parts[1];
                }
            }
            long startTimeMills = dateFormat.parse(parts[0]).getTime();
            long endTimeMills = dateFormat.parse(parts[1]).getTime();
            // The millisecond difference is converted to days and rounded, which absorbs an hour
            // of daylight-saving shift. For example, 2024.02.01 gives index 31. Both dates are
            // parsed before either index is assigned, so a parse failure leaves both indexes
            // unchanged.
            startIndex = (int) Math.round((double) (startTimeMills - startYearTimeMills) / 1000 / 60 / 60 / 24);
            endIndex = (int) Math.round((double) (endTimeMills - startYearTimeMills) / 1000 / 60 / 60 / 24);

        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_all_future_time_picker_range_pick;
    }
}
