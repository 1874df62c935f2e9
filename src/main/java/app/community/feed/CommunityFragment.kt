/*
 * Builds the community screen: a three-tab pager with a post button above it. initView makes the
 * tab titles, hands them to the pager adapter, links the tab strip to the pager and opens on the
 * middle tab. The post button leads to the post screen in both cases. When the user's info is not
 * yet edited and the preference flag is unset, a completion dialog is shown first, and the post
 * screen opens only after that dialog is dismissed. initData does nothing.
 */
package app.community.feed

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import allfuture.profile.dialog.CompleteInfoDialog
import app.mine.UserManager
import app.social.feed.pager.CommunityPagerAdapter
import app.ui.share.BaseFragment
import app.util6.CommonUtils
import com.bratelor.dls.marble.baseui.view.xTabLayout.XTabLayout
import com.gartanex.future.marble.R
import com.brimemex.future.marble.moudle.allFuture.common.comment.PostCommentActivity
import com.brimemex.future.marble.moudle.allFuture.main.AllFutureMainActivity
import com.brimemex.future.marble.moudle.allFuture.mine.model.bean.UserInfo

class CommunityFragment : BaseFragment() {

    override fun getLayoutId(): Int {
        return com.gartanex.future.marble.R.layout.fragment_all_future_community
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        val titles = ArrayList<String>()
        titles.add("竞猜")
        titles.add("推荐")
        titles.add("圈子")
        val viewPager = requireView().findViewById<ViewPager>(
            R.id.view_pager
        )
        // The limit equals the title count, 3, so pages other than the shown one are kept alive
        // and not rebuilt on each swipe.
        viewPager!!.offscreenPageLimit = titles.size
        val pagerAdapter = CommunityPagerAdapter(childFragmentManager, titles)
        viewPager!!.adapter = pagerAdapter
        val tabLayout = requireView().findViewById<XTabLayout>(
            R.id.tab_indicator
        )
        tabLayout!!.setupWithViewPager(viewPager)
        // Index 1 is the second title, so the screen opens on the middle tab rather than the
        // first.
        viewPager!!.currentItem = 1

        requireView().findViewById<TextView>(R.id.tv_post)!!.setOnClickListener {
            // If no user info is stored, a fresh UserInfo is used, so the edited check below runs
            // on its default value.
            var userInfo: UserInfo = UserManager.getInstance().userInfo ?: UserInfo()
            // Ask once for profile completion before the first post
            if (!userInfo.isInfoEdited &&
                !CommonUtils.getPrefBoolean("hava_show_complete_dialog",
                    "hava_show_complete_dialog", false)) {
                val dialog = CompleteInfoDialog()
                dialog.onDismissListener = object : CompleteInfoDialog.Companion.OnDismissListener {
                    override fun onDismiss() {
                        // The post screen opens from the dismiss callback, so it appears only
                        // after the dialog closes. Both branches pass the same arguments.
                        PostCommentActivity.startForEntrance(_mActivity as AllFutureMainActivity, "SOCIAL", isPost2 = true)
                    }
                }
                dialog.show(childFragmentManager, "complete_info_dialog")
            } else {
                PostCommentActivity.startForEntrance(_mActivity as AllFutureMainActivity, "SOCIAL", isPost2 = true)
            }

        }
    }


    override fun initData(view: View, savedInstanceState: Bundle?) {
    }

}
