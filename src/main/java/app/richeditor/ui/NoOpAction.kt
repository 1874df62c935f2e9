/*
 * A callback that does nothing, for rows that have no advance action.
 */
package app.richeditor.ui

object NoOpAction: () -> Unit {
    override fun invoke() {}
}
