/*
 * Draws a vertical line beside each visible RecyclerView row in onDraw, beneath the rows. Each
 * line spans its row's height, so adjacent rows form one continuous line. The line is shortened at
 * the top or bottom next to certain item view types, and is left out for others, leaving gaps
 * around those items. The x position is the parent's left padding plus the left margin, and the
 * width is the line width.
 */
package com.brimemex.future.marble.moudle.allFuture.template;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.common.adapter.BaseQuickAdapter;

public class TemplateChannelItemDecoration extends RecyclerView.ItemDecoration {

    public Paint mPaint;

    //线条宽度
    public int mLineWidth;

    public int mLineColor;

    //左边间距
    public float mMarginLeft;

    //顶部
    public float mFirstMarginTop;

    //底部
    public float mLastMarginBottom;

    /**
     * Stored by the constructors; onDraw does not draw it.
     */
    public Drawable mIcon;


    /**
     * Draws with no top or bottom inset.
     */
    public TemplateChannelItemDecoration(int lineWidth, int lineColor, float marginLeft, Drawable icon) {
        this(lineWidth, lineColor, marginLeft, 0, 0, icon);
    }

    public TemplateChannelItemDecoration(int lineWidth, int lineColor, float marginLeft, float firstMarginTop, float lastMarginBottom) {
        this(lineWidth, lineColor, marginLeft, firstMarginTop, lastMarginBottom, null);
    }

    /**
     * The line colour is applied only to the paint; a later setAlpha changes just its alpha.
     */
    public TemplateChannelItemDecoration(int lineWidth, int lineColor, float marginLeft, float firstMarginTop, float lastMarginBottom, Drawable icon) {
        mPaint = new Paint();
        mPaint.setColor(lineColor);
        mIcon = icon;
        mLineWidth = lineWidth;
        mMarginLeft = marginLeft;
        mFirstMarginTop = firstMarginTop;
        mLastMarginBottom = lastMarginBottom;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only attached children are visited, so lines are drawn for the rows on screen.
        int childCount = parent.getChildCount();
        RecyclerView.Adapter adapter = parent.getAdapter();
        int paddLeft = parent.getPaddingLeft();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int index = parent.getChildAdapterPosition(child);

            // View types are skipped only for BaseQuickAdapter; any other adapter gets a line on
            // every child.
            if (adapter instanceof BaseQuickAdapter) {
                int type = adapter.getItemViewType(index);
                if (hideDeco(type))
                    continue;
            }
            float top = child.getTop();
            if (useMarginTop(index, adapter))
                top += mFirstMarginTop;
            float bottom = child.getBottom();

            if (useMarginBottom(index, adapter))
                bottom -= mLastMarginBottom;
            // Example: left padding 16, margin 20 and width 2 give a rectangle from x 36 to x 38.
            c.drawRect(paddLeft + mMarginLeft,
                    top,
                    paddLeft + mMarginLeft + mLineWidth,
                    bottom,
                    mPaint);

        }
    }

    // 这些 item 类型不画竖线
    private boolean hideDeco(int viewType) {
        return viewType == 1365
                || viewType == 101
                || viewType == 102
                || viewType == 103
                || viewType == 10
                || viewType == 500;
    }


    /**
     * True when the next item has view type 101, 102 or 103 (checked only when a next item
     * exists), or 500, 300, 301, 302 or 10. The line's bottom is then raised by the last-margin
     * value, ending it before that item.
     */
    private boolean useMarginBottom(int index, RecyclerView.Adapter adapter) {
        if (index < adapter.getItemCount() - 1) {
            if (adapter.getItemViewType(index + 1) == 101
                    || adapter.getItemViewType(index + 1) == 102
                    || adapter.getItemViewType(index + 1) == 103) {
                return true;
            }
        }
        if (adapter.getItemViewType(index + 1) == 500
                || adapter.getItemViewType(index + 1) == 300
                || adapter.getItemViewType(index + 1) == 301
                || adapter.getItemViewType(index + 1) == 302
                || adapter.getItemViewType(index + 1) == 10) {
            return true;
        }
        return false;
    }


    /**
     * True for the first item unless its own view type is 3 or 819, or when the previous item has
     * one of the view types that shorten a line's bottom, so the line restarts lower after such an
     * item.
     */
    private boolean useMarginTop(int index, RecyclerView.Adapter adapter) {
        if (index == 0 && adapter.getItemViewType(index) != 3
                && adapter.getItemViewType(index) != 819) {
            return true;
        }
        if (adapter.getItemViewType(index - 1) == 101
                || adapter.getItemViewType(index - 1) == 102
                || adapter.getItemViewType(index - 1) == 103) {
            return true;
        }
        if (adapter.getItemViewType(index - 1) == 500
                || adapter.getItemViewType(index - 1) == 300
                || adapter.getItemViewType(index - 1) == 301
                || adapter.getItemViewType(index - 1) == 302
                || adapter.getItemViewType(index - 1) == 10) {
            return true;
        }
        return false;
    }


    /**
     * Takes effect on the next draw; this method does not request a redraw.
     */
    public void setmMarginLeft(float mMarginLeft) {
        this.mMarginLeft = mMarginLeft;
    }


    /**
     * Expects 0 to 1. The cast truncates, so 0.5 gives 127.
     */
    public void setAlpha(float alpha) {
        mPaint.setAlpha((int) (alpha * 255f));
    }
}
