package com.brimemex.future.marble.moudle.allFuture.template.v2

import com.zhpan.bannerview.BannerViewPager

/**
 * The category page banner's tap listener: a tap does nothing here (the banner's own holder
 * reports it), as in the home feed's copy of this page, whose listener is an empty lambda.
 */
object BannerPageListener : BannerViewPager.OnPageClickListener {
    override fun onPageClick(position: Int) {
    }
}
