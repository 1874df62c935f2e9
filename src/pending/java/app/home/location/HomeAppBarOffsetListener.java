/*
 * Restyles the HomeFragment2 header as the app bar scrolls and records whether the bar is
 * expanded. alpha is |offset| divided by the app bar's total scroll range. From a quarter of the
 * range onward, the header uses its collapse drawables and dark text while the toolbar fades in
 * towards opaque white. Below that, it uses the expand drawables and white text while the toolbar
 * view fades out.
 */
package app.home.location;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gartanex.future.marble.R;
import com.google.android.material.appbar.AppBarLayout;

import app.ui.appbar.AppBarStateListener;
import app.util.ResourceUtils;

public final class HomeAppBarOffsetListener extends AppBarStateListener {

    public final HomeFragment2 fragment;

    public HomeAppBarOffsetListener(HomeFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        // The base class's handling of the offset runs before any restyling.
        super.onOffsetChanged(appBarLayout, offset);
        float alpha = Math.abs(offset) / (float) ((AppBarLayout) fragment._$_findCachedViewById(com.gartanex.future.marble.R.id.app_bar)).getTotalScrollRange();
        // The quarter threshold uses integer division, so a range of 400 gives 100. Below the
        // threshold the toolbar background is fully transparent and its view alpha is 1 - 4 *
        // alpha: offset -50 of 400 gives 0.5, which reaches 0 at the threshold.
        if (Math.abs(offset) >= ((AppBarLayout) fragment._$_findCachedViewById(com.gartanex.future.marble.R.id.app_bar)).getTotalScrollRange() / 4) {
            ((ImageView) fragment._$_findCachedViewById(com.gartanex.future.marble.R.id.img_head)).setImageDrawable(ResourceUtils.getDrawable(R.drawable.home_page_head_background));
            ((TextView) fragment._$_findCachedViewById(com.gartanex.future.marble.R.id.tv_location)).setTextColor(ResourceUtils.getColor2(R.color.color_333333));
            ((TextView) fragment._$_findCachedViewById(com.gartanex.future.marble.R.id.tv_location)).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_all_future_location_collapse, 0);
            ((TextView) fragment._$_findCachedViewById(com.gartanex.future.marble.R.id.tv_search)).setHintTextColor(ResourceUtils.getColor2(R.color.color_999999));
            ((TextView) fragment._$_findCachedViewById(com.gartanex.future.marble.R.id.tv_search))
                    .setBackground(ResourceUtils.getDrawable(R.drawable.all_future_home_search_bg_collapse));
            ((TextView) fragment._$_findCachedViewById(com.gartanex.future.marble.R.id.tv_search))
                    .setCompoundDrawablesWithIntrinsicBounds(ResourceUtils.getDrawable(R.drawable.icon_all_future_search_collapse), null, null, null);
            ((ImageView) fragment._$_findCachedViewById(com.gartanex.future.marble.R.id.img_map)).setImageDrawable(ResourceUtils.getDrawable(R.drawable.icon_all_future_map_collapse));
            ((TextView) fragment._$_findCachedViewById(com.gartanex.future.marble.R.id.tv_map)).setTextColor(ResourceUtils.getColor2(R.color.color_333333));
            // Rescales alpha from [0.25, 1] to [0, 1]. With range 400 and offset -200, alpha is
            // 0.5, toolBarAlpha is 0.333 and the background alpha is (int)(255 * 0.333) = 85.
            float toolBarAlpha = alpha * 1.3333334f - 0.33333334f;
            ((ConstraintLayout) fragment._$_findCachedViewById(com.gartanex.future.marble.R.id.cl_tool_bar)).setBackgroundColor(Color.argb((int) (255 * toolBarAlpha), 255, 255, 255));
            ((ConstraintLayout) fragment._$_findCachedViewById(com.gartanex.future.marble.R.id.cl_tool_bar)).setAlpha(toolBarAlpha);
        } else {
            ((ImageView) fragment._$_findCachedViewById(com.gartanex.future.marble.R.id.img_head)).setImageDrawable(ResourceUtils.getDrawable(R.drawable.home_page_head_background));
            ((TextView) fragment._$_findCachedViewById(com.gartanex.future.marble.R.id.tv_location)).setTextColor(ResourceUtils.getColor2(R.color.white));
            ((TextView) fragment._$_findCachedViewById(com.gartanex.future.marble.R.id.tv_location)).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_all_future_location_expand, 0);
            ((TextView) fragment._$_findCachedViewById(com.gartanex.future.marble.R.id.tv_search)).setHintTextColor(ResourceUtils.getColor2(R.color.color_999999));
            ((TextView) fragment._$_findCachedViewById(com.gartanex.future.marble.R.id.tv_search)).setBackground(ResourceUtils.getDrawable(R.drawable.all_future_home_search_bg_expand));
            ((TextView) fragment._$_findCachedViewById(com.gartanex.future.marble.R.id.tv_search)).setCompoundDrawablesWithIntrinsicBounds(ResourceUtils.getDrawable(R.drawable.icon_all_future_search_expand), null, null, null);
            ((ImageView) fragment._$_findCachedViewById(com.gartanex.future.marble.R.id.img_map)).setImageDrawable(ResourceUtils.getDrawable(R.drawable.icon_all_future_map_expand));
            ((TextView) fragment._$_findCachedViewById(com.gartanex.future.marble.R.id.tv_map)).setTextColor(ResourceUtils.getColor2(R.color.white));
            ((ConstraintLayout) fragment._$_findCachedViewById(com.gartanex.future.marble.R.id.cl_tool_bar)).setBackgroundColor(Color.argb(0, 255, 255, 255));
            ((ConstraintLayout) fragment._$_findCachedViewById(com.gartanex.future.marble.R.id.cl_tool_bar)).setAlpha(1 - alpha * 4);
        }
    }

    /**
     * States 0 and 1 set appBarExpanded to true, state 2 sets it to false, and any other value
     * leaves it unchanged.
     */
    @Override
    public void onStateChanged(AppBarLayout appBarLayout, int state) {
        if (state != 0) {
            if (state == 1) {
                fragment.appBarExpanded = true;
            } else if (state == 2) {
                fragment.appBarExpanded = false;
            }
        } else {
            fragment.appBarExpanded = true;
        }
    }
}
