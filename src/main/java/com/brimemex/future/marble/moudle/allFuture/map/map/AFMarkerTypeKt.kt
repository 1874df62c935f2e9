/*
 * Maps marker types between their selected and unselected forms: NORMAL selects to SELECT, SELECT
 * unselects to NORMAL, and every other case gives null.
 */
@file:JvmName("AFMarkerTypeKt")

package com.brimemex.future.marble.moudle.allFuture.map.map

import com.brimemex.future.marble.moudle.allFuture.map.map.AFMarkerType.NORMAL
import com.brimemex.future.marble.moudle.allFuture.map.map.AFMarkerType.SELECT

val AFMarkerType.selectMarkerType: AFMarkerType? get() { val markerType = this
    return when (markerType) {
        NORMAL -> SELECT
        else -> null
    }
}

val AFMarkerType.unselectMarkerType: AFMarkerType? get() { val markerType = this
    return when (markerType) {
        SELECT -> NORMAL
        else -> null
    }
}

/**
 * Returns true for every type except NORMAL, so both SELECT and UNIVERSAL give true.
 */
fun isSelectMarkerType(markerType: AFMarkerType): Boolean {
    return markerType.selectMarkerType == null
}
