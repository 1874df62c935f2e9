/*
 * LinearLayoutManager subclass that keeps a RecyclerView reference in a public field and filters
 * or redirects several of the superclass calls.
 */
package com.bratelor.dls.marble.baseui.recyclerview.layoutmanager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ViewPagerLayoutManager extends LinearLayoutManager {
    public RecyclerView recyclerView;

    protected ViewPagerLayoutManager() {
        super(0, false);
    }

    @Override
    public void r0(RecyclerView view) {
        throw null;
    }

    @Override
    public void O0(final int state) {
        // Only SCROLL_STATE_IDLE reaches the superclass; every other state is dropped.
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            super.O0(state);
        }
    }

    @Override
    public int Z0(int dx, RecyclerView.v recycler, RecyclerView.a0 state) {
        boolean canTopDrag = recyclerView.canScrollHorizontally(-1);
        if (canTopDrag) {
            recyclerView.canScrollHorizontally(1);
        }
        return super.Z0(dx, recycler, state);
    }

    @Override
    public int b1(int dy, RecyclerView.v recycler, RecyclerView.a0 state) {
        // Returns 0 without delegating when s_2 equals HORIZONTAL; otherwise P1 produces the
        // result.
        if (s_2 == HORIZONTAL) {
            return 0;
        }
        return P1(dy, recycler, state);
    }
}
