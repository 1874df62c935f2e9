/*
 * Hides the pager's animatedView when an animation using this listener ends; the start and repeat
 * callbacks do nothing.
 */
package app.anim;

import android.view.View;
import android.view.animation.Animation;

import com.bratelor.dls.marble.baseui.viewpagerRelated.BounceBackViewPager;

public class PagerAnimationEndListener implements Animation.AnimationListener{
    public final BounceBackViewPager pager;

    public PagerAnimationEndListener(BounceBackViewPager pager){
        this.pager = pager;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        View animatedView = pager.animatedView;
        // A pager with no animated view at that moment is left as it is.
        if(animatedView!=null){
            animatedView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
