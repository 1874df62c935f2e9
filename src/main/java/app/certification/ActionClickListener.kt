/*
 * Routes a click by kind: 0 makes the host activity go back, 1 shows the feed list and reloads it,
 * any other kind does nothing.
 */
package app.certification

import android.view.View

internal class ActionClickListener(private val kind: Int, private val fragment: PersonalFragment):View.OnClickListener{

    override fun onClick(v: View) {
        when(kind){
            0 -> fragment.hostActivity.onBackPressed()
            1 -> {
                fragment.showContent()
                fragment.loadTidings();
            }

        }
    }

}
