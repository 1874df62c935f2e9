/*
 * Serializable description of a table index whose equality and hash both depend only on createSql,
 * ignoring its name, uniqueness and column list.
 */
package com.brimemex.future.marble.common.room

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.Objects

@Serializable
data class Index(
    @SerialName("name")
    val indexName: String,
    @SerialName("unique")
    val unique: Boolean,
    @SerialName("columnNames")
    val columnNames: List<String>,
    @SerialName("createSql")
    val createSql: String,
) {
    // Two indices are equal when they were created by the same SQL statement.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (null != other) {
            // Requires the exact Index class, so a subclass instance never compares equal.
            if ((Index::class.java) == other.javaClass) {
                val oIndex = other as Index?
                return Objects.equals(createSql, oIndex!!.createSql)
            }
        }
        return false
    }
    /**
     * Matches equals, so indices that differ only in name collapse into one HashSet entry.
     */
    override fun hashCode(): Int {
        return Objects.hash(createSql)
    }

    override fun toString(): String {
        return "Index(name=$indexName, unique=$unique, columnNames=$columnNames, createSql=$createSql)"
    }
}
