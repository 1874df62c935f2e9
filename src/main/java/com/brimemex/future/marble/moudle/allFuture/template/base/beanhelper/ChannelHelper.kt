/*
 * Builds a default Channel from a channel code and a feed URL.
 */
package com.brimemex.future.marble.moudle.allFuture.template.base.beanhelper

import com.brimemex.future.marble.moudle.allFuture.template.base.bean.BannerInfo
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.Channel
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedInfo

/**
 * Only the code and the feed source come from the arguments; the feed and banner styles are newly
 * built defaults.
 */
fun generateDefaultChannelInfo(channelCode: String, url: String): Channel =
    Channel().apply {
        this.code = channelCode

        feeds.style = FeedInfo.FeedStyle()
        feeds.source = url

        banner.style = BannerInfo.BannerStyle()
    }
