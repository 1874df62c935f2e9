/*
 * Callback for the page position, the fractional offset and the offset in pixels during scrolling.
 */
package app.browse.image;

public interface PageScrollListener {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
}
