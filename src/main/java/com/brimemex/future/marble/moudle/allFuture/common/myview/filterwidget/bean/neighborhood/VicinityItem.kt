/*
 * One filter option that can be serialized by both kotlinx.serialization and Java serialization;
 * only its selection flag can change after construction.
 */
package com.brimemex.future.marble.moudle.allFuture.common.myview.filterwidget.bean.neighborhood

import kotlinx.serialization.Serializable
import java.io.Serializable as JavaSerializable

@Serializable
data class VicinityItem(
    val id: Int,
    val name: String,
    val option: String,
    var isSelected: Boolean,
    val showBanner: Boolean = false
) : JavaSerializable {
    /**
     * Clears the selection only, leaving id, name, option and banner flag as built.
     */
    fun resetItem() {
        isSelected = false
    }

}
