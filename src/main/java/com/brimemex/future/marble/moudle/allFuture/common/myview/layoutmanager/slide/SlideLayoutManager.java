/*
 * Lays out at most the first three adapter items as a stack of cards on top of one another. Each
 * card is centred horizontally and placed one fifth of the way down the free vertical space.
 * Deeper cards are drawn smaller, lower and more transparent. Item 0 is added last, so it is drawn
 * on top and is kept in frontView.
 */
package com.brimemex.future.marble.moudle.allFuture.common.myview.layoutmanager.slide;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.util.ResourceUtils;

public class SlideLayoutManager extends RecyclerView.LayoutManager {

    /**
     * Left unchanged when there are no items, so it can still point to a view from an earlier
     * pass.
     */
    public View frontView;

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Every pass detaches all views and lays them out again from scratch; no scrolling is
     * supported.
     */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        //先移除并且回收所有的item
        detachAndScrapAttachedViews(recycler);

        //确定需要显示的view个数，默认起始个数为3:0,1,2
        int count = getItemCount();
        //布局摆放
        if (count > 3) {
            //从index 2到0依次布局
            for (int i = 2; i >= 0; i--) {
                // Items are added from index 2 down to 0, so a lower index is drawn above a higher
                // one.
                View view = recycler.getViewForPosition(i);
                addView(view);
                //先测量view，确定view会占用的空间
                measureChildWithMargins(view, 0, ResourceUtils.dpToPxInt(30));

                // 居中摆放
                int left = (getWidth() - getDecoratedMeasuredWidth(view)) / 2;
                int top = (getHeight() - getDecoratedMeasuredHeight(view)) / 5;
                layoutDecoratedWithMargins(view, left, top, left + getDecoratedMeasuredWidth(view), top + getDecoratedMeasuredHeight(view));

                if (i == 3) {
                    int j = i - 1;
                    view.setScaleX(1 - j * 0.1f);
                    view.setScaleY(1 - j * 0.1f);
                    view.setTranslationY(view.getMeasuredHeight() * j / 16);
                } else if (i > 0) {
                    // Per depth level, scale drops by 0.1, the card moves down by measured height
                    // × level / 16 in integer pixels, and alpha drops by 0.3. For example, level 2
                    // gives scale 0.8, a shift of height/8, and alpha 0.4.
                    view.setScaleX(1 - i * 0.1f);
                    view.setScaleY(1 - i * 0.1f);
                    view.setTranslationY(view.getMeasuredHeight() * i / 16);
                    view.setAlpha(1 - i * 0.9f / 3);
                } else {
                    // Recycled views can still carry transforms from a deeper slot, so the front
                    // card is reset to full size and opacity.
                    view.setAlpha(1);
                    view.setScaleX(1);
                    view.setScaleY(1);
                    view.setTranslationY(0);
                    view.setOnTouchListener(null);
                    frontView = view;
                }
            }
        } else {
            //从最底层开始处理
            for (int i = count - 1; i >= 0; i--) {
                View view = recycler.getViewForPosition(i);
                addView(view);
                measureChildWithMargins(view, 0, ResourceUtils.dpToPxInt(30));
                int left = (getWidth() - getDecoratedMeasuredWidth(view)) / 2;
                int top = (getHeight() - getDecoratedMeasuredHeight(view)) / 5;
                layoutDecoratedWithMargins(view, left, top, left + getDecoratedMeasuredWidth(view), top + getDecoratedMeasuredHeight(view));

                if (i > 0) {
                    view.setScaleX(1 - i * 0.1f);
                    view.setScaleY(1 - i * 0.1f);
                    view.setTranslationY(view.getMeasuredHeight() * i / 16);
                    view.setAlpha(1 - i * 0.9f / 3);
                } else {
                    view.setAlpha(1);
                    view.setScaleX(1);
                    view.setScaleY(1);
                    view.setTranslationY(0);
                    view.setOnTouchListener(null);
                    frontView = view;
                }
            }
        }
    }
}
