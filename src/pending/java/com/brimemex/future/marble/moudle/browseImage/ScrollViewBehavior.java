/*
 * Gives a CoordinatorLayout child a vertical drag between a collapsed top of 0 and maxTop, the
 * parent height less bottomOffset. onInterceptTouchEvent decides whether a gesture is a drag and
 * sets dragging, which tryCaptureView checks. onTouchEvent feeds events to the ViewDragHelper that
 * onLayoutChild creates. The callback updates state as the view moves and reports (maxTop - top) /
 * maxTop to scrollListener, and a release keeps sliding the view toward an end. state also rules
 * the inner scroll view: it scrolls only while the panel is collapsed and dragging is enabled.
 */
package com.brimemex.future.marble.moudle.browseImage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import com.gartanex.future.marble.R;
import com.bratelor.dls.marble.baseui.scrollRelated.ObservableScrollView;

import app.main.client.core.feature.browse.ScrollStateListener;

import w0.a.a.a.a;

/**
 * 可上下拖动的View附加的behavior
 * 手指上下拖动此View可以改变其位置，松手后会继续滑向最大位置或收起位置
 */
public class ScrollViewBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    /**
     * 最大滑动高度(也就是默认停留位置,上下滑动的基准)
     */

    public int maxTop = 0;
    /**
     * 滑动到中间位置
     */
    public int middleTop = 0;

    /**
     * 最小滑动高度
     */
    public int collapsedTop = 0;

    /**
     * downX and downY hold the last ACTION_DOWN point; bottomOffset is taken off the parent height
     * to get maxTop.
     */
    public float downX, downY, bottomOffset;

    public ViewDragHelper dragHelper;

    /**
     * Set in onInterceptTouchEvent and read by tryCaptureView, so the helper captures the view
     * only after a drag is recognised.
     */
    public boolean dragging = false;

    public ScrollStateListener scrollListener;

    //0:收起 1:最大 2:中间
    public int state = 1;
    public boolean dragEnabled = true;
    public ObservableScrollView scrollView;

    public ScrollViewBehavior() {
    }

    public ScrollViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Time of the last release that was handled; releases within 500 ms of it are ignored.
     */
    public long lastReleaseTime = 0;

    public ViewDragHelper.Callback dragCallback = new ViewDragHelper.Callback() {
        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            if (scrollListener != null) {
                if (child.getTop() <= 0) {
                    state = 0;
                    collapsedTop = 0;
                } else {
                    if (child.getTop() >= maxTop) {
                        state = 1;
                    } else {
                        state = 2;
                        middleTop = child.getTop();
                    }
                }
                // Returns before reporting when maxTop is 0, because the progress ratio divides by
                // maxTop.
                if (maxTop == 0) {
                    return a.j(top, 0, maxTop);
                }
                scrollListener.onScrollChanged(child.getTop(), (maxTop - top) * 1.0f / maxTop, state);
            }

            return a.j(top, 0, maxTop);
        }

        // A release between the ends starts a loop that moves the view 100 px every 16 ms. It goes
        // down for a positive velocity and up otherwise, so a zero velocity also goes up. Example:
        // top 300, maxTop 1000, moving down gives 400, 500 and so on up to 1000, where state
        // becomes 1.
        @Override
        public void onViewReleased(final View releasedChild, float xvel, float yvel) {

            long now = System.currentTimeMillis();
            if (now - lastReleaseTime < 500) {
                return;
            }
            lastReleaseTime = now;

            int top = releasedChild.getTop();
            // A view already at either end needs no settling.
            if (top >= maxTop || top <= 0) {
                return;
            }

            final float step = yvel > 0 ? 100 : -100;
            releasedChild.postDelayed(new Runnable() {
                @Override
                public void run() {

                    int newTop = releasedChild.getTop() + (int) step;
                    if (newTop >= maxTop) {
                        state = 1;
                        newTop = maxTop;

                    } else if (newTop <= 0) {
                        state = 0;
                        newTop = 0;

                    } else {
                        // Only the middle case reposts itself, so the loop ends as soon as newTop
                        // reaches 0 or maxTop.
                        releasedChild.postDelayed(this, 16);
                        state = 2;
                    }
                    // newTop is clamped to the ends above, so the view slides to it.
                    ViewCompat.offsetTopAndBottom(releasedChild, newTop - releasedChild.getTop());

                    if (scrollListener != null) {
                        scrollListener.onScrollChanged(newTop, (maxTop - newTop) * 1.0f / maxTop, state);
                    }
                }
            }, 16);

        }

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            boolean shouldCaptureView = dragging;
            return shouldCaptureView;
        }


    };


    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        scrollView = parent.findViewById(R.id.scrollView_panel);
        // The listener is installed again on every intercepted event. It consumes the scroll
        // view's touches unless the panel is collapsed and dragging is enabled.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (state != 0 || !dragEnabled) {
                    return true;
                }
                return false;
            }
        });
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                break;

            case MotionEvent.ACTION_MOVE:
                float finalX = event.getX();
                float finalY = event.getY();
                // A move counts as vertical only when its vertical distance beats the horizontal
                // one plus the touch slop. Example: dx 10 and slop 8 need dy above 18.
                if (Math.abs(finalY - downY) > Math.abs(finalX - downX) + ViewConfiguration.getTouchSlop()) {
                    if (finalY - downY < 0) {
                        //向上拖动
                        if (scrollView != null && scrollView.overScrolledTop) {
                            // Dragging up starts only when the panel is not already collapsed at
                            // the top, and only while the scroll view is overscrolled at its top.
                            dragging = state != 0;
                        }
                    }
                    if (finalY - downY > 0) {
                        //向下拖动
                        if (scrollView != null && scrollView.overScrolledTop) {
                            dragging = true;
                        }
                    }
                }

                break;
        }

        // The helper sees the event only when the down point lies in the child and the scroll view
        // is at its top.
        if (scrollView != null && parent.isPointInChildBounds(child, (int) downX, (int) downY) && scrollView.overScrolledTop) {
            dragHelper.shouldInterceptTouchEvent(event);
        }
        if (dragEnabled && dragging) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {

        // The parent lays the child out first, so the offset below moves it relative to that
        // position. The helper is created once, on the first layout.
        parent.onLayoutChild(child, layoutDirection);
        if (dragHelper == null) {
            dragHelper = ViewDragHelper.create(parent, dragCallback);
        }

        // Example: parent height 1920 with bottomOffset 200 gives maxTop 1720, so state 1 puts the
        // child's top 1720 px below its laid-out spot.
        maxTop = (int) (parent.getHeight() - bottomOffset);
        int ty;
        switch (state) {
            case 0:
                ty = collapsedTop;
                break;
            case 2:
                ty = middleTop;
                break;
            case 1:
            default:
                ty = maxTop;

        }
        ViewCompat.offsetTopAndBottom(child, ty);

        return true;
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {

        if (dragHelper != null) {
            // The child is captured on every event before processing. The return value consumes
            // events only when the last down point was inside the child.
            dragHelper.captureChildView(child, event.getPointerId(event.getActionIndex()));
            dragHelper.processTouchEvent(event);
        }

        return parent.isPointInChildBounds(child, (int) downX, (int) downY);
    }


}
