/*
 * Animator listener that copies each animated value into the view's alpha and, on a fade toward 0,
 * makes the view invisible once the value is exactly 0.
 */
package app.util;

import android.animation.ValueAnimator;
import android.view.View;

public final class FadeListener implements ValueAnimator.AnimatorUpdateListener {

    public final View view;
    public final float targetAlpha;

    public FadeListener(View view, float targetAlpha) {
        this.view = view;
        this.targetAlpha = targetAlpha;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast requires a float-valued animator such as ValueAnimator.ofFloat.
        float currentAlpha = (float) animation.getAnimatedValue();
        view.setAlpha(currentAlpha);
        if (currentAlpha == 0 && targetAlpha == 0) {
            view.setVisibility(View.INVISIBLE);
        }
    }

}
