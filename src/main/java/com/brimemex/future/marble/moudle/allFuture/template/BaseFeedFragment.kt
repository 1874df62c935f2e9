/*
 * Base fragment for a paged feed that shows the newest page on refresh, older "history" pages when
 * the user pulls down, and further pages as the list scrolls. Subclasses supply the LiveData
 * streams, the loaders and the parse callbacks. onCreate registers with EventBus and subscribes
 * the observers, initView wires the retry button and the pull listener, and lazyInit starts the
 * first refresh. Each observer passes its PageData to the matching parse method and then sets the
 * adapter's load-more and up-fetch flags. The shared fields curPage, curHistoryPage and isRefresh
 * decide whether the next pull refreshes or loads history.
 */
package com.brimemex.future.marble.moudle.allFuture.template

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.allfuture.common.paging.PageData
import app.ui.share.BaseFragment
import app.util.ResourceUtils
import com.gartanex.future.marble.R
import com.brimemex.future.marble.moudle.allFuture.template.base.BaseTemplateFeedAdapter
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.TemplateFeedWrapper
import com.brimemex.future.marble.moudle.allFuture.template.cardprovider.FeedViewHolder
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.all_future_feed_fragment.*
import org.greenrobot.eventbus.EventBus

/**
 * T is the item type that the adapter wraps in TemplateFeedWrapper.
 */
abstract class BaseFeedFragment<T> : BaseFragment() {

    abstract val refreshLiveData: LiveData<PageData<T>>

    abstract val historyLiveData: LiveData<PageData<T>>

    abstract val moreLiveData: LiveData<PageData<T>>

    abstract val errorLiveData: LiveData<Int>

    abstract fun initRv()

    abstract fun refreshData()

    abstract fun loadHistory()

    abstract fun loadMore()

    abstract fun setNoMoreData()

    abstract fun parseRefreshData(data: PageData<T>)

    abstract fun parseHistoryData(data: PageData<T>)

    abstract fun parseMoreData(data: PageData<T>)

    abstract val adapter: BaseTemplateFeedAdapter<TemplateFeedWrapper<T>, FeedViewHolder>

    /**
     * Taken from a history result only when that page's list is non-empty.
     */
    var curHistoryPage = 0

    /**
     * Copied from the timestamp of each refresh result.
     */
    var feedTimeStamp = 0L

    /**
     * Set to true when a pull asks for history, and cleared when the history result arrives.
     */
    var isUserFetchUp = false

    /**
     * Set from every refresh result, and from a load-more result only when its list is non-empty.
     */
    var curPage = 1

    /**
     * When true, a pull reloads the feed; when false, it loads history. It becomes false after a
     * non-empty history page, and parseNoData also sets it.
     */
    var isRefresh = true

    /**
     * When false, every pull simply refreshes. observeHistoryData reads it once in onCreate, so a
     * change after that does not add or remove the history observer.
     */
    var enableHistory = true

    var configEnableHistory = true

