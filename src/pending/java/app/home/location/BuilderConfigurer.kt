/*
 * Sets the b flag on each JSON builder it receives.
 */
package app.home.location

import kotlinx.serialization.json.JsonBuilder

object BuilderConfigurer: (JsonBuilder) -> Unit {
    override fun invoke(it: JsonBuilder) {
        it.b = true
    }
}
