/*
 * Works out a banner swipe's direction from how the pixel offset changes while a ViewPager
 * scrolls, and reports scrollleft or scrollright when a page is selected.
 */
package app.home.location

import androidx.viewpager.widget.ViewPager
import app.common.report.reportEvent
import lib.util.LogUtils

class BannerPageListener: ViewPager.SimpleOnPageChangeListener() {
    private var leftward = true
    private var lastValue = -1

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        LogUtils.log("banner scroll", "lastValue = $lastValue, position = $position, positionOffset = $positionOffset, positionOffsetPixels = $positionOffsetPixels")
        // Zero offsets are skipped, so lastValue keeps the last moving offset; a rise from 120 to
        // 300 px sets leftward true, and a fall sets it false.
        if (positionOffsetPixels > 0) {
            if (lastValue > positionOffsetPixels) {
                leftward = false
            } else if (lastValue < positionOffsetPixels) {
                leftward = true
            }
            lastValue = positionOffsetPixels
        }
    }

    override fun onPageSelected(position: Int) {

        if (leftward) {
            reportEvent("kind", "scrollleft")
            LogUtils.log("banner scroll", "左滑")
        } else {
            reportEvent("kind", "scrollright")
            LogUtils.log("banner scroll", "右滑")
        }

    }


}
