/*
 * String constants naming the kinds of golden position, plus a source-only annotation; the adapter
 * compares positionType against TYPE_BOARD.
 */
package com.brimemex.future.marble.moudle.allFuture.template.v2

const val TYPE_GOLDEN_POSITION: String = "GOLDEN_POSITION"

const val TYPE_COMMON_CATEGORY: String = "COMMON_CATEGORY"

const val TYPE_SPECIAL_CATEGORY: String = "SPECIAL_CATEGORY"

const val TYPE_COMMON_TAG: String = "COMMON_TAG"

const val TYPE_BOARD: String = "BOARD"

@Retention(AnnotationRetention.SOURCE)
annotation class GoldenPositionType
