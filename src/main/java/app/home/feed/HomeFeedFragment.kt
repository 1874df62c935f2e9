package app.home.feed

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.allfuture.common.paging.CalendarRemind
import app.allfuture.common.paging.HomeRequest
import app.allfuture.common.paging.PageData
import app.allfuture.common.paging.RecommendTag
import app.city.location.LocationManager2 as LocationManager
import app.home.viewmodel.HomeViewModel
import app.remind.RemindManager
import app.ui.share.args.RequiredArgumentDelegate
import com.brimemex.future.marble.moudle.allFuture.map.recycler.SpecialRecyclerView
import com.brimemex.future.marble.moudle.allFuture.template.ChannelFeedViewModel
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.Channel
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedItem
import com.gartanex.future.marble.R
import com.haibin.calendarview.Calendar

/**
 * The feed list of the home screen's follow and recommend tabs: the channel's feed source from
 * the start day on, the next page when the list nears its end (load more), the earlier pages when
 * it is pulled past its top (history, FeedPageObserver), the recommend tab's collapsed special
 * cards from the channel's first extend source (FeedChildClickListener), and on an empty follow
 * tab the tags to follow (FeedPageObserver).
 */
class HomeFeedFragment : BaseChannelFragment() {
    var channel: Channel by RequiredArgumentDelegate()

    /** Midnight of the day the feed starts at; 0 for now. */
    var startTimestamp: Long by RequiredArgumentDelegate()

    /** Whether a refresh asks for the channel's banners. */
    private var showBanner: Boolean by RequiredArgumentDelegate()

    @JvmField
    var needForceRefresh = false

    /** The next page that load more asks for. */
    @JvmField
    var nextPage = 1

    /** The last earlier page loaded. */
    @JvmField
    var historyPage = 0

    /** Where the collapsed special cards go when they are opened; -1 while none is open. */
    @JvmField
    var specialFeedPos = -1

    @JvmField
    var specialTotalPages = 0

    @JvmField
    var followTags: List<RecommendTag>? = null

    @JvmField
    var recommendTags: List<RecommendTag>? = null

    lateinit var channelFeedViewModel: ChannelFeedViewModel

    lateinit var homeFeedAdapter: FeedItemDelegate

    val homeViewModel by lazy { ViewModelProvider(this)[HomeViewModel::class.java] }

    val remindHelper by lazy { RemindManager.createForFragment(this) }

    private var selectedCalendar: Calendar? = null

    override fun getLayoutId(): Int = R.layout.fragment_home_feed

