@file:JvmName("AFMarkerTypeKt")

package com.brimemex.future.marble.moudle.allFuture.map.map

import com.brimemex.future.marble.moudle.allFuture.map.map.AFMarkerType.NORMAL
import com.brimemex.future.marble.moudle.allFuture.map.map.AFMarkerType.SELECT

/**
 * Only NORMAL has a selected form; any other type gives null.
 */
fun getSelectMarkerType(markerType: AFMarkerType): AFMarkerType? {
    return when (markerType) {
        NORMAL -> SELECT
        else -> null
    }
}

/**
 * Only SELECT maps back, to NORMAL.
 */
fun getUnselectMarkerType(markerType: AFMarkerType): AFMarkerType? {
    return when (markerType) {
        SELECT -> NORMAL
        else -> null
    }
}

/**
 * True for SELECT and UNIVERSAL, false only for NORMAL.
 */
fun isSelectMarkerType(markerType: AFMarkerType): Boolean {
    return getSelectMarkerType(markerType) == null
}
