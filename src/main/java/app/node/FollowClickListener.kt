/*
 * Handles taps in a PlayerListFragment list of TagInfo rows. A tap on the follow button follows at
 * once, or, when the tag is already followed, opens a confirm dialog and unfollows only on
 * confirm. Each step reports an analytics event carrying the tag id. A tap elsewhere on a row
 * opens that row's action link through SchemeHandler.
 */
package app.node

import android.os.Bundle
import android.view.View
import com.gartanex.future.marble.R
import com.brimemex.future.marble.moudle.allFuture.common.dialog.CommonDialogFragment
import com.brimemex.future.marble.moudle.allFuture.mine.widget.FollowButton
import com.brimemex.future.marble.moudle.webview.model.SchemeHandler
import app.common.adapter.BaseQuickAdapter
import app.common.adapter.listener.ItemClickListener
import app.allfuture.common.paging.TagInfo
import app.page.Analytics
import app.page.JsonPair

class FollowClickListener(
    private val host: PlayerListFragment,
    private val nodes: List<TagInfo>
) : ItemClickListener() {

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>?,
        view: View, position: Int
    ) {
        // Only the follow button reacts; taps on other child views of the row do nothing here.
        if (view.id == R.id.fb_follow) {
            val widget = view as FollowButton
            // Row data comes from the adapter here, whereas onItemClick reads the nodes list
            // directly.
            val data: TagInfo = adapter?.getItem(position) as TagInfo
            // A button already showing the followed state turns this tap into an unfollow request
            // that needs confirmation.
            if (widget.isFollow) {
                Analytics.report("unfollow", "btnclick", JsonPair("from", "list_follow"), JsonPair("tagID", data.commonTagId.toString()))
                Analytics.report("dlg_unfollowconfirm", "show", JsonPair("from", "list_follow"), JsonPair("tagID", data.commonTagId.toString()))
                val title = host.getString(R.string.all_future_unfollow_confirm)
                val cancelText = host.getString(R.string.cancel)
                val confirmText = host.getString(R.string.confirm)
                val listener = object : CommonDialogFragment.CommonDialogListener {
                    override fun onCancel() {
                        Analytics.report("dlg_unfollowconfirm", "cancelclick", JsonPair("from", "list_follow"), JsonPair("tagID", data.commonTagId.toString()))
                    }

                    override fun onConfirm() {
                        Analytics.report("dlg_unfollowconfirm", "okclick", JsonPair("from", "list_follow"), JsonPair("tagID", data.commonTagId.toString()))
                        // false selects the unfollow path of onFollowClick; the follow branch
                        // passes true for the same row and position.
                        PlayerListFragment.onFollowClick(host, data, false, position)
                    }
                }
                val dialog = CommonDialogFragment()
                val args = Bundle()
                // Arguments are passed by key: title, no second text, cancel and confirm labels,
                // then false for the fifth flag.
                args.putString("intent_param_1", title)
                args.putString("intent_param_2", null)
                args.putString("intent_param_3", cancelText)
                args.putString("intent_param_4", confirmText)
                args.putBoolean("intent_param_5", false)
                dialog.arguments = args
                dialog.listener = listener
                dialog.showDialog(host.requireActivity().supportFragmentManager, "")
            } else {
                Analytics.report("follow", "btnclick", JsonPair("from", "list_follow"), JsonPair("tagID", data.commonTagId.toString()))
                PlayerListFragment.onFollowClick(host, data, true, position)
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, i: Int) {
        // The position indexes nodes directly, so nodes must stay in the same order as the
        // adapter's rows.
        SchemeHandler.getInstance().handleLink(nodes[i].action, true, SchemeHandler.FROM_OTHERS)
    }
}
