/*
 * Keeps the home tab layout in step with the pager. Selecting a page records it as the current
 * page and sets the scene fragment found through that page's tab code. Scroll state changes set
 * the level of the tab indicator drawable.
 */
package app.home.location;

import android.graphics.drawable.Drawable;

import com.brimemex.future.marble.R$id;
import com.brimemex.future.marble.moudle.allFuture.common.widget.CustomTabLayout;

public final class TabLayoutPageChangeListener extends androidx.viewpager.widget.ViewPager.SimpleOnPageChangeListener {
    public final HomeFragment fragment;

    public TabLayoutPageChangeListener(HomeFragment homeFragment) {
        super();
        this.fragment = homeFragment;
    }

    /**
     * 10000 is the maximum drawable level. Both branches do nothing if the tab layout has no
     * indicator drawable.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        // Full indicator level when idle, reduced while scrolling
        if (state == androidx.viewpager.widget.ViewPager.SCROLL_STATE_IDLE) {
            Drawable indicatorDrawable = ((CustomTabLayout) this.fragment._$_findCachedViewById(R$id.tab_layout)).getIndicatorDrawable();
            if (indicatorDrawable != null) {
                indicatorDrawable.setLevel(10000);
                return;
            }
            return;
        }
        // Any state other than idle, that is dragging or settling, lands here.
        Drawable indicatorDrawable = ((CustomTabLayout) this.fragment._$_findCachedViewById(R$id.tab_layout)).getIndicatorDrawable();
        if (indicatorDrawable != null) {
            // While the pager moves, the level drops to 5263, below the idle level.
            indicatorDrawable.setLevel(5263);
        }
    }

    @Override
    public void onPageSelected(int position) {
        this.fragment.setCurrentPage(position);
        // The position indexes the tab code list, and that code is the key into the fragment map.
        // The tab codes must therefore be in the same order as the pager's pages.
        this.fragment.setWholeSceneFragment(this.fragment.getFragmentMap().get(this.fragment.getTabCodes().get(position)));
    }

    /**
     * Scroll offsets are ignored; only state changes and selection act.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
}
