/*
 * Equality and hashing use only tagInfo.id, so wrappers for the same tag match whatever their
 * checkType or checked state, even after checked changes.
 */
package app.tag

import java.io.Serializable

data class TagWrapper(val checkType: Int, var checked: Boolean, val tagInfo: CommonTag) : Serializable {
    override fun equals(other: Any?): Boolean {
        return other is TagWrapper && this.tagInfo.id == other.tagInfo.id
    }

    override fun hashCode(): Int {
        return tagInfo.id.hashCode()
    }

    override fun toString(): String {
        return "TagWrapper(checkType=$checkType, checked=$checked, tagInfo=$tagInfo)"
    }
}
