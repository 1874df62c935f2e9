/*
 * Animation listener that restarts an animation on the plan button's ball image each time it ends.
 * This makes the animation loop, with a pause between runs.
 */
package app.plan.animation;

import android.view.animation.Animation;
import android.widget.ImageView;

import com.brimemex.future.marble.R$id;
import com.brimemex.future.marble.moudle.allFuture.plan.widget.PlanButtonView;

public final class PlanButtonAnimationListener implements Animation.AnimationListener {
    public final PlanButtonView planButtonView;

    public PlanButtonAnimationListener(PlanButtonView planButtonView2) {
        this.planButtonView = planButtonView2;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationStart(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationRepeat(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationEnd(Animation animation) {
        if (animation != null) {
            // Each replay waits 250 ms. The offset stays set on the animation object, so every
            // later run from here keeps the same delay.
            animation.setStartOffset(250);
        }
        ((ImageView) this.planButtonView.getCachedView(R$id.iv_ball)).startAnimation(animation);
    }
}
