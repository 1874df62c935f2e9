package com.brimemex.future.marble.moudle.allFuture.template.v2

import app.page.Analytics
import app.page.JsonPair
import com.zhpan.bannerview.BannerViewPager

/** A tap on a category page banner: reported as the banner's click event with its position. */
object BannerPageListener : BannerViewPager.OnPageClickListener {
    override fun onPageClick(position: Int) {
        Analytics.onEvent("banner", "click", JsonPair("position", position.toString()))
    }
}
