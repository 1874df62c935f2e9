/*
 * A LinearLayoutManager that defaults to a vertical, non-reversed list and stops an
 * IndexOutOfBoundsException thrown during a layout pass from propagating.
 */
package com.brimemex.future.marble.moudle.allFuture.common.myview;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class MyLinearLayoutManager extends LinearLayoutManager {
    public MyLinearLayoutManager(Context context) {
        super(context, RecyclerView.VERTICAL, false);
    }

    /**
     * 捕捉RecyclerView布局时发生的IndexOutOfBoundsException
     */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // The stack trace is printed and the method returns normally, so that layout pass is
            // abandoned instead of crashing.
            e.printStackTrace();
        }
    }

    public MyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
