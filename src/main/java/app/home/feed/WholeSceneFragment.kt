/*
 * Shows a channel's feed as a day-by-day timeline with a horizontal date bar and a tag filter
 * panel. Every request goes through HomeViewModel with a day timestamp, the selected location id
 * and the chosen filter tag ids joined by commas. The results come back through LiveData observed
 * in initData, where a full page replaces the list, earlier days are put in front and later pages
 * are added at the end. The loadingMore flag is shared by the load-more listener, the automatic
 * top-up and the response and error observers, so only one next-page request runs at a time.
 * Scrolling the feed moves the date bar's selection to the first visible item's day, and picking a
 * date or confirming filters calls refreshData again.
 */
package app.home.feed

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.calendar.reminder.DateUtils
import app.city.location.CityState
import app.city.location.LocationManager2 as LocationManager
import app.feed.adapters.TimelineFeedAdapter
import app.filter.adapter.FilterItemAdapter
import app.filter.list.FilterItemDelegate
import app.future.view.GridSpacingDecoration
import app.home.calendar.ui.CalendarAdapter
import app.home.feed.DateSelectListener
import app.home.calendar.util.CalendarUtils
import app.home.viewmodel.HomeViewModel
import app.feed.adapter.DelegateListHost as MultiTypeAdapter
import app.scene.model.GoldenChannelGroups
import app.scene.model.TimedItem
import app.scene.model.TimelineItem
import app.util.Logger
import app.util.ResourceUtils
import app.util4.AppUtils2
import app.ui.share.args.RequiredArgumentDelegate
import com.gartanex.future.marble.R
import com.haibin.calendarview.Calendar
import com.brimemex.future.marble.moudle.allFuture.home.filter.bean.FilterItem
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.Channel
import kotlinx.android.synthetic.main.fragment_whole_scene.*
import java.util.Date

class WholeSceneFragment : BaseChannelFragment() {
    /**
     * Created on first use and scoped to this fragment, so the observers below and every request
     * use the same HomeViewModel.
     */
    val viewModel by lazy { ViewModelProvider(this).get(HomeViewModel::class.java) }
    @JvmField
    val feedAdapter = TimelineFeedAdapter(null)
    private val mineFilterItems = ArrayList<FilterItem>()
    @JvmField
    val allFilterItems = ArrayList<FilterItem>()
    @JvmField
    var selectedFilterItems: ArrayList<FilterItem> = ArrayList<FilterItem>()
    private var userScrolled = false
    private var loadingMore:Boolean = false
    var topOffset:Int = 0
    var showFilterToast:Boolean = false
    // 当前选中日期的时间戳，用于请求数据
    private var selectedTimestamp: Long = -1L

    /**
     * Filled by newInstance.
     */
    var channel: Channel by RequiredArgumentDelegate()
    var startTimestamp: Long by RequiredArgumentDelegate()

    override fun getChannel2(): Channel {
        return channel
    }

    override fun getLayoutId() = R.layout.fragment_whole_scene

    companion object {
        fun newInstance(channel: Channel,timestamp:Long) =
            WholeSceneFragment().apply {
                this.channel = channel
                this.startTimestamp = timestamp
            }
    }

