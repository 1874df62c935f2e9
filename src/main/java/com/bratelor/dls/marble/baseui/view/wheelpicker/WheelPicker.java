package com.bratelor.dls.marble.baseui.view.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel of items; the one in the middle row is the current item. Dragging scrolls the
 * wheel, and on release it settles on the nearest item and reports it to the listener.
 */
public class WheelPicker extends View {
    /** Whether the wheel is drawn curved (as on a drum); this wheel draws its items flat, the map's calendar asks for that. */
    private boolean curved;

    public boolean isCurved() {
        return curved;
    }

    public void setCurved(boolean curved) {
        this.curved = curved;
        invalidate();
    }


    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    private List data = new ArrayList();
    public int currentItemPosition;
    public int visibleItemCount = 5;
    public int itemTextSize;
    public int itemTextColor = Color.parseColor("#333333");
    public int itemSpace;
    public int indicatorColor = Color.parseColor("#EDEDED");
    public int indicatorSize = 1;
    public float scrollY;
    public float lastTouchY;
    public OnItemSelectedListener onItemSelectedListener;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemTextSize = (int) (16 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public List getData() {
        return data;
    }

    /** Replaces the items; the current position is kept when it still exists, else it is 0. */
    public void setData(List data) {
        this.data = data != null ? data : new ArrayList();
        if (currentItemPosition >= this.data.size()) {
            currentItemPosition = 0;
        }
        scrollY = currentItemPosition * getItemHeight();
        requestLayout();
        invalidate();
    }

    public int getCurrentItemPosition() {
        return currentItemPosition;
    }

    public int getSelectedItemPosition() {
        return currentItemPosition;
    }

    public void setSelectedItemPosition(int position) {
        setSelectedItemPosition(position, true);
    }

    /** Moves the wheel to the position without telling the listener. */
    public void setSelectedItemPosition(int position, boolean animated) {
        currentItemPosition = Math.max(0, Math.min(position, data.size() - 1));
        scrollY = currentItemPosition * getItemHeight();
        invalidate();
    }

    public void setVisibleItemCount(int count) {
        visibleItemCount = count;
        requestLayout();
    }

    public void setItemTextSize(int size) {
        itemTextSize = size;
        scrollY = currentItemPosition * getItemHeight();
        requestLayout();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    public void setItemTextColor(int color) {
        itemTextColor = color;
        invalidate();
    }

    /** The space between two items, on top of the text height. */
    public void setItemSpace(int space) {
        itemSpace = space;
        scrollY = currentItemPosition * getItemHeight();
        requestLayout();
    }

    public void setIndicatorColor(int color) {
        indicatorColor = color;
        invalidate();
    }

    public void setIndicatorSize(int size) {
        indicatorSize = size;
        invalidate();
    }

    public int getItemHeight() {
        return itemSpace > 0 ? itemTextSize + itemSpace : (int) (itemTextSize * 2.2f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize(getItemHeight() * visibleItemCount + getPaddingTop() + getPaddingBottom(),
                heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setTextSize(itemTextSize);
        int itemHeight = getItemHeight();
        float centerY = getHeight() / 2f;
        float baseline = -(paint.ascent() + paint.descent()) / 2;
        for (int i = 0; i < data.size(); i++) {
            float y = centerY + i * itemHeight - scrollY;
            if (y < -itemHeight || y > getHeight() + itemHeight) {
                continue;
            }
            paint.setColor(itemTextColor);
            paint.setAlpha(i == currentItemPosition ? 255 : 100);
            canvas.drawText(String.valueOf(data.get(i)), getWidth() / 2f, y + baseline, paint);
        }
        paint.setColor(indicatorColor);
        paint.setStrokeWidth(indicatorSize);
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, paint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float max = Math.max(0, (data.size() - 1) * getItemHeight());
                scrollY = Math.max(0, Math.min(max, scrollY + lastTouchY - event.getY()));
                lastTouchY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (data.isEmpty()) {
                    return true;
                }
                setSelectedItemPosition(Math.round(scrollY / getItemHeight()), false);
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(this, data.get(currentItemPosition), currentItemPosition);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
