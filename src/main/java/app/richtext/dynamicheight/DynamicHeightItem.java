/*
 * Contract for a page that reports its natural content height and can resize a ViewPager.
 */
package app.richtext.dynamicheight;

import androidx.viewpager.widget.ViewPager;

public interface DynamicHeightItem {

    int getOriginContentHeight();

    void resize(ViewPager viewPager, boolean wrapHeight, int maxHeight, float rawPixels);
}