    override fun getChannel2(): Channel = channel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        channelFeedViewModel = ViewModelProvider(this)[ChannelFeedViewModel::class.java]
        channelFeedViewModel.feedLiveDataRefresh.observe(this, Observer { onRefreshed(it) })
        channelFeedViewModel.feedLiveData.observe(this, Observer { onMoreLoaded(it) })
        channelFeedViewModel.feedLiveDataHistory.observe(this, FeedPageObserver(this))
        channelFeedViewModel.errorLiveData.observe(this, NetErrorObserver(this))
        channelFeedViewModel.feedSpecialLiveData.observe(this, Observer { onSpecialLoaded(it) })
        // A saved reminder's id goes on its card, for the card's cancel.
        remindHelper.remindViewModel.remindTimeInfo.observe(this, Observer { info ->
            info.items?.forEach { remindHelper.updateRemindState(homeFeedAdapter, it as CalendarRemind, info.series) }
        })
        remindHelper.remindViewModel.saveFailure.observe(this, Observer { remindHelper.clearRemindFlags(homeFeedAdapter, it) })
        remindHelper.remindViewModel.removedRemind.observe(this, Observer { remindHelper.removeRemindFromItems(homeFeedAdapter, it) })
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        homeFeedAdapter = FeedItemDelegate(this, channel.feeds.style, null, null, channel.feeds.style, null,
                RecommendFollowListener(this), null)
        val list = view.findViewById<SpecialRecyclerView>(R.id.rv_feed)!!
        list.layoutManager = LinearLayoutManager(requireContext())
        homeFeedAdapter.bindToRecyclerView(list)
        homeFeedAdapter.setOnLoadMoreListener({ getFeedData(false, false) }, list)
        homeFeedAdapter.setUpFetchListener(FeedLoadMoreListener(this))
        homeFeedAdapter.setOnItemChildClickListener(FeedChildClickListener(this))
        list.addOnItemTouchListener(FeedItemClickListener(this))
        view.findViewById<View>(R.id.btn_refresh)!!.setOnClickListener {
            view.findViewById<View>(R.id.net_error)!!.visibility = View.GONE
            refreshData()
        }
    }

    override fun lazyInit() {
        refreshData()
    }

    override fun refreshData() {
        nextPage = 1
        historyPage = 0
        specialFeedPos = -1
        getFeedData(true, false)
        needForceRefresh = false
    }

    override fun forceRefresh() {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            needForceRefresh = true
            refreshData()
        } else {
            setForceRefresh(true)
        }
    }

    /** Asks for a page of the channel's feed: the first (refresh), the next, or an earlier one (history). */
    fun getFeedData(refresh: Boolean, history: Boolean) {
        val request = buildFeedRequest(refresh, history, if (refresh) 1 else nextPage, historyPage + 1)
        channelFeedViewModel.getChannelFeed(channel.feeds.source, request, refresh, history)
    }

    fun buildFeedRequest(refresh: Boolean, history: Boolean, page: Int, historyPage: Int): HomeRequest {
        val request = HomeRequest()
        request.page = if (history) historyPage else page
        request.size = 20
        request.timestamp = startTimestamp
        request.isHistory = history
        request.forceFresh = refresh && needForceRefresh
        request.showBanner = refresh && showBanner
        request.nodePage = channel.feeds.style?.isNodeSpecialPage ?: false
        request.regionId = LocationManager.getInstance().selectedLocation.id
        return request
    }

    private fun onRefreshed(page: PageData<FeedItem>?) {
        if (page == null) return
        followTags = page.followTags
        recommendTags = page.recommendTags
        specialTotalPages = page.specialTotalPages
        val data = channelFeedViewModel.parseFeedItem(page, false)
        homeFeedAdapter.removeAllFooterView()
        homeFeedAdapter.setNewData(data)
        nextPage = page.page + 1
        homeFeedAdapter.setEnableLoadMore(page.page < page.totalPages)
        // The earlier pages come next; with nothing on or after the start day, they decide
        // whether the list is empty.
        homeFeedAdapter.setUpFetchEnable(true)
        homeFeedAdapter.setUpFetching(true)
        getFeedData(false, true)
    }

    private fun onMoreLoaded(page: PageData<FeedItem>?) {
        if (page == null) return
        homeFeedAdapter.addData(channelFeedViewModel.parseFeedItem(page, false))
        nextPage = page.page + 1
        if (page.page < page.totalPages) {
            homeFeedAdapter.loadMoreComplete()
        } else {
            homeFeedAdapter.loadMoreEnd()
        }
    }

    private fun onSpecialLoaded(page: PageData<FeedItem>?) {
        if (page == null || specialFeedPos < 0) return
        val items = channelFeedViewModel.parseCollapseFeedItemMore(page)
        homeFeedAdapter.data.addAll(specialFeedPos, items)
        homeFeedAdapter.notifyDataSetChanged()
    }

    /** Whether the list is scrolling (the calendar button waits while it is). */
    override fun hasData(): Boolean =
        (view?.findViewById<RecyclerView>(R.id.rv_feed)?.scrollState ?: RecyclerView.SCROLL_STATE_IDLE) != RecyclerView.SCROLL_STATE_IDLE

    override fun getSelectedCalendar(): Calendar? = selectedCalendar

    override fun onDateSelected(calendar: Calendar) {
        selectedCalendar = calendar
    }

    override fun onTimeChanged(timestamp: Long) {
        startTimestamp = timestamp
    }

    /** The view of this page with the given id (the synthetic views' lookup). */
    fun `_$_findCachedViewById`(id: Int): View? = view?.findViewById(id)

    companion object {
        @JvmStatic
        @JvmOverloads
        fun newInstance(channel: Channel, timestamp: Long, showBanner: Boolean = true) = HomeFeedFragment().apply {
            this.channel = channel
            this.startTimestamp = timestamp
            this.showBanner = showBanner
        }

        @JvmStatic
        fun getHomeViewModel(fragment: HomeFeedFragment): HomeViewModel = fragment.homeViewModel

        @JvmStatic
        fun getRemindHelper(fragment: HomeFeedFragment): RemindManager = fragment.remindHelper

        /** Scrolls the list so that the card at the position shows. */
        @JvmStatic
        fun notifyItemVisible(fragment: HomeFeedFragment, position: Int) {
            fragment.view?.findViewById<RecyclerView>(R.id.rv_feed)?.scrollToPosition(position)
        }
    }
}
