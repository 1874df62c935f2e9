/*
 * Serializable filter entry whose option and field may be null, and whose isSelected flag can
 * change after creation.
 */
package com.brimemex.future.marble.moudle.allFuture.common.myview.filterwidget.bean.filter

import kotlinx.serialization.Serializable

@Serializable
data class FilterItem(
    val id: Int,
    val name: String,
    val option: String?,
    val field: String?,
    var isSelected: Boolean)
