/*
 * Serializable description of a foreign key: the referenced table, the delete and update actions
 * as raw strings, and the local and referenced column lists, stored under the JSON keys given by
 * SerialName.
 */
package com.brimemex.future.marble.common.room

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ForeignKey(
    @SerialName("table")
    val tableName: String,
    @SerialName("onDelete")
    val onDeleteAction: String,
    @SerialName("onUpdate")
    val onUpdateAction: String,
    @SerialName("columns")
    val columns: List<String>,
    @SerialName("referencedColumns")
    val referencedColumns: List<String>,
) {
    /**
     * The labels use the serialized key names table, onDelete and onUpdate rather than the
     * property names.
     */
    override fun toString(): String {
        return "ForeignKey(table=$tableName, onDelete=$onDeleteAction, onUpdate=$onUpdateAction, " +
            "columns=$columns, referencedColumns=$referencedColumns)"
    }
}
