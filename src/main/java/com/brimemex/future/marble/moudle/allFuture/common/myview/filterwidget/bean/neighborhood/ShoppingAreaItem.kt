/*
 * Serializable area entry that can hold nested child entries of its own type, each carrying its
 * own selection flag.
 */
package com.brimemex.future.marble.moudle.allFuture.common.myview.filterwidget.bean.neighborhood

import kotlinx.serialization.Serializable

@Serializable
data class ShoppingAreaItem(
    val id: Int,
    val name: String?,
    val option: String?,
    var isSelected: Boolean,
    val showBanner: Boolean = false,
    val regionId: Int,
    var shoppingAreaItemList: ArrayList<ShoppingAreaItem>? = null,
){
    fun resetItem() {
        isSelected = false
        // Clears only direct children; grandchildren keep their flags, and a null list is skipped.
        shoppingAreaItemList?.forEach {
            it.isSelected = false
        }
    }
}
