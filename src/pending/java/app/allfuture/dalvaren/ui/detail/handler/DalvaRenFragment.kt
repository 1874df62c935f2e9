/*
 * Shows one channel's game feed in a RecyclerView, backed by DalvaRenFeedViewModel. Refresh and
 * load-more gestures on the refresh layout build a HomeRequest through buildFeedRequest and pass
 * it to loadFeed. The ViewModel answers through its feeds, history or error LiveData, and the
 * observers registered in initData apply each answer to the shared feedItems list and the adapter.
 * The firstLoad flag sets the order: after refreshData sets it, the next request asks for normal
 * page 1, and later refreshes fetch history pages, which are prepended. A scroll listener starts
 * the first visible video once scrolling stops and releases its player when that item scrolls out
 * of range.
 */
package app.allfuture.dalvaren.ui.detail.handler

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gartanex.future.marble.R as MarbleR
import com.brimemex.future.marble.R
import com.brimemex.future.marble.moudle.allFuture.common.widget.SearchRefreshLayout
import com.brimemex.future.marble.moudle.allFuture.common.h5.AllFutureH5Activity
import com.brimemex.future.marble.moudle.allFuture.dalvaren.ui.GameDetailActivity
import app.allfuture.common.paging.HomeRequest
import app.ui.share.BaseFragment
import app.util.Logger
import app.util.ResourceUtils
import app.future.view.LottieRefreshFooter
import app.future.view.LottieScaleHeader
import app.feed.dto.FeedItem2
import app.feed.viewmodel.DalvaRenFeedViewModel
import app.game.describe.VoteDataLoader
import app.dalvaren.feed.delegate.GameBannerDelegate
import app.dalvaren.feed.delegate.GameImageDelegate
import app.dalvaren.feed.delegate.GameVideoDelegate
import app.net.BaseUrlManager
import app.player.core.VideoModel
import app.player.core.VideoPlayerController
import app.util6.s
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * channelName is compared with the hot-channel string to choose the filter option, and gameTag is
 * sent as the request tag. All three values are written to and read back from the saved-state
 * bundle.
 */
