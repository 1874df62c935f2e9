/*
 * Click listener that does nothing with any click it receives.
 */
package app.certification

import android.view.View

internal object EmptyClickListener:View.OnClickListener {
    override fun onClick(v: View) {}
}
