/*
 * Lets the user pick several dates and times with five wheels: year, month, day, hour, and minute
 * in 15-minute steps. The picks collect in a list shown by a RecyclerView. newInstance packs the
 * year range and any preset time strings into the arguments. reload2 parses the preset strings
 * ("yyyy.MM.dd HH:mm") into SelectedTime entries, and initViews fills the wheels, preselects
 * today, and connects listeners and the adapter. The add_more button either appends the current
 * wheel positions or ends an edit. getItems formats the entries back into strings in the same
 * pattern. startYear, endYear and outTimes are inherited from BaseRemindFragment.
 */
package com.brimemex.future.marble.moudle.allFuture.common.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartanex.future.marble.R;
import com.bratelor.dls.marble.baseui.view.wheelpicker.WheelPicker;

import app.recycler.adapter.DividerItemDecoration;
import app.remind.calendar.BaseRemindFragment;
import app.remind.calendar.DayWheelListener;
import app.remind.calendar.HourWheelListener;
import app.remind.calendar.MinuteWheelListener;
import app.remind.calendar.MonthWheelListener;
import app.remind.calendar.PickerSelectListener;
import app.remind.calendar.RemoveItemClickListener;
import app.remind.calendar.TimeSlotClickListener;
import app.remind.calendar.YearWheelListener;
import app.calendar.reminder.DateUtils;
import app.util.ResourceUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class TimePickerMultiPickFragment extends BaseRemindFragment {
    public static TimePickerMultiPickFragment newInstance(int start, int end, List<String> items) {
        TimePickerMultiPickFragment fragment = new TimePickerMultiPickFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("start_year", start);
        bundle.putInt("end_year", end);
        // A null or empty list adds no "out_time" key, so the fragment starts without presets.
        if (items != null && items.size() > 0) {
            bundle.putStringArray("out_time", items.toArray(new String[items.size()]));
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.selected_time)
    public RecyclerView selectedTimeRv;
    @BindView(R.id.picker_year)
    public WheelPicker pickerYear;
    @BindView(R.id.picker_month)
    public WheelPicker pickerMonth;
    @BindView(R.id.picker_day)
    public WheelPicker pickerDay;
    @BindView(R.id.picker_hour)
    public WheelPicker pickerHour;
    @BindView(R.id.picker_minute)
    public WheelPicker pickerMinute;
    @BindView(R.id.add_more)
    public TextView addMore;

    /**
     * This same list object is handed to the adapter in initViews. Adding to it and then notifying
     * the adapter is how new picks appear on screen.
     */
    public List<SelectedTime> selectedTimes = new ArrayList<>();

    public TimePickerMultiPickFragment.SelectedTimeAdapter selectedAdapter;
    /**
     * An index inside selectedTimes means add_more finishes an edit instead of appending. -1 means
     * no entry is being edited.
     */
    public int editingIndex = -1;

    @Override
    public List<String> getItems() {
        // With nothing picked yet, the result is the single time the wheels show now. For example,
        // startYear 2020 and wheel positions year 3, month 0, day 4, hour 9, minute 2 give
        // "2023.01.05 09:30".
        if (selectedTimes == null || selectedTimes.size() == 0) {
            return Arrays.asList(
                    String.format("%d.%02d.%02d %02d:%02d",
                            startYear + pickerYear.getCurrentItemPosition(),
                            pickerMonth.getCurrentItemPosition() + 1,
                            pickerDay.getCurrentItemPosition() + 1,
                            pickerHour.getCurrentItemPosition(),
                            pickerMinute.getCurrentItemPosition() * 15));
        }
        List<String> outputList = new ArrayList<>();
        // Entries store wheel positions rather than calendar values. The year is an offset from
        // startYear, month and day are 0-based, and the minute is a quarter index multiplied by
        // 15.
        for (SelectedTime time : selectedTimes) {
            outputList.add(String.format("%d.%02d.%02d %02d:%02d",
                    startYear + time.yearOffset,
                    time.month + 1,
                    time.day + 1,
                    time.hour,
                    time.quarterIndex * 15));
        }
        return outputList;
    }

    @Override
    public void initViews(View rootView, Bundle savedInstanceState) {
        pickerYear.setData(Arrays.asList(DateUtils.getYearRangeLabels(startYear, endYear)));
        pickerMonth.setData(Arrays.asList(DateUtils.getMonthNames()));
        Calendar calendar = Calendar.getInstance();
        int y = calendar.get(Calendar.YEAR);
        int m = calendar.get(Calendar.MONTH);
        int d = calendar.get(Calendar.DAY_OF_MONTH);
        // The current year is clamped into [startYear, endYear] so the preselected year position
        // exists. With a range of 2024–2026 and a current year of 2023, y becomes 2024 and the
        // position is 0.
        y = y < startYear ? startYear : y;
        y = y > endYear ? endYear : y;
        // Day labels are built for the clamped year and the current month. m + 1 converts
        // Calendar's 0-based month to the 1-based month the call takes.
        pickerDay.setData(Arrays.asList(DateUtils.getDaysInMonth(y, m + 1, true)));
        pickerHour.setData(Arrays.asList(DateUtils.getHourStrings()));
        // The minute wheel holds exactly "00", "15", "30" and "45", so position × 15 gives the
        // minute everywhere else in this class.
        String[] minuteStrings = new String[4];
        for (int i = 0; i < minuteStrings.length; i++) {
            minuteStrings[i] = String.format("%02d", i * 15);
        }
        pickerMinute.setData(Arrays.asList(minuteStrings));

        // Only year, month and day are preset, using 0-based positions (y − startYear, m, d − 1).
        // The hour and minute wheels stay at their initial positions.
        pickerYear.setSelectedItemPosition(y - startYear, false);
        pickerMonth.setSelectedItemPosition(m, false);
        pickerDay.setSelectedItemPosition(d - 1, false);

        configurePicker(pickerYear);
        configurePicker(pickerMonth);
        configurePicker(pickerDay);
        configurePicker(pickerHour);
        configurePicker(pickerMinute);

        // Each wheel listener receives this fragment, so it can read and update the other wheels
        // and the fragment's state.
        pickerYear.setOnItemSelectedListener(new YearWheelListener(this));
        pickerMonth.setOnItemSelectedListener(new MonthWheelListener(this));
        pickerDay.setOnItemSelectedListener(new DayWheelListener(this));
        pickerHour.setOnItemSelectedListener(new HourWheelListener(this));
        pickerMinute.setOnItemSelectedListener(new MinuteWheelListener(this));
        selectedTimeRv.setLayoutManager(new LinearLayoutManager(getContext()));
        selectedTimeRv.addItemDecoration(new DividerItemDecoration(1, 1, 1f, 0f, 0f, Color.parseColor("#fff7f7f7")));
        // The adapter shares selectedTimes and uses a step of 15, matching the minute wheel, so
        // its labels agree with getItems.
        selectedAdapter = new SelectedTimeAdapter(selectedTimes, startYear, 15);
        selectedTimeRv.setAdapter(selectedAdapter);
        selectedAdapter.listener = new PickerSelectListener(this);
    }

    @Override
    public void reload2() {

        // Without presets, selectedTimes stays as it is.
        if (outTimes == null || outTimes.length == 0) {
            return;
        }
        // This pattern matches the one getItems produces, so preset strings round-trip. Calendar's
        // 0-based MONTH maps straight onto SelectedTime.month.
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        Calendar calendar = Calendar.getInstance();
        for (String tm : outTimes) {
            try {
                calendar.setTime(format.parse(tm));
                // The day is shifted to 0-based, and minutes are reduced to a quarter index by
                // integer division. For example, 10:20 becomes hour 10, quarter 1, so it is shown
                // and returned as 10:15.
                SelectedTime selectedTime = new SelectedTime(
                        calendar.get(Calendar.YEAR) - startYear,
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH) - 1,
                        calendar.get(Calendar.HOUR_OF_DAY),
                        calendar.get(Calendar.MINUTE) / 15);
                // Entries are appended in input order, and duplicates are kept. A string that
                // fails to parse is skipped after its stack trace is printed.
                selectedTimes.add(selectedTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick(R.id.add_more)
    void onViewClicked() {
        // In edit mode, a tap clears the adapter's highlight, redraws every row, and leaves edit
        // mode without adding anything. Otherwise the current wheel positions are appended as a
        // new entry.
        if (editingIndex >= 0 && editingIndex < selectedTimes.size()) {
            selectedAdapter.selectedPosition = selectedAdapter.lastPosition = -1;
            selectedAdapter.notifyDataSetChanged();
            editingIndex =-1;
        } else {
            selectedTimes.add(new SelectedTime(pickerYear.getCurrentItemPosition(),
                    pickerMonth.getCurrentItemPosition(),
                    pickerDay.getCurrentItemPosition(),
                    pickerHour.getCurrentItemPosition(),
                    pickerMinute.getCurrentItemPosition()));
            // Only the appended last row is announced to the adapter. The earlier rows are
            // unchanged.
            selectedAdapter.notifyItemInserted(selectedTimes.size() - 1);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_all_future_time_picker_multi_pick;
    }

    /**
     * Caches the time label and the delete button of one row of item_all_future_selected_time.
     */
    public static class SelectedTimeViewHolder extends RecyclerView.ViewHolder {
        public TextView timeView;
        public ImageView deleteButton;

        public SelectedTimeViewHolder(View itemView) {
            super(itemView);
            this.timeView = itemView.findViewById(R.id.time);
            this.deleteButton = itemView.findViewById(R.id.btn_delete);
        }
    }

    /**
     * Renders each SelectedTime as a row. The row at selectedPosition uses the highlight colour,
     * and every other row uses the normal text colour.
     */
    public static class SelectedTimeAdapter extends RecyclerView.Adapter<TimePickerMultiPickFragment.SelectedTimeViewHolder> {

        /**
         * -1 means no row is highlighted. The fragment resets both fields to -1 when an edit ends.
         */
        public int selectedPosition = -1;
        public int lastPosition = -1;

        public SelectedTimeAdapter(List<SelectedTime> times, int startYear, int minuteStep) {
            this.times = times;
            this.startYear = startYear;
            this.minuteStep = minuteStep;
        }

        public List<TimePickerMultiPickFragment.SelectedTime> times;
        public int startYear;
        public int minuteStep;

        @Override
        public int getItemCount() {
            return times == null ? 0 : times.size();
        }

        @Override
        public void onBindViewHolder(TimePickerMultiPickFragment.SelectedTimeViewHolder holder, int position) {
            if (position == selectedPosition) {
                holder.timeView.setTextColor(ResourceUtils.getColor2(R.color.color_3975f6));
            } else {
                holder.timeView.setTextColor(ResourceUtils.getColor2(R.color.color_333333));
            }
            // For example, startYear 2024 with offset 1, month 2, day 9, hour 8 and quarter 3
            // displays "2025年3月10日 08:45".
            holder.timeView.setText(String.format("%d年%d月%d日 %02d:%02d",
                    startYear + times.get(position).yearOffset,
                    times.get(position).month + 1,
                    times.get(position).day + 1,
                    times.get(position).hour,
                    times.get(position).quarterIndex * minuteStep));

            // Both click listeners receive this adapter and the position the row was bound at, and
            // they act on that position.
            holder.timeView.setOnClickListener(new TimeSlotClickListener(this, position));

            // delete btn
            holder.deleteButton.setOnClickListener(new RemoveItemClickListener(this, position));
        }

        @Override
        public SelectedTimeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_all_future_selected_time, parent, false);
            return new TimePickerMultiPickFragment.SelectedTimeViewHolder(view);
        }

        /**
         * The fragment sets this field to a PickerSelectListener in initViews. The interface
         * declares no methods here.
         */
        public SelectionListener listener;

        public interface SelectionListener {
        }
    }

    /**
     * Holds one picked time as wheel positions: a year offset from startYear, a 0-based month and
     * day, an hour, and a quarter-hour index.
     */
    public static class SelectedTime {
        public SelectedTime(int year, int month, int day, int hour, int quarterIndex) {
            this.yearOffset = year;
            this.month = month;
            this.day = day;
            this.hour = hour;
            this.quarterIndex = quarterIndex;
        }

        public int yearOffset, month, day, hour, quarterIndex;
    }

}