class DalvaRenFragment(
    private var channelName: String = "",
    private var channelId: Int = 0,
    private var gameTag: String? = null
) : BaseFragment() {

    private lateinit var viewModel: DalvaRenFeedViewModel
    /**
     * Holds the delayed request started by refreshData. It is cancelled at each refreshData call,
     * so several quick calls lead to one request.
     */
    private var loadJob: Job? = null

    /**
     * Its delegates are added in initView. Every path that changes the list assigns feedItems back
     * to items before notifying.
     */
    private val adapter = VoteDataLoader()
    /**
     * The one list shared by both observers and refreshData. Normal pages are appended at the end
     * and history pages are inserted at the front.
     */
    private val feedItems = mutableListOf<FeedItem2>()

    /**
     * Invoked with the model whenever the video delegate reports a play action.
     */
    var itemClickListener: ((videoModel: VideoModel) -> Unit)? = null

    companion object {
        private const val TAG = "feed_test"
        /**
         * Used only to estimate whether items remain: page * 20 is compared with totalElements.
         * For example, page 3 with 55 elements gives 60 >= 55, so no more pages are expected.
         */
        private const val PAGE_SIZE = 20
    }

    /**
     * Both feed observers and the error observer use the fragment as lifecycle owner, so they stop
     * receiving updates once it is destroyed.
     */
    override fun initData(view: View, savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(this).get(DalvaRenFeedViewModel::class.java)
        // Kind 0 handles the normal feed and kind 1 the history feed, through the same observer
        // class.
        viewModel.feeds.observe(this, ListObserver(0, this))
        viewModel.history.observe(this, ListObserver(1, this))
        // Shows the net_error panel. Its retry button, wired in initView, hides the panel again
        // and calls refreshData.
        viewModel.error.observe(this, object : Observer<String> {
            override fun onChanged(t: String?) {
                Logger.debug(TAG, "$channelName loadError observed")
                requireView().findViewById<SearchRefreshLayout>(R.id.smart_refresh)
                    .v(false)
                requireView().findViewById<SearchRefreshLayout>(R.id.smart_refresh)
                    .q(false)

                requireView().findViewById<LinearLayout>(R.id.net_error)
                    .setVisibility(View.VISIBLE)
                s.n1(requireView().findViewById<LinearLayout>(R.id.net_error), 0, 0, 0, 0)
            }

        })
    }

    /**
     * A nested class, not an inner one, so it reaches the fragment's private members through the
     * fragment reference. Kind 0 selects the normal-feed branch, and any other value selects
     * history.
     */
    class ListObserver<T>(val kind: Int, val fragment: DalvaRenFragment) : Observer<T> {
        override fun onChanged(t: T) {
            if (kind == 0) {
                val normalFeedList = t as List<FeedItem2>?
                Logger.debug(TAG, "${fragment.channelName} normalFeedList called")
                val feed = fragment.viewModel.feed
                // A missing feed body, or page 0 or 1, counts as a fresh first page, so the list
                // is replaced instead of appended to.
                if (feed == null || feed.page == 0 || feed.page == 1) {
                    fragment.feedItems.clear()
                    normalFeedList?.let {
                        fragment.feedItems.addAll(normalFeedList)
                    }
                    fragment.adapter.items = fragment.feedItems
                    fragment.adapter.notifyDataSetChanged()

                    if (fragment.feedItems.size == 0) {
                        fragment.requireView().findViewById<LinearLayout>(R.id.no_data_view)
                            .setVisibility(View.VISIBLE)
                    } else {
                        fragment.requireView().findViewById<LinearLayout>(R.id.no_data_view)
                            .setVisibility(View.GONE)
                    }

                    // The end of the feed is assumed when items exist and there is no body, or one
                    // page, or page * 20 has reached totalElements. For example, page 1 with 3
                    // pages and 45 elements gives 20 < 45, so more pages remain.
                    if (fragment.feedItems.size > 0
                        && (feed == null
                                || feed.totalPages <= 1
                                || feed.page * PAGE_SIZE >= feed.totalElements)
                    ) {
                        fragment.requireView().findViewById<SearchRefreshLayout>(R.id.smart_refresh)
                            .w()
                    } else {
                        fragment.requireView().findViewById<SearchRefreshLayout>(R.id.smart_refresh)
                            .v(true)
                    }
                } else {
                    // A later page is appended. The inserted range starts at the new size minus
                    // the page size: 40 items after adding 20 gives start 20, count 20.
                    normalFeedList?.let {
                        fragment.feedItems.addAll(normalFeedList)
                    }
                    fragment.adapter.items = fragment.feedItems
                    fragment.adapter.notifyItemRangeInserted(
                        fragment.feedItems.size - normalFeedList!!.size,
                        normalFeedList.size
                    )

                    // Loading may continue only if both checks say more remain: page below
                    // totalPages and page * 20 below totalElements.
                    if (feed.page < feed.totalPages && feed.page * PAGE_SIZE < feed.totalElements) {
                        fragment.requireView()
                            .findViewById<SearchRefreshLayout>(R.id.smart_refresh)
                            .q(true)
                    } else {
                        fragment.requireView()
                            .findViewById<SearchRefreshLayout>(R.id.smart_refresh)
                            .r()
                    }
                }
            } else {
                val historyFeedList = t as List<FeedItem2>?
                Logger.debug(TAG, "${fragment.channelName} historyFeedList observed")

                historyFeedList?.let {
                    // History goes in at index 0, so the existing items shift down and only the
                    // first historyFeedList.size positions are reported as inserted.
                    fragment.feedItems.addAll(0, historyFeedList)
                    fragment.adapter.items = fragment.feedItems
                    fragment.adapter.notifyItemRangeInserted(0, historyFeedList.size)
                }

                fragment.requireView().findViewById<SearchRefreshLayout>(R.id.smart_refresh)
                    .v(true)

                if (fragment.feedItems.size > 0) {
                    fragment.requireView().findViewById<LinearLayout>(R.id.no_data_view)
                        .setVisibility(View.GONE)

                    // The end state is applied when there is no history body or either the page
                    // count or the element estimate is used up. Otherwise the layout stays ready
                    // for another history refresh.
                    val historyFeedBody = fragment.viewModel.historyFeed
                    if (historyFeedBody == null
                        || historyFeedBody.page >= historyFeedBody.totalPages
                        || historyFeedBody.page * PAGE_SIZE >= historyFeedBody.totalElements
                    ) {
                        fragment.requireView().findViewById<SearchRefreshLayout>(R.id.smart_refresh)
                            .w()
                    }
                } else {
                    fragment.requireView().findViewById<LinearLayout>(R.id.no_data_view)
                        .setVisibility(View.VISIBLE)
                }
            }
        }
    }

    /**
     * Image and video delegates share the same item and board actions. Item taps open the game
     * detail by id, and board taps open the H5 list page for that board id with type game.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        adapter.addDelegate(GameBannerDelegate())
        val imageDelegate = GameImageDelegate()
        adapter.addDelegate(imageDelegate)
        imageDelegate.onItemClickListener = {
            GameDetailActivity.start(_mActivity, it.id.toString(), 0)
        }
        imageDelegate.onBoardClickListener = {
            AllFutureH5Activity.startUrl(_mActivity, "${BaseUrlManager.getInstance().getH5Url()}/list?id=${it.board.boardId}&type=game")
        }
        val videoDelegate = GameVideoDelegate()
        adapter.addDelegate(videoDelegate)
        // Forwards play requests to itemClickListener. Nothing happens if no listener is set.
        videoDelegate.onVideoPlayListener = {
            itemClickListener?.invoke(it)
        }
        videoDelegate.onItemClickListener = {
            GameDetailActivity.start(_mActivity, it.id.toString(), 0)
        }
        videoDelegate.onBoardClickListener = {
            AllFutureH5Activity.startUrl(
                _mActivity,
                "${BaseUrlManager.getInstance().getH5Url()}/list?id=${it.board.boardId}&type=game"
            )
        }

        requireView().findViewById<RecyclerView>(R.id.rec_future_game).layoutManager =
            LinearLayoutManager(_mActivity, RecyclerView.VERTICAL, false)
        adapter.items = feedItems
        requireView().findViewById<RecyclerView>(R.id.rec_future_game).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.rec_future_game)
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // Adapter position of the video this listener last started. NO_POSITION means none
                // is being tracked.
                private var lastPosition = RecyclerView.NO_POSITION

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // The context is null once the fragment is detached, and the checks below need
                    // it.
                    if (context == null) return
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (!s.N0(context)) {
                            return
                        }

                        val layoutManager =
                            recyclerView.layoutManager as LinearLayoutManager
                        val firstVisible = layoutManager.v1()
                        val lastVisible = layoutManager.z1()

                        // Start playback on the first video item in the visible range
                        var targetViewHolder: GameVideoDelegate.VideoViewHolder? = null
                        // Scans from the first to the last visible position and stops at the first
                        // holder that is a video holder, so at most one video is chosen.
                        for (i in firstVisible..lastVisible) {
                            val viewHolder =
                                recyclerView.findViewHolderForLayoutPosition(i)
                            if (viewHolder is GameVideoDelegate.VideoViewHolder) {
                                targetViewHolder = viewHolder
                                break
                            }
                        }

                        // Playback starts only when the chosen video differs from the one last
                        // started, so settling again on the same item does not restart it.
                        if (targetViewHolder != null && lastPosition != targetViewHolder.bindingAdapterPosition) {
                            val videoPlayer = VideoPlayerController.getInstance()
                            videoPlayer.startPlay(targetViewHolder.videoControlView)
                            videoPlayer.setAutoPlay(true)
                            lastPosition = targetViewHolder.bindingAdapterPosition
                        }
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Does nothing while no started video is tracked.
                    if (lastPosition == RecyclerView.NO_POSITION) return
                    val layoutManager =
                        recyclerView.layoutManager as LinearLayoutManager

                    val firstVisibleItemPosition =
                        layoutManager.y1()
                    val lastVisibleItemPosition =
                        layoutManager.A1()

                    // When the tracked position leaves the visible range, tracking is cleared so
                    // that settling on that video again starts it anew.
                    if (lastPosition < firstVisibleItemPosition || lastPosition > lastVisibleItemPosition) {
                        lastPosition = RecyclerView.NO_POSITION
                        val focusedView = layoutManager.F(-1)

                        if (focusedView != null) {
                            val containingViewHolder =
                                recyclerView.findContainingViewHolder(focusedView)!!
                            if (containingViewHolder is GameVideoDelegate.VideoViewHolder) {
                                val videoPlayer = VideoPlayerController.getInstance()
                                // Releases the player only if the controller's current view
                                // belongs to this holder, so another item's playback is left
                                // alone.
                                if (videoPlayer.isCurrentView(containingViewHolder.videoControlView)) {
                                    videoPlayer.getPlayer(containingViewHolder.videoControlView.videoModel)
                                        .release()
                                }
                            }
                        }
                    }
                }
            })

        requireView().findViewById<SearchRefreshLayout>(R.id.smart_refresh)
            .setHeader(LottieScaleHeader(_mActivity))
        val refreshFooter = LottieRefreshFooter(_mActivity)
        refreshFooter.setText(MarbleR.string.future_game_loading_finish)
        requireView().findViewById<SearchRefreshLayout>(R.id.smart_refresh).setFooter(refreshFooter)
        // A pull-to-refresh goes through requestFeed, which after the first load means history
        // pages. Load-more always asks for the next normal page with refresh set to false.
        requireView().findViewById<SearchRefreshLayout>(R.id.smart_refresh)
            .I(object : d.t.a.a.g.e {
                override fun onRefresh(refreshLayout: d.t.a.a.a.i) {
                    requestFeed()
                }

                override fun onLoadMore(refreshLayout: d.t.a.a.a.i) {
                    val isHot = TextUtils.equals(
                        channelName,
                        ResourceUtils.getString(MarbleR.string.future_game_hot)
                    )
                    val request = buildFeedRequest(history = false, isHot)
                    viewModel.loadFeed(request, false)
                }
            })

        requireView().findViewById<LinearLayout>(R.id.net_error)
            .findViewById<TextView>(R.id.btn_refresh).setOnClickListener {
                requireView().findViewById<LinearLayout>(R.id.net_error)
                    .setVisibility(View.GONE)
                refreshData()
            }
    }

    /**
     * True until the first history-type request is built. refreshData sets it again.
     */
    private var firstLoad = true
    /**
     * Restores the channel fields and reloads only when saved state exists. On a first creation
     * nothing here starts a load.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        Logger.debug(TAG, "onActivityCreated called")
        super.onActivityCreated(savedInstanceState)
        savedInstanceState?.let {
            channelName = it.getString("ChannelName", "")!!
            channelId = it.getInt("ChannelId")
            gameTag = it.getString("GameTag", null)
            Logger.debug(
                TAG,
                "onActivityCreated called ChannelName = $channelName, ChannelId = $channelId, GameTag = $gameTag"
            )
            refreshData()
        }
    }

    override fun onDestroyView() {
        // The adapter field outlives the view, so it is detached from the RecyclerView before the
        // view is torn down.
        requireView().findViewById<RecyclerView>(R.id.rec_future_game).adapter = null
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // These keys must match the ones read back in onActivityCreated.
        outState.putString("ChannelName", channelName)
        outState.putString("GameTag", gameTag)
        outState.putInt("ChannelId", channelId)
    }

    /**
     * Clears the list and hides the empty view. It sets firstLoad so the next request is normal
     * page 1 and plays only the refresh animation. After a 600 ms delay in lifecycleScope it calls
     * requestFeed, which is dropped if the lifecycle ends first.
     */
    fun refreshData() {
        Logger.debug(TAG, "$channelName refreshData called")
        requireView().findViewById<LinearLayout>(R.id.no_data_view).setVisibility(View.GONE)

        feedItems.clear()
        adapter.items = feedItems
        adapter.notifyDataSetChanged()

        firstLoad = true
        requireView().findViewById<SearchRefreshLayout>(R.id.smart_refresh)
            .G(false)
        requireView().findViewById<SearchRefreshLayout>(R.id.smart_refresh)
            .v(false)
        requireView().findViewById<SearchRefreshLayout>(R.id.smart_refresh)
            .autoRefreshAnimationOnly()
        loadJob?.cancel()
        loadJob = lifecycleScope.launch {
            delay(600)
            requestFeed()
        }
    }

    private fun requestFeed() {
        val isHot = TextUtils.equals(
            channelName,
            ResourceUtils.getString(MarbleR.string.future_game_hot)
        )
        // Refresh is passed as true only for the hot channel with no game tag.
        val refresh = isHot && gameTag == null
        val request = buildFeedRequest(history = true, isHot)
        viewModel.loadFeed(request, refresh)
    }

    // The first refresh requests the normal feed; later refreshes page through the history feed.
    private fun buildFeedRequest(history: Boolean, isHot: Boolean): HomeRequest {
        // The next history page follows the last one received, for example page 2 leads to 3. With
        // no history body yet it is page 1.
        val historyPage: Int = if (history && !firstLoad) {
            val historyFeedBody = viewModel.historyFeed
            if (historyFeedBody != null) {
                historyFeedBody.page + 1
            } else {
                1
            }
        } else {
            1
        }

        // Only load-more requests use this. It is the last normal page plus one, or 1 before any
        // feed has arrived.
        val normalPage: Int = if (!history) {
            val feedBody = viewModel.feed
            if (feedBody != null) {
                feedBody.page + 1
            } else {
                1
            }
        } else {
            1
        }

        // The hot channel filters by IMPORTANCE; other channels send no filter option.
        val option = if (isHot) "IMPORTANCE" else null
        var request: HomeRequest? = null
        if (history && !firstLoad) {
            request = HomeRequest.Builder()
                .setHistory(true)
                .setPage(historyPage)
                .setFilterOption(option)
                .setTimeOption("ALL_TIME")
                .setTag(gameTag)
                .build()
        } else {
            // Only a history-type call clears firstLoad. Load-more passes history = false and so
            // never uses up the first normal request.
            if (history) firstLoad = false
            request = HomeRequest.Builder()
                .setHistory(false)
                .setPage(normalPage)
                .setFilterOption(option)
                .setTimeOption("ALL_TIME")
                .setTag(gameTag)
                .build()
        }
        return request
    }

    override fun getLayoutId(): Int {
        return MarbleR.layout.fragment_future_game
    }
}
