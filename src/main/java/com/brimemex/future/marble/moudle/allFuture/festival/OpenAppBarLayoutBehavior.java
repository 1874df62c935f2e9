package com.brimemex.future.marble.moudle.allFuture.festival;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

/**
 * The festival screen's app-bar behavior: a touch on the header drags the app bar only while
 * dragEnabled is set (FestivalActivity sets it while the calendar is collapsed).
 */
public class OpenAppBarLayoutBehavior extends AppBarLayout.Behavior {
    public boolean dragEnabled = true;

    public OpenAppBarLayoutBehavior() {
    }

    public OpenAppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        return dragEnabled && super.onInterceptTouchEvent(parent, child, ev);
    }
}
