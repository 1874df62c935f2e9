/*
 * Shows one tag node's page, identified by the id argument: a collapsing header, follow buttons,
 * sharing, posting entry points and a region-filtered feed. initData creates two fragment-scoped
 * ViewModels, stores each tagInfo emission in node and requests tag info for id. initView wires
 * the app bar, top bar and post buttons. A follow click updates node and both follow buttons at
 * once, sends the request through nodeViewModel, and disables btn_follow until followSuccessData
 * or followErrorData re-enables it. Until the first tagInfo emission, node is null, so sharing
 * does nothing and post screens receive a null tag.
 */
package app.allfuture.channel.tag

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.gartanex.future.marble.R
import com.google.android.material.appbar.AppBarLayout
import com.brimemex.future.marble.moudle.allFuture.common.comment.ugc.PostActivityActivity
import com.brimemex.future.marble.moudle.allFuture.template.v2.FeedAppBarBehavior
import com.brimemex.future.marble.moudle.allFuture.template.v2.FeedScrollListener

import app.mine.UserManager
import app.user.bean.AttentionRelation
import app.allfuture.common.paging.City
import allfuture.profile.dialog.CompleteInfoDialog
import allfuture.profile.dialog.UnfollowConfirmDialog
import app.city.location.LocationManager2 as LocationManager
import app.comment.PostCommentFragment
import app.page.JsonPair
import app.page.PageNameProvider
import app.page.PageNameResolver
import app.allfuture.channel.report.ReportUtils
import app.tag.CommonTag
import app.community.feed.CommunityFeedFragment
import app.node.NodeFeedFragment
import app.node.NodeViewModel
import app.share.ShareAction
import app.share.SharePopupBuilder
import app.share.popup.mini.ShareContent
import app.share.popup.mini.ShareMedia
import app.ui.share.BaseFragment
import app.ui.share.args.RequiredArgumentDelegate as ArgumentDelegate
import app.base.fragment.ActivityHost
import app.ui.appbar.AppBarStateListener as AppBarStateChangeListener
import app.ui.partclick.PartClickListener
import app.util6.CommonUtils
import app.util.ResourceUtils
import app.widget.ext.setMargins
import kotlinx.android.synthetic.main.activity_all_future_channel_node_page_avatar.*

class NodePageFragment : BaseFragment(), ActivityHost, PageNameProvider, FeedScrollListener {
    /**节点页的id*/
    @get:JvmName("getNodeId")
    var id: Long by ArgumentDelegate()

    //当前展示的tab
    var curTab: Int by ArgumentDelegate()

    //节点信息viewModel
    lateinit var tagViewModel: ChannelTagViewModel

    //关注与取消关注viewModel
    lateinit var nodeViewModel: NodeViewModel

    //tag信息
    var items: List<CommonTag>? = null

    //底部悬浮栏是否被关闭过
    private var bottomClosed = false

    //上次进入页面的时间
    private var lastVisibleTime = 0L

    //当前节点的信息
    var node: CommonTag? = null

    //控制置顶行为的behavior
    private var appBarBehavior: FeedAppBarBehavior? = null

    private var pendingFlag = false

    //信息流
    lateinit var feedFragment: NodeFeedFragment

    //用户圈子
    lateinit var circleFragment: CommunityFeedFragment

    //选择的区域
    var selectedLocation: City =
        LocationManager.getInstance().selectedLocation

    @JvmField
    var tabNames: ArrayList<String> = arrayListOf()

    //tab是否由点击切换
    @JvmField
    var tabChangedByUser = false

