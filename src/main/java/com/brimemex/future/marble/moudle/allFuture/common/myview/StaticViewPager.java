/*
 * Pager that tells any view asking, such as a parent checking before taking a horizontal drag,
 * that it cannot scroll horizontally either way.
 */
package com.brimemex.future.marble.moudle.allFuture.common.myview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class StaticViewPager extends ViewPager {

    public StaticViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        return false;
    }
}
