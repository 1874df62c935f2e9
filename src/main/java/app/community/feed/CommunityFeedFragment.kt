/*
 * Shows a scrollable community feed in a RecyclerView and keeps its cards in sync with user
 * actions and app-wide events. initView registers card delegates by view type and wires the
 * observers, then loadFeed picks a loader from url. The adapter renders each card through its
 * delegate manager and then adds footer actions: like (updated on screen at once), share
 * reporting, comment links and a related-activity block. It also starts a load-more when a card
 * near the end is bound. EventBus handlers find cards in the shared items list by id, change them
 * in place and notify the adapter; view lookups go through a SparseArray cache that is cleared
 * whenever the view is destroyed.
 */
package app.community.feed

import android.os.Bundle
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.recycler.adapter.BaseDelegateAdapter as RecyclerBaseAdapter
import app.community.feed.card.BannerHeadProvider
import app.community.feed.card.CircleBannersDelegate
import app.community.feed.card.CommunityContentDelegate
import app.community.feed.card.EmptyFeedDelegate
import app.community.feed.card.GuessCardDelegate
import app.community.feed.card.ImageCardDelegate
import app.community.feed.card.MultiImageCardProvider
import app.community.feed.card.PosterCardProvider
import app.community.feed.card.VerticalImageDelegate
import app.community.feed.card.VerticalVideoDelegate
import app.community.feed.card.VideoDelegate
import app.community.feed.card.VoteCardProvider
import app.social.feed.model.SocialFeedInfo as CommunityFeedItem
import app.social.feed.model.FeedModel as FeedItem
import app.social.feed.model.VoteCallback
import app.community.viewmodel.CommunityViewModel
import app.community.viewmodel.GuessVoteViewModel
import app.community.viewmodel.LikeOperation
import app.community.viewmodel.TickerViewModel
import app.community.viewmodel.BaseOperation as ShareOperation
import app.community.viewmodel.SocialBehaviorViewModel
import app.model.IdFlag
import app.model.Task
import app.page.PageNameProvider
import app.page.PageNameResolver
import app.page.JsonPair
import app.page.reportEvent
import app.recycler.adapter.DividerItemDecoration
import app.ui.share.BaseFragment
import app.ui.share.args.RequiredArgumentDelegate as FragmentArgument
import app.ui.share.args.OptionalArgumentDelegate as NullableFragmentArgument
import app.ui.status.StatusViewManager
import app.util4.AppUtils2.inflateView
import app.lifecycle.ActivityStack
import app.mine.UserManager
import app.share.ShareListener
import app.share.SharePlatform
import app.allfuture.common.paging.SocialAction
import app.future.view.LottieRefreshFooter
import app.future.view.LottieScaleHeader
import com.gartanex.future.marble.R
import com.gartanex.future.marble.R as AppR
import com.brimemex.future.marble.moudle.allFuture.common.widget.CommonRefreshLayout
import com.brimemex.future.marble.moudle.allFuture.community.widget.CardHeaderView
import com.brimemex.future.marble.moudle.allFuture.community.widget.cardfooter.CardFooterView
import com.brimemex.future.marble.moudle.allFuture.login.WanMeiLoginActivity
import com.brimemex.future.marble.moudle.webview.model.SchemeHandler
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.future.guess.popup.ErrorObserver
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import unnamed.VideoModelAction

/**
 * 社区模块统一Feed List页面
 */
open class CommunityFeedFragment : BaseFragment(), PageNameProvider {
    /**
     * Created lazily on first use, either by a like or share from a card footer or when initView
     * observes its results; scoped to this fragment.
     */
    private val listViewModel by lazy { ViewModelProvider(this).get(SocialBehaviorViewModel::class.java) }

    /**
     * Private, so Java helpers reach it through topicViewModelOf; its voteResult and message are
     * observed in initView.
     */
    private val topicViewModel by lazy { ViewModelProvider(this).get(GuessVoteViewModel::class.java) }

    /**
     * Required argument that loadFeed matches against known paths to choose a loader; setFeedPath
     * can replace it, and the change applies on the next loadFeed.
     */
    var url: String by FragmentArgument()

