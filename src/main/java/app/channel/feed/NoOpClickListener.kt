/*
 * Swallows clicks without acting, so taps stop at its view.
 */
package app.channel.feed

import android.view.View

object NoOpClickListener: View.OnClickListener {
    override fun onClick(v: View) {
    }
}
