/*
 * Passes each frame's animated value into the sheet behavior's shape drawable as its
 * interpolation, so the sheet's corner shape follows the animation.
 */
package app.channel.home.sheet;

import android.animation.ValueAnimator;

import com.brimemex.future.marble.moudle.allFuture.home.choose.widget.CustomBottomSheetBehavior;

import app.widget.shape.SheetShapeDrawable;

public class SheetAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final CustomBottomSheetBehavior behavior;

    public SheetAnimatorListener(CustomBottomSheetBehavior behavior) {
        this.behavior = behavior;
    }


    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values; any other type makes this cast throw.
        float newCornerSize = (Float) animation.getAnimatedValue();
        SheetShapeDrawable shapeDrawable = behavior.shapeDrawable;
        // When the behavior has no drawable, frames are skipped instead of failing.
        if (shapeDrawable != null) {
            shapeDrawable.setInterpolation(newCornerSize);
        }
    }
}
