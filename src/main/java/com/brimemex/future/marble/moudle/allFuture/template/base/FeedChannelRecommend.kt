/*
 * A recommended channel entry with a name, an id and a mutable checked flag.
 */
package com.brimemex.future.marble.moudle.allFuture.template.base

data class FeedChannelRecommend(var name: String, val id: Long, var checked: Boolean = false)