    /**
     * Optional; only the circle feed loader receives it.
     */
    var tags: List<Long>? by NullableFragmentArgument()

    var regionId: Int by FragmentArgument()

    /**
     * Both page-name methods resolve through PageNameResolver; the result labels every report
     * event and is passed to card headers and footers.
     */
    override fun getPageName(): String? = getParentPageName(this)
    override fun getParentPageName(fragment: Fragment?) =
        PageNameResolver.resolvePageName(this, fragment)

    companion object {
        // Maps a card's social type to the key name used in report events, e.g. "vote" gives
        // "voteID"; any type not listed, including an unexpected one, falls back to "artileID".
        fun socialTypeToKey(socialType: String): String {
            return when (socialType) {
                "guess" -> "guessID"
                "vote" -> "voteID"
                "circle" -> "circleID"
                else -> "artileID"
            }
        }

        // What the Java helpers of this screen (observers, listeners, subclasses) reach.
        @JvmStatic
        fun statusHandlerOf(fragment: CommunityFeedFragment) = fragment.statusHandler

        // Private members are exposed through these static accessors so that Java code outside the
        // class can use them.
        @JvmStatic
        fun topicViewModelOf(fragment: CommunityFeedFragment) = fragment.topicViewModel

        @JvmStatic
        fun activityOf(fragment: CommunityFeedFragment) = fragment._mActivity

        /** A feed of the posts at url (a path of the social feed service) in region regionId. */
        fun newInstance(url: String, regionId: Int) = CommunityFeedFragment().apply {
            // Only url and regionId are stored, so tags stays unset for feeds built here.
            this.url = url
            this.regionId = regionId
        }
    }

    /**
     * Backing list the adapter binds against, so an index here is an adapter position; the
     * EventBus handlers replace or change entries at those indices and then notify the adapter.
     */
    @JvmField val items = mutableListOf<FeedItem>()

    // set when the list nears its end and a load-more is started
    var isLoadingMore = false

