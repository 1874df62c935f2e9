/*
 * Shows one of four follow lists (the current user's or another user's, topics or people), loading
 * pages through MineViewModel and showing an empty state, with recommended topics for the user's
 * own empty topic list. newInstance stores the list type and an optional user id as arguments,
 * onCreate reads them back, initView builds the follow and recommend adapters with their click
 * listeners, and initData gets the view model, registers the observers and requests the first
 * page. A follow click sends its request right away, while an unfollow click waits for a confirm
 * dialog; both go through sendFollowRequest, which throttles clicks and forwards an
 * AttentionRelation to the view model. The observers and the load-more listener are built with the
 * fragment itself, so its public fields and methods are open to them.
 */
package app.follow

import android.os.Bundle
import android.os.SystemClock
import android.view.View

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.gartanex.future.marble.R
import com.brimemex.future.marble.moudle.allFuture.common.dialog.CommonDialogFragment
import com.brimemex.future.marble.moudle.allFuture.mine.adapter.FollowAdapter
import com.brimemex.future.marble.moudle.allFuture.mine.adapter.RecommendAdapter
import com.brimemex.future.marble.moudle.allFuture.mine.widget.FollowButton
import com.brimemex.future.marble.moudle.webview.model.SchemeHandler

import app.mine.task.MineViewModel
import app.user.FollowStateManager
import app.user.bean.AttentionRelation
import app.user.bean.FollowRelation
import app.page.JsonPair
import app.page.showDialog
import app.page.track
import app.page.trackDialog
import app.util3.Utils
import app.ui.share.BaseFragment
import app.allfuture.common.paging.RecommendTag
import app.common.adapter.BaseQuickAdapter
import app.common.adapter.listener.ItemClickListener

import kotlinx.android.synthetic.main.fragment_all_future_follow_list.*

import unnamed.FollowListStateObserver

/**
 * 关注列表Fragment
 */
class FollowListFragment : BaseFragment() {

    /**
     * Assigned in initData; calling loadFollowList or sendFollowRequest before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mineViewModel: MineViewModel

    /**
     * 1 selects the topic list, and any other value selects the people list; read from
     * "intent_param_1" in onCreate and left at 0 when the key is absent.
     */
    private var followType = 0
    /**
     * Null means the current user's own list; it is set only when the arguments contain
     * "intent_param_2".
     */
    private var targetUserId:Long? = null
    /**
     * Uptime of the last accepted follow request; 0 means none has been accepted yet.
     */
    private var lastClickTime = 0L

    private lateinit var followAdapter: FollowAdapter   //关注的话题or人
    lateinit var recommendAdapter: RecommendAdapter //推荐话题

    /**
     * Set to true by showNoFollow and never reset in this file.
     */
    @JvmField var noFollowShown = false
    @JvmField var showTips: (() -> Unit)? = null

    /**
     * Read by loadFollowList and never changed here; it is public for the helpers that are given
     * the fragment.
     */
    @JvmField var pageNumber = 1
    private val pageSize = 20
    /**
     * -1 until an item in either list is clicked; then it holds that row's position.
     */
    @JvmField var clickedPosition = -1

