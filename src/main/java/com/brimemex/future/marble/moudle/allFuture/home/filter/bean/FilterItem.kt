/*
 * Serializable filter option holding a display name, selection flag and tag id.
 */
package com.brimemex.future.marble.moudle.allFuture.home.filter.bean

import kotlinx.serialization.Serializable

@Serializable
class FilterItem(
    var name : String = "",
    var selected : Boolean = false,
    var tagId : Long = 0L
)
