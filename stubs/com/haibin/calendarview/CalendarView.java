// Stand-in for CalendarView (com.haibin.calendarview), which no registry serves: a month grid
// (Sunday first) whose days can be tapped; marked days (setSchemeDate, keyed by Calendar.toString)
// get a dot, and month, year and selection changes reach the listeners; setRange bounds the
// selectable days and the months shown.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class CalendarView extends View {

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnCalendarInterceptListener {
        boolean onCalendarIntercept(Calendar calendar);

        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int curYear;
    private final int curMonth;
    private final int curDay;
    private int year;
    private int month;
    private Calendar selected;
    private Map<String, Calendar> schemeDates = new HashMap<>();
    private Map<String, String> specialFestivals = new HashMap<>();
    private OnMonthChangeListener onMonthChangeListener;
    private OnYearChangeListener onYearChangeListener;
    private OnCalendarSelectListener onCalendarSelectListener;
    private OnCalendarInterceptListener onCalendarInterceptListener;
    private Calendar minDay;
    private Calendar maxDay;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        java.util.Calendar now = java.util.Calendar.getInstance();
        curYear = now.get(java.util.Calendar.YEAR);
        curMonth = now.get(java.util.Calendar.MONTH) + 1;
        curDay = now.get(java.util.Calendar.DAY_OF_MONTH);
        year = curYear;
        month = curMonth;
        selected = day(curYear, curMonth, curDay);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public int getCurYear() { return curYear; }
    public int getCurMonth() { return curMonth; }
    public int getCurDay() { return curDay; }
    public Calendar getSelectedCalendar() { return selected; }

    public void setOnMonthChangeListener(OnMonthChangeListener l) { onMonthChangeListener = l; }
    public void setOnYearChangeListener(OnYearChangeListener l) { onYearChangeListener = l; }
    public void setOnCalendarSelectListener(OnCalendarSelectListener l) { onCalendarSelectListener = l; }
    public void setOnCalendarInterceptListener(OnCalendarInterceptListener l) { onCalendarInterceptListener = l; }

    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        this.schemeDates = schemeDates != null ? schemeDates : new HashMap<>();
        invalidate();
    }

    public void setSpecialFestivalMap(Map<String, String> festivals) {
        this.specialFestivals = festivals != null ? festivals : new HashMap<>();
        invalidate();
    }

    /** Days outside min..max can't be selected (a tap reports them out of range), nor their months shown. */
    public void setRange(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        this.minDay = day(minYear, minMonth, minDay);
        this.maxDay = day(maxYear, maxMonth, maxDay);
        if (selected != null && !inRange(selected)) selected = null;
        invalidate();
    }

    private boolean inRange(Calendar c) {
        return (minDay == null || c.compareTo(minDay) >= 0) && (maxDay == null || c.compareTo(maxDay) <= 0);
    }

    public void scrollToCalendar(int year, int month, int day) {
        showMonth(year, month);
        select(day(year, month, day), false);
    }

    public void scrollToCalendar(int year, int month, int day, boolean smoothScroll) {
        scrollToCalendar(year, month, day);
    }

    public void scrollToCurrent() {
        scrollToCalendar(curYear, curMonth, curDay);
    }

    public void scrollToPre(boolean smoothScroll) {
        showMonth(month == 1 ? year - 1 : year, month == 1 ? 12 : month - 1);
    }

    public void scrollToNext(boolean smoothScroll) {
        showMonth(month == 12 ? year + 1 : year, month == 12 ? 1 : month + 1);
    }

    private void showMonth(int newYear, int newMonth) {
        if (minDay != null && newYear * 12 + newMonth < minDay.getYear() * 12 + minDay.getMonth()
                || maxDay != null && newYear * 12 + newMonth > maxDay.getYear() * 12 + maxDay.getMonth()) return;
        boolean yearChanged = newYear != year;
        boolean monthChanged = yearChanged || newMonth != month;
        year = newYear;
        month = newMonth;
        invalidate();
        if (yearChanged && onYearChangeListener != null) onYearChangeListener.onYearChange(year);
        if (monthChanged && onMonthChangeListener != null) onMonthChangeListener.onMonthChange(year, month);
    }

    private void select(Calendar day, boolean isClick) {
        if (!inRange(day)) {
            if (isClick && onCalendarSelectListener != null) onCalendarSelectListener.onCalendarOutOfRange(day);
            return;
        }
        if (onCalendarInterceptListener != null && onCalendarInterceptListener.onCalendarIntercept(day)) {
            onCalendarInterceptListener.onCalendarInterceptClick(day, isClick);
            return;
        }
        if (selected != null) selected.setSelected(false);
        day.setSelected(true);
        selected = day;
        invalidate();
        if (onCalendarSelectListener != null) onCalendarSelectListener.onCalendarSelect(day, isClick);
    }

    private Calendar day(int y, int m, int d) {
        Calendar c = new Calendar();
        c.setYear(y);
        c.setMonth(m);
        c.setDay(d);
        java.util.Calendar jc = java.util.Calendar.getInstance();
        jc.clear();
        jc.set(y, m - 1, d);
        c.setWeek(jc.get(java.util.Calendar.DAY_OF_WEEK) - 1);
        c.setCurrentMonth(y == year && m == month);
        c.setCurrentDay(y == curYear && m == curMonth && d == curDay);
        Calendar mark = schemeDates.get(c.toString());
        if (mark != null) {
            c.setScheme(mark.getScheme());
            c.setSchemeColor(mark.getSchemeColor());
        }
        return c;
    }

    private int firstWeekday() {
        java.util.Calendar jc = java.util.Calendar.getInstance();
        jc.clear();
        jc.set(year, month - 1, 1);
        return jc.get(java.util.Calendar.DAY_OF_WEEK) - 1;
    }

    private int daysInMonth() {
        java.util.Calendar jc = java.util.Calendar.getInstance();
        jc.clear();
        jc.set(year, month - 1, 1);
        return jc.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(width * 6 / 7, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / 7f;
        float rowHeight = getHeight() / 6f;
        int first = firstWeekday();
        for (int d = 1; d <= daysInMonth(); d++) {
            int index = first + d - 1;
            float cx = (index % 7 + 0.5f) * cell;
            float cy = (index / 7 + 0.5f) * rowHeight;
            Calendar c = day(year, month, d);
            boolean isSelected = c.equals(selected);
            if (isSelected) {
                paint.setColor(Color.rgb(0x33, 0x66, 0xFF));
                canvas.drawCircle(cx, cy, Math.min(cell, rowHeight) / 2.4f, paint);
            }
            paint.setColor(isSelected ? Color.WHITE : c.isCurrentDay() ? Color.rgb(0x33, 0x66, 0xFF) : Color.DKGRAY);
            canvas.drawText(String.valueOf(d), cx, cy + paint.getTextSize() / 3, paint);
            if (c.getScheme() != null || specialFestivals.containsKey(c.toString())) {
                paint.setColor(c.getSchemeColor() != 0 ? c.getSchemeColor() : Color.rgb(0xFF, 0x66, 0x33));
                canvas.drawCircle(cx, cy + rowHeight / 3, rowHeight / 14, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) return true;
        if (event.getAction() == MotionEvent.ACTION_UP && getWidth() > 0 && getHeight() > 0) {
            int col = (int) (event.getX() / (getWidth() / 7f));
            int row = (int) (event.getY() / (getHeight() / 6f));
            int d = row * 7 + col - firstWeekday() + 1;
            if (d >= 1 && d <= daysInMonth()) {
                select(day(year, month, d), true);
                performClick();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
