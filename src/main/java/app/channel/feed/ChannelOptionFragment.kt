/*
 * Shows a two-pane channel page: channel groups on the left and the paged feed of the selected
 * group on the right, each feed row with a follow button. Data flows one way: the fragment asks
 * channelViewModel or followViewModel for data, and results come back through the LiveData
 * observers attached in initData, which reach the page through the companion methods. Paging state
 * lives in page and currentChannelGroup, which click listeners and the load-more callback change
 * before they call requestFeeds. Both adapters are lateinit and assigned in initView, so anything
 * that reads them needs initView to have run first.
 */
package app.channel.feed

import android.os.Bundle
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.adapter.BaseQuickAdapter
import app.common.adapter.listener.ItemClickListener
import app.channel.feed.item.ChannelGroupAdapter
import app.channel.feed.item.ChannelItemAdapter
import app.home.viewmodel.HomeViewModel
import app.mine.task.MineViewModel
import app.page.JsonPair
import app.scene.model.ChannelGroup
import app.scene.model.TopicItem
import app.ui.share.BaseFragment
import app.ui.share.args.RequiredArgumentDelegate
import app.user.bean.AttentionRelation
import app.util3.Utils
import com.gartanex.future.marble.R
import com.brimemex.future.marble.moudle.allFuture.common.dialog.CommonDialogFragment
import com.brimemex.future.marble.moudle.allFuture.mine.widget.FollowButton
import com.brimemex.future.marble.moudle.webview.model.SchemeHandler
import com.zalrotro.fragmentation.SupportActivity

class ChannelOptionFragment : BaseFragment() {

    /**
     * Handed to ChannelGroupAdapter's constructor in initView along with the group list.
     */
    var defaultPosition: Int by RequiredArgumentDelegate()
    var showTips: Boolean by RequiredArgumentDelegate()

    /**
     * Exposes the base class's _mActivity so that listeners outside this class, such as
     * ChannelClickListener, can start another page.
     */
    val supportActivity: SupportActivity
        get() = _mActivity

    /**
     * Asks for one page of 10 feeds of currentChannelGroup at the current page. It throws if
     * currentChannelGroup has not been assigned yet, since it is lateinit. In this code, group
     * taps and the refresh button pass true, and load-more passes false.
     */
    fun requestFeeds(isHot: Boolean) {
        channelViewModel.channelFeedList(currentChannelGroup.id, page, 10, isHot)
    }

    /**
     * The same list instance is given to channelGroupAdapter, and ChannelClickListener checks it
     * for emptiness to choose between reloading the groups and reloading the feeds.
     */
    @JvmField val channelGroups = ArrayList<ChannelGroup>()
    lateinit var channelGroupAdapter: ChannelGroupAdapter

    lateinit var currentChannelGroup: ChannelGroup
    val channelFeeds: ArrayList<TopicItem> = arrayListOf()
    lateinit var channelFeedAdapter: ChannelItemAdapter

    /**
     * One-based page number for requestFeeds; it is reset to 1 on a group change and incremented
     * by load-more.
     */
    @JvmField var page = 1

    /**
     * Scoped to this fragment through ViewModelProvider(this) and created on first access.
     */
    val channelViewModel by lazy { ViewModelProvider(this).get(HomeViewModel::class.java) }

    /**
     * Set from outside; it is called with the touched list whenever either list sees a touch
     * event.
     */
    var scrollListener: ((RecyclerView) -> Unit)? = null

    // 埋点中的来源页
    private val tagKey = "tag_list"

    override fun getLayoutId(): Int = com.gartanex.future.marble.R.layout.fragment_home_channel_option

