/*
 * A ProgressWebView that acts as a nested-scrolling child, so a parent can take part in vertical
 * drags. onTouchEvent fixes a drag direction on the first move. Horizontal drags go straight to
 * the WebView until it is clamped at a horizontal edge. Vertical drags are offered to the parent
 * first, and the scroll left over is reported afterwards. The WebView itself only sees the move
 * when the parent neither consumed it nor shifted the view. nestedOffsetY adds up the parent's
 * shifts during a gesture, and every NestedScrollingChild method forwards to childHelper.
 */
package com.brimemex.future.marble.moudle.webview.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;

public class NestedScrollWebView extends ProgressWebView implements NestedScrollingChild {

    /**
     * Both constructors create this before calling setNestedScrollingEnabled, which forwards to
     * it.
     */
    public NestedScrollingChildHelper childHelper;

    /**
     * Reused output arrays for the parent's offset and consumption. Only index 1, the y value, is
     * read.
     */
    public final int[] scrollOffset = new int[2];
    public final int[] scrollConsumed = new int[2];
    public int nestedOffsetY;
    public int lastY;
    public int lastX;
    /**
     * Set by onOverScrolled when horizontal scrolling hits an edge; once true, horizontal drags
     * are left to the ancestors.
     */
    public boolean clampedX = false;

    public NestedScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        childHelper = new NestedScrollingChildHelper(this);
        setNestedScrollingEnabled(true);
    }

    public NestedScrollWebView(Context context) {
        super(context);
        childHelper = new NestedScrollingChildHelper(this);
        setNestedScrollingEnabled(true);
    }

    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        this.clampedX = clampedX;
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    // -1: not decided yet, 1: horizontal drag, 0: vertical drag
    public int scrollDirection = -1;


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // This copy keeps the raw coordinates and is shifted only by the parent's movements. It is
        // what the WebView receives on up and move events.
        final MotionEvent eventClone = MotionEvent.obtain(event);
        int action = event.getActionMasked();
        boolean result = false;
        if (action == MotionEvent.ACTION_DOWN) {
            nestedOffsetY = 0;
        }
        final int y = (int)event.getY();
        final int x = (int)event.getX();
        // Only the ACTION_DOWN branch passes this shifted event itself to super.
        event.offsetLocation(0, nestedOffsetY);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                clampedX = false;
                lastX = x;
                lastY = y;
                startNestedScroll(View.SCROLL_AXIS_VERTICAL);
                result  = super.onTouchEvent(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_POINTER_DOWN:
                scrollDirection = -1;
                stopNestedScroll();
                // If the parent moved the view during the gesture, the WebView does not get the up
                // or cancel event.
                if (nestedOffsetY == 0) {
                    result = super.onTouchEvent(eventClone);
                    eventClone.recycle();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int dy = lastY - y;
                int deltaX = lastX - x;
                if (scrollDirection == -1) {
                    // Example: a first move with deltaX 30 and dy 10 gives 30 > 10, so the gesture
                    // is horizontal until up, cancel or a second pointer resets it to -1.
                    scrollDirection = Math.abs(deltaX) > Math.abs(dy) ? 1 : 0;
                }
                if (scrollDirection == 1) {
                    if (!clampedX) {
                        // Ancestors are told not to intercept while the WebView scrolls sideways.
                        // Once it is clamped they may take the drag.
                        requestDisallowInterceptTouchEvent(true);
                        super.onTouchEvent(eventClone);
                    } else {
                        requestDisallowInterceptTouchEvent(false);
                    }
                    break;
                }
                requestDisallowInterceptTouchEvent(false);
                // The parent gets the first share of the drag. Its consumption is subtracted from
                // dy, and its movement of this view is applied to the copy and added to
                // nestedOffsetY.
                if (dispatchNestedPreScroll(0, dy, scrollConsumed, scrollOffset)) {
                    dy -= scrollConsumed[1];
                    eventClone.offsetLocation(0, scrollOffset[1]);
                    nestedOffsetY += scrollOffset[1];
                }

                int scrollY = getScrollY();
                // Removing the parent's shift makes the next dy measure the finger's motion
                // relative to this view.
                lastY = y - scrollOffset[1];
                // Scrolling is clamped at the top only. Example: scrollY 20 and dy -50 give rangeY
                // 0, 20 px consumed here (-20), and overScrollY -30 passed to the parent as
                // unconsumed.
                int rangeY = Math.max(0, scrollY + dy);
                int overScrollY = dy - (rangeY - scrollY);

                if (dispatchNestedScroll(0, rangeY - scrollY, 0, overScrollY, scrollOffset)) {
                    lastY -= scrollOffset[1];
                    eventClone.offsetLocation(0, scrollOffset[1]);
                    nestedOffsetY += scrollOffset[1];
                }

                // The WebView scrolls by itself only when the parent neither consumed anything nor
                // moved this view.
                if (scrollConsumed[1] == 0 && scrollOffset[1] == 0) {
                    result = super.onTouchEvent(eventClone);
                    eventClone.recycle();
                }
                break;
            default:
                break;
        }
        return result;

    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        childHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return childHelper.isNestedScrollingEnabled();
    }

    /**
     * The typed helper calls use 0, the touch type, for start, stop and hasNestedScrollingParent.
     */
    @Override
    public boolean startNestedScroll(int axes) {
        return childHelper.startNestedScroll(axes, 0);
    }

    @Override
    public void stopNestedScroll() {
        childHelper.stopNestedScroll(0);
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return childHelper.hasNestedScrollingParent(0);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return childHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return childHelper.dispatchNestedPreFling(velocityX, velocityY);
    }
}
