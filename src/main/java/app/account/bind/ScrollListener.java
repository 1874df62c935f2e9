/*
 * Fades GoldFragment's top_bar in as the page scrolls, using the bar's minimum height as the fade
 * distance; TopBarImageInsetsListener sets that height to the top inset plus 44dp. Past that point
 * the bar is solid white with the dark back icon and a black title. Above it, the bar is
 * translucent white with a white icon and title. The fragment's hasMore flag records which icon
 * set is showing, so the icons are swapped only when the scroll position crosses that boundary.
 */
package app.account.bind;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.common.myview.ObservableNestedScrollView;

import kotlin.jvm.internal.Intrinsics;

import app.util.ResourceUtils;

public final class ScrollListener implements ObservableNestedScrollView.OnScrollListener {
    public final GoldFragment fragment;

    public ScrollListener(GoldFragment goldFragment) {
        this.fragment = goldFragment;
    }

    @Override
    public final void onScrolled(ObservableNestedScrollView observableNestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // A scrollY at or past the bar's minimum height makes the bar opaque white. The icons
        // switch only on the first such event, when hasMore flips to true.
        if (scrollY >= ((ConstraintLayout) this.fragment._$_findCachedViewById(com.gartanex.future.marble.R.id.top_bar)).getMinimumHeight()) {
            ((ConstraintLayout) this.fragment._$_findCachedViewById(com.gartanex.future.marble.R.id.top_bar))
                    .setBackgroundColor(Color.argb(255, 255, 255, 255));
            // When hasMore is already true the dark icons are in place, so later scroll events
            // past the bar skip the drawable and colour calls.
            if (!this.fragment.hasMore) {
                this.fragment.hasMore = true;
                ((ImageView) this.fragment._$_findCachedViewById(com.gartanex.future.marble.R.id.iv_back))
                        .setImageDrawable(ResourceUtils.getDrawable(R.drawable.icon_back));
                ((TextView) this.fragment._$_findCachedViewById(com.gartanex.future.marble.R.id.tv_title))
                        .setTextColor(ResourceUtils.getColor2(R.color.black));
                return;
            }
            return;
        }
        // Below the minimum height, alpha = |scrollY| * 255 / minimum height. So 0 gives 0, and
        // 102 with a 204px bar gives 127.
        float abs = ((float) Math.abs(scrollY)) * 255.0f;
        ViewGroup constraintLayout2 = (ConstraintLayout) this.fragment._$_findCachedViewById(com.gartanex.future.marble.R.id.top_bar);
        Intrinsics.checkNotNullExpressionValue(constraintLayout2, "top_bar");
        // The float result is truncated toward zero, so any scrollY from 0 up to just below the
        // minimum height gives an alpha of 0 to 254, never full opacity.
        int alpha = (int) (abs / ((float) constraintLayout2.getMinimumHeight()));
        ((ConstraintLayout) this.fragment._$_findCachedViewById(com.gartanex.future.marble.R.id.top_bar))
                .setBackgroundColor(Color.argb(alpha, 255, 255, 255));
        // Scrolling back above the bar restores the white icon and title once, then clears
        // hasMore.
        if (this.fragment.hasMore) {
            this.fragment.hasMore = false;
            ((ImageView) this.fragment._$_findCachedViewById(com.gartanex.future.marble.R.id.iv_back))
                    .setImageDrawable(ResourceUtils.getDrawable(R.drawable.icon_back_white));
            ((TextView) this.fragment._$_findCachedViewById(com.gartanex.future.marble.R.id.tv_title))
                    .setTextColor(ResourceUtils.getColor2(R.color.white));
        }
    }
}
