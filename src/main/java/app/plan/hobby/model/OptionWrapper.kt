/*
 * Mutable, serializable record of one option's id, type, label, selection flag and attached option
 * info.
 */
package app.plan.hobby.model

import java.io.Serializable

data class OptionWrapper(
        var id: Long? = null,
        var type: Int,
        var label: String? = null,
        var selected: Boolean = false,
        var optionInfo: PlanOptionInfo? = null,
) : Serializable
