/*
 * Holds a fixed integer id plus an editable title and selection flag.
 */
package app.ui.list.items

data class ContentItem(val id: Int, var title: String, var isSelected: Boolean)
