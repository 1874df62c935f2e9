/*
 * Serializable primary key: its column names and whether values autogenerate.
 */
package com.brimemex.future.marble.common.room

import kotlinx.serialization.Serializable

@Serializable
data class PrimaryKey(
    val columnNames: List<String>,
    val autoGenerate: Boolean,
)
