/*
 * Mutable id, title, flags and SelectableSection; highlighting starts false unless given.
 */
package app.ui.list.items

import filter.callback.SelectableSection

data class OptionItem(var id: Int,
                      var title: String,
                      var isExpanded: Boolean,
                      var isFullScreen: Boolean,
                      var filterView: SelectableSection,
                      var needHighlight: Boolean = false) {
    /**
     * Declared in the body, so equals and hashCode ignore it, and copy resets it to true.
     */
    var canExpand: Boolean = true
}
