/*
 * Drives the profile's top bar from the app bar's scroll offset. Until the collapsed distance
 * reaches the bar's minimum height, the white background fades in with the distance scrolled. At
 * or past that height, the bar turns fully opaque, the icons switch to their dark versions and the
 * title appears. The titleShown flag records which state is showing, so drawables and title
 * visibility change only when the threshold is crossed, not on every offset event.
 */
package app.certification;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.ResourceUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.gartanex.future.marble.R;
import kotlin.jvm.internal.Intrinsics;

public final class ToolbarOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    /**
     * Starts false, so the first offset past the threshold always swaps in the dark icons and
     * shows the title.
     */
    public boolean titleShown;

    public final PersonalFragment host;

    /**
     * 列表滚动时的监听器
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        Intrinsics.checkNotNullParameter(appBarLayout, "appBarLayout");
        // The offset is zero when expanded and grows negative as the bar collapses, so its
        // absolute value is the distance collapsed.
        if (Math.abs(verticalOffset) >= ((ConstraintLayout) this.host._$_findCachedViewById(R.id.top_bar)).getMinimumHeight()) {
            // collapsed past the bar: opaque white bar with dark icons and the title visible
            ((ConstraintLayout) this.host._$_findCachedViewById(R.id.top_bar)).setBackgroundColor(Color.argb(255, 255, 255, 255));
            if (!this.titleShown) {
                this.titleShown = true;
                ((ImageView) this.host._$_findCachedViewById(R.id.iv_more)).setImageDrawable(ResourceUtils.getDrawable(com.gartanex.future.marble.R.drawable.icon_top_more));
                ((ImageView) this.host._$_findCachedViewById(R.id.iv_back)).setImageDrawable(ResourceUtils.getDrawable(com.gartanex.future.marble.R.drawable.icon_back));
                TextView titleView = (TextView) this.host._$_findCachedViewById(R.id.tv_title);
                Intrinsics.checkNotNullExpressionValue(titleView, "tv_title");
                titleView.setVisibility(View.VISIBLE);
            }
        } else {
            // fade the bar background in proportion to the scrolled distance
            float scaled = (float) Math.abs(verticalOffset) * 255.0F;
            AppBarLayout appBar = (AppBarLayout) this.host._$_findCachedViewById(R.id.app_bar);
            Intrinsics.checkNotNullExpressionValue(appBar, "app_bar");
            // Alpha is the covered fraction of the total scroll range scaled to 255; an offset of
            // -150 with a 600 px range gives 38250 / 600, truncated to 63.
            int alpha = (int) (scaled / (float) appBar.getTotalScrollRange());
            ((ConstraintLayout) this.host._$_findCachedViewById(R.id.top_bar)).setBackgroundColor(Color.argb(alpha, 255, 255, 255));
            // Scrolling back above the threshold restores the white icons and hides the title
            // once, then later events only adjust the alpha.
            if (this.titleShown) {
                this.titleShown = false;
                ((ImageView) this.host._$_findCachedViewById(R.id.iv_more)).setImageDrawable(ResourceUtils.getDrawable(com.gartanex.future.marble.R.drawable.icon_top_more_white));
                ((ImageView) this.host._$_findCachedViewById(R.id.iv_back)).setImageDrawable(ResourceUtils.getDrawable(com.gartanex.future.marble.R.drawable.icon_back_white));
                TextView titleView = (TextView) this.host._$_findCachedViewById(R.id.tv_title);
                Intrinsics.checkNotNullExpressionValue(titleView, "tv_title");
                titleView.setVisibility(View.GONE);
            }
        }

    }

    public ToolbarOffsetListener(PersonalFragment fragment) {
        super();
        this.host = fragment;
    }
}