    // Handles only request code 102 with a non-null bundle. If "selected_city" is missing, the
    // previous selectedLocation is kept, but the label and feed region are still refreshed. The
    // circle feed reloads only when its regionId differs from the chosen id. feedFragment and
    // circleFragment are lateinit, so they must be assigned before this runs or Kotlin throws
    // UninitializedPropertyAccessException.
    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        if (requestCode == 102 && data != null) {
            val city = data.getSerializable("selected_city") as City?
            if (city != null) {
                selectedLocation = city
            }
            tv_name.setLocation(selectedLocation.name)
            feedFragment.setRegion(selectedLocation.id)
            if (circleFragment.regionId != selectedLocation.id) {
                circleFragment.loadFeed()
            }
        }
    }


    // The same "nodepage" literal is passed to ReportUtils in onVisible and onInvisible and to the
    // share menu, so changing it here does not change those reports.
    override fun getPageName(): String {
        return "nodepage"
    }

    override fun getParentPageName(fragment: Fragment): String {
        return PageNameResolver.resolvePageName(this, fragment)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_all_future_channel_node_page_avatar
    }

    override fun initData(contentView: View, savedInstanceState: Bundle?) {
        // ViewModelProvider(this) scopes both ViewModels to this fragment, so they live as long as
        // the fragment rather than its activity.
        tagViewModel = ViewModelProvider(this)[ChannelTagViewModel::class.java]
        nodeViewModel = ViewModelProvider(this)[NodeViewModel::class.java]
        // Each emission replaces node with the new tag and wraps it as the only element of items.
        // The follow button is then redrawn, because every other follow path reads
        // node.isHasFollowed.
        tagViewModel.tagInfo.observe(this, Observer { tag: CommonTag ->
            items = listOf(tag)
            val commonTag = tag
            node = commonTag
            updateFollowButton(commonTag)
        })
        // Header rendering is a second, separate observer on the same LiveData and receives this
        // fragment.
        tagViewModel.tagInfo.observe(this, ChannelHeaderObserver(this))
        // On success only the button is re-enabled, because the click handler already switched
        // node and the button to the new state.
        nodeViewModel.followSuccessData.observe(this, Observer {
            btn_follow.isEnabled = true
        })
        nodeViewModel.followErrorData.observe(this, Observer { relation ->
            // A failed follow (1) leaves the node unfollowed, a failed unfollow (0) followed.
            node?.let { n ->
                n.isHasFollowed = relation.relationType != 1
                updateFollowButton(n)
            }
            // The button is re-enabled even when node is null, so it never stays disabled after an
            // error.
            btn_follow.isEnabled = true
        })
        // Triggers the first tagInfo emission; node stays null until it arrives.
        tagViewModel.getTagInfo(id)
    }

    override fun initView(contentView: View, savedInstanceState: Bundle?) {
        //顶部状态栏信息
        app_bar_layout.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            // AppBarLayout reports offsets from 0 (expanded) down to -totalScrollRange
            // (collapsed). With a range of 300: offset -180 reaches the 0.6 threshold (180), so
            // dark icons show and the title is opaque. Offset -300 also adds the white scrim and
            // calls updateFollowState(true). Offset -100 restores white icons and hides the title.
            // updateFollowState(false) is called only at exactly 0.
            override fun onOffsetChanged(appBarLayout: AppBarLayout?, offset: Int) {
                super.onOffsetChanged(appBarLayout, offset)
                // The !! throws NullPointerException if the listener is ever called with a null
                // layout.
                val maxOffset: Int = appBarLayout!!.totalScrollRange
                collapse_toolbar.setContentScrim(if (Math.abs(offset) >= maxOffset) ColorDrawable(
                    ResourceUtils.getColor(
                        R.color.white
                    )
                ) else null)
                if (Math.abs(offset) >= maxOffset * 0.6f) {
                    topbar.img_left.setImageDrawable(ResourceUtils.getDrawable(R.drawable.all_future_back_black))
                    topbar.img_right.setImageDrawable(ResourceUtils.getDrawable(R.drawable.all_future_icon_share))
                    topbar.tv_mainTitle.alpha = 1F
                    if (Math.abs(offset) == maxOffset) {
                        updateFollowState(true)
                    }
                } else {
                    topbar.img_left.setImageDrawable(ResourceUtils.getDrawable(R.drawable.all_future_back_white))
                    topbar.img_right.setImageDrawable(ResourceUtils.getDrawable(R.drawable.icon_game_share_white))
                    topbar.tv_mainTitle.alpha = 0F
                    if (offset == 0) {
                        updateFollowState(false)
                    }
                }
            }

            override fun onStateChanged(
                appBarLayout: AppBarLayout?,
                state: Int
            ) {
                // Only state 0 sets interceptScroll to true. No state sets it back here, and the
                // safe call skips it while appBarBehavior is still null.
                if (state == 0) {
                    appBarBehavior?.interceptScroll = true
                }
            }
        })
        topbar.setOnTopbarClickListener(object : PartClickListener {
            override fun onLeftPartClick() {
                _mActivity.onBackPressed()
            }

            override fun onRightPartClick() {
                // Sharing does nothing until node is loaded. The web-type content takes its link,
                // title, description, icon and mini-program fields from node.shareInfo.
                node?.let {
                    val shareContent = ShareContent.ShareContentBuilder(ShareContent.ShareType.WEB)
                        .setLink(it.shareInfo.shareLink)
                        .setTitle(it.shareInfo.shareTitle)
                        .setContent(it.shareInfo.shareDesc)
                        .setMedia(ShareMedia(null, it.shareInfo.shareIcon?.url, 0))
                        .setExtraUrl(it.shareInfo?.miniProgramId)
                        .setExtraValue(it.shareInfo?.miniProgramLink)
                        .setExtraSource(it.shareInfo.miniProgramShareTitle)
                        .build()
                    val shareAction = ShareAction(shareContent)
                    val shareMenu: SharePopupBuilder = SharePopupBuilder(context)
                    // The three strings are passed to the share menu along with the action and are
                    // reported with each entry.
                    shareMenu.addEntries(shareAction, "node", "nodepage", "otherappclick")
                    shareMenu.show()
                }
            }
        })
        //设置状态栏的margin
        topbar.setMargins(top = CommonUtils.getStatusBarHeight(requireContext()))

        //关闭底部悬浮栏
        btn_close_bottom.setOnClickListener { v: View? ->
            updateFollowState(false)
            bottomClosed = true
        }

        //发布活动按钮
        btn_post_activity.setOnClickListener { v: View? ->
            ReportUtils.click("releasenotice")
            val userInfo = UserManager.getInstance().userInfoNative
            // The profile-completion dialog appears only if the user's info is unedited and the
            // preference flag is false. Its dismissal still opens the post screen, so the dialog
            // delays posting but never blocks it.
            if (!userInfo.isInfoEdited && !CommonUtils.getPrefBoolean(
                    "hava_show_complete_dialog",
                    "hava_show_complete_dialog",
                    false
                )
            ) {
                val dialog = CompleteInfoDialog()
                dialog.onDismissListener =
                    object : CompleteInfoDialog.Companion.OnDismissListener {
                        override fun onDismiss() {
                            // node is passed as-is and may be null if tag info has not loaded yet.
                            PostActivityActivity.actionStart(this@NodePageFragment, null, node)
                        }
                    }
                dialog.show(childFragmentManager, "complete_info_dialog")
            } else {
                PostActivityActivity.actionStart(this@NodePageFragment, null, node)
            }
        }

        //发布圈子按钮
        btn_post_circle.setOnClickListener { v: View? ->
            ReportUtils.publishClick(circleFragment.pageName.orEmpty(), JsonPair("circleID", id.toString()))
            val userInfo = UserManager.getInstance().userInfoNative
            if (!userInfo.isInfoEdited && !CommonUtils.getPrefBoolean(
                    "hava_show_complete_dialog",
                    "hava_show_complete_dialog",
                    false
                )
            ) {
                val dialog = CompleteInfoDialog()
                dialog.onDismissListener =
                    object : CompleteInfoDialog.Companion.OnDismissListener {
                        override fun onDismiss() {
                            // Opens the SOCIAL post screen tagged with node once the dialog
                            // closes, mirroring the else branch below.
                            start(
                                PostCommentFragment.newInstance(
                                    type = "SOCIAL",
                                    commonTag = node
                                )
                            )
                        }
                    }
                dialog.show(childFragmentManager, "complete_info_dialog")
            } else {
                start(
                    PostCommentFragment.newInstance(
                        type = "SOCIAL",
                        commonTag = node
                    )
                )
            }
        }
        // Both casts are unchecked: if the layout's params or behavior are another type or null, a
        // ClassCastException or NullPointerException is thrown. Until this line runs,
        // historyReached and onStateChanged have no effect because of their safe calls.
        appBarBehavior = (app_bar_layout.layoutParams as CoordinatorLayout.LayoutParams).behavior as FeedAppBarBehavior
    }


    /**
     * 历史信息流到达边界时的回调，控制[FeedAppBarBehavior]是否消费下拉
     */
    override fun historyReached(isTop: Boolean) {
        // true makes the behavior consume downward drags while the feed is at its top edge; false
        // hands them back to the feed.
        appBarBehavior?.consumeDragDown = isTop
    }

    /**
     * 更新关注按钮状态
     */
    fun updateFollowButton(groupTagInfo: CommonTag) {
        // There are three looks: followed; unfollowed over a background image (dark text, black
        // add icon); and unfollowed without one (colored text, green add icon). btn_follow_bottom
        // mirrors only the followed flag and label, not the colors.
        if (groupTagInfo.isHasFollowed) {
            btn_follow.text = getString(R.string.already_follow)
            btn_follow.setBackgroundResource(R.drawable.all_future_bg_white_rect_24)
            btn_follow.setTextColor(ResourceUtils.getColor(R.color.white))
            btn_follow.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.all_future_follow_done,
                0,
                0,
                0
            )
            btn_follow_bottom.setFollow(
                true,
                getString(R.string.already_follow)
            )
        } else {
            btn_follow.text = getString(R.string.follow)
            btn_follow.setBackgroundResource(R.drawable.all_future_bg_white_solid_rect_24)
            btn_follow_bottom.setFollow(
                false,
                getString(R.string.follow)
            )
            if (groupTagInfo.bgImage != null) {
                btn_follow.setTextColor(ResourceUtils.getColor(R.color.color_333333))
                btn_follow.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.all_future_follow_add_black,
                    0,
                    0,
                    0
                )
            } else {
                btn_follow.setTextColor(ResourceUtils.getColor(R.color.color_3975f6))
                btn_follow.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.all_future_follow_add_green,
                    0,
                    0,
                    0
                )
            }
        }
    }


    //关注按钮的点击逻辑
    val followClickListener = View.OnClickListener {
        // Precondition: node must already be set by the tagInfo observer, since each node!! here
        // throws NullPointerException otherwise. The relation targets this page's id, not
        // node.commonTagId.
        val attentionRelation = AttentionRelation().apply {
            setToId(this@NodePageFragment.id)
            setAttentionType(node!!.attentionType)
            setModule(node!!.module)
            setModuleId(node!!.moduleId)
            setCommonTagId(node!!.commonTagId)
        }
        val params = arrayOf(
            JsonPair("from", pageName),
            JsonPair("tagID", this@NodePageFragment.node?.id.toString())
        )
        // Unfollowing needs confirmation and reports before it, with relation type 0 sent only
        // from the dialog callback. Following happens at once with type 1 and reports after the
        // request. Both paths update node and the button before the server replies, and
        // followErrorData reverts them.
        if (node!!.isHasFollowed) {
            ReportUtils.btnClick("unfollow", *params)
            UnfollowConfirmDialog(
                parentFragmentManager,
                params,
                {
                    attentionRelation.setRelationType(0)
                    nodeViewModel.updateRelation(attentionRelation)
                    node!!.isHasFollowed = false
                    updateFollowButton(node!!)
                    // Stays disabled until nodeViewModel posts either followSuccessData or
                    // followErrorData.
                    btn_follow.isEnabled = false
                }, null, 8
            )
        } else {
            attentionRelation.setRelationType(1)
            nodeViewModel.updateRelation(attentionRelation)
            node!!.isHasFollowed = true
            updateFollowButton(node!!)
            btn_follow.isEnabled = false
            updateFollowState(false)
            ReportUtils.btnClick("follow", *params)
        }
    }


    override fun onVisible() {
        // Start of the dwell time read by onInvisible.
        lastVisibleTime = System.currentTimeMillis()
        ReportUtils.show("nodepage", JsonPair("from", id.toString()))
    }

    override fun onInvisible() {
        //停留超过3秒才上报
        if ((System.currentTimeMillis() - lastVisibleTime) / 1000 >= 3) {
            ReportUtils.effectShow("nodepage", JsonPair("from", id.toString()))
        }
    }

    private fun updateFollowState(isFollow: Boolean) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * 对数字进行格式化，超过9999用“万”为单位，complete为true且超过999时用“千”为单位，其余则直接返回该数
     */
    fun formatCount(count: Long, complete: Boolean): String {
        // 12345 gives "1.2万" (1.2345 rounded to one decimal). With complete, 1500 gives "1.5千" and
        // 9999 gives "10.0千"; without complete, 1500 stays "1500". String.format uses the default
        // locale, so the decimal separator can differ.
        if (count > 9999) {
            return String.format("%.1f\u4e07", count / 10000.0f)
        }
        if (complete && count > 999) {
            return String.format("%.1f\u5343", count / 1000.0f)
        }
        return count.toString()
    }

    companion object

}
