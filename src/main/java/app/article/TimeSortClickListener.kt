/*
 * Toggles the comment sort order on each click. It updates the label and trailing icon, flips
 * isDesc on the activity's shared commentRequest, shows the loading indicator and asks the
 * activity to request data again.
 */
package app.article

import android.view.View
import android.widget.TextView
import app.util6.CommonUtils
import com.gartanex.future.marble.R
import com.brimemex.future.marble.moudle.allFuture.common.h5.AllFutureH5ArticleActivity

class TimeSortClickListener(
    val activity: AllFutureH5ArticleActivity,
    val textView: TextView
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The test reads the order before it is flipped, and the label shows the order after the
        // flip: while descending, the text switches to ascending.
        if (activity.commentRequest!!.isDesc) {
            textView.setText(R.string.all_future_time_asc)
            textView.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.future_circle_positive_order,
                0
            )
        } else {
            textView.setText(R.string.all_future_time_des)
            textView.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.future_circle_negtive_order,
                0
            )
        }
        // This must come after the branch above, which depends on the old value; commentRequest
        // must be non-null here and above, or !! throws.
        activity.commentRequest!!.isDesc = !activity.commentRequest!!.isDesc
        CommonUtils.showLoading()
        activity.requestNativeData(true, true)
    }
}
