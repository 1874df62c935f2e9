/*
 * Stretches a header when the content is pulled down past the top of a fully expanded
 * AppBarLayout. onLayoutChild finds the view tagged "overScroll", collects its siblings and
 * records sizes. onNestedPreScroll turns downward pulls into mTotalDy, clamped between 0 and half
 * the AppBarLayout height. scale() applies mTotalDy: it enlarges the tagged view from its top,
 * extends the AppBarLayout and the tagged view's parent, and shifts the siblings down. recovery()
 * animates mTotalDy back to 0 when a nested scroll stops, or when a fling reaches the cap or moves
 * up while stretched.
 */
package com.bratelor.dls.marble.baseui.appbarlayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.Keep;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;

@Keep
public class AppBarLayoutOverScrollReheightBehavior extends AppBarLayout.Behavior {

    public static final String TAG = "overScroll";
    public View mTargetView;
    public int mActivePointerId;
    public boolean mIsBeingDragged;
    public int mLastMotionY;
    public int mTouchSlop;
    public VelocityTracker mVelocityTracker;
    public int mABLHeight;
    public int mTargetViewHeight;
    public int mParentHeight;
    /**
     * Upper bound for mTotalDy; initial() replaces the 500 default with half the AppBarLayout
     * height.
     */
    public float targetHeight = 500;
    /**
     * Siblings of the tagged view inside its parent; they are translated down by the stretch
     * instead of being scaled.
     */
    public ArrayList<View> mOtherView = new ArrayList<>();
    /**
     * Cleared once a fling has triggered recovery, so the rest of that fling is ignored until a
     * touch scroll sets it again.
     */
    public boolean needAnim = true;
    public int mLastBottom;
    public float mLastScale;
    public int mParentTop;
    public ValueAnimator lastAnim;
    public boolean enableScroll = true;

    public void setEnableScroll(boolean enableScroll) {
        this.enableScroll = enableScroll;
    }

    public AppBarLayoutOverScrollReheightBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppBarLayoutOverScrollReheightBehavior() {

    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, AppBarLayout child, int layoutDirection) {
        boolean handled = super.onLayoutChild(parent, child, layoutDirection);
        // The tag lookup and sibling collection run only until the tagged view is first found;
        // repeating them would add the same siblings to mOtherView again.
        if (mTargetView == null) {
            mTargetView = parent.findViewWithTag(TAG);
            if (mTargetView == null) return handled;
            ViewGroup viewGroup = (ViewGroup) mTargetView.getParent();
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View view = viewGroup.getChildAt(i);
                if (!view.equals(mTargetView)) {
                    mOtherView.add(view);
                }
            }
        }
        // Sizes are re-read on every layout, so scale() always works from the latest heights.
        if (mTargetView != null) {
            initial(child);
        }
        return handled;
    }

    private void initial(AppBarLayout child) {
        child.setClipChildren(false);
        mABLHeight = (int) child.getHeight();
        mParentHeight = (int) ((View) mTargetView.getParent()).getHeight();
        mParentTop = (int) ((View) mTargetView.getParent()).getTop();
        mTargetViewHeight = mTargetView.getHeight();
        // For a 400 px AppBarLayout the stretch can reach at most 200 px.
        targetHeight = mABLHeight * 0.5f;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        if (type == ViewCompat.TYPE_TOUCH) {
            needAnim = true;
        }
        // Offset 0 means the AppBarLayout is fully expanded, and a negative dy is a downward pull,
        // which is turned into stretch instead of scroll.
        if (getTopAndBottomOffset() == 0 && dy < 0) {
            if (type == ViewCompat.TYPE_NON_TOUCH) {//快滑
                if (!needAnim) return;
                // A fling that has driven the stretch up to the cap is released instead of staying
                // stretched.
                if (mTotalDy == targetHeight) {
                    needAnim = false;
                    recovery(child);
                    return;
                }
                scale(child, dy);
                // Consuming all of dy keeps the scrolling content still while the header
                // stretches.
                consumed[1] = dy;
            } else {
                scale(child, dy);
                consumed[1] = dy;
            }
        } else {
            // 滑动到边界
            if (getTopAndBottomOffset() == 0 && mTotalDy > 0) {
                // Upward movement while still stretched: dy is consumed so the content stays put.
                // A touch shrinks the stretch by dy, and a fling releases it with the animation.
                consumed[1] = dy;
                if (type == ViewCompat.TYPE_NON_TOUCH) {
                    if (!needAnim) return;
                    needAnim = false;
                    recovery(child);
                } else {
                    scale(child, dy);
                }
            } else {
                // Otherwise the default AppBarLayout collapse and expand handling applies.
                super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
            }
        }
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View directTargetChild, View target, @ViewCompat.ScrollAxis int nestedScrollAxes, int type) {
        return super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes, type);
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int type) {
        // Every stop starts animating the stretch back to zero, and then the default stop handling
        // runs.
        recovery(child);
        super.onStopNestedScroll(coordinatorLayout, child, target, type);
    }


    private void recovery(final AppBarLayout appBarLayout) {
        // A running release is cancelled first, so two animators do not write mTotalDy at the same
        // time.
        if (lastAnim != null && lastAnim.isRunning()) lastAnim.cancel();
        if (mTotalDy == 0) {
            return;
        }
        // Decelerates from the current stretch to 0 and reapplies scale() on each frame; for
        // example, 120 eases down to 0.
        lastAnim = ValueAnimator.ofFloat(mTotalDy, 0);
        lastAnim.setInterpolator(new DecelerateInterpolator());
        lastAnim.addUpdateListener((animation) -> {
            Float value = (Float) animation.getAnimatedValue();
            mTotalDy = value;
            scale(appBarLayout);
        });
        lastAnim.start();
    }


    public float mTotalDy;

    private void scale(AppBarLayout appBarLayout, int dy) {
        if (lastAnim != null && lastAnim.isRunning()) lastAnim.cancel();
        // dy is negative when pulling down, so it is negated. For example, mTotalDy 150, dy -80
        // and targetHeight 200 give 230, which is clamped to 200.
        mTotalDy += -dy;
        mTotalDy = Math.min(mTotalDy, targetHeight);
        mTotalDy = Math.max(0, mTotalDy);
        scale(appBarLayout);
    }

    private void scale(AppBarLayout appBarLayout) {
        if (mTargetView == null) return;
        // The scale grows with the stretch relative to the tagged view's height; a 100 stretch on
        // a 400-high view gives 1.25. Pivot 0 keeps the top edge fixed.
        mLastScale = Math.max(1, (float) (mTotalDy / mTargetViewHeight + 1));
        mTargetView.setPivotY(0);
        mTargetView.setScaleX(mLastScale);
        mTargetView.setScaleY(mLastScale);
        // Bottoms are set from the heights recorded in initial(), so the AppBarLayout and the
        // tagged view's parent grow by exactly mTotalDy.
        mLastBottom = (int) (mABLHeight + mTotalDy);
        appBarLayout.setBottom(mLastBottom);
        ((View) mTargetView.getParent()).setBottom((int) ((mParentHeight + mTotalDy)));
        for (View view : mOtherView) {
            view.setTranslationY(mTotalDy);
        }
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        // With scrolling disabled, only direct touches on the AppBarLayout are refused; nested
        // scrolls from the content still reach onNestedPreScroll.
        if (!enableScroll) {
            return false;
        }
        return super.onTouchEvent(parent, child, ev);
    }
}