    /**
     * Each item is rendered by its delegate first; the extra wiring below applies only to
     * CommunityFeedItem cards, so banners and empty-state rows get no listeners.
     */
    @JvmField var adapter: RecyclerBaseAdapter<List<FeedItem>> = object : RecyclerBaseAdapter<List<FeedItem>>() {
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
            delegateManager.onBindViewHolder(items, position, holder, payloads)
            val item = items[position]
            if (item is CommunityFeedItem) {
                // Listeners are reassigned on every bind because recycled holders would otherwise
                // keep callbacks tied to a previous item and position.
                holder.itemView.setOnClickListener(OpenLinkClickListener(item))
                val cardFooterView = holder.itemView.findViewById<CardFooterView>(R.id.cardFooterView)
                cardFooterView?.pageName = getPageName()
                cardFooterView?.likeClickListener = {
                    if (!UserManager.getInstance().isLoggedIn) {
                        // A logged-out user is only sent to login; the item and its count stay
                        // unchanged.
                        WanMeiLoginActivity.start(ActivityStack.getInstance().topActivity)
                    } else {
                        // LikeOperation carries the new state (!isLike), while SocialAction's
                        // operation carries the state before the toggle, so both are built before
                        // item.setLike runs.
                        listViewModel.like(LikeOperation(item.id, position, !item.isLike), SocialAction().apply {
                            setAction("LIKE")
                            setOperation(item.isLike)
                            setSocialId(item.id)
                            setSocialType(item.socialType)
                            setUserId(UserManager.getInstance().userInfo.id)
                            setToUserId(item.authorInfo.id)
                        })
                        item.setLike(!item.isLike)
                        // Worked example: an unliked card with 5 likes becomes liked with 6;
                        // unliking a card with 0 keeps 0, so the count never goes below zero.
                        item.setLikeNum(if (item.isLike) item.likeNum + 1 else if (item.likeNum > 0) item.likeNum - 1 else 0)
                        // Payload 1 asks the delegates for a partial rebind of the counts instead
                        // of a full rebind.
                        notifyItemChanged(position, 1)
                    }
                }
                cardFooterView?.shareListener = (object : ShareListener {
                    override fun onCancel(platform: SharePlatform) {}
                    override fun onError(platform: SharePlatform, th: Throwable) {}
                    override fun onNotInstalled(platform: SharePlatform) {}
                    override fun onSuccess(platform: SharePlatform) {
                        // Only a successful share by a logged-in user is reported; cancel, error
                        // and not-installed do nothing.
                        if (!UserManager.getInstance().isLoggedIn) {
                            return
                        }
                        listViewModel.transmit(ShareOperation(item.id, position), SocialAction().apply {
                            setAction("TRANSMIT")
                            setOperation(false)
                            setSocialId(item.id)
                            setSocialType(item.socialType)
                            setUserId(UserManager.getInstance().userInfo.id)
                            setToUserId(item.authorInfo.id)
                        })
                    }
                })
                cardFooterView?.commentClickListener = CommentLinkAction(item)
                val cardHeaderView = holder.itemView.findViewById<CardHeaderView>(R.id.cardHeaderView)
                cardHeaderView?.pageName = getPageName()
                bindRelatedActivity(holder, item)
            }
            // Load-more starts when a card within the last 10 positions is bound, e.g. with
            // itemCount 30 any position from 20 to 29, but only while the refresh layout is idle
            // and the footer has not reached no-more-data.
            if (position >= itemCount - 10) {
                val refreshLayout: SmartRefreshLayout = findViewById<CommonRefreshLayout>(AppR.id.srl)
                if (refreshLayout.state == RefreshState.None && !findViewById<CommonRefreshLayout>(AppR.id.srl).isFooterNoMoreData) {
                    // Because isLoadingMore is set before loading starts, later binds in the same
                    // window return here and do not start a second load.
                    if (isLoadingMore) {
                        return
                    }
                    isLoadingMore = true
                    val loadingLayout: CommonRefreshLayout = findViewById<CommonRefreshLayout>(AppR.id.srl)
                    loadingLayout.setStateDirectLoading(true)
                    // The footer is unlocked so the loading footer can show while the load runs.
                    loadingLayout.isFooterLocked = false
                }
            }
        }

