/*
 * Lets an expanded AppBarLayout stretch when the user keeps pulling down, and springs it back
 * afterwards. When the bar's offset is 0 and nested scrolling pulls down, mTotalDy collects the
 * overscroll, clamped between 0 and targetHeight. scale(abl) then lengthens the bar, scales the
 * view tagged "overScroll" from its top edge, lengthens that view's parent and moves its siblings
 * down. recovery() animates mTotalDy back to 0 when nested scrolling stops, or once a fling
 * reaches the cap. The tagged view is looked up and measured in onLayoutChild, on the first layout
 * that finds it.
 */
package com.brimemex.future.marble.common.edgeeffect;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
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
public class AppBarLayoutOverScrollReheightBehavior extends AppBarLayout.Behavior{
    /**
     * Tag value that onLayoutChild searches the CoordinatorLayout for to find the view to scale.
     */
    public static final String TAG = "overScroll";

    public View mTargetView;
    public int mABLHeight;
    public int mParentHeight;
    public int mTargetViewHeight;
    /**
     * Upper limit for mTotalDy; initial() replaces this 500 with half the bar's laid-out height.
     */
    public float targetHeight = 500;
    /**
     * Siblings of the tagged view in its parent; these are moved down rather than scaled.
     */
    public ArrayList<View> mOtherView = new ArrayList<>();
    public int mTouchSlop;
    public int mActivePointerId;
    public int mLastMotionY;
    public boolean mIsBeingDragged;
    /**
     * Current overscroll in pixels; it drives every size, scale and translation set by scale(abl).
     */
    public float mTotalDy;
    public int mLastBottom;
    public float mLastScale;
    public VelocityTracker mVelocityTracker;
    public ValueAnimator lastAnim;
    /**
     * Cleared once a fling starts recovery, so the remaining steps of that fling are ignored; the
     * next touch scroll sets it again.
     */
    public boolean needAnim = true;
    /**
     * Only gates onTouchEvent; nested scrolling from a child still stretches the bar.
     */
    public boolean enableScroll = true;

    public AppBarLayoutOverScrollReheightBehavior() {

    }

    public AppBarLayoutOverScrollReheightBehavior(Context context, AttributeSet attrs) {
        super(context,attrs);
    }

    /**
     * 设置是否开启滚动
     * 此为自定义函数（只在该Behavior存在，才能生效）
     * @param enableScroll 是否开启滚动
     */
    public void setEnableScroll(boolean enableScroll){
        this.enableScroll = enableScroll;
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, AppBarLayout abl, int layoutDirection) {
        boolean handled = super.onLayoutChild(parent, abl, layoutDirection);
        // Runs until the tag is found; after that, later layouts skip the lookup and the sibling
        // list is not filled twice.
        if (mTargetView == null) {
            mTargetView = parent.findViewWithTag(TAG);
            if (mTargetView == null) return handled;
            ViewGroup v = (ViewGroup) mTargetView.getParent();
            // Every child of the parent except the tagged view is recorded once here.
            for (int i = 0 ; i < v.getChildCount() ; i++){
                if (!v.getChildAt(i).equals(mTargetView)){
                    mOtherView.add(v.getChildAt(i));
                }
            }
            if (mTargetView != null) {
                initial(abl);
            }
        }
        return handled;
    }

    private void initial(AppBarLayout appBarLayout) {
        // Lets the scaled view draw past the bar's bounds while it grows.
        appBarLayout.setClipChildren(false);
        // Heights are read after super.onLayoutChild, so they are laid-out sizes; scale(abl) adds
        // mTotalDy to these base values.
        mABLHeight = appBarLayout.getHeight();
        mParentHeight = ((View) mTargetView.getParent()).getHeight();
        mTargetViewHeight = mTargetView.getHeight();
        // For example, a 600 px bar gives a stretch limit of 300 px.
        targetHeight = mABLHeight * 0.5f;
    }

