/*
 * Draws each day cell of a month grid for the calendar library's MonthView: the day number with a
 * short label below it, a rounded highlight behind the selected day, and a small white circle with
 * scheme text in the top-right corner of days that carry a scheme. Sizes are fixed in dp at
 * construction, and mSchemeBaseLine is computed once from the circle paint's font metrics. The
 * library supplies the cell origin x,y, mItemWidth, mItemHeight and the other text paints used
 * here.
 */
package com.brimemex.future.marble.moudle.allFuture.common.myview.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

import app.util.ResourceUtils;

public final class CustomMonthView extends MonthView {


    /**
     * Used only to measure scheme text width; its 10dp size matches mSchemeTextPaint, which does
     * the drawing.
     */
    public Paint mTextPaint = new Paint();
    public Paint mSchemeTextPaint = new Paint();
    public Paint mSchemeBasicPaint = new Paint();
    public float mRadio;
    public int mPadding;
    public float mSchemeBaseLine;

    public int roundRect;

    public CustomMonthView(Context context) {
        super(context);

        mTextPaint.setTextSize(ResourceUtils.dpToPxInt(10f));
        mTextPaint.setColor(0xFFFF4555);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setFakeBoldText(true);

        mSchemeTextPaint.setTextSize(ResourceUtils.dpToPxInt(10f));
        mSchemeTextPaint.setColor(0xFFFF4555);
        mSchemeTextPaint.setAntiAlias(true);
        mSchemeTextPaint.setFakeBoldText(true);

        mSchemeBasicPaint.setAntiAlias(true);
        mSchemeBasicPaint.setStyle(Paint.Style.FILL);
        mSchemeBasicPaint.setTextAlign(Paint.Align.CENTER);
        mSchemeBasicPaint.setColor(Color.WHITE);
        mSchemeBasicPaint.setFakeBoldText(true);

        mRadio = ResourceUtils.dpToPxInt(7f);
        mPadding = ResourceUtils.dpToPxInt(4f);
        roundRect = ResourceUtils.dpToPxInt(8);

        Paint.FontMetrics metrics = mSchemeBasicPaint.getFontMetrics();
        // Baseline offset from the cell top: the circle radius, plus half the font's full height,
        // minus its descent, plus 1dp.
        mSchemeBaseLine = mRadio - metrics.descent + (metrics.bottom - metrics.top) / 2 + ResourceUtils.dpToPxInt(1f);
    }

    /**
     * 点缀
     */
    @Override
    public void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        mSchemeTextPaint.setColor(calendar.getSchemeColor());
        // The circle centre sits mPadding plus half a radius in from the cell's right edge and one
        // radius below its top. The text is centred on the same x using its measured width, then
        // shifted 1px left and 2px down.
        canvas.drawCircle(x + mItemWidth - mPadding - mRadio / 2, y + mRadio, mRadio, mSchemeBasicPaint);
        float schemeWidth = getTextWidth(calendar.getScheme());
        canvas.drawText(calendar.getScheme(), x + mItemWidth - mPadding - mRadio / 2 - schemeWidth / 2 - 1, y + mSchemeBaseLine + 2, mSchemeTextPaint);
    }

    /**
     * 选中
     */
    @Override
    public boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        mSelectedPaint.setStyle(Paint.Style.FILL);
        // The highlight spans the full cell height, is inset by mPadding (4dp) on each side and
        // has an 8dp corner radius; returning true lets the library still draw the scheme on top
        // of it.
        canvas.drawRoundRect(x + mPadding, y, x + mItemWidth - mPadding, y + mItemHeight, roundRect, roundRect, mSelectedPaint);
        return true;
    }

    /**
     * 文本
     */
    @Override
    public void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        int cx = x + mItemWidth / 2;
        // The day number baseline is raised by a sixth of the cell height and the label is lowered
        // by a sixth, so in a 60px cell they sit 20px apart.
        int top = y - mItemHeight / 6;

        String text = null;
        String nolText = calendar.getLunar();

        // A special festival name replaces the lunar text when there is one.
        if (!TextUtils.isEmpty(calendar.getSpecialFestival())) {
            nolText = calendar.getSpecialFestival();
        }

        // Labels longer than 4 characters keep the first 4 plus "...", so a 6-character name shows
        // as 4 characters and an ellipsis.
        if (nolText != null && nolText.length() > 4) {
            nolText = nolText.substring(0, 4) + "...";
        }
        text = nolText;
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx,
                    mTextBaseLine + top,
                    mSelectTextPaint);
            canvas.drawText(text,
                    cx,
                    mTextBaseLine + y + mItemHeight / 6,
                    mSelectedLunarTextPaint);
        } else {
            // Unselected paints are chosen in order of priority: today, then days of the shown
            // month, then overflow days from neighbouring months.
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);

            canvas.drawText(text, cx,
                    mTextBaseLine + y + mItemHeight / 6,
                    calendar.isCurrentDay() ? mCurDayLunarTextPaint :
                            calendar.isCurrentMonth() ? mCurMonthLunarTextPaint : mOtherMonthLunarTextPaint);
        }
    }

    private float getTextWidth(String text) {
        return mTextPaint.measureText(text);
    }
}
