/*
 * Serializable data holder that groups FilterItem entries under an id, a name and an option
 * string.
 */
package com.brimemex.future.marble.moudle.allFuture.common.myview.filterwidget.bean.filter

import kotlinx.serialization.Serializable

@Serializable
data class FilterGroup(
    val id: Int,
    val name: String,
    val option: String,
    val filterItemList: ArrayList<FilterItem>
)
