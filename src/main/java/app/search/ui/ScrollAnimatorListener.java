/*
 * Moves a view's scroll position along a straight line from a start point to an end point as a
 * value animator advances.
 */
package app.search.ui;

import android.animation.ValueAnimator;
import android.view.View;

public final class ScrollAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final int endX;
    public final int endY;
    public final int startX;
    public final int startY;
    public final View view;

    /**
     * Arguments give end before start on each axis.
     */
    public ScrollAnimatorListener(View view, int endX, int startX, int endY, int startY) {
        this.view = view;
        this.endX = endX;
        this.startX = startX;
        this.endY = endY;
        this.startY = startY;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator it) {
        // Linear step, truncated toward zero: start 0, end 100 and fraction 0.25 give 25.
        int nowX = (int) (((float) this.startX) + (((float) (this.endX - this.startX)) * it.getAnimatedFraction()));
        int nowY = (int) (((float) this.startY) + (((float) (this.endY - this.startY)) * it.getAnimatedFraction()));
        this.view.scrollTo(nowX, nowY);
    }
}
