package app.richeditor.style

import app.rich.toolbar.RichBottomToolbar
import app.richeditor.model.TextStyle

/**
 * Text size, colour (a colour resource) and typeface style of each editor style key ("H1", "H2", "REFER", "OL",
 * "UL", ...): the same table the bottom toolbar builds its buttons from.
 */
object ContentStyles {
    @JvmField
    val styleMap: Map<String, TextStyle> = RichBottomToolbar.styleMap
}
