package app.allfuture.channel.tag

import android.view.View
import android.widget.EditText
import app.util6.CommonUtils
import com.gartanex.future.marble.R

/**
 * The search bar's buttons: kind 0 (delete) clears the query, kind 1 (cancel) also closes the
 * keyboard; an empty query brings the selection area back (SearchTextWatcher).
 */
class SearchBarClickListener(val kind: Int, val owner: ChannelSelectFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val search = owner.requireView().findViewById<EditText>(R.id.et_search)!!
        search.setText("")
        if (kind == 1) {
            CommonUtils.hideSoftInput(search.windowToken)
        }
    }
}