    override fun initView(view: View, savedInstanceState: Bundle?) {

        requireView().findViewById<TextView>(R.id.tv_search)!!.setOnClickListener(ChannelClickListener(0, this))

        val vTips: ConstraintLayout = requireView().findViewById(R.id.include_tips)!!
        vTips.findViewById<View>(R.id.v_close)!!.setOnClickListener(
            ChannelClickListener(1, this))

        // 只消费点击，避免点到提示条下面的内容
        requireView().findViewById<ConstraintLayout>(R.id.include_tips)!!.setOnClickListener(NoOpClickListener)

        //左边
        channelGroupAdapter = ChannelGroupAdapter(com.gartanex.future.marble.R.layout.layout_channel_group_item, channelGroups, defaultPosition).apply {
            // The listener also gets this adapter, so it can set selectedPosition and read the
            // tapped group from its data.
            setOnItemClickListener(ChannelGroupItemClickListener(this, this@ChannelOptionFragment))
        }
        requireView().findViewById<RecyclerView>(R.id.rv_left)!!.apply {
            layoutManager = LinearLayoutManager(_mActivity)
            adapter = channelGroupAdapter
        }

        channelFeedAdapter = ChannelItemAdapter(com.gartanex.future.marble.R.layout.layout_channel_feed_item, channelFeeds).apply {
            bindToRecyclerView(requireView().findViewById(R.id.rv_right))
            // Load-more fires ahead of the end of the list; the preload count of 10 matches the
            // page size that requestFeeds asks for.
            setEnableLoadMore(true)
            setPreLoadNumber(10)
            setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
                override fun onLoadMoreRequested() {
                    // page is incremented before the request so that it asks for the next page:
                    // after page 1, this requests page 2 with isHot false.
                    page++
                    requestFeeds(false)
                }
            }, requireView().findViewById(R.id.rv_right))
        }

        requireView().findViewById<RecyclerView>(R.id.rv_right)!!.apply {
            layoutManager = LinearLayoutManager(_mActivity)
            // Feed rows get both row taps and child-view taps through this one touch listener.
            addOnItemTouchListener(object : ItemClickListener() {
                override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
                    when (view.id) {
                        // For the follow button, its current isFollow state decides whether this
                        // tap follows or unfollows.
                        com.gartanex.future.marble.R.id.fb_follow -> {
                            val fb = view as FollowButton

                            val feed = adapter?.getItem(position) as TopicItem
                            // Unfollowing needs confirmation, so the request is sent only from the
                            // dialog's onConfirm.
                            if (fb.isFollow) {
                                Utils.trackClick("unfollow", "btnclick", JsonPair("from", tagKey),
                                    JsonPair("tagID", feed.id.toString()))
                                val string: String = getString(com.gartanex.future.marble.R.string.all_future_unfollow_confirm)
                                val cancelBtn: String = getString(com.gartanex.future.marble.R.string.cancel)
                                val sornfirmBtn: String = getString(com.gartanex.future.marble.R.string.confirm)
                                // The message and the cancel and confirm labels go in under the
                                // dialog's numbered argument keys.
                                val dialog = CommonDialogFragment().apply {
                                    arguments = Bundle().apply {
                                        putString("intent_param_1", string)
                                        putString("intent_param_2", null)
                                    }
                                    this.arguments?.putString("intent_param_3", cancelBtn)
                                    this.arguments?.putString("intent_param_4", sornfirmBtn)
                                    this.arguments?.putBoolean("intent_param_5", false)
                                    listener = object : CommonDialogFragment.CommonDialogListener{
                                        override fun onCancel() {
                                            Utils.trackClick("dlg_unfollowconfirm", "cancelclick", JsonPair("from", tagKey),
                                                JsonPair("tagID", feed.id.toString()))
                                        }

                                        // position is passed through to the follow request along
                                        // with the feed.
                                        override fun onConfirm() {
                                            Utils.trackClick("dlg_unfollowconfirm", "okclick", JsonPair("from", tagKey),
                                                JsonPair("tagID", feed.id.toString()))
                                            followOrUnfollow(feed, false, position)
                                        }
                                    }
                                }
                                // The show event is tracked after the dialog opens; cancel and
                                // confirm each track their own click with the same from and tagID
                                // values.
                                dialog.showDialog(requireActivity().supportFragmentManager, "")
                                Utils.trackShow("dlg_unfollowconfirm", JsonPair("from", tagKey),
                                    JsonPair("tagID", feed.id.toString()))
                            } else {
                                // Following needs no confirmation, so the request goes out at
                                // once, subject to the one-second throttle in followOrUnfollow.
                                Utils.trackClick("follow", "btnclick", JsonPair("from", tagKey),
                                    JsonPair("tagID", feed.id.toString()))
                                followOrUnfollow(feed, true, position)
                            }
                        }
                    }
                }

                // A row tap opens the row's action link when it has one; the tap is tracked either
                // way.
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
                    val feed = adapter?.getItem(position) as TopicItem
                    val action = feed.action
                    if (action != null) {
                        SchemeHandler.getInstance().handleLink(action, true, SchemeHandler.FROM_OTHERS)
                    }
                    Utils.trackClick("kindlist", "tagclick", JsonPair("tagID", feed.id.toString()))
                }
            })
        }

        // Type 2 makes the refresh button show the feed list again and reload either the groups or
        // the feeds.
        requireView().findViewById<TextView>(R.id.btn_refresh)!!.setOnClickListener(ChannelClickListener(2, this))

        // One listener instance serves both lists. It only watches, so onTouchEvent and
        // onRequestDisallowInterceptTouchEvent stay empty.
        val scrollerListener = object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                scrollListener?.invoke(rv)
                // Returning false never claims the gesture, so scrolling and row clicks keep
                // working; the callback runs for each touch event passed here, for example every
                // move of a drag.
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {

            }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {

            }

        }
        requireView().findViewById<RecyclerView>(R.id.rv_left)!!.addOnItemTouchListener(scrollerListener)
        requireView().findViewById<RecyclerView>(R.id.rv_right)!!.addOnItemTouchListener(scrollerListener)
    }

    /**
     * uptimeMillis of the last follow request that was sent; 0 means none has been sent yet.
     */
    var lastFollowClickTime = 0L

    /**
     * Sends at most one follow or unfollow request per second. A call goes through only if it is
     * the first one, or if at least 1000 ms of uptime have passed since the last accepted call.
     * For example, with the last call at 5000, a call at 5600 is dropped and one at 6000 goes
     * through. Dropped calls don't move the timestamp.
     */
    private fun followOrUnfollow(feed: TopicItem, followAction: Boolean, position:Int) {
        // 1秒内的重复点击不处理
        if (lastFollowClickTime == 0L || SystemClock.uptimeMillis() - lastFollowClickTime >= 1000) {
            lastFollowClickTime = SystemClock.uptimeMillis()
            val rl = AttentionRelation().apply {
                // A non-zero attentionType also carries the row's commonTagId, module and
                // moduleId; type 0 sends only toId.
                if(feed.attentionType != 0) {
                    toId = feed.id
                    commonTagId = feed.commonTagId
                    module = feed.module
                    moduleId = feed.moduleId
                }else {
                    toId = feed.id
                }
                attentionType = feed.attentionType
                // 1 follows and 0 unfollows.
                relationType = if (followAction) {
                    1
                } else {
                    0
                }
            }

            // The result comes back through followSavedLiveData, which FollowStateObserver watches
            // from initData.
            followViewModel.saveUserFollow(rl, position)
        }
    }

    /**
     * Created on first access; the observe call in initData is one such access.
     */
    private val followViewModel by lazy { ViewModelProvider(this@ChannelOptionFragment).get(MineViewModel::class.java) }

    /**
     * After any of these three calls, exactly one of the error view, the empty view and the feed
     * list is visible; this one keeps the feed list.
     */
    fun showContent() {
        requireView().findViewById<LinearLayout>(R.id.net_error)!!.visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.no_data)!!.visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.rv_right)!!.visibility = View.VISIBLE
    }

    /**
     * Shows only the network error view.
     */
    fun showNetError() {
        requireView().findViewById<LinearLayout>(R.id.net_error)!!.visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.no_data)!!.visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.rv_right)!!.visibility = View.GONE
    }

    /**
     * Shows only the empty view.
     */
    fun showNoData() {
        requireView().findViewById<LinearLayout>(R.id.net_error)!!.visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.no_data)!!.visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.rv_right)!!.visibility = View.GONE
    }

    /**
     * The observers use the fragment as their lifecycle owner, and the group list is requested
     * only after every observer is attached.
     */
    override fun initData(view: View, savedInstanceState: Bundle?) {
        channelViewModel.feedList.observe(this, ChannelGroupObserver(this))
        channelViewModel.channelFeedLatest.observe(this, PageLoadObserver(this))
        channelViewModel.channelFeedHot.observe(this, ListRefreshObserver(this))

        channelViewModel.errorLiveData.observe(this, TextChangeObserver(this))

        // 关注、取消关注状态
        followViewModel.followSavedLiveData.observe(this, FollowStateObserver(this))

        // 获取分组列表
        channelViewModel.getChannelGroupList()

    }

    /**
     * Tracked on every resume, so returning to this page counts as a new show.
     */
    override fun onResume() {
        super.onResume()
        Utils.trackShow("kindlist", JsonPair("tab", "taglist"))
    }

    /** A view of this page by id (its list observers look views up through this). */
    fun `_$_findCachedViewById`(id: Int): View? = view?.findViewById(id)

    companion object {
        // The list observers (ChannelGroupObserver, PageLoadObserver, ...) reach the page through these.
        @JvmStatic fun getFeedAdapter(fragment: ChannelOptionFragment): ChannelItemAdapter = fragment.channelFeedAdapter
        @JvmStatic fun showContent(fragment: ChannelOptionFragment) = fragment.showContent()
        @JvmStatic fun showNoData(fragment: ChannelOptionFragment) = fragment.showNoData()
        @JvmStatic fun showNetError(fragment: ChannelOptionFragment) = fragment.showNetError()
        @JvmStatic fun requestFeeds(fragment: ChannelOptionFragment, isHot: Boolean) = fragment.requestFeeds(isHot)
    }

}
