/*
 * Lets an object supply the DynamicHeightItem used to size a ViewPager.
 */
package app.richtext.dynamicheight;

public interface DynamicHeightHost {

    DynamicHeightItem getDynamicHeightViewPagerItemInterface();
}