    /**
     * Starts at today and is replaced by onDateSelected; syncCalendarSelection matches date bar
     * items against it by year, month and day.
     */
    @JvmField
    var selectedCalendar:Calendar=CalendarUtils.today()
    /***
     * 强制刷新
     */
    override fun forceRefresh() {
        // When the page is not resumed, the refresh is only marked with setForceRefresh(true), so
        // no request is sent while the page is hidden.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            refreshData()
        } else {
            // 未激活，标记为需要强制刷新
            setForceRefresh(true)
        }
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        viewModel.feedPage.observe(this, androidx.lifecycle.Observer {
            // A full page replaces the whole list, so the list goes back to the top and any old
            // no-more footer is removed before the new state is built.
            rec_feed.scrollToPosition(0)
            feedAdapter.removeAllFooterView()
            // The empty state appears only when there is no earlier page, no later page and no
            // items; the list is emptied and the early return skips the footer and up-fetch checks.
            if (viewModel.prevDate == 0L && viewModel.nextDate == 0L && it.responseData.size == 0) {
                no_data.visibility = View.VISIBLE
                no_data_desc.setText(R.string.no_future_data)
                no_data_tip.visibility = View.VISIBLE
                no_data_tip.setText(R.string.no_data_2)
                // showFilterToast is cleared by every other response, so the toast only appears
                // while the flag is still set when the empty result arrives.
                if(showFilterToast){
                    AppUtils2.showToast("该筛选条件下暂无内容，换个条件试试~")
                }
                feedAdapter.setNewData(ArrayList<TimedItem>())
                return@Observer
            }
            showFilterToast = false
            no_data.visibility = View.GONE
            // A prevDate of 0 means there is no earlier day, so pulling past the top must not
            // fetch.
            if (viewModel.prevDate == 0L) {//没有前数据了
                feedAdapter.setUpFetchEnable(false)
            }
            if (viewModel.nextDate == 0L) {//没有后数据了
                feedAdapter.setEnableLoadMore(false)
                feedAdapter.addNoMoreFooter(
                    rec_feed,
                    R.layout.all_future_template_feed_footer
                )
            }
            val datas = ArrayList<TimedItem>()
            // Each page gets a TimelineItem header that carries the page's currentDate, followed
            // by that page's items.
            if (it.responseData.size > 0) {
                val timelineItem = TimelineItem()
                timelineItem.setCurrentDate(it.currentDate)
                datas.add(timelineItem)
                datas.addAll(it.responseData)
                // On the earliest page the header's timeline and the first item's start line are
                // hidden, so the timeline does not go above the first day.
                if (viewModel.prevDate == 0L) {
                    //最初了，则屏蔽第一个
                    timelineItem.setShowTimeline(false)
                    val last = it.responseData[0]
                    last.setShowStartTimeline(false)
                }
            }

            feedAdapter.setNewData(datas)
            // The count includes the header, so a page of 6 items gives 7 entries; that is below
            // 11, and if nextDate is above 0 the next page is asked for at once so a short page
            // does not leave the screen half empty.
            if(datas.size<11){//尝试取下一页
                if(viewModel.nextDate>0){//有下一页
                   if(!loadingMore){
                       loadingMore = true
                       viewModel.getNext(viewModel.nextDate,LocationManager.getInstance().selectedLocation.id,selectedFilterItems.map{fi->fi.tagId}.joinToString(separator = ","))
                   }
                }
            }
            // Up-fetch was turned off in refreshData; after 300 ms myRunable decides whether to
            // turn it back on.
            if (viewModel.prevDate != 0L) {//还有前数据
                val task = myRunable()
                rec_feed.postDelayed(task, 300)
            }
        })
        // Earlier days arrive here after the up-fetch listener asks for them and are put in front
        // of the list.
        viewModel.prevFeed.observe(this, androidx.lifecycle.Observer {
            showFilterToast = false
            feedAdapter.setUpFetching(false)
            if (viewModel.prevDate == 0L) {//没有前数据了
                feedAdapter.setUpFetchEnable(false)
            }
            if (it.responseData.size > 0) {
                val datas = ArrayList<TimedItem>()
                val timelineItem = TimelineItem()
                timelineItem.setCurrentDate(it.currentDate)
                datas.add(timelineItem)
                datas.addAll(it.responseData)
                feedAdapter.addData(0, datas)
                // Same rule as for a full page: when this is the earliest day, its leading
                // timeline is hidden.
                if (viewModel.prevDate == 0L) {
                    //最初了，则屏蔽第一个
                    timelineItem.setShowTimeline(false)
                    val last = it.responseData[0]
                    last.setShowStartTimeline(false)
                }
            }
            // Up-fetch is turned on again only while earlier data remains, so the next pull can
            // load the day before.
            if (viewModel.prevDate != 0L) {//还有前数据
                feedAdapter.setUpFetchEnable(true)
            }
        })
        // Later pages are added at the end, each with its own TimelineItem header.
        viewModel.nextFeed.observe(this, androidx.lifecycle.Observer {
            showFilterToast = false
            // A nextDate of 0 ends paging: load-more is turned off and the no-more footer is
            // shown.
            if (viewModel.nextDate == 0L) {//没有后数据了
                feedAdapter.setEnableLoadMore(false)
                feedAdapter.addNoMoreFooter(
                    rec_feed,
                    R.layout.all_future_template_feed_footer
                )
            }
            if (it.responseData.size > 0) {
                val datas = ArrayList<TimedItem>()
                val timelineItem = TimelineItem()
                timelineItem.setCurrentDate(it.currentDate)
                datas.add(timelineItem)
                datas.addAll(it.responseData)
                feedAdapter.addData(datas)
            }
            feedAdapter.loadMoreComplete()
            // loadingMore is cleared here and on an error. Both the auto top-up and the
            // load-more listener wait on it.
            loadingMore = false;
        })
        // After a next-page error, load-more stays off until refreshData turns it on again.
        viewModel.errorLiveData.observe(this, androidx.lifecycle.Observer {
            feedAdapter.loadMoreFail()
            feedAdapter.setEnableLoadMore(false)
            loadingMore = false
        })
        // The error panel stays until btn_refresh hides it and reloads.
        viewModel.searchLiveData.observe(this, androidx.lifecycle.Observer {
            net_error.visibility = View.VISIBLE
        })
        // A failed earlier-day request turns off up-fetch and clears its fetching state, so the
        // header does not stay in a loading state.
        viewModel.prevErrorLiveData.observe(this, androidx.lifecycle.Observer {
            feedAdapter.setUpFetchEnable(false)
            feedAdapter.setUpFetching(false)
        })

