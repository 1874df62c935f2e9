/*
 * Shows a paged list of fans, either the viewer's own or, when a user id is passed in, another
 * user's, and lets the viewer follow or unfollow each entry. newInstance stores the optional id in
 * the arguments, onCreate reads it into targetUserId, initView builds the adapter and the click
 * handling, and initData attaches observers to MineViewModel before asking for the current page.
 * Follow changes go through requestFollow to saveUserFollow, and an unfollow needs a confirmed
 * dialog first. The observer and load-more listener classes are given this fragment, so they share
 * its adapter and page field.
 */
package app.follow

import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.mine.task.MineViewModel
import app.ui.share.BaseFragment
import app.user.bean.AttentionRelation
import app.user.bean.FollowRelation
import app.util.ResourceUtils
import app.page.Analytics
import app.page.JsonPair
import allfuture.profile.dialog.CommonDialogConfigurator
import app.common.adapter.BaseQuickAdapter
import app.common.adapter.listener.ItemClickListener
import com.bratelor.dls.marble.baseui.viewgroup.topbar.TopbarLayout
import com.gartanex.future.marble.R
import com.brimemex.future.marble.moudle.allFuture.common.dialog.CommonDialogFragment
import com.brimemex.future.marble.moudle.allFuture.mine.adapter.FollowAdapter
import com.brimemex.future.marble.moudle.allFuture.mine.model.bean.UserInfo
import com.brimemex.future.marble.moudle.allFuture.mine.widget.FollowButton
import com.brimemex.future.marble.moudle.webview.model.SchemeHandler

/**
 * 粉丝列表
 */

class FansListFragment : BaseFragment() {

    /**
     * Assigned in initView, so any access before that throws.
     */
    lateinit var adapter: FollowAdapter
    private val pageSize = 20
    /**
     * Stays -1 until a row is tapped, and onActivityResult uses it to find that row's follow
     * button.
     */
    private var selectedPosition = -1
    /**
     * Null means the viewer's own list; this choice also picks the analytics source key, the
     * titles and the id sent to getFollowList.
     */
    private var targetUserId: Long? = null
    /**
     * Public and mutable, and loadFans sends whatever value it holds at the time of the call.
     */
    @JvmField var page = 1

    /**
     * Read lazily on the first button click, after onCreate has set targetUserId, so the value is
     * fixed from then on: no id gives "personallist_fan".
     */
    private val sourceKey: String by lazy {
        if (targetUserId == null) {
            "personallist_fan"
        } else {
            "hislist_fan"
        }
    }
    private lateinit var mineViewModel :MineViewModel