        // Runs on every attach, so a card that scrolls out of view and back is reported again.
        override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
            super.onViewAttachedToWindow(holder)
            // getOrNull makes a holder with no valid position (NO_POSITION is -1) or a stale
            // position report nothing.
            val item = this@CommunityFeedFragment.items.getOrNull(holder.absoluteAdapterPosition)
            if (item != null && item is CommunityFeedItem) {
                // A missing authorInfo is reported as an empty authorID rather than throwing.
                reportEvent(
                    getPageName(), "contentshow",
                    JsonPair(socialTypeToKey(item.socialType), item.id.toString()),
                    JsonPair("authorID", if (item.authorInfo == null) "" else item.authorInfo.id.toString())
                )
                if (!item.circles.isNullOrEmpty()) {
                    reportEvent(
                        "committeefeed", "relevantcircleshow",
                        JsonPair("position", getPageName()),
                        JsonPair(socialTypeToKey(item.socialType), item.id.toString())
                    )
                }
                // Vote cards report a vote show whose state is "open" when betStatus is 1 and
                // "outofdate" otherwise; every other feed card reports interactshow.
                if (holder is VoteCardProvider.VoteViewHolder) {
                    reportEvent(
                        "vote", "show",
                        JsonPair("position", getPageName()),
                        JsonPair("voteID", item.id.toString()),
                        JsonPair("state", if (item.voteInfo.betStatus == 1) "open" else "outofdate")
                    )
                } else {
                    reportEvent(getPageName(), "interactshow")
                }
            }
        }
    }

    /**
     * Built in initView through the overridable createStatusHandler; statusHandlerOf must not be
     * used before then.
     */
    private lateinit var statusHandler: StatusViewManager
    /**
     * Assigned in initView before loadFeed runs; calling loadFeed earlier throws because the
     * lateinit is uninitialized.
     */
    lateinit var viewModel: CommunityViewModel

    /**
     * Scoped to the host activity, so its ticker is shared with anything else in that activity;
     * each tick goes to VisibleItemRefresher.
     */
    val hostViewModel: TickerViewModel by lazy {
        ViewModelProvider(_mActivity)[TickerViewModel::class.java]
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_all_future_community_feed

    }

    /**
     * Order matters: the status handler and refresh header and footer come first, delegates are
     * registered before the adapter is attached, observers are added before the first load, and
     * the refresh state is set before loadFeed so the first load shows as a pull-refresh.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {

        statusHandler = createStatusHandler()

        findViewById<CommonRefreshLayout>(AppR.id.srl).setHeader(LottieScaleHeader(_mActivity))
        findViewById<CommonRefreshLayout>(AppR.id.srl).setFooter(LottieRefreshFooter(_mActivity).apply {
            setText(R.string.future_no_more_data)
        })
        findViewById<CommonRefreshLayout>(AppR.id.srl).setOnRefreshLoadMoreListener(FeedRefreshListener(this))
        adapter.delegateManager.apply {
            addDelegate(0, BannerHeadProvider(getPageName()))
            addDelegate(1, EmptyFeedDelegate())
            addDelegate(9, VoteCardProvider(VoteOptionClick(this@CommunityFeedFragment)))
            addDelegate(11, PosterCardProvider())
            addDelegate(2, MultiImageCardProvider())
            addDelegate(3, ImageCardDelegate())
            addDelegate(4, VerticalImageDelegate())
            addDelegate(5, VideoDelegate().apply {
                onPlayClick = VideoModelAction(0, this@CommunityFeedFragment)
            })
            addDelegate(6, VerticalVideoDelegate().apply {
                onPlayClick = VideoModelAction(1, this@CommunityFeedFragment)
            })
            addDelegate(7, CommunityContentDelegate())
            addDelegate(8, CircleBannersDelegate())
            addDelegate(10, GuessCardDelegate())
        }
        with(findViewById<RecyclerView>(AppR.id.rv_feed)) {
            // Types 0 and 8 (the banner head and circle banners delegates) keep at most one spare
            // holder in the pool.
            recycledViewPool.setMaxRecycledViews(0, 1)
            recycledViewPool.setMaxRecycledViews(8, 1)
            adapter = this@CommunityFeedFragment.adapter
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(DividerItemDecoration(1, 1, 8.0f, 0.0f, 0.0f))
            addOnScrollListener(AutoPlayScrollListener(this@CommunityFeedFragment))
        }
        viewModel = ViewModelProvider(this).get(CommunityViewModel::class.java)
        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and
        // are added again when initView runs for a new view.
        viewModel.listLiveData.observe(viewLifecycleOwner, FeedListObserver(this))
        viewModel.errorLiveData.observe(viewLifecycleOwner, ErrorMessageObserver(this))

        listViewModel.run {
            resultLiveData.observe(this@CommunityFeedFragment.viewLifecycleOwner, FeedOperationObserver(this@CommunityFeedFragment))
            // Errors from the list actions and from vote messages both go to the shared
            // ErrorObserver.INSTANCE.
            errorLiveData.observe(this@CommunityFeedFragment.viewLifecycleOwner, ErrorObserver.INSTANCE)
        }

        topicViewModel.run {
            voteResult.observe(this@CommunityFeedFragment.viewLifecycleOwner, VoteObserver(this@CommunityFeedFragment))
            message.observe(this@CommunityFeedFragment.viewLifecycleOwner, ErrorObserver.INSTANCE)
        }

        hostViewModel.tickerLiveData.observe(viewLifecycleOwner, VisibleItemRefresher(this))

        findViewById<CommonRefreshLayout>(AppR.id.srl).setRefreshState(RefreshState.Refreshing)
        loadFeed()
    }

    /**
     * Open so subclasses can supply their own status views. The net-error layout is set as the
     * manager's content view and its retry button restarts the refresh and loadFeed; the !! throws
     * if that layout has no btn_refresh. The empty layout becomes the empty view.
     */
    open fun createStatusHandler(): StatusViewManager {
        val contentView = requireView() as ViewGroup
        val manager = StatusViewManager(contentView)

        val context = requireContext()
        inflateView(context, R.layout.community_feed_net_error).apply {
            findViewById<TextView>(AppR.id.btn_refresh)!!.setOnClickListener {
                this@CommunityFeedFragment.findViewById<CommonRefreshLayout>(AppR.id.srl).setRefreshState(RefreshState.Refreshing)
                loadFeed()
            }
            manager.setContentView(this)
        }


        val context1 = requireContext()
        inflateView(context1, R.layout.community_feed_empty).apply {//空页面
            manager.status.setEmptyView(this)
        }

        return manager
    }

    /**
     * The two circle paths go to getCircleDataList with tags, the recommend path goes to
     * getRecommendDataList, and any other path goes to the generic request; each call passes the
     * current time in milliseconds.
     */
    open fun loadFeed() {
        when (url) {
            "api/m/future/social/circle/v1/n/feed", "api/m/future/social/circle/v1/n/recommend/feed" -> {
                viewModel.getCircleDataList(url, null, tags, true, System.currentTimeMillis(), true, false, 0)
            }
            "api/m/future/social/recommend/v1/n/feed" -> {
                viewModel.getRecommendDataList(url, null, null, true, System.currentTimeMillis(), true, true)
            }
            else -> {
                viewModel.request(url, null, null, true, System.currentTimeMillis(), true)
            }
        }
    }

    /**
     * Shows only the first related activity of the card. The block is hidden for non-feed items,
     * for null or empty activities, and when the card layout has no relatedActivity view.
     */
    open fun bindRelatedActivity(holder: RecyclerView.ViewHolder, item: FeedItem) {
        val vgActivity = holder.itemView.findViewById<View>(R.id.relatedActivity)

        if (item is CommunityFeedItem && item.activities != null && !item.activities.isEmpty() && vgActivity != null) {
            vgActivity.visibility = View.VISIBLE
            val activityInfo = item.activities[0]
            val activityCover = vgActivity.findViewById<ImageView>(R.id.activity_cover)
            val activityTitle = vgActivity.findViewById<TextView>(R.id.activity_desc)

            if (activityCover != null) {
                // The cover url may be null; the white color is the placeholder while the image
                // loads.
                com.bumptech.glide.Glide.with(requireContext())
                        .load(activityInfo.cover?.url)
                        .centerCrop()
                        .placeholder(R.color.white)
                        .into(activityCover)
            }
            if (activityTitle != null) {
                activityTitle.text = activityInfo.name
            }
            vgActivity.setOnClickListener(SchemeClickListener(activityInfo))

        } else {
            // Hiding is explicit because a recycled holder may still show the block from the card
            // it last displayed.
            vgActivity?.visibility = View.GONE
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering in onCreate and unregistering in onDestroy means events also arrive while
        // the fragment has no view; the handlers touch only items and the adapter.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun cardRefresh(item: CommunityFeedItem) {
        // Replaces only the first card with a matching id with the event's object; if there is no
        // match, nothing happens.
        val indexOfFirst = items.indexOfFirst { it is CommunityFeedItem && it.id == item.id }
        if (indexOfFirst >= 0) {
            items[indexOfFirst] = item
            adapter.notifyItemChanged(indexOfFirst)
        }
    }

    //关注状态刷新
    @Subscribe
    fun followStateChange(followRefreshAction: IdFlag) {
        // Only the first card by that author is updated; other cards by the same author keep their
        // old follow state. An index of -1 makes getOrNull return null, so nothing happens.
        val indexOfFirst = items.indexOfFirst { it is CommunityFeedItem && it.authorInfo.id == followRefreshAction.id }
        val reposted = items.getOrNull(indexOfFirst)
        reposted?.let {
            (it as CommunityFeedItem).authorInfo.setHasFollowed(followRefreshAction.flag)
            adapter.notifyItemChanged(indexOfFirst, 0)
        }
    }

    @Subscribe
    fun onVoteInfoChange(h5VoteCallback: VoteCallback) {
        // Writes the vote info from the callback into the first card whose id matches, then
        // rebinds it fully.
        items.indexOfFirst { it is CommunityFeedItem && it.id == h5VoteCallback.getId() }.let { indexOfFirst ->
            items.getOrNull(indexOfFirst)?.let {
                val item: CommunityFeedItem = it as CommunityFeedItem
                item.setVoteInfo(h5VoteCallback)
                adapter.notifyItemChanged(indexOfFirst)
            }
        }
    }

    //处理刷新卡片的点赞、分享、评论数
    @Subscribe
    fun cardRefresh(userActionEvent: Task) {
        // The event's title picks the field: for like, done is the like state and priority is the
        // new count; for share and comment, priority is the new count. Any other title is ignored.
        val indexOfFirst = items.indexOfFirst { it is CommunityFeedItem && it.id == userActionEvent.id }
        if (indexOfFirst >= 0) {
            val item = items.get(indexOfFirst) as CommunityFeedItem
            when (userActionEvent.title) {
                "like" -> {
                    item.setLike(userActionEvent.done)
                    item.setLikeNum(userActionEvent.priority)
                    adapter.notifyItemChanged(indexOfFirst, 1)
                }
                "share" -> {
                    item.setTransmitNum(userActionEvent.priority)
                    adapter.notifyItemChanged(indexOfFirst, 1)
                }
                "comment" -> {
                    item.setCommentNum(userActionEvent.priority)
                    adapter.notifyItemChanged(indexOfFirst, 1)
                }
            }
        }
    }

    /**
     * Plain getters for the url and tags arguments.
     */
    fun getUrl2() = url

    fun getTags2() = tags

    fun setFeedPath(path: String) {
        url = path
    }

    open fun `_$_findCachedViewById`(id: Int): View? = findCached(id)

    open fun `_$_clearFindViewByIdCache`() {
        viewCache?.clear()
    }

    /**
     * Unchecked cast so delegates declared for narrower item types can be registered in the
     * manager of List<FeedItem>.
     */
    @Suppress("UNCHECKED_CAST")
    private fun AdapterDelegatesManager<List<FeedItem>>.addDelegate(viewType: Int, delegate: AdapterDelegate<*>) =
        addDelegate(viewType, delegate as AdapterDelegate<List<FeedItem>>)

    private var viewCache: SparseArray<View>? = null
    /**
     * Casts the lookup result to a non-null T, so an id not found in the current view throws
     * instead of returning null.
     */
    private inline fun <reified T : View> findViewById(id: Int): T {
        return findCached(id) as T
    }

    /**
     * The cache is created on first use, and only views that are found get stored; a miss queries
     * the view again on the next call.
     */
    private fun findCached(id: Int): View? {
        val cache = viewCache ?: SparseArray<View>().also { viewCache = it }
        return cache.get(id) ?: view?.findViewById<View>(id)?.also { cache.put(id, it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the cache keeps views from a destroyed view hierarchy from being returned after
        // the fragment's view is recreated.
        viewCache?.clear()
    }

    /**
     * Casts without a check; the adapter attaches it only to CommunityFeedItem cards.
     */
    class OpenLinkClickListener(private val item: FeedItem) : View.OnClickListener {

        override fun onClick(v: View) {

            SchemeHandler.getInstance().handleLink((item as CommunityFeedItem).action, true, SchemeHandler.FROM_OTHERS)

        }
    }

    /**
     * A null or empty action opens nothing. Otherwise every "isAnchorComment=0" becomes
     * "isAnchorComment=1", e.g. "...?isAnchorComment=0" opens as "...?isAnchorComment=1", and a
     * link without that flag opens unchanged.
     */
    class CommentLinkAction(private val item: FeedItem) : () -> Unit {

        override fun invoke() {

            (item as CommunityFeedItem).action?.run {
                if (isNotEmpty()) {
                    val link = when {
                        contains("isAnchorComment=0") -> replace("isAnchorComment=0", "isAnchorComment=1")
                        else -> this
                    }
                    SchemeHandler.getInstance().handleLink(link, true, SchemeHandler.FROM_OTHERS)
                }
            }

        }
    }
}
