/*
 * Handles app bar changes on the game detail screen. A state change is forwarded to the activity
 * as collapse or expand. Each offset change may pause the header video and then reshapes the
 * rounded backgrounds of the header view and the content list. Those shapes use a radius derived
 * from the remaining scroll distance and the fixed cornerRadius.
 */
package app.allfuture.dalvaren.ui.detail.handler;

import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.player.core.VideoPlayerController;
import app.ui.appbar.AppBarStateListener;
import app.util.ResourceUtils;
import com.gartanex.future.marble.R;
import com.google.android.material.appbar.AppBarLayout;
import com.brimemex.future.marble.R$id;
import com.brimemex.future.marble.moudle.allFuture.dalvaren.ui.GameDetailActivity;
import com.brimemex.future.marble.moudle.allFuture.dalvaren.ui.GameVideoControlView;

public final class AppBarOffsetListener extends AppBarStateListener {
    public final GameDetailActivity activity;
    /**
     * This is 12dp converted to pixels, and the header's bottom corners always use it.
     */
    public final float cornerRadius = ResourceUtils.dpToPxFloat(12.0f);
    /**
     * Radius applied last. It starts at 0, so the first offset that yields a different radius
     * builds the drawables.
     */
    public float lastRadius;

    public AppBarOffsetListener(GameDetailActivity gameDetailActivity) {
        this.activity = gameDetailActivity;
    }

    @Override // app.ui.appbar.AppBarStateListener
    public void onStateChanged(AppBarLayout appBarLayout, int state) {
        // State 1 collapses and state 2 expands; any other state value is ignored.
        if (state == 1) {
            GameDetailActivity._access$appBarCollapse(this.activity);
        } else if (state == 2) {
            this.activity.appBarExpand();
        }
    }

    @Override // app.ui.appbar.AppBarStateListener
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        super.onOffsetChanged(appBarLayout, verticalOffset);
        // Past half the scroll range, playback pauses, but only when this screen's video control
        // view is the active one. For example, with a range of 600 an offset of -301 passes
        // because 301 > 300.
        if (Math.abs(verticalOffset) > appBarLayout.getTotalScrollRange() / 2) {
            VideoPlayerController instance = VideoPlayerController.getInstance();
            if (instance.isActiveControl((GameVideoControlView) this.activity._$_findCachedViewById(R$id.videoControlView))) {
                VideoPlayerController.getInstance().pausePlayer();
            }
        }
        float radius = p0.b0.l.b(((float) appBarLayout.getTotalScrollRange()) - ((float) Math.abs(verticalOffset)), this.cornerRadius);
        // Drawables are rebuilt only when the radius changes, so repeated callbacks at the same
        // radius allocate nothing.
        if (this.lastRadius != radius) {
            this.lastRadius = radius;
            GradientDrawable gradientDrawable = new GradientDrawable();
            GradientDrawable gradientDrawable2 = new GradientDrawable();
            gradientDrawable.setColor(ColorStateList.valueOf(ResourceUtils.getColor2(R.color.white)));
            gradientDrawable2.setColor(ColorStateList.valueOf(ResourceUtils.getColor2(R.color.color_F7F7F7)));
            // Corner order is top-left, top-right, bottom-right, bottom-left in x/y pairs. The
            // header's top corners follow the scroll-derived radius and its bottom corners keep
            // the full cornerRadius.
            gradientDrawable.setCornerRadii(new float[]{radius, radius, radius, radius, this.cornerRadius, this.cornerRadius, this.cornerRadius, this.cornerRadius});
            // The content list gets the same top corners on its gray background, with square
            // bottom corners.
            gradientDrawable2.setCornerRadii(new float[]{radius, radius, radius, radius, 0.0f, 0.0f, 0.0f, 0.0f});
            View view = this.activity.headerView;
            if (view != null) {
                view.setBackground(gradientDrawable);
            }
            RecyclerView recyclerView = (RecyclerView) this.activity._$_findCachedViewById(R$id.rv_content);
            recyclerView.setBackground(gradientDrawable2);
        }
    }
}
