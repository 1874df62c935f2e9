// Stand-in for CalendarView's MonthView (com.haibin.calendarview), which no registry serves: one
// month as a grid of day cells (Sunday first); a subclass draws each cell through onDrawSelected,
// onDrawScheme and onDrawText, and a tapped day goes to the host (CalendarRvView).
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import java.util.Collections;
import java.util.Map;

public abstract class MonthView extends View {

    interface OnDayClickListener {
        void onDayClick(Calendar calendar);
    }

    protected int mItemWidth;
    protected int mItemHeight;
    protected float mTextBaseLine;
    protected Paint mSelectedPaint = paint(0xFF3975F6);
    protected Paint mSelectTextPaint = paint(Color.WHITE);
    protected Paint mSelectedLunarTextPaint = paint(Color.WHITE);
    protected Paint mCurDayTextPaint = paint(0xFF3975F6);
    protected Paint mCurMonthTextPaint = paint(0xFF333333);
    protected Paint mOtherMonthTextPaint = paint(0xFFCCCCCC);
    protected Paint mCurDayLunarTextPaint = paint(0xFF3975F6);
    protected Paint mCurMonthLunarTextPaint = paint(0xFF999999);
    protected Paint mOtherMonthLunarTextPaint = paint(0xFFCCCCCC);

    int year;
    int month;
    Calendar selected;
    Map<String, Calendar> schemes = Collections.emptyMap();
    Map<String, String> festivals = Collections.emptyMap();
    OnDayClickListener dayClickListener;

    public MonthView(Context context) {
        super(context);
        float textSize = 14 * context.getResources().getDisplayMetrics().scaledDensity;
        for (Paint p : new Paint[]{mSelectTextPaint, mCurDayTextPaint, mCurMonthTextPaint, mOtherMonthTextPaint}) {
            p.setTextSize(textSize);
        }
        for (Paint p : new Paint[]{mSelectedLunarTextPaint, mCurDayLunarTextPaint, mCurMonthLunarTextPaint, mOtherMonthLunarTextPaint}) {
            p.setTextSize(textSize * 0.7f);
        }
    }

    private static Paint paint(int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextAlign(Paint.Align.CENTER);
        return paint;
    }

    /** Called with the month's day cell when the day is selected; true also draws its scheme. */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    void setup(int year, int month) {
        this.year = year;
        this.month = month;
        requestLayout();
        invalidate();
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

    private int rows() {
        return (firstWeekday() + daysInMonth() + 6) / 7;
    }

    /** The day cell with its lunar day (or the month's name on its first day), marks and flags. */
    Calendar day(int d) {
        Calendar c = new Calendar();
        c.setYear(year);
        c.setMonth(month);
        c.setDay(d);
        c.setWeek((firstWeekday() + d - 1) % 7);
        c.setCurrentMonth(true);
        java.util.Calendar now = java.util.Calendar.getInstance();
        c.setCurrentDay(year == now.get(java.util.Calendar.YEAR) && month == now.get(java.util.Calendar.MONTH) + 1
                && d == now.get(java.util.Calendar.DAY_OF_MONTH));
        Lunar lunar = Solar.fromYmd(year, month, d).getLunar();
        c.setLunar(lunar.getDay() == 1 ? lunar.getMonthInChinese() + "月" : lunar.getDayInChinese());
        Calendar mark = schemes.get(c.toString());
        if (mark != null) {
            c.setScheme(mark.getScheme());
            c.setSchemeColor(mark.getSchemeColor());
        }
        c.setSpecialFestival(festivals.get(c.toString()));
        c.setSelected(c.equals(selected));
        return c;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        mItemWidth = width / 7;
        mItemHeight = mItemWidth;
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - metrics.descent + (metrics.bottom - metrics.top) / 2;
        setMeasuredDimension(width, mItemHeight * rows());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int first = firstWeekday();
        for (int d = 1; d <= daysInMonth(); d++) {
            int index = first + d - 1;
            int x = index % 7 * mItemWidth;
            int y = index / 7 * mItemHeight;
            Calendar c = day(d);
            boolean hasScheme = c.getScheme() != null;
            boolean drawScheme = hasScheme;
            if (c.isSelected()) {
                drawScheme = onDrawSelected(canvas, c, x, y, hasScheme) && hasScheme;
            }
            if (drawScheme) {
                onDrawScheme(canvas, c, x, y);
            }
            onDrawText(canvas, c, x, y, hasScheme, c.isSelected());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP && mItemWidth > 0) {
            int d = (int) (event.getY() / mItemHeight) * 7 + (int) (event.getX() / mItemWidth) - firstWeekday() + 1;
            if (d >= 1 && d <= daysInMonth() && dayClickListener != null) {
                dayClickListener.onDayClick(day(d));
            }
            performClick();
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
