/*
 * Shows a card feed in a RecyclerView and merges refresh, load-more, history and "special" page
 * results from ChannelFeedViewModel into one adapter list of TemplateFeedWrapper rows. Subclasses
 * supply the request builder, the page name and isHotTag. refreshData resets the page counters,
 * then either fetches the category board, whose observer loads the feed afterwards, or loads the
 * feed directly. Results reach the parse overrides, which keep historySeparatorPos and
 * specialFeedPos in step with the rows prepended or appended around them. remindHelper is assigned
 * in onCreate and read by initRv, so initRv must not run before onCreate; reminder changes arrive
 * both from the helper's view model and from EventBus events.
 */
package com.brimemex.future.marble.moudle.allFuture.template

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.gartanex.future.marble.R
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import com.brimemex.future.marble.moudle.allFuture.common.h5.AllFutureH5ArticleActivity
import com.brimemex.future.marble.moudle.allFuture.common.report.bean.Analysis
import com.brimemex.future.marble.moudle.allFuture.template.base.BaseTemplateFeedAdapter
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.BannerInfo
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedInfo
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedItem
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.TemplateFeedWrapper
import com.brimemex.future.marble.moudle.allFuture.template.base.beanhelper.Convention
import com.brimemex.future.marble.moudle.allFuture.template.cardprovider.FeedViewHolder
import com.brimemex.future.marble.moudle.allFuture.template.uibean.CardFeedConfig
import com.brimemex.future.marble.moudle.allFuture.template.v2.FeedScrollListener
import com.brimemex.future.marble.moudle.allFuture.template.v2.bean.CategoryBoardBean
import com.brimemex.future.marble.moudle.webview.model.SchemeHandler

import app.common.adapter.BaseQuickAdapter
import app.common.adapter.listener.ItemClickListener
import app.allfuture.common.paging.CalendarRemind
import app.allfuture.common.paging.HomeRequest
import app.common.adapter.BaseViewHolder2
import app.allfuture.common.paging.PageData
import app.allfuture.common.paging.RemindBase
import app.allfuture.common.paging.RemindDetail
import app.model.ForceRefreshEvent
import app.model.Wrapper as RemindDeleteEvent
import app.model.RemindStateEvent
import app.page.Analytics as AnalysisReporter
import app.page.PageNameProvider
import app.page.PageNameResolver
import app.remind.RemindInfo
import app.remind.RemindManager
import app.ui.share.args.RequiredArgumentDelegate
import app.util.Logger
import app.util.ResourceUtils
import app.util.StringUtils
import app.util4.AppUtils2 as AppUtils
import kotlinx.android.synthetic.main.all_future_fragment_card_feed.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import java.util.ArrayList

/**
 * Row kinds are told apart by the wrapper type: 1 carries a FeedItem, 7 is the separator that
 * checkHistorySeparator inserts, 8 is a collapsed group expanded in place, and 500 holds the
 * category board built by parseBoardData.
 */
abstract class CardFeedFragment : BaseFeedFragment<FeedItem>(), PageNameProvider {

    private var feedInfo:FeedInfo? = null

    var regionId: Int by RequiredArgumentDelegate()
    /**
     * The feed source, style layout, extend sources, banner style and category id read by every
     * request and adapter setup all come from this config.
     */
    var cardFeedInfo: CardFeedConfig by RequiredArgumentDelegate()
    /**
     * Page sent with the next special-feed request; each special response overwrites it with its
     * own page number, and resetCounter sets it back to 1.
     */
    private var curSpecialPage:Int = 1
    /**
     * Taken from specialTotalPages on each refresh; below 2 the load row is dropped when its
     * collapsed items are expanded, otherwise it stays below them.
     */
    private var specialPages:Int = 0
    /**
     * Makes the separator go in at most once per refresh cycle; parseRefreshData clears it.
     */
    private var historySeparatorInserted:Boolean = false
    /**
     * Adapter index of the separator, shifted when history rows are prepended and offset by the
     * existing row count when it arrives with a load-more page.
     */
    private var historySeparatorPos:Int = 0
    /**
     * Read in onCreate to decide whether the board observers are registered, so it must be set
     * before onCreate runs.
     */
    var showCategoryBoard:Boolean = false //是否展示分类榜单，默认否
    /**
     * Created on the first read of the adapter property, not in a lifecycle callback.
     */
    private lateinit var feedAdapter: CategoryChannelFeedAdapter


