/*
 * Draws a vertical list of index labels in fixed-height rows and reports which row a finger is on.
 * Rows are lineHeight tall, the view's height is lineHeight times the number of names, and each
 * label is drawn at a baseline that centers textSize inside its row. Touches are mapped to a row
 * by dividing y by lineHeight, and the listener hears the row while the finger is down or moving
 * and again on release or cancel. The setters keep the baseline, paint, layout and drawing in
 * step.
 */
package com.bratelor.dls.marble.baseui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bratelor.dls.marble.baseui.R;

import app.util.DensityUtils;

import java.util.List;

public class IndexBar extends View {
    /**
     * Told the row under the finger while it touches, and the row it leaves from.
     */
    public interface IndexTouchListener {
        void onIndexTouched(int position);

        void onIndexReleased(int position);
    }

    public float textSize = 0;
    public int textColor = 0;
    public float lineHeight = 1;
    public float offsetX = 0;
    public List<String> indexNames = null;
    public Paint paint = null;
    /**
     * Offset of the label baseline from the top of its row; with lineHeight 60 and textSize 36 it
     * is 60 - 12 = 48.
     */
    public float textBaseline = 0;
    public IndexTouchListener indexTouchListener = null;

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        applyAttributes(context, attrs);
    }

    public final void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.IndexBar);
        // Sizes default to 36px text and 20dp rows; offsetX is the left x of each label.
        textSize = ta.getDimension(R.styleable.IndexBar_IndexBar_textSize, 36f);
        textColor = ta.getColor(R.styleable.IndexBar_IndexBar_textColor, Color.BLACK);
        lineHeight = ta.getDimension(R.styleable.IndexBar_IndexBar_lineHeight, DensityUtils.dpToPx(20f));
        offsetX = ta.getDimension(R.styleable.IndexBar_IndexBar_offsetX, 0);
        ta.recycle();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(textColor);
        paint.setTypeface(Typeface.DEFAULT);
        paint.setTextSize(textSize);
        textBaseline = lineHeight - (lineHeight - textSize) / 2f;
    }

    public List<String> getIndexNames() {
        return indexNames;
    }

    public float getLineHeight() {
        return lineHeight;
    }

    public int getTextColor() {
        return textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (indexNames == null) {
            return;
        }
        for (int i = 0; i < indexNames.size(); i++) {
            String name = indexNames.get(i);
            // Row i has its baseline at i times lineHeight plus textBaseline, so with rows of 60
            // and baseline 48 the third label sits at y 168.
            canvas.drawText(name, offsetX, i * lineHeight + textBaseline, paint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (indexNames == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            // Width is whatever size the spec carries, and height fits every row exactly,
            // truncated to whole pixels.
            setMeasuredDimension(
                    MeasureSpec.getSize(widthMeasureSpec),
                    (int) (lineHeight * indexNames.size()));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (indexTouchListener == null || indexNames == null) {
            return super.onTouchEvent(event);
        }
        // The row is y divided by lineHeight, clamped to the first and last rows; with an empty
        // list the clamp ends at -1.
        int index = (int) (event.getY() / lineHeight);
        if (index < 0) {
            index = 0;
        }
        if (index > indexNames.size() - 1) {
            index = indexNames.size() - 1;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                indexTouchListener.onIndexTouched(index);
                // Returning true on down keeps the rest of the gesture coming to this view; other
                // actions still fall through to the default handling.
                return true;
            case MotionEvent.ACTION_MOVE:
                indexTouchListener.onIndexTouched(index);
                break;
            case MotionEvent.ACTION_CANCEL:
                indexTouchListener.onIndexReleased(index);
                break;
            case MotionEvent.ACTION_UP:
                indexTouchListener.onIndexReleased(index);
                break;
        }
        return super.onTouchEvent(event);
    }

    public void setIndexNames(List<String> indexNames) {
        this.indexNames = indexNames;
        requestLayout();
        invalidate();
    }

    public void setIndexTouchListener(IndexTouchListener indexTouchListener) {
        this.indexTouchListener = indexTouchListener;
    }

    /**
     * The baseline depends on both row height and text size, so it is recomputed here and in
     * setTextSize before relayout.
     */
    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
        textBaseline = lineHeight - (lineHeight - textSize) / 2f;
        requestLayout();
        invalidate();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        paint.setColor(textColor);
        invalidate();
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
        paint.setTextSize(textSize);
        textBaseline = lineHeight - (lineHeight - textSize) / 2f;
        requestLayout();
        invalidate();
    }
}