    companion object {
        fun newInstance(userId: Long?): FansListFragment {
            val fragment = FansListFragment()
            val bundle = Bundle()
            // The key is written only for a non-null id, so onCreate can tell a missing id from a
            // real one.
            userId?.apply {
                bundle.putLong("intent_param_1", this)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_all_future_fans_list
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        mineViewModel = ViewModelProvider(this).get(MineViewModel::class.java)
        mineViewModel.followListLiveData.observe(this, UserFollowDataObserver<Any>(this))
        mineViewModel.followSavedLiveData.observe(this, UserFollowButtonObserver<Any>(this))
        mineViewModel.errorMessage.observe(this, FollowToastObserver.INSTANCE)
        // The observers are attached before the first request is sent.
        loadFans()
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        adapter = FollowAdapter(ArrayList(), 1, 0)
        val rvData = requireView().findViewById<RecyclerView>(R.id.rv_data)!!
        rvData.addOnItemTouchListener(object : ItemClickListener() {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
                when (view.id) {
                    R.id.fb_follow -> {
                        val followButton = view as FollowButton
                        val follow: FollowRelation = adapter?.getItem(position) as FollowRelation
                        val to: UserInfo? = follow.toUser
                        // A null toUser or id turns into the text "null" here, not an empty value.
                        val targetId: String = (to?.id).toString()
                        // The button's current state picks the action: a followed user needs a
                        // confirmed unfollow, otherwise the follow is sent at once.
                        val targetFollow = followButton.isFollow
                        if (targetFollow) {
                            Analytics.report( "unfollow", "btnclick", JsonPair("from", sourceKey), JsonPair("userID", targetId))
                            Analytics.report( "dlg_unfollowconfirm", "show", JsonPair("from", sourceKey), JsonPair("userID", targetId))
                            val content: String = getString(R.string.all_future_unfollow_confirm)
                            val cancel: String = getString(R.string.cancel)
                            val confirm: String = getString(R.string.confirm)

                            val listener = object : CommonDialogFragment.CommonDialogListener {
                                override fun onCancel() {
                                    Analytics.report( "dlg_unfollowconfirm", "cancelclick", JsonPair("from", sourceKey), JsonPair("userID", targetId))
                                }

                                override fun onConfirm() {
                                    Analytics.report( "dlg_unfollowconfirm", "okclick", JsonPair("from", sourceKey), JsonPair("userID", targetId))
                                    // Only confirming sends the unfollow; cancelling only reports
                                    // the event.
                                    requestFollow(follow, false, position)
                                }

                                override fun onDismiss() {
                                    CommonDialogConfigurator.configure(this)
                                }
                            }

                            val dialog = CommonDialogFragment()
                            // The dialog takes its message, buttons and flag from these numbered
                            // keys.
                            val arguments = bundleOf("intent_param_1" to content, "intent_param_2" to null)
                            arguments.putString("intent_param_3", cancel)
                            arguments.putString("intent_param_4", confirm)
                            arguments.putBoolean("intent_param_5", false)
                            dialog.arguments = arguments
                            dialog.listener = listener
                            dialog.showDialog(requireActivity().supportFragmentManager, "")

                        } else {
                            Analytics.report( "follow", "btnclick", JsonPair("from", sourceKey), JsonPair("userID", targetId))
                            requestFollow(follow, true, position)
                        }
                    }
                }
            }

            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
                val follow: FollowRelation = adapter?.getItem(position) as FollowRelation
                // Kept so the result of the linked page can update this row's button later.
                selectedPosition = position
                SchemeHandler.getInstance().handleLink(follow.action, true, SchemeHandler.FROM_OTHERS)
            }
        })
        rvData.adapter = adapter
        rvData.layoutManager = LinearLayoutManager(context)
        adapter.apply {
            setEnableLoadMore(true)
            setPreLoadNumber(10)
            // The listener gets this fragment, so it can reach page and loadFans.
            setOnLoadMoreListener(UserFollowLoadMoreListener(this@FansListFragment), rvData)
        }
        // Title and empty-state text depend on whether a user id was passed.
        if (targetUserId == null) {
            requireView().findViewById<TopbarLayout>(R.id.top_bar)!!.setMainTitle(ResourceUtils.getString(R.string.all_future_mine_fans))
            requireView().findViewById<TextView>(R.id.no_data_desc)!!.text = getString(R.string.all_future_mine_fans_no_data)
        } else {
            requireView().findViewById<TopbarLayout>(R.id.top_bar)!!.setMainTitle(ResourceUtils.getString(R.string.all_future_others_fans))
            requireView().findViewById<TextView>(R.id.no_data_desc)!!.text = getString(R.string.all_future_others_fans_no_data)
        }
        requireView().findViewById<TopbarLayout>(R.id.top_bar)!!.img_left.setOnClickListener {
            pop()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // containsKey is needed because getLong returns 0 for a missing key, which would look like
        // a real id.
        if (arguments != null && arguments?.containsKey("intent_param_1") == true) {
            targetUserId = arguments?.getLong("intent_param_1")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 100 with result code 1 and a non-null intent is handled; a missing
        // extra reads as not followed.
        if (requestCode == 100 && resultCode == 1 && data != null) {
            val isFollow = data.getBooleanExtra("intent_param_result", false)
            val viewByPosition: View? = adapter.getViewByPosition(selectedPosition, R.id.fb_follow)
            // If no view comes back for selectedPosition, the button is left unchanged.
            if (viewByPosition != null) {
                val followButton = viewByPosition as FollowButton
                followButton.setFollow(isFollow)
            }
        }
    }

    fun loadFans() {
        // Asks for the current page of pageSize (20) entries, with targetUserId null for the
        // viewer's own fans.
        mineViewModel.getFollowList(null, 1, page, pageSize, targetUserId)
    }

    /**
     * Shared by follow and unfollow, so the two actions also throttle each other.
     */
    private var lastClickTime: Long = 0

    private fun requestFollow(followRelation: FollowRelation, isFollow: Boolean, position: Int) {
        val currentTimeMillis = SystemClock.uptimeMillis()
        // 1 秒内的重复点击不处理
        if ((lastClickTime == 0L) || (currentTimeMillis - lastClickTime >= 1000L)) {
            lastClickTime = SystemClock.uptimeMillis()
            val attention = AttentionRelation()
            // Any non-zero attentionType targets followedInfo.id, and zero targets fromUser.id.
            if (followRelation.attentionType != 0) {
                attention.toId = followRelation.followedInfo.id
            } else {
                attention.toId = followRelation.fromUser.id
            }
            // 1 asks for a follow, 0 for an unfollow.
            attention.relationType = if (isFollow) {
                1
            } else {
                0
            }
            attention.attentionType = followRelation.attentionType
            // The row position goes along with the request so the saved result can be matched to
            // its row.
            mineViewModel.saveUserFollow(attention, position)
        }
    }
}