    /**
     * Scoped to this fragment, so the LiveData survive configuration changes together with it.
     */
    val channelFeedViewModel: ChannelFeedViewModel by lazy {
        ViewModelProvider(this).get(ChannelFeedViewModel::class.java)
    }

    /**
     * Row index where special-feed results are inserted; it advances past each inserted batch and
     * past prepended history rows.
     */
    private var specialFeedPos:Int = 0
    private lateinit var remindHelper: RemindManager

    var skeletonScreen: SkeletonScreen? = null
    /**
     * Guards the one-time configAdapter call and the skeleton hide, which happen on whichever
     * first result arrives, board or feed.
     */
    private var skeletonShowing = false
    /**
     * Told on every scroll whether to offer the jump back to today and whether the first visible
     * row is history.
     */
    internal var feedScrollListener: FeedScrollListener? = null
    abstract fun isHotTag():Boolean
    /**
     * refresh and history choose the request kind; page and historyPage are the counters that
     * resetCounter resets.
     */
    abstract fun buildFeedRequest(refresh:Boolean, history:Boolean, page:Int, historyPage:Int):HomeRequest



    // 在最后一条历史数据之后插入历史分隔条
    private fun checkHistorySeparator(data : MutableList<TemplateFeedWrapper<FeedItem>>, isRefresh:Boolean = false):Boolean{
        if (historySeparatorInserted ||!enableHistory) {
            return false
        }
        // Nothing to scan, so no separator and no state change.
        if(data == null || data.isEmpty()){
            return false
        }

        var idx = -1
        var i = 0
        // Only type-1 rows count: each history item moves the insert point just past itself, the
        // first non-history item ends the scan, and rows of other types are skipped. Example:
        // [history, history, live] gives idx 2.
        for (tf in data) {
            if (tf.type == 1) {
                val item = tf.item as FeedItem
                if (item.isHistory) {
                    idx = i + 1
                } else {
                    break
                }
            }
            i++
        }
        // On refresh, a page made only of history rows would put idx at data.size; the separator
        // is then left for a later page. Example: three history rows give idx 3, which is greater
        // than 2.
        if (isRefresh && idx > data.size - 1) {
            return false
        }
        // The adapter check reads the rows already shown; on refresh that is the previous list,
        // because doParseRefreshData calls this before setNewData.
        if(idx >=0&& adapter.getData().isNotEmpty()) {
            data.add(idx, TemplateFeedWrapper(7))
            historySeparatorPos = idx
            historySeparatorInserted = true
            return  true
        }

        return false
    }

