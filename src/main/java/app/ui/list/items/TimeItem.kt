/*
 * Like ContentItem: a fixed id with an editable title and selection flag.
 */
package app.ui.list.items

data class TimeItem(val id: Int, var title: String, var isSelected: Boolean)
