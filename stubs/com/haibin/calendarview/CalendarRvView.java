// Stand-in for the calendar library's CalendarRvView (com.haibin.calendarview), which no registry
// serves: a vertical list of month grids from the current month on, each drawn by the MonthView
// named in the layout's month_view attribute (a plain one without it). A tapped day is selected
// unless the intercept listener intercepts it, and its time in milliseconds goes to the date
// select listener; scrolling into another year tells the year listener.
package com.haibin.calendarview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gartanex.future.marble.R;

import java.util.HashMap;
import java.util.Map;

public class CalendarRvView extends RecyclerView {

    public interface CalendarRvViewDateSelectListener {
        void onDateSelected(long date);
    }

    /** Months listed, from the current one. */
    static final int MONTH_COUNT = 12;

    private final String monthViewClass;
    private final int startYear;
    private final int startMonth;
    private Calendar selected;
    private Map<String, Calendar> schemeDates = new HashMap<>();
    private Map<String, String> specialFestivals = new HashMap<>();
    private CalendarRvViewDateSelectListener dateSelectListener;
    private CalendarView.OnYearChangeListener onYearChangeListener;
    private CalendarView.OnCalendarInterceptListener onCalendarInterceptListener;
    private int shownYear;

    public CalendarRvView(Context context) {
        this(context, null);
    }

    public CalendarRvView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CalendarRvView);
        monthViewClass = array.getString(R.styleable.CalendarRvView_month_view);
        array.recycle();
        java.util.Calendar now = java.util.Calendar.getInstance();
        startYear = now.get(java.util.Calendar.YEAR);
        startMonth = now.get(java.util.Calendar.MONTH) + 1;
        shownYear = startYear;
        selected = calendar(startYear, startMonth, now.get(java.util.Calendar.DAY_OF_MONTH));
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new MonthAdapter());
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                int first = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
                if (first >= 0) {
                    onMonthShown(yearAt(first));
                }
            }
        });
    }

    public void setDateSelectListener(CalendarRvViewDateSelectListener listener) { dateSelectListener = listener; }
    public void setOnYearChangeListener(CalendarView.OnYearChangeListener listener) { onYearChangeListener = listener; }
    public void setOnCalendarInterceptListener(CalendarView.OnCalendarInterceptListener listener) { onCalendarInterceptListener = listener; }

    /** Whether today starts selected (it does unless told otherwise). */
    public void setSelectDefaultDate(boolean selectDefault) {
        if (!selectDefault) {
            clearSingleSelect();
        }
    }

    public void clearSingleSelect() {
        selected = null;
        refresh();
    }

    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        this.schemeDates = schemeDates != null ? schemeDates : new HashMap<>();
        refresh();
    }

    public void setSpecialFestivalMap(Map<String, String> festivals) {
        this.specialFestivals = festivals != null ? festivals : new HashMap<>();
        refresh();
    }

    /** Shows the month of the day and selects the day; a month outside the list is ignored. */
    public void scrollToCalendar(int year, int month, int day) {
        int position = (year - startYear) * 12 + month - startMonth;
        if (position < 0 || position >= MONTH_COUNT) {
            return;
        }
        selected = calendar(year, month, day);
        scrollToPosition(position);
        refresh();
        onMonthShown(year);
    }

    private void onMonthShown(int year) {
        if (year != shownYear) {
            shownYear = year;
            if (onYearChangeListener != null) {
                onYearChangeListener.onYearChange(year);
            }
        }
    }

    void onDayClick(Calendar day) {
        if (onCalendarInterceptListener != null && onCalendarInterceptListener.onCalendarIntercept(day)) {
            onCalendarInterceptListener.onCalendarInterceptClick(day, true);
        } else {
            selected = day;
            refresh();
        }
        if (dateSelectListener != null) {
            dateSelectListener.onDateSelected(day.getTimeInMillis());
        }
    }

    private void refresh() {
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    private int yearAt(int position) {
        return startYear + (startMonth - 1 + position) / 12;
    }

    private int monthAt(int position) {
        return (startMonth - 1 + position) % 12 + 1;
    }

    private static Calendar calendar(int year, int month, int day) {
        Calendar c = new Calendar();
        c.setYear(year);
        c.setMonth(month);
        c.setDay(day);
        return c;
    }

    private MonthView newMonthView(Context context) {
        if (monthViewClass != null) {
            try {
                return (MonthView) Class.forName(monthViewClass).getConstructor(Context.class).newInstance(context);
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("month_view " + monthViewClass, e);
            }
        }
        return new PlainMonthView(context);
    }

    private final class MonthAdapter extends Adapter<ViewHolder> {
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LinearLayout item = new LinearLayout(parent.getContext());
            item.setOrientation(LinearLayout.VERTICAL);
            item.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView title = new TextView(parent.getContext());
            title.setGravity(Gravity.CENTER);
            title.setPadding(0, 24, 0, 24);
            item.addView(title);
            MonthView monthView = newMonthView(parent.getContext());
            monthView.dayClickListener = CalendarRvView.this::onDayClick;
            item.addView(monthView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new ViewHolder(item) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            LinearLayout item = (LinearLayout) holder.itemView;
            int year = yearAt(position);
            int month = monthAt(position);
            ((TextView) item.getChildAt(0)).setText(year + "年" + month + "月");
            MonthView monthView = (MonthView) item.getChildAt(1);
            monthView.schemes = schemeDates;
            monthView.festivals = specialFestivals;
            monthView.selected = selected;
            monthView.setup(year, month);
        }

        @Override
        public int getItemCount() {
            return MONTH_COUNT;
        }
    }

    /** The month grid without a month_view: a filled circle for the selection, a dot for a mark. */
    static final class PlainMonthView extends MonthView {
        PlainMonthView(Context context) {
            super(context);
        }

        @Override
        protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
            canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight / 2f, mItemWidth / 2.4f, mSelectedPaint);
            return true;
        }

        @Override
        protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
            Paint dot = new Paint(Paint.ANTI_ALIAS_FLAG);
            dot.setColor(calendar.getSchemeColor() != 0 ? calendar.getSchemeColor() : 0xFFFF6633);
            canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight * 0.9f, mItemHeight / 16f, dot);
        }

        @Override
        protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
            Paint text = isSelected ? mSelectTextPaint : calendar.isCurrentDay() ? mCurDayTextPaint : mCurMonthTextPaint;
            canvas.drawText(String.valueOf(calendar.getDay()), x + mItemWidth / 2f, y + mTextBaseLine, text);
        }
    }
}