    /**
     * 还原动画
     */
    private void recovery(AppBarLayout abl){
        // Cancelled first so two animators never write mTotalDy at the same time.
        if (lastAnim != null && lastAnim.isRunning()) lastAnim.cancel();
        if (mTotalDy == 0) {
            return;
        }
        lastAnim = ValueAnimator.ofFloat(mTotalDy, 0);
        lastAnim.setInterpolator(new DecelerateInterpolator());
        // Each frame writes the animated value back into mTotalDy and reapplies scale(abl), so the
        // bar shrinks gradually back to its laid-out size.
        lastAnim.addUpdateListener(animation -> {
            mTotalDy = (float) animation.getAnimatedValue();
            scale(abl);
        });
        lastAnim.start();
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, int dx, int dy, int[] consumed, int type) {

        // A touch scroll re-arms the fling handling below.
        if (type == ViewCompat.TYPE_TOUCH) {
            needAnim = true;
        }

        // The bar is fully expanded and the content is pulled down (negative dy): the whole dy
        // goes into the stretch and is consumed, so the scrolling child does not move.
        if (getTopAndBottomOffset() == 0 && dy < 0){
            if (type == ViewCompat.TYPE_NON_TOUCH){
                if (!needAnim) return;

                // Exact float comparison works because scale(abl, dy) clamps with Math.min to
                // exactly targetHeight; a fling that reaches the cap springs back instead of
                // staying stretched.
                if (mTotalDy == targetHeight){
                    needAnim = false;
                    recovery(abl);
                    return;
                }

                scale(abl, dy);
                consumed[1] = dy;
            } else {
                scale(abl, dy);
                consumed[1] = dy;
            }
            return;
        } else if (getTopAndBottomOffset() == 0 && mTotalDy > 0) {
            consumed[1] = dy;

            if (type == ViewCompat.TYPE_NON_TOUCH){
                if (!needAnim) return;

                needAnim = false;
                recovery(abl);
            } else {
                scale(abl, dy);
            }
            return;
        }
        super.onNestedPreScroll(coordinatorLayout, abl, target, dx, dy, consumed, type);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        return super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type);
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, int type) {
        // Runs on every stop, including a finger lift; if a fling follows, scale(abl, dy) cancels
        // this animation and keeps stretching.
        recovery(abl);
        super.onStopNestedScroll(coordinatorLayout, abl, target, type);
    }

    private void scale(AppBarLayout abl) {
        if (mTargetView == null) return;
        // Scale factor is 1 + mTotalDy / tagged view height, never below 1; a 400 px view with
        // mTotalDy 100 scales to 1.25.
        mLastScale = Math.max(1, (mTotalDy / mTargetViewHeight) +1);
        // Pivot at the top edge so the view grows downward only.
        mTargetView.setPivotY(0);
        mTargetView.setScaleX(mLastScale);
        mTargetView.setScaleY(mLastScale);
        mLastBottom = (int) (mABLHeight + mTotalDy);
        abl.setBottom(mLastBottom);

        ((View) mTargetView.getParent()).setTop(0);
        ((View) mTargetView.getParent()).setBottom((int)(mParentHeight + mTotalDy));

        for (View v : mOtherView){
            v.setTranslationY(mTotalDy);
        }
    }

    private void scale(AppBarLayout abl, int dy) {
        if (lastAnim != null && lastAnim.isRunning()) lastAnim.cancel();
        // Pulling down gives negative dy, so subtracting grows the stretch; with targetHeight 300,
        // mTotalDy 280 and dy -50 the sum 330 is clamped to 300.
        mTotalDy -= dy;
        mTotalDy = Math.min(mTotalDy, targetHeight);
        mTotalDy = Math.max(mTotalDy, 0);

        scale(abl);
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        // When disabled, drags that start on the bar itself are not handled.
        if (!enableScroll) return false;
        return super.onTouchEvent(parent, child, ev);
    }

}
