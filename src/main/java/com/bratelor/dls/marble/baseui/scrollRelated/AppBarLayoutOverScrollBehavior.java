/*
 * Stretches an AppBarLayout when a nested scroll pulls down past its fully expanded position, then
 * springs it back. A child tagged "overScroll" is found once during layout; downward pre-scroll
 * deltas accumulate in mTotalDy, capped at targetHeight, and each change scales that child from
 * its top edge and moves the bar's bottom down by the same amount. Stopping a nested scroll, or a
 * fling step that hits the cap or meets an existing stretch, starts recovery, which animates
 * mTotalDy back to 0 through the same scale step. enableScroll is read only by onTouchEvent.
 */
package com.bratelor.dls.marble.baseui.scrollRelated;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.Keep;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

@Keep
public class AppBarLayoutOverScrollBehavior extends AppBarLayout.Behavior {

    public View mTargetView;
    public static final String TAG = "overScroll";
    public int mParentHeight;
    public int mTargetViewHeight;
    public float mLastScale;
    public ValueAnimator lastAnim;
    public int mLastBottom;
    public int mTouchSlop;
    public int mLastMotionY;
    public boolean mIsBeingDragged;
    public int mActivePointerId;
    public VelocityTracker mVelocityTracker;
    public float mTotalDy;
    public float targetHeight = 500;
    public boolean needAnim = true;
    public boolean enableScroll = true;

    public void setEnableScroll(boolean enableScroll) {
        this.enableScroll = enableScroll;
    }

    public AppBarLayoutOverScrollBehavior() {
    }

    public AppBarLayoutOverScrollBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent,
                                 AppBarLayout abl,
                                 int layoutDirection) {
        boolean result=super.onLayoutChild(parent, abl, layoutDirection);
        // The lookup repeats on every layout until a tagged view turns up; initial then runs once,
        // so the heights are those measured at that layout.
        if(mTargetView==null){
            mTargetView=(View)parent.findViewWithTag(TAG);
            if(null!=mTargetView){
                initial(abl);
            }
        }
        return result;
    }

    private void initial(AppBarLayout abl) {
        abl.setClipChildren(false);
        mParentHeight = abl.getHeight();
        mTargetViewHeight = mTargetView.getHeight();
        // The cap becomes half the bar's height, replacing the default of 500; with a 400px bar
        // the pull stops at 200.
        targetHeight = mParentHeight * 0.5f;
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout,
                                       AppBarLayout child,
                                       View directTargetChild,
                                       View target,
                                       int nestedScrollAxes,
                                       int type) {
        return super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes, type);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child,
                                  View target, int dx, int dy, int[] consumed, int type) {
        // A touch scroll re-arms needAnim so the next fling can start one recovery.
        if (type == ViewCompat.TYPE_TOUCH) {
            needAnim = true;
        }
        // An offset of 0 means the bar is fully expanded, and a negative dy is a downward pull.
        if ((getTopAndBottomOffset() == 0 && dy < 0)) {
            //顶部向下滚动
            if (type == ViewCompat.TYPE_NON_TOUCH) {
                if (!needAnim) {
                    return;
                }
                // The float comparison can match because scale stores targetHeight itself when it
                // clamps; after that, later fling steps return early because needAnim is false.
                if (mTotalDy == targetHeight) {
                    needAnim = false;
                    recovery(child);
                    return;
                } else {
                    scale(child, dy);
                    consumed[1] = dy;
                }
            } else {
                scale(child, dy);
                consumed[1] = dy;
            }
        } else if ((getTopAndBottomOffset() == 0 && mTotalDy > 0)) {
            //顶部回弹
            consumed[1] = dy;
            // While the bar is still stretched, all of dy is consumed so the content stays put: a
            // drag shrinks the stretch, and a fling starts a single recovery.
            if (type == ViewCompat.TYPE_NON_TOUCH) {
                if (!needAnim) {
                    return;
                }
                needAnim = false;
                recovery(child);
            } else {
                scale(child, dy);
            }
        } else {
            super.onNestedPreScroll(coordinatorLayout, child, target,
                    dx, dy, consumed, type);
        }
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child,
                                   View target, int type) {
        // Runs on every stop; when mTotalDy is already 0 it only cancels a running animation.
        recovery(child);
        super.onStopNestedScroll(coordinatorLayout, child, target, type);
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, AppBarLayout child,
                                MotionEvent ev) {
        if(!enableScroll){
            return false;
        }

        return super.onTouchEvent(parent, child, ev);
    }

    private void recovery(AppBarLayout abl) {
        if (lastAnim != null && lastAnim.isRunning()) {
            lastAnim.cancel();
        }
        if (mTotalDy == 0) return;
        // Each animation frame writes the decelerating value into mTotalDy and reapplies the
        // scale, ending at scale 1 and the bar's original bottom.
        lastAnim = ValueAnimator.ofFloat(mTotalDy, 0);
        lastAnim.setInterpolator(new DecelerateInterpolator());
        lastAnim.addUpdateListener(animation -> {
            mTotalDy = (float) animation.getAnimatedValue();
            scale(abl);
        });
        lastAnim.start();
    }

    private void scale(AppBarLayout abl, int dy) {
        if (lastAnim != null && lastAnim.isRunning()) {
            lastAnim.cancel();
        }
        // Subtracting dy makes a downward pull grow the stretch, clamped to 0..targetHeight: with
        // targetHeight 200, mTotalDy 180 and dy -50, it becomes 200.
        mTotalDy -= dy;
        mTotalDy = Math.min(mTotalDy, targetHeight);
        mTotalDy = Math.max(0, mTotalDy);
        scale(abl);
    }

    private void scale(AppBarLayout abl) {
        if (mTargetView == null) return;
        // With a 100px target view and mTotalDy 50 the scale is 1.5, and a 400px bar's bottom
        // moves to 450.
        mLastScale = 1 + mTotalDy / mTargetViewHeight;
        mLastScale = Math.max(1f, mLastScale);
        mTargetView.setPivotY(0);
        mTargetView.setScaleX(mLastScale);
        mTargetView.setScaleY(mLastScale);

        mLastBottom = (int) (mParentHeight + mTotalDy);
        abl.setBottom(mLastBottom);
    }
}