    //实际上就四个页面：其他人的关注的话题页，其他人关注的人页，自己关注的话题页，自己关注的人页
    private val tabName by lazy {
        // Lazy, so the value is fixed on first read; the click handlers read it after onCreate has
        // set both fields. For example, targetUserId null with followType 1 gives
        // "personallist_followChannelTab".
        if (targetUserId == null) {
            // Mine list
            if (followType == 1) "personallist_followChannelTab" else "personallist_followUserTab"
        } else {
            // Other user's list
            if (followType == 1) "hislist_followChannelTab" else "hislist_followUserTab"
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_all_future_follow_list

    //查找关注/取消关注的id，构造关注对象
    private fun sendFollowRequest(requestFollow:Any?, isFollow:Boolean, clickPosition: Int) {
        //这限制一秒只能点一次
        if (lastClickTime == 0L || SystemClock.uptimeMillis() - lastClickTime >= 1000) {
            // Accepts a click only if it is the first one or at least 1000 ms have passed since
            // the last accepted one. For example, with the last click at 5000, a click at 5600 is
            // dropped silently and a click at 6000 goes through. uptimeMillis is unaffected by
            // wall-clock changes.
            lastClickTime = SystemClock.uptimeMillis()

            //AttentionRelation：构造关注对象
            val attentionRelation = AttentionRelation()
            // For a recommended tag, a nonzero attentionType copies the tag identifiers, with
            // moduleId widened to Long; type 0 sets only toId. Any other input, including null,
            // leaves the identifying fields unset.
            if (requestFollow is RecommendTag){
                if (requestFollow.attentionType != 0){
                    attentionRelation.toId = requestFollow.id
                    attentionRelation.commonTagId = requestFollow.commonTagId
                    attentionRelation.module = requestFollow.module
                    attentionRelation.moduleId = requestFollow.moduleId.toLong()
                }else{
                    attentionRelation.toId = requestFollow.id
                }
                attentionRelation.attentionType = requestFollow.attentionType
            }else if (requestFollow is FollowRelation){
                // For an existing relation, the tag identifiers come from followedInfo; type 0
                // uses the followed user's id instead.
                if (requestFollow.attentionType != 0){
                    attentionRelation.toId = requestFollow.followedInfo.id
                    attentionRelation.commonTagId = requestFollow.followedInfo.commonTagId
                    attentionRelation.module = requestFollow.followedInfo.module
                    attentionRelation.moduleId = requestFollow.followedInfo.moduleId
                }else{
                    attentionRelation.toId = requestFollow.toUser.id
                }
                attentionRelation.attentionType = requestFollow.attentionType
            }

            // relationType 1 asks to follow and 0 asks to unfollow.
            if (isFollow) {
                attentionRelation.relationType = 1
            } else {
                attentionRelation.relationType = 0
            }
            // The clicked row position is forwarded unchanged along with the relation.
            mineViewModel.saveUserFollow(attentionRelation, clickPosition)
        }
    }

    // 显示无关注的空页面；自己关注的话题页同时显示推荐话题
    fun showNoFollow(list: List<RecommendTag>?) {
        // Touches synthetic views, so it must run after the view is created.
        no_follow.visibility = View.VISIBLE
        noFollowShown = true
        // Only the own list shows the go-follow prompt. The own topic list also hides rv_follow
        // and shows the recommendations, and other users' lists show only a message.
        if (targetUserId == null) {
            no_data_desc.text = getString(R.string.all_future_no_follow_data_mine)
            tv_go_follow.visibility = View.VISIBLE
            if (followType == 1) {
                tv_recommend.visibility = View.VISIBLE
                rv_follow.visibility = View.GONE
                if (list != null) {
                    // addData appends to what the adapter already holds; a null list leaves it
                    // unchanged.
                    recommendAdapter.addData(list)
                }
            }
        } else {
            no_data_desc.text = getString(R.string.all_future_no_follow_data_other)
        }
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        // Scoped to this fragment, so the same instance survives configuration changes for this
        // fragment.
        mineViewModel = ViewModelProvider(this).get(MineViewModel::class.java)

        // The observers are tied to the fragment lifecycle and receive the fragment so they can
        // update it.
        mineViewModel.followListLiveData.observe(this, RecommendDataObserver<Any>(this))
        mineViewModel.followSavedLiveData.observe(this, RecommendFollowObserver<Any>(this))
        mineViewModel.errorMessage.observe(this, RecommendToastObserver.INSTANCE)

        // The topic list watches tag follow changes with 0, and the people list watches user
        // follow changes with 1.
        if (followType == 1) {
            //监听话题的关注状态
            FollowStateManager.getInstance().tagFollowState.observe(this, FollowListStateObserver<Any>(0, this))
        } else {
            FollowStateManager.getInstance().userFollowState.observe(this, FollowListStateObserver<Any>(1, this))
        }

        // Requests the page held in pageNumber, which is 1 on a fresh fragment.
        loadFollowList()
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Both adapters start empty and are filled later through the observers and showNoFollow.
        followAdapter = FollowAdapter(
            ArrayList(), 0, 1
        )
        recommendAdapter = RecommendAdapter(ArrayList())

        //关注列表
        rv_follow.addOnItemTouchListener(object : ItemClickListener() {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, childView: View, position: Int) {
                // Only the follow button reacts; other child clicks in the row are ignored.
                if (childView.id == R.id.fb_follow) {
                    val followButton = childView as FollowButton
                    val followInfo = adapter?.getItem(position)
                    val tagInfo = followInfo as FollowRelation
                    // The analytics key and value depend on the list type: tagID with commonTagId
                    // for topics, and userID with the user's id for people.
                    val intType = when (followType){
                        1 -> "tagID"
                        else -> "userID"
                    }
                    val intTagId = when (followType){
                        1 -> tagInfo.commonTagId.toString()
                        else -> tagInfo.toUser.id.toString()
                    }
                    // isFollow true means the row is already followed, so the click is an unfollow
                    // and needs confirmation; the request is sent only from onConfirm, and
                    // cancelling only logs an event.
                    if (followButton.isFollow) {
                        //是否已经关注
                        "unfollow".track(JsonPair("from", tabName), JsonPair(intType,intTagId))
                        "dlg_unfollowconfirm".showDialog(JsonPair("from", tabName), JsonPair(intType,intTagId))
                        val title = this@FollowListFragment.getString(R.string.all_future_unfollow_confirm)
                        val negativeBtn = this@FollowListFragment.getString(R.string.cancel)
                        val positiveBtn = this@FollowListFragment.getString(R.string.confirm)
                        val listener: CommonDialogFragment.CommonDialogListener = object : CommonDialogFragment.CommonDialogListener {
                            override fun onConfirm() {
                                "dlg_unfollowconfirm".trackDialog("okclick", JsonPair("from", tabName), JsonPair(intType,intTagId))
                                sendFollowRequest(followInfo, false, position)
                            }

                            override fun onCancel() {
                                "dlg_unfollowconfirm".trackDialog("cancelclick", JsonPair("from", tabName), JsonPair(intType,intTagId))
                            }
                        }
                        val commonDialogFragment = CommonDialogFragment()
                        // Dialog arguments are the title, no message (null), the cancel label, the
                        // confirm label and a false flag.
                        val bundle = Utils.createBundle("intent_param_1", title, "intent_param_2", null)
                        bundle.putString("intent_param_3", negativeBtn)
                        bundle.putString("intent_param_4", positiveBtn)
                        bundle.putBoolean("intent_param_5", false)
                        commonDialogFragment.arguments = bundle
                        commonDialogFragment.dialogListener = listener
                        // Shown on the activity's fragment manager with an empty tag.
                        commonDialogFragment.showFragment(
                            this@FollowListFragment.requireActivity().supportFragmentManager,
                            ""
                        )
                    } else {
                        "follow".track(JsonPair("from", tabName), JsonPair(intType,intTagId))
                        // Following needs no confirmation and sends the request immediately.
                        sendFollowRequest(followInfo, true, position)
                    }
                }
            }

            // Records the position before opening the row's action link; rows without an action
            // only update clickedPosition.
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
                val followInfo = adapter?.getItem(position)
                val tagInfo = followInfo as FollowRelation
                clickedPosition = position
                tagInfo.action?.let {
                    SchemeHandler.getInstance().handleLink(
                        it, true, 22
                        
                    )
                }
            }
        })
        rv_follow.setAdapter(followAdapter)
        rv_follow.setLayoutManager(LinearLayoutManager(this.context))

        //推荐列表
        rv_recommend.addOnItemTouchListener(object : ItemClickListener() {
            // Same flow as the follow list, but events always report "list_follow" and tagID takes
            // the recommended tag's id.
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, childView: View, position: Int) {
                if (childView.id == R.id.fb_follow) {
                    val followButton = childView as FollowButton
                    val followInfo = adapter?.getItem(position)
                    val tagInfo = followInfo as RecommendTag
                    if (followButton.isFollow) {
                        //是否已经关注
                        "unfollow".track(JsonPair("from", "list_follow"), JsonPair("tagID", tagInfo.id.toString()))
                        "dlg_unfollowconfirm".showDialog(JsonPair("from", "list_follow"), JsonPair("tagID", tagInfo.id.toString()))
                        val title = this@FollowListFragment.getString(R.string.all_future_unfollow_confirm)
                        val negativeBtn = this@FollowListFragment.getString(R.string.cancel)
                        val positiveBtn = this@FollowListFragment.getString(R.string.confirm)
                        val listener: CommonDialogFragment.CommonDialogListener = object : CommonDialogFragment.CommonDialogListener {
                            override fun onConfirm() {
                                "dlg_unfollowconfirm".trackDialog("okclick", JsonPair("from", "list_follow"), JsonPair("tagID", tagInfo.id.toString()))
                                // Passes the RecommendTag, so sendFollowRequest takes its tag
                                // branch.
                                sendFollowRequest(tagInfo, false, position)
                            }

                            override fun onCancel() {
                                "dlg_unfollowconfirm".trackDialog("cancelclick", JsonPair("from", "list_follow"), JsonPair("tagID", tagInfo.id.toString()))
                            }
                        }
                        val commonDialogFragment = CommonDialogFragment()
                        val bundle = Utils.createBundle("intent_param_1", title, "intent_param_2", null)
                        bundle.putString("intent_param_3", negativeBtn)
                        bundle.putString("intent_param_4", positiveBtn)
                        bundle.putBoolean("intent_param_5", false)
                        commonDialogFragment.arguments = bundle
                        commonDialogFragment.dialogListener = listener
                        commonDialogFragment.showFragment(
                            this@FollowListFragment.requireActivity().supportFragmentManager,
                            ""
                        )
                    } else {
                        "follow".track(JsonPair("from", "list_follow"), JsonPair("tagID", tagInfo.id.toString()))
                        sendFollowRequest(tagInfo, true, position)
                    }
                }
            }

            // Same as the follow list: records the position, then opens the action link when there
            // is one.
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
                val followInfo = adapter?.getItem(position)
                val tagInfo = followInfo as RecommendTag
                clickedPosition = position
                if (tagInfo.action != null) {
                    SchemeHandler.getInstance().handleLink(
                        tagInfo.action,
                        true, 22
                        
                    )
                }
            }
        })
        rv_recommend.setAdapter(recommendAdapter)
        rv_recommend.setLayoutManager(LinearLayoutManager(this.context))

        // 设置关注列表的加载更多
        followAdapter.setEnableLoadMore(true)
        // With pages of 20, more items are requested when the list is 10 items from its end.
        followAdapter.setPreLoadNumber(10)
        // The load-more listener receives the fragment and is bound to rv_follow.
        followAdapter.setOnLoadMoreListener(
            RecommendLoadMoreListener(
                this
            ), rv_follow
        )
        // Recommendations come in a single batch from showNoFollow, so they are not paged.
        recommendAdapter.setEnableLoadMore(false) //不设置推荐列表的加载更多

        recommendAdapter.bindToRecyclerView(rv_recommend)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getInt returns 0 when the key is missing, which selects the people list.
        arguments?.let {
            followType = it.getInt("intent_param_1")
        }
        arguments?.let {
            // The key check matters because getLong returns 0 for a missing key, which would
            // request user 0's list instead of the own list.
            if (it.containsKey("intent_param_2")) {
                targetUserId = arguments?.getLong("intent_param_2") //this user id for follow list, null otherwise
            }
        }
    }

    /**
     * Returns the adapter of the follow list
     */
    fun getFollowAdapter(): FollowAdapter = followAdapter

    // 请求当前页的关注列表
    fun loadFollowList() {
        // Uses the current pageNumber, a page size of 20, and a null targetUserId for the own
        // list.
        mineViewModel.getFollowList(followType, 0, pageNumber, pageSize, targetUserId)
    }

    companion object {
        /**
         * 创建一个新的关注列表 Fragment 实例。
         *
         * @param type 关注类型（例如，1 为通道，其他为用户）。
         * @param userId 可选的 userId，用于别人的关注列表；如果为 null，则显示当前用户的关注列表（我的）。
         * @return 配置好的 FollowListFragment 实例。
         */
        fun newInstance(type: Int, userId: Long?): FollowListFragment {
            // The user id is stored only when it is non-null, so onCreate can tell the own list
            // apart by whether the key is present.
            val fragment = FollowListFragment()
            val args = Bundle().apply {
                putInt("intent_param_1", type)
                userId?.let { putLong("intent_param_2", it) }
            }
            fragment.arguments = args
            return fragment
        }
    }
}