    var enableMore = true

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        initRv()
        // Paging downward is done by the adapter's listener in configLoadMore, not by the refresh
        // layout.
        refreshLayout.setEnableLoadMore(false)
        // Retrying also hides the error view that errorLiveData showed.
        btn_refresh.setOnClickListener {
            refreshData()
            net_error.visibility = View.GONE
        }
        refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                if (!enableHistory) {
                    refreshData()
                    return
                }
                // While the adapter is already fetching history, the pull is ignored. Up-fetch is
                // turned off until the history observer turns it back on.
                adapter?.run {
                    if (isUpFetching()) return
                    setUpFetchEnable(false)
                }
                // For example, after one non-empty history page, isRefresh is false, so the pull
                // is marked as user-started and loads the next history page.
                if (!isRefresh) {
                    isUserFetchUp = true
                }
                if (isRefresh) {
                    refreshData()
                } else {
                    loadHistory()
                }
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {}
        })
    }

    override fun lazyInit() {
        refreshData()
    }

    override fun getLayoutId(): Int {
        return R.layout.all_future_feed_fragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        observeRefreshData()
        observeHistoryData()
        observeMoreData()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private fun observeRefreshData() {
        refreshLiveData.observe(this, Observer {
            // A delay of 0 closes the refresh header as soon as data arrives.
            refreshLayout.finishRefresh(0)
            it?.let {
                feedTimeStamp = it.timestamp
                adapter?.removeAllFooterView()
                curPage = it.page
                parseRefreshData(it)
                // For example, page 1 of totalPages 3 with items turns load-more on, while page 3
                // of 3, or an empty list, turns it off. A null page throws here.
                if (it.page!! < it.totalPages && !it.list.isNullOrEmpty()) {
                    configLoadMore(true)
                } else {
                    configLoadMore(false)
                }
                // 已有数据时延迟加载历史数据
                if (enableHistory && !adapter.data.isNullOrEmpty()) {
                    // Marking the adapter as fetching first means pulls are ignored until the
                    // history observer clears the flag.
                    adapter?.setUpFetching(true)
                    rv_feed.postDelayed({
                        loadHistory()
                    }, 300)
                } else {
                    adapter?.setUpFetchEnable(false)
                    adapter?.setUpFetching(false)
                    // The end-of-list footer is added only when this is the last page and the list
                    // has items, and it is posted 100 ms later.
                    if (it.page!! >= it.totalPages && !adapter.data.isNullOrEmpty()) {
                        rv_feed.postDelayed({
                            adapter.addPlaceHolderFooter(
                                    rv_feed,
                                R.layout.all_future_template_feed_footer
                            )
                        }, 100)
                    }
                }
            }
        })

        // Any error code stops the refresh, clears up-fetching and shows the error view.
        errorLiveData.observe(this, Observer {
            refreshLayout.finishRefresh()
            adapter?.setUpFetching(false)
            net_error.visibility = View.VISIBLE
        })
    }

    private fun observeHistoryData() {
        if (!enableHistory) return
        historyLiveData.observe(this, Observer {
            refreshLayout.finishRefresh()
            // An empty history page leaves curHistoryPage and isRefresh unchanged, so the next
            // pull again loads history.
            if (!it.list.isNullOrEmpty()) {
                curHistoryPage = it.page
                isRefresh = false
            }
            parseHistoryData(it)
            // For example, page 2 of totalPages 2 turns up-fetch off, so no more history is
            // requested.
            adapter?.setUpFetchEnable(it.page < it.totalPages && enableHistory)
            isUserFetchUp = false
            adapter?.setUpFetching(false)
        })
    }

    private fun observeMoreData() {
        moreLiveData.observe(this, Observer {
            it?.run {
                if (!it.list.isNullOrEmpty()) {
                    curPage = it.page
                }
                parseMoreData(it)
                // Load-more is switched off only on the last page while the list has items. An
                // empty list keeps the listener.
                if (it.page >= it.totalPages && adapter.data.isNotEmpty()) {
                    configLoadMore(false)
                    setNoMoreData()
                }
                adapter.loadMoreComplete()
            }
        })
    }

    /**
     * Enabling it installs a listener that calls loadMore once 5 or fewer items remain unseen.
     * Disabling it removes the listener. Either way, the adapter's load-more state is first reset
     * with loadMoreComplete.
     */
    fun configLoadMore(enable: Boolean) {
        if (enable) {
            adapter?.loadMoreComplete()
            adapter?.setPreLoadNumber(5)
            adapter?.setOnLoadMoreListener({
                loadMore()
            }, rv_feed)
        } else {
            adapter?.setOnLoadMoreListener(null, rv_feed)
            adapter?.loadMoreComplete()
        }
        adapter?.setEnableLoadMore(enable)
    }

    /**
     * Shows the empty-state view with an icon and text chosen by type, and also sets isRefresh to
     * choose what the next pull does.
     */
    open fun parseNoData(type: String?, isEmpty: Boolean) {
        val noData = requireView().findViewById<View>(R.id.no_data)
        val noDataIcon = requireView().findViewById<ImageView>(R.id.no_data_icon)
        val noDataDesc = requireView().findViewById<TextView>(R.id.no_data_desc)
        noData!!.visibility = View.VISIBLE
        // The match ignores case. A null or unknown type takes the else branch.
        when {
            "HISTORY".equals(type, true) -> {
                noDataIcon!!.setImageResource(R.drawable.all_future_empty_view_history)
                noDataDesc!!.text = ResourceUtils.getString(R.string.no_data_history)
                isRefresh = false
            }
            "un_open".equals(type, true) -> {
                noDataIcon!!.setImageResource(R.drawable.all_future_empty_view_preparing)
                noDataDesc!!.text = ResourceUtils.getString(R.string.all_future_data_preparing)
                isRefresh = true
            }
            else -> {
                noDataIcon!!.setImageResource(R.drawable.all_future_empty_view)
                noDataDesc!!.text = ResourceUtils.getString(R.string.no_data_1)
                // For example, isEmpty=true makes the next pull reload the feed, and false makes
                // it load history.
                isRefresh = isEmpty
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
