/*
 * A titled group of recommended channels, with an index that defaults to zero.
 */
package com.brimemex.future.marble.moudle.allFuture.template.base

data class FeedChannelRecommendCategory(
    var title: String,
    val channels: List<FeedChannelRecommend>,
    var index: Int = 0
)
