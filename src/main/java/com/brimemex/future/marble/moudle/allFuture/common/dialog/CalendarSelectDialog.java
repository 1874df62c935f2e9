/*
 * Full-screen, transparent dialog that lets the user pick one calendar day and passes the chosen
 * time value to OnSingleDaySelectListener. onCreate reads the preselected mode and date from the
 * arguments and starts loading activity and festival dates for the current year through
 * FestivalViewModel. Each loaded list goes through applySchemes, which splits it into scheme marks
 * and festival labels for the calendar view. initViews highlights the chosen range button, scrolls
 * to the selected day in day mode, and asks the view model for another year whenever the calendar
 * changes year.
 */
package com.brimemex.future.marble.moudle.allFuture.common.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.util.ResourceUtils;
import allfuture.profile.dialog.PickerBaseFragment;
import app.allfuture.common.paging.ActivityDate;
import app.calendar.reminder.CalendarSchemeMapper;
import app.festival.FestivalViewModel;
import butterknife.BindView;

import com.gartanex.future.marble.R;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarRvView;
import com.haibin.calendarview.CalendarView;

import java.text.ParseException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import app.util6.CommonUtils;

public class CalendarSelectDialog extends PickerBaseFragment {

    @BindView(R.id.all_time)
    public TextView allTime;
    @BindView(R.id.one_week)
    public TextView oneWeek;
    @BindView(R.id.one_month)
    public TextView oneMonth;
    @BindView(R.id.weekend)
    public TextView weekend;

    @BindView(R.id.calendar_rv)
    public CalendarRvView calendarRv;

    /**
     * Keyed by the Calendar's string form; entries from every loaded year accumulate here, and a
     * later entry with the same key replaces the earlier one.
     */
    public Map<String, Calendar> schemeDates = new HashMap<>();

    /**
     * Same keys as schemeDates, mapped to the description text of date type 4 entries.
     */
    public Map<String, String> festivalDates = new HashMap<>();

    public OnSingleDaySelectListener listener;

    public long selectedDate;

    /**
     * 0 to 3 mark one of the four range buttons and 4 means a single day; it is -1 when the
     * arguments lack it, which highlights nothing and skips the scroll.
     */
    public int selectedMode;

    public FestivalViewModel viewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            selectedMode = args.getInt("selectedMode", -1);
            selectedDate = args.getLong("selectedDate");
        }

        viewModel = new ViewModelProvider(this).get(FestivalViewModel.class);
        // Only the current year loads at creation; other years load when the calendar moves to
        // them.
        viewModel.loadList(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR));
        // With the fragment as lifecycle owner, LiveData stops delivering once the fragment is
        // destroyed.
        viewModel.listLiveData.observe(this, new Observer() {
            @Override
            public void onChanged(Object dates) {
                applySchemes(CalendarSelectDialog.this, (List<ActivityDate>) dates);
            }
        });
    }

    @Override
    public void onStart() {
        // The flags let the content lay out behind the status bar, which
        // CommonUtils.setLightStatusBar then styles.
        Window window = getDialog().getWindow();
        if (window != null && window.getDecorView() != null) {
            // let the content draw edge to edge behind the status bar
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            window.getDecorView().setSystemUiVisibility(uiOptions);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager
                    .LayoutParams.MATCH_PARENT);
            window.addFlags(WindowManager.LayoutParams
                    .FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            CommonUtils.setLightStatusBar(window);
        }
        // The window fills the screen from its top-left corner with zero dim, so nothing behind
        // the dialog is darkened.
        WindowManager.LayoutParams attr = window.getAttributes();
        window.setGravity(Gravity.TOP | Gravity.LEFT);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setDimAmount(0f);
        attr.x = 0;
        attr.y = 0;
        attr.width = WindowManager.LayoutParams.MATCH_PARENT;
        attr.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attr);
        super.onStart();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Plain Dialog without a title bar; the transparent background leaves only the inflated
        // layout visible.
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(false);
        return dialog;
    }

    @Override
    public void initViews() {
        int primaryColor = ResourceUtils.getColor2(R.color.color_3975f6);
        switch (selectedMode) {
            case 0:
                allTime.setTextColor(primaryColor);
                break;
            case 1:
                oneWeek.setTextColor(primaryColor);
                break;
            case 2:
                oneMonth.setTextColor(primaryColor);
                break;
            case 3:
                weekend.setTextColor(primaryColor);
                break;
        }

        // In day mode the calendar opens at the selected date, or at today when selectedDate is
        // not above Long.MIN_VALUE. The month is shifted by one because java.util.Calendar counts
        // months from 0: 15 March gives month 2, passed as 3.
        if (selectedMode == 4) {

            java.util.Calendar calendar = java.util.Calendar.getInstance();
            if (selectedDate > Long.MIN_VALUE) {
                calendar.setTimeInMillis(selectedDate);
            }
            calendarRv.scrollToCalendar(calendar.get(java.util.Calendar.YEAR), calendar.get(java.util.Calendar.MONTH) + 1, calendar.get(java.util.Calendar.DAY_OF_MONTH));
        }

        calendarRv.setDateSelectListener(new CalendarRvView.CalendarRvViewDateSelectListener() {
            @Override
            public void onDateSelected(long date) {
                // The dialog is dismissed first and the listener then receives the picked date.
                dismiss();
                if (listener != null) {
                    listener.onSingleDaySelect(date);
                }
            }
        });

        calendarRv.setOnYearChangeListener(new CalendarView.OnYearChangeListener() {
            @Override
            public void onYearChange(int year) {
                // Each year change triggers a load whose result merges into the existing maps
                // through applySchemes.
                viewModel.loadList(year);
            }
        });

        calendarRv.setOnCalendarInterceptListener(new CalendarView.OnCalendarInterceptListener() {
            @Override
            public boolean onCalendarIntercept(Calendar calendar) {
                // Every date is reported as intercepted, and the intercept click callback does
                // nothing.
                return true;
            }

            @Override
            public void onCalendarInterceptClick(Calendar calendar, boolean isClick) {

            }
        });

        calendarRv.setSelectDefaultDate(false);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_all_future_calendar_select;
    }

    /**
     * Each ActivityDate is converted to a calendar scheme; type 4 entries become festival labels
     * and every other type a scheme mark. An entry that fails to parse is logged and skipped. Both
     * maps are then pushed to the view in full; a null list changes nothing.
     */
    public static void applySchemes(CalendarSelectDialog self, List<ActivityDate> result) {
        if (result != null) {
            for (ActivityDate activityDate : result) {
                try {
                    Calendar calendar = CalendarSchemeMapper.toCalendarScheme(activityDate);
                    if (activityDate.getDateType() != 4) {
                        self.schemeDates.put(calendar.toString(), calendar);
                    } else {
                        self.festivalDates.put(calendar.toString(), activityDate.getDesc());
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            self.calendarRv.setSchemeDate(self.schemeDates);
            self.calendarRv.setSpecialFestivalMap(self.festivalDates);
        }
    }


    /**
     * Receives the picked day as the long value the calendar view reports.
     */
    public interface OnSingleDaySelectListener {

        void onSingleDaySelect(long date);
    }
}