        feedAdapter.setEnableLoadMore(true)
        feedAdapter.setPreLoadNumber(5)
        // The checks on loadingMore and nextDate stop a second request while one is still running,
        // and stop any request once nothing later remains.
        feedAdapter.setOnLoadMoreListener({
            if(!loadingMore && viewModel.nextDate>0){
                loadingMore = true;
                viewModel.getNext(viewModel.nextDate,LocationManager.getInstance().selectedLocation.id,selectedFilterItems.map{fi->fi.tagId}.joinToString(separator = ","))
            }
        },rec_feed)
        feedAdapter.setStartUpFetchPosition(5)
        // The request always uses the first item in the list, which is a TimelineItem header after
        // any load.
        feedAdapter.setUpFetchListener { val pos = 0
            //抓取更早一天的事件
            try {
                if(pos==0){
                    val firstItem = feedAdapter.getItem(pos)
                    if(firstItem!=null){
                        // The earlier day is one calendar day before the first item's date at the
                        // same time of day; a first item at noon on some day asks for noon on the
                        // day before.
                        val date = Date(firstItem.currentDate)
                        val pre = java.util.Calendar.getInstance()
                        pre.time = date
                        pre.add(java.util.Calendar.DATE, -1)
                        viewModel.getPrev(pre.time.time, LocationManager.getInstance().selectedLocation.id,selectedFilterItems.map{fi->fi.tagId}.joinToString(separator = ","))
                    }
                }

            } catch (ex: Exception) {
                feedAdapter.setUpFetching(false)
            }
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Everything in this block runs 300 ms after the view is set up, so the feed adapter, the
        // date bar and the filter panel are not wired before then.
        requireView().postDelayed({
            setupCalendar()
            //时间轴变动
            rec_feed.adapter = feedAdapter
            rec_feed.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // userScrolled is set only when the user starts dragging and is cleared by
                    // refreshData, so a scroll made by code, like the jump to the top after a
                    // refresh, does not move the date bar.
                    if (userScrolled) {
                        val firstPos =
                            (rec_feed.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                        var timestamp = feedAdapter.getItem(firstPos)?.currentDate
                        if(timestamp!=null){
                            val date = Date(timestamp)
                            val calendar = java.util.Calendar.getInstance()
                            calendar.time = date
                            val selected = Calendar()
                            selected.year = calendar.get(java.util.Calendar.YEAR)
                            // java.util.Calendar counts months from 0, so adding 1 makes March 3,
                            // as in the date bar items.
                            selected.month = (calendar.get(java.util.Calendar.MONTH) + 1)
                            selected.day = calendar.get(java.util.Calendar.DAY_OF_MONTH)
                            onDateSelected(selected)
                            Logger.debug("dev", "当前item时间 ${selected.getYear()}.${selected.getMonth()}.${selected.getDay()}")
                            var pos = 0;
                            var selectedPos = 0
                            //改变选中日期
                            val ca = calendarAdapter.items as List<Calendar>
                            // The matching day is marked selected and all others are cleared; if
                            // no day matches, selectedPos stays 0 and the bar scrolls to its
                            // start.
                            for (c in ca) {
                                if (c.year == selected.year && c.month == selected.month && c.day == selected.day) {
                                    c.setSelected(true)
                                    selectedPos = pos
                                } else {
                                    c.setSelected(false)
                                }
                                pos++
                            }
                            calendarAdapter.notifyDataSetChanged()
                            calendar_rec.scrollToPosition(selectedPos)
                        }
                    }
                }

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {//开始用户操作
                        userScrolled = true
                    }
                }
            })
            btn_refresh.setOnClickListener {
                net_error.visibility = View.GONE
                refreshData()
            }
            filter_root.visibility = View.GONE
            filter_root.setOnClickListener { hideFilterPanel() }
            // The filter grid has four columns.
            rv_filter.setLayoutManager(GridLayoutManager(_mActivity, 4));
            // The screen width left over after 376 dp is split by 3; if 376 dp comes to 1128 px on
            // a 1440 px wide screen, the spacing is 104 px.
            val left = (ResourceUtils.getScreenWidth() - ResourceUtils.dpToPxInt(376f)) / 3
            val top = ResourceUtils.dpToPxInt(6f)
            // The decoration is added only when none is present, so running this block again does
            // not add the spacing twice.
            if (rv_filter.itemDecorationCount == 0) {
                rv_filter.addItemDecoration(
                    GridSpacingDecoration(
                        left,
                        top,
                        true
                    )
                );
            }
            val filterItemDelegate = FilterItemDelegate();
            val filterItemAdapter = FilterItemAdapter()
            filterItemAdapter.itemClickListener = FilterToggleAction(this, filterItemDelegate) as (Int) -> Unit
            filterItemDelegate.addDelegate(filterItemAdapter as app.recycler.adapter.RecyclerBaseAdapter<List<FilterItem>>);
            // The grid shows allFilterItems, which showFilterPanel refills and marks before the
            // panel is shown.
            filterItemDelegate.setItems(allFilterItems)
            rv_filter.adapter = filterItemDelegate;
            filterItemDelegate.notifyDataSetChanged()
            if (mineFilterItems.isEmpty()) {
                tv_mine.visibility = View.GONE
            } else {
                tv_mine.visibility = View.VISIBLE
            }
            // Replaces the current selection with just the channels in mineFilterItems.
            tv_mine.setOnClickListener {
                filterItemDelegate.clearAllSelected()
                filterItemDelegate.select(mineFilterItems);
                filterItemDelegate.notifyDataSetChanged();
            }
            tv_clear.setOnClickListener {
                filterItemDelegate.clearAllSelected()
                filterItemDelegate.notifyDataSetChanged();
            }
            tv_cancel.setOnClickListener { hideFilterPanel() }
            // The chosen items only take effect on confirm: they replace selectedFilterItems,
            // whose tag ids go into every later request.
            tv_confirm.setOnClickListener {
                //点击确定进入筛选
                hideFilterPanel()
                //处理筛选结果
                val selected = allFilterItems.filter { f -> f.selected }.toList();
                selectedFilterItems.clear()
                selectedFilterItems.addAll(selected)
                //进行筛选
                refreshData()
            }
        }, 300)
    }

    /**
     * Up-fetch is turned on only when the first visible position has no item, and turned off when
     * it does.
     */
    inner class myRunable : Runnable {
        override fun run() {
            val firstPos = (rec_feed.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
            val hasItem = feedAdapter.getItem(firstPos)
            if (hasItem == null) {//未滚动到数据
                feedAdapter.setUpFetchEnable(true)
            } else {
                feedAdapter.setUpFetchEnable(false)
            }
        }
    }

    /***
     * 懒加载
     */
    override fun lazyInit() {
        // The refresh is posted instead of called directly, so it runs after the work that is
        // already queued.
        post {
            refreshData()
        }
    }


    override fun getSelectedCalendar(): Calendar {
        return selectedCalendar
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * For request code 100, the returned date is stored and then synced to the date bar, which
     * also refreshes the feed.
     */
    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        if (requestCode == 100 && data != null) {
            val result = data.getSerializable("selected_calendar") as Calendar
            onDateSelected(result)
            syncCalendarSelection()
        }
    }

    override fun hasData(): Boolean {
        return rec_feed.scrollState != RecyclerView.SCROLL_STATE_IDLE;
    }

    /***
     * 刷新数据
     */
    override fun refreshData() {
        // userScrolled is cleared so the date bar does not follow the reset list; up-fetch stays
        // off until a response or myRunable turns it on again.
        userScrolled = false
        feedAdapter.setUpFetchEnable(false)
        feedAdapter.setEnableLoadMore(true)
       // The request uses selectedTimestamp, which setupCalendar and syncCalendarSelection set;
       // until one of them runs it holds -1.
       viewModel.refresh(selectedTimestamp,LocationManager.getInstance().selectedLocation.id,selectedFilterItems.map{fi->fi.tagId}.joinToString(separator = ","))
    }

    /***
     * UI相关信息处理
     */
    override fun onDateSelected(date: Calendar) {
        // Only stores the date; syncCalendarSelection is what updates the date bar and reloads the
        // feed.
        selectedCalendar = date;
    }

    /**
     * Sets the day sent by the next refreshData without asking for data itself.
     */
    override fun onTimeChanged(timestamp: Long) {
        selectedTimestamp = timestamp
    }

    private fun hideFilterPanel() {
        filter_root.visibility = View.GONE
    }

    /**
     * The margin is set in a post, after the panel has been made visible; with topOffset at 500 px
     * and 150 dp converting to 450 px, the grid's top margin becomes 50 px.
     */
    fun showFilterPanel() {
        filter_root.visibility = View.VISIBLE
        filter_root.post {
            //设置filterbutton位置
            val mParams = rv_filter.layoutParams as ConstraintLayout.LayoutParams
            mParams.topMargin = topOffset - ResourceUtils.dpToPxRounded(150f)
            rv_filter.layoutParams = mParams
        }
        //初始化筛选内容
        allFilterItems.clear();
        mineFilterItems.clear();

        // If the location state is null, both lists stay empty, and the shortcut button is hidden
        // below.
        val info: GoldenChannelGroups? = CityState.locationState
        info?.apply {
            for (myChannel in myChannels) {
                val filterItem =
                    FilterItem(
                        myChannel.getName(),
                        false,
                        myChannel.commonTagId
                    )
                // Channels from myChannels go into both lists, so the shortcut can select the same
                // objects the grid shows.
                mineFilterItems.add(filterItem);
                allFilterItems.add(filterItem);
            }

            for (cancelChannel in cancelChannels) {
                val filterItem =
                    FilterItem(
                        cancelChannel.getName(),
                        false,
                        cancelChannel.commonTagId
                    )
                allFilterItems.add(filterItem);
            }

            for (otherChannel in otherChannels) {
                val filterItem =
                    FilterItem(
                        otherChannel.getName(),
                        false,
                        otherChannel.commonTagId
                    )
                allFilterItems.add(filterItem);
            }
        }

        // The items are new objects, so the earlier choices are matched by name and marked
        // selected again.
        for (item in allFilterItems) {
            for (selected in selectedFilterItems) {
                if (TextUtils.equals(item.name, selected.name)) {
                    item.selected = true
                }
            }
        }
        if (mineFilterItems.isEmpty()) {
            // INVISIBLE keeps the button's space in the layout, while initView hides it with GONE.
            tv_mine.visibility = View.INVISIBLE
        } else {
            tv_mine.visibility = View.VISIBLE
        }
        // The adapter is null until initView's delayed block has run, and then this line does
        // nothing.
        rv_filter.adapter?.notifyDataSetChanged()
    }


    /**
     * Set in setupCalendar, so syncCalendarSelection and the feed scroll listener fail if they run
     * before the delayed initView block.
     */
    lateinit var calendarAdapter: MultiTypeAdapter<List<Calendar>>

    /** The view of this page with the given id (the synthetic views' lookup). */
    fun `_$_findCachedViewById`(id: Int): View? = view?.findViewById(id)

    /**
     * Moves the date bar's selection to selectedCalendar and scrolls to it.
     */
    fun syncCalendarSelection() {
        var pos = 0;
        var selectedPos = 0
        val ca = calendarAdapter.items as List<Calendar>
        for (c in ca) {
            if (c.year == this.selectedCalendar.year && c.month == this.selectedCalendar.month && c.day == this.selectedCalendar.day) {
                c.setSelected(true)
                selectedPos = pos
            } else {
                c.setSelected(false)
            }
            pos++
        }
        calendarAdapter.notifyDataSetChanged()
        calendar_rec.scrollToPosition(selectedPos);
        // The request day is that date at 00:00:00, built as a year-month-day string without zero
        // padding; refreshData then reloads the feed for it.
        selectedTimestamp = DateUtils.parseTimeMillis(
            "${this.selectedCalendar.year}-${this.selectedCalendar.month}-${this.selectedCalendar.day} 00:00:00",
            true
        )
        refreshData()
    }

    private fun setupCalendar() {
        //取今天
        val today: Calendar = CalendarUtils.today()
        // The first refresh after this runs asks for data from the start of today.
        selectedTimestamp = DateUtils.parseTimeMillis(
            "${today.year}-${today.month}-${today.day} 00:00:00",
            true
        )
        //这里可以选择从今天到2099年
        val startDate =
            CalendarUtils.buildDateRange(
                today.year,
                today.month,
                today.day,
                2099,1,1
            )

        //适配器对应的LayoutManager，此处为LinearLayoutManager
        calendar_rec.layoutManager = LinearLayoutManager(
            _mActivity,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        // Nested scrolling is off, so the horizontal date bar scrolls only itself.
        calendar_rec.isNestedScrollingEnabled = false

        //创建Adapter，并指定数据集
        calendarAdapter = MultiTypeAdapter()
        val dayAdapter = CalendarAdapter("DAY")
        dayAdapter.onDayClick = DateSelectListener(this) as (Calendar) -> Unit
        calendar_rec.addOnScrollListener(DateBarScrollListener())
        calendarAdapter.addDelegate(dayAdapter)
        // The item list is the date range built above; syncCalendarSelection and the feed scroll
        // listener mark its entries selected in place.
        calendarAdapter.items = startDate
        //将适配器添加到RecyclerView中
        calendar_rec.adapter = calendarAdapter
        calendarAdapter.notifyDataSetChanged()
        cl_calendar.setOnClickListener(DateButtonClickListener(
            this
        ))
    }

}