    /**
     * Runs after onCreate, since the remind observers below need remindHelper.
     */
    override fun initRv() {
        feedAdapter = adapter as CategoryChannelFeedAdapter
        rv_feed.layoutManager = LinearLayoutManager(context)
        // The skeleton stands in for feedAdapter until the first parsed result hides it and calls
        // configAdapter.
        skeletonScreen = Skeleton.bind(rv_feed)
            .adapter(feedAdapter)
            .color(R.color.color_skeleton_shimmer)
            .load(R.layout.item_feed_skeleton)
            .show()
        skeletonShowing = true
        // Applies each calendar reminder in the update to the matching rows, using the update's
        // series value.
        remindHelper.remindViewModel.remindTimeInfo.observe(this, object : Observer<RemindInfo> {
            override fun onChanged(b1: RemindInfo?) {
                val a1 = b1!!.items
                if(a1!=null) {
                    for (l1 in a1) {
                        remindHelper.updateRemindState(feedAdapter, l1!! as Any as CalendarRemind, b1.series)
                    }
                }
            }
        })
        // A failed reminder save resets the reminder flags on the affected rows.
        remindHelper.remindViewModel.saveFailure.observe(this, object : Observer<RemindDetail> {
            override fun onChanged(o1: RemindDetail?) {
                remindHelper.clearRemindFlags(feedAdapter, o1!!)
            }
        })
        // A removed reminder is cleared from the rows that show it.
        remindHelper.remindViewModel.removedRemind.observe(this, object : Observer<RemindBase> {
            override fun onChanged(k1: RemindBase?) {
                remindHelper.removeRemindFromItems(feedAdapter,  k1!!)
            }
        })

        remindHelper.attachVideoScrollListener(rv_feed)
        rv_feed.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

                if(!feedAdapter.data.isEmpty()) {
                    // First visible adapter index; the checks below read that row.
                    val pos = (rv_feed.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                    // Example: separator at 10, first visible row 16: 16 - 10 = 6 > 5, so the
                    // back-to-today control is shown.
                    feedScrollListener?.showBackToToday(pos - historySeparatorPos > 5)
                    // History counts as reached when the top row is the separator or a history
                    // feed item.
                    var reachedHistory = (feedAdapter.data[pos] as TemplateFeedWrapper<FeedItem>).type == 7
                            || (feedAdapter.data[pos] as TemplateFeedWrapper<FeedItem>).itemType == 1 && (feedAdapter.data[pos] as TemplateFeedWrapper<FeedItem>).item.isHistory
                    Logger.debug("feedBehavior", "reachedHistory: $reachedHistory  dy:$dy")
                    feedScrollListener?.historyReached(reachedHistory)
                }
            }
        })
    }



    /**
     * Runs only on the skeletonShowing branch that switches that flag off, so the decoration and
     * listeners are not added twice.
     */
    private fun configAdapter(){
        rv_feed.addItemDecoration(TemplateChannelItemDecoration(ResourceUtils.dpToPxInt(1f), ResourceUtils.getColor(R.color.color_3975f6_ALPHA), ResourceUtils.dpToPxFloat(13f),
            ResourceUtils.dpToPxFloat(20f), ResourceUtils.dpToPxFloat(24f)))

        // Click handling for the category list; its analytics position string includes the channel
        // and the category name.
        rv_feed.addOnItemTouchListener(object : ItemClickListener() {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
                val tf = feedAdapter.data[position] as TemplateFeedWrapper<FeedItem>
                if(tf.itemType!= 1){
                    return
                }

                val item = tf.item
                // When checkFeedDetailTemplate accepts the template code, the item opens in the H5
                // article screen with its JSON; otherwise its action link goes to SchemeHandler.
                if (checkFeedDetailTemplate(item.templateChannelCode)) {
                    AllFutureH5ArticleActivity.actionStartDetailWithInfo(requireContext(), item.id, JSON.toJSONString(item), item.templateChannelCode, 0, null)
                } else {
                    SchemeHandler.getInstance().handleLink(item.action, true, SchemeHandler.FROM_OTHERS)
                }
                val params = JSONObject()
                params.put("activeID", "" + item.id)
                params.put("kindID", item.channelCode)
                params.put("position", "category_" + item.channelName + "_" + getCategoryName())
                // Tag ids are joined with commas, e.g. ids 3 and 7 give "3,7".
                params.put("tagID", StringUtils.join(item.relatedCommonTagIds.map { "$it" }, ","))
                val analysis = Analysis("activecard", "click")
                analysis.setParam(params)
                AnalysisReporter.instance.report(analysis)
            }

            // Reminder and leaderboard taps on child views of a row.
            override fun onItemChildClick(proxyAdapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
                val item = ((feedAdapter.data[position]) as TemplateFeedWrapper<FeedItem>).item

                if (view.id == R.id.btn_remind || view.id == R.id.btn_hot_list_remind) {
                    // Items whose time is marked YEAR_LONG get a custom time picker; other items
                    // toggle between setting and cancelling a reminder, depending on isHasRemind.
                    if (item.activityTime.isAccuracy("YEAR_LONG")){
                        remindHelper.showCustomTimePicker(item, proxyAdapter as FeedAdapter?, position)
                    }else {
                        if (!item.isHasRemind) {
                            remindHelper.onRemindClick(item, proxyAdapter as FeedAdapter?, position)
                        } else {
                            remindHelper.showCancelRemindDialog(item, proxyAdapter as FeedAdapter?)
                        }
                    }
                    // Disables the button for one second to absorb repeated taps.
                    view.isEnabled = false
                    view.postDelayed({view.isEnabled = true}, 1000)
                }else if(view.id == R.id.layout_leaderboard){
                    SchemeHandler.getInstance().handleLink(item.board.action, true, SchemeHandler.FROM_OTHERS)
                    val params = JSONObject()
                    params.put("activeID", "" + item.id)
                    params.put("kindID", item.channelCode)
                    params.put("position", "home_" +"" + item.channelName)
                    params.put("tagID", StringUtils.join(item.relatedCommonTagIds.map { "$it" }, ","))
                    params.put("boardID",item.board.boardId.toString())
                    val analysis = Analysis("activecard", "boardclick")
                    analysis.setParam(params)
                    AnalysisReporter.instance.report(analysis)
                }
            }
        })

        // Handles the load button, which either expands a collapsed group or pulls more
        // special-feed rows.
        feedAdapter.onItemChildClickListener = object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(proxyAdapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
                val tf = feedAdapter.data[position] as TemplateFeedWrapper<FeedItem>
                if (view.id == R.id.btn_load) {
                    val items = tf.collapseItems
                    // A type-8 row is replaced in place by its collapsed items; specialFeedPos is
                    // not touched on this path.
                    if (tf.type == 8) {
                        feedAdapter.data.removeAt(position)
                        feedAdapter.data.addAll(position, items)
                        feedAdapter.notifyDataSetChanged()
                        return
                    }
                    // Remembered so the special-feed observer inserts its results at this row.
                    specialFeedPos = position
                    if (items != null && items.size > 0) {
                        // Cached items go in at the load row's index, pushing the row down when it
                        // is kept. Example: position 5 with 3 items puts them at 5 to 7 and the
                        // load row at 8.
                        if (specialPages < 2) {
                            feedAdapter.data.removeAt(position)
                        }
                        feedAdapter.data.addAll(position, items)
                        feedAdapter.notifyDataSetChanged()
                        // Clearing the cache makes the next tap on a kept load row fetch from the
                        // server.
                        tf.collapseItems = null
                    } else {
                        getSpecialFeedData()
                    }
                }
            }
        }
    }

    /**
     * Only a changed region triggers a reload.
     */
    fun setRegion(regionId:Int){
        if (regionId != this.regionId) {
            this.regionId = regionId
            refreshData()
        }
    }

    /** The feed adapter under the name this class calls it by (the adapter property's getter). */
    @JvmName("feedAdapter")
    private fun getAdapter() = adapter

    /**
     * Builds the adapter lazily, using the feed and banner styles from cardFeedInfo or defaults
     * when they are absent; the listeners passed in report with the position "homerank".
     */
    override val adapter: BaseTemplateFeedAdapter<TemplateFeedWrapper<FeedItem>, FeedViewHolder> get() {
        if(!(this::feedAdapter.isInitialized)) {
            feedAdapter = object : CategoryChannelFeedAdapter(null, this@CardFeedFragment.cardFeedInfo.feedInfo?.style
                    ?: FeedInfo.FeedStyle(),
                    this@CardFeedFragment.cardFeedInfo.banner?.style
                            ?: BannerInfo.BannerStyle(), null, object : ItemClickListener(){
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
                    // This listener gets its row through the adapter passed in, not through
                    // feedAdapter.
                    val tf = adapter?.getItem(position) as TemplateFeedWrapper<FeedItem>
                    if(tf.itemType!= 1){
                        return
                    }

                    val item = tf.item
                    if (checkFeedDetailTemplate(item.templateChannelCode)) {
                        AllFutureH5ArticleActivity.actionStartDetailWithInfo(requireContext(), item.id, JSON.toJSONString(item), item.templateChannelCode, 0, null)
                    } else {
                        SchemeHandler.getInstance().handleLink(item.action, true, SchemeHandler.FROM_OTHERS)
                    }
                    val params = JSONObject()
                    params.put("activeID", "" + item.id)
                    params.put("kindID", item.channelCode)
                    params.put("position","homerank")
                    params.put("tagID",StringUtils.join(item.relatedCommonTagIds.map { "$it" }, ",") )
                    val analysis = Analysis("activecard", "click")
                    analysis.setParam(params)
                    AnalysisReporter.instance.report(analysis)
                }

                override fun onItemChildClick(proxyAdapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {

                    val item = (proxyAdapter?.getItem(position) as TemplateFeedWrapper<FeedItem>).item
                    if (view.id == R.id.btn_remind || view.id == R.id.btn_hot_list_remind) {
                        if (item.activityTime.isAccuracy("YEAR_LONG")){
                            remindHelper.showCustomTimePicker(item, proxyAdapter as FeedAdapter?, position)
                        }else {
                            if (!item.isHasRemind) {
                                remindHelper.onRemindClick(item, proxyAdapter as FeedAdapter?, position)
                            } else {
                                remindHelper.showCancelRemindDialog(item, proxyAdapter as FeedAdapter?)
                            }
                        }
                        view.isEnabled = false
                        view.postDelayed({view.isEnabled = true}, 1000)
                    }else if(view.id ==  R.id.layout_leaderboard){
                        SchemeHandler.getInstance().handleLink(item.board.action, true, SchemeHandler.FROM_OTHERS)
                        val params = JSONObject()
                        params.put("activeID", "" + item.id)
                        params.put("kindID", item.channelCode)
                        params.put("position","homerank")
                        params.put("tagID",StringUtils.join(item.relatedCommonTagIds.map { "$it" }, ",") )
                        params.put("boardID", "" + item.board.boardId)
                        val analysis = Analysis("activecard", "boardclick")
                        analysis.setParam(params)
                        AnalysisReporter.instance.report(analysis)
                    }
                }
            }) {

                // Reports a show event for every type-1 row each time it is bound, so rebinding a
                // row reports it again.
                override fun convert(baseViewHolder: FeedViewHolder, item: TemplateFeedWrapper<FeedItem>?) {
                    super.convert(baseViewHolder, item)
                    if(item!!.type == 1){
                        val feedItem = item!!.item
                        val params = JSONObject()
                        params.put("activeID", "" + feedItem.id)
                        params.put("kindID", feedItem.channelCode)
                        params.put("position","homerank")
                        params.put("tagID", StringUtils.join(feedItem.relatedCommonTagIds.map { "$it" }, ","))
                        val analysis = Analysis("activecard", "show")
                        analysis.setParam(params)
                        AnalysisReporter.instance.report(analysis)
                    }
                }
            }
            // Pull-up fetching starts disabled; the listener is wired only when history is enabled
            // and marks the fetch as in progress before loading history.
            feedAdapter.setUpFetchEnable(false)
            if (enableHistory) {
                feedAdapter.setUpFetchListener {
                    feedAdapter.isUpFetching = true
                    loadHistory()
                }
            }
        }
        return feedAdapter
    }

    /**
     * Sets the refresh flag and starts the pull-to-refresh animation on refreshLayout.
     */
    override fun forceRefresh() {
        isRefresh = true
        refreshLayout.autoRefresh()
    }

    /**
     * The four result streams are the view model's LiveData for history, refresh, load-more and
     * errors.
     */
    override val historyLiveData: LiveData<PageData<FeedItem>> get() {
        return channelFeedViewModel.feedLiveDataHistory
    }

    override val refreshLiveData: LiveData<PageData<FeedItem>> get() {
        return channelFeedViewModel.feedLiveDataRefresh
    }

    override val moreLiveData: LiveData<PageData<FeedItem>> get() {
        return channelFeedViewModel.feedLiveData
    }

    override val errorLiveData: LiveData<Int> get() {
        return channelFeedViewModel.errorLiveData
    }


    /**
     * Scrolls to the row just after the first separator, or to the top when there is none.
     * Example: separator at 4 scrolls to 5.
     */
    fun scrollToToday(){
        var idx = 0
        if (this::feedAdapter.isInitialized && !feedAdapter.data.isNullOrEmpty()) {
            for((count, f) in feedAdapter.data.withIndex()){
                if(f.itemType == 7){
                    idx = count + 1
                    break
                }
            }
        }
        (rv_feed.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(idx,0)
    }

    /**
     * Puts all paging counters back to their first-page values; the history page starts at 0.
     */
    private fun resetCounter(){
        curPage = 1
        curHistoryPage = 0
        curSpecialPage = 1
        specialFeedPos = 0
        specialPages = 0
    }

    /**
     * Uses only the first extend source and does nothing when the list is empty; the request
     * carries curSpecialPage and history page 0.
     */
    fun getSpecialFeedData(){
        if (cardFeedInfo.feedInfo.extendSources.isNotEmpty()) {
            channelFeedViewModel.getChannelSpecialFeed(cardFeedInfo.feedInfo.extendSources[0], buildFeedRequest(false, false, curSpecialPage, 0))
        }
    }

    /**
     * Replaces the list with a single type-500 board row, or with an empty list when no board came
     * back; in board mode the feed refresh later appends its rows after it.
     */
    private  fun parseBoardData(categoryBoardBean: CategoryBoardBean?){
        if(skeletonShowing){
            configAdapter()
            skeletonScreen!!.hide()
            skeletonShowing = false
        }
        getAdapter().removeAllFooterView()
        val list = arrayListOf<TemplateFeedWrapper<FeedItem>>()
        if(categoryBoardBean!=null) {
            val item = TemplateFeedWrapper<FeedItem>(500)
            item.setSupportData(categoryBoardBean)
            list.add(item)
        }
        getAdapter().setNewData(list)
    }

    /**
     * Refresh request: refresh on, history off, current counters.
     */
    private  fun refreshFeed(){
        channelFeedViewModel.getChannelFeed(
                cardFeedInfo!!.feedInfo.source,
                buildFeedRequest(true, false, curPage, curHistoryPage), true, false)
    }

    private fun requestBoardData() {
        channelFeedViewModel.getCategoryBoard(cardFeedInfo.categoryId)
    }

    /**
     * Counters are reset and load-more is switched off before the request; in board mode the feed
     * is requested only after the board result or error arrives.
     */
    override fun refreshData() {
        resetCounter()
        adapter?.removeAllFooterView()
        configLoadMore(false)
        if(showCategoryBoard){
            requestBoardData()
        }else{
            refreshFeed()
        }
    }

    /**
     * Requests the current history page with the history flag on; does nothing when history is
     * disabled.
     */
    override fun loadHistory() {
        if(!enableHistory)
            return
        channelFeedViewModel.getChannelFeed(
                cardFeedInfo!!.feedInfo.source,
                buildFeedRequest(false,true, curPage, curHistoryPage),false,true
        )
    }

    /**
     * Uses curPage and curHistoryPage as they are; they are not advanced here.
     */
    override fun loadMore() {
        channelFeedViewModel.getChannelFeed(
                cardFeedInfo!!.feedInfo.source,
                buildFeedRequest(false, false, curPage, curHistoryPage), false, false)
    }

    /**
     * remindHelper is created here, before any view work reads it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        remindHelper = RemindManager.create(this)

        channelFeedViewModel.feedSpecialLiveData.observe(this, object : Observer<PageData<FeedItem>> {
            override fun onChanged(h: PageData<FeedItem>?) {
                if (h != null) {
                    // The next special request continues from the page this response reports.
                    curSpecialPage = h.page
                    // Inserts the batch at specialFeedPos and moves the position past it. Example:
                    // position 5 with 4 rows inserts at 5 to 8, then the position becomes 9.
                    val list = channelFeedViewModel.parseCollapseFeedItemMore(h)
                    if (list != null && list.size > 0) {
                        (feedAdapter.data[specialFeedPos] as TemplateFeedWrapper<FeedItem>).isLoading = false
                        feedAdapter.addData(specialFeedPos, list)
                        specialFeedPos += list.size
                    }
                    // On an empty batch or the last page (e.g. page 3 of 3) the load row, now at
                    // specialFeedPos, is removed after 100 ms.
                    if (list == null || list.size == 0 || h.page >= h.totalPages) {
                        rv_feed.postDelayed({ feedAdapter.remove(specialFeedPos) }, 100)
                    }
                }
            }
        })

        // On error the load row's spinner is cleared and only that row is redrawn, so the user can
        // tap again.
        channelFeedViewModel.errorSpecialLiveData.observe(this, object : Observer<String> {
            override fun onChanged(s1: String?) {
                (feedAdapter.data[specialFeedPos] as TemplateFeedWrapper<FeedItem>).isLoading = false
                feedAdapter.refreshNotifyItemChanged(specialFeedPos)
            }
        })

        // Board observers are registered only when board mode is on at creation time.
        if(showCategoryBoard) {
            channelFeedViewModel.categoryBoardBeanMutableLiveData.observe(this, object : Observer<CategoryBoardBean> {
                override fun onChanged(bean: CategoryBoardBean?) {
                    // Shows the board, then loads the feed below it.
                    parseBoardData(bean)
                    refreshFeed()
                }
            })
            channelFeedViewModel.categoryBoardBeanErrorMutableLiveData.observe(this, object : Observer<String> {
                override fun onChanged(s1: String?) {
                    // A board error still loads the feed, on an empty list.
                    getAdapter().setNewData(ArrayList())
                    refreshFeed()
                }
            })
        }
    }

    /**
     * The style layout chooses the parser: collapse with auto-load, plain collapse, or flat items.
     */
    private fun doParseRefreshData(h: PageData<FeedItem>?){
        if (h != null) {
            val list : MutableList<TemplateFeedWrapper<FeedItem>>
            if(Convention.isFeedCollapseAutoLoad(cardFeedInfo!!.feedInfo.style.layout)){
                list = channelFeedViewModel.parseCollapseFeedAutoLoad(null, h, true, false)
            }else if(Convention.isFeedCollapse(cardFeedInfo.feedInfo.style.layout)) {
                list = channelFeedViewModel.parseCollapseFeedItem(h, false,true)
            } else{
                list = channelFeedViewModel.parseFeedItem(h, false)
            }

            // Stored before any expansion so the load-button handler knows whether to keep the
            // load row.
            specialPages = h.specialTotalPages
            checkHistorySeparator(list, true)

            // In board mode the board row stays first and the feed is appended after it; otherwise
            // the feed replaces the list.
            if(showCategoryBoard){
                getAdapter().addData(list)
            }else {
                getAdapter().setNewData(list)
            }

            if (list != null && list.isNotEmpty()) {
                no_data.visibility = View.GONE
                // On the last page a footer is added after 100 ms, once the new rows are laid out.
                if (h.page >= h.totalPages) {
                    rv_feed.postDelayed({
                        feedAdapter.addPlaceHolderFooter(rv_feed, R.layout.all_future_template_feed_footer)
                    }, 100)
                }
                (rv_feed.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(0, 0)
            } else {
                parseNoData(h.dataType, true)
            }
        }
    }

    /**
     * Separator state is cleared first so the refreshed list may receive a new separator.
     */
    override fun parseRefreshData(h: PageData<FeedItem>) {
        historySeparatorInserted = false
        historySeparatorPos = 0
        if(skeletonShowing){
            configAdapter()
            skeletonScreen!!.hide()
            skeletonShowing = false
        }

        doParseRefreshData(h)
    }

    override fun parseMoreData(h: PageData<FeedItem>) {
        if (h != null) {
            val list :  MutableList<TemplateFeedWrapper<FeedItem>>
            if (Convention.isFeedCollapseAutoLoad(cardFeedInfo!!.feedInfo.style.layout)) {
                list = channelFeedViewModel.parseCollapseFeedAutoLoad(feedAdapter.data, h, true, false)
            } else if (Convention.isFeedCollapse(cardFeedInfo!!.feedInfo.style.layout)) {
                list = channelFeedViewModel.consumeSpecialFeedData(channelFeedViewModel.parseFeedItem(h, false), h)
            } else {
                list = channelFeedViewModel.parseFeedItem(h, false)
            }
            // The separator index comes back relative to the new page; adding the existing row
            // count turns it into an adapter index. Example: 20 rows shown and separator at 3 in
            // the page gives 23.
            val separatorAdded = checkHistorySeparator(list,true)
            var curPos = getAdapter().data.size
            if (separatorAdded) {
                historySeparatorPos += curPos
            }
            // Appends in place and notifies only the new range, so existing rows are not rebound.
            getAdapter().data.addAll(list)
            getAdapter().notifyItemRangeInserted(curPos, list.size)
        }
    }

    /**
     * History pages are prepended above the current rows.
     */
    override fun parseHistoryData(h: PageData<FeedItem>) {
        if (h != null) {
            // An empty page shows a no-more-history toast only for a user pull that is not an auto
            // fetch, and the no-data view only when the list is empty too.
            if (h.list == null || h.list.isEmpty()) {
                if (isUserFetchUp && !feedAdapter.isUpFetching)
                    AppUtils.showToast(ResourceUtils.getString(R.string.no_more_history))
                if(getAdapter().data ==null||getAdapter().data.isEmpty()){
                    parseNoData("NONE",true)
                }
                return
            }
            no_data.visibility = View.GONE
            val list = channelFeedViewModel.parseFeedItem(h, false)
            // Prepending pushes an existing separator down by the number of new rows.
            if(historySeparatorInserted&& list!=null &&list.isNotEmpty()) {
                //需要调整具体的index
                historySeparatorPos += list.size
            }
            // Only the first history page is checked, and only when rows already exist; without
            // isRefresh the separator may go after the last row of the page, between history and
            // the rows below.
            val removeSeparator = if(h.page == 1&&getAdapter().data.isNotEmpty()) checkHistorySeparator(list) else false
            if (list.size > 0) {
                // A first load into an empty list gets the no-more footer.
                if(getAdapter().data ==null ||getAdapter().data.isEmpty()){
                    getAdapter().addNoMoreFooter(rv_feed, R.layout.all_future_template_feed_footer)
                }
                getAdapter().data.addAll(0,list)
                getAdapter().notifyItemRangeInserted(0, list.size)

                if(this.cardFeedInfo != null)
                    // Keeps the last prepended history row at the top. Example: 5 history rows
                    // plus a separator make 6 rows, so it scrolls to 4; 5 rows without a separator
                    // also scroll to 4.
                    if(curHistoryPage == 1 && this.cardFeedInfo.isShowHistory)
                        (rv_feed.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(if(removeSeparator) if(list.size > 1) list.size -2 else list.size else if(list.size > 1) list.size - 1 else list.size, 0)

                // The special insert point moves down with the prepended rows.
                if(specialFeedPos>=0){
                    specialFeedPos += list.size
                }
            }
        }
    }

    @Subscribe
    open fun onEvent(f1: ForceRefreshEvent){
        forceRefresh = true
    }

    @Subscribe
    fun onEvent(action: RemindDeleteEvent){
        val a1 = action.detail
        if(a1!=null) {
            for (k1 in a1.list) {
                remindHelper.removeRemindFromItems(feedAdapter, k1!!)
            }
        }
    }

    @Subscribe
    fun onEvent(action: RemindStateEvent){
        val b1 = action.entries
        if(b1!=null) {
            for (l1 in b1) {
                remindHelper.updateRemindState(feedAdapter, l1!!, action.active)
            }
        }
    }

    /**
     * Stops EventBus delivery once the view, and with it feedAdapter's RecyclerView, is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }


    /**
     * Turns off load-more and shows the footer layout used elsewhere for the end of the feed.
     */
    override fun setNoMoreData(){
        adapter.setEnableLoadMore(false)
        adapter.addNoMoreFooter(rv_feed, R.layout.all_future_template_feed_footer)
    }

    abstract override fun getPageName(): String

    override fun getParentPageName(fragment: Fragment?): String {
        return PageNameResolver.resolvePageName(this, fragment)
    }

    /**
     * Used in category click reports; with the empty default the position ends in "_", e.g.
     * "category_Sports_".
     */
    open fun getCategoryName(): String {
        return ""
    }

}

/** The adapter type the remind helper takes (the feed adapter seen through its listeners). */
private typealias FeedAdapter = BaseQuickAdapter<TemplateFeedWrapper<FeedItem>, BaseViewHolder2>
