/*
 * Shows a map with a draggable bottom-sheet feed list, a calendar strip and a filter bar for one
 * channel (a CategoryBean passed in through the fragment arguments). initView runs initView1
 * first, which reads the channel and city, builds the feed fragment and the calendar. It then
 * creates the map fragment. Date picks, map searches and other refresh triggers call
 * updateFeedRequest. That method fills the shared feedRequest from the map zoom, the city or map
 * centre, the visible distance and the selected date, then asks the feed fragment to refresh.
 * transform copies those prepared values into any HomeRequest it is handed. selectedChannel,
 * selectedCity, selectedCalendar, lonLat and feedRequest are the state all these paths share.
 */
package app.map.feed

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.gartanex.future.marble.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.haibin.calendarview.Calendar
import com.brimemex.future.marble.moudle.allFuture.common.util.WindowStatusHelper
import com.brimemex.future.marble.moudle.allFuture.map.map.AFMapFragment
import com.brimemex.future.marble.moudle.allFuture.map.map.AFMapOption
import com.brimemex.future.marble.moudle.allFuture.map.map.AFMarkerType
import com.brimemex.future.marble.moudle.allFuture.map.recycler.SpecialAnimatorLayoutManager
import com.brimemex.future.marble.moudle.allFuture.map.ui.MapFragmentInitMap
import com.brimemex.future.marble.moudle.allFuture.map.ui.MapFragmentInitUI
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedInfo
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedItem
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.Filter
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.TemplateFeedWrapper
import com.brimemex.future.marble.moudle.allFuture.template.cardprovider.BaseCardProvider
import com.brimemex.future.marble.moudle.allFuture.template.uibean.CardFeedConfig
import com.brimemex.future.marble.moudle.allFuture.template.v2.bean.CategoryBean
import com.brimemex.future.marble.moudle.allFuture.template.v2.bean.CategoryDisplayInfo
import app.dialog.filter.FilterContentFragment
import app.ui.list.items.ContentItem
import app.ui.list.items.OptionItem
import filter.listener.ContentPickerListener
import app.page.Analytics
import app.page.PageNameProvider
import app.page.PageNameResolver
import app.ui.share.BaseFragment
import app.ui.partclick.PartClickListener
import app.util.ResourceUtils
import app.util3.setDrawableTint
import app.config.AppConfigManager
import app.home.calendar.util.CalendarUtils
import home.callback.ResultCallback
import app.allfuture.common.paging.City
import app.city.location.CityRepository
import app.allfuture.common.paging.HomeRequest
import app.allfuture.common.paging.TimeInfo
import app.calendar.reminder.RelativeTimeFormatter
import app.calendar.reminder.TimeUtils
import app.category.CategoryViewModel
import app.category.launchScope
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.Date
import java.util.Timer
import kotlinx.android.synthetic.main.fragment_future_map.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MapFragment : BaseFragment(), ResultCallback, FeedDataMapper,
    PageNameProvider {
    val handler = Handler()
    var firstLoad: Boolean = true
    /**
     * Index 0 holds longitude and index 1 holds latitude. saveMapCenter fills it, and
     * updateFeedRequest falls back to it when the city has no coordinates; it stays 0.0/0.0 until
     * the first save.
     */
    val lonLat = DoubleArray(2) //记录地图中心点的经纬度

    lateinit var selectedChannel: CategoryBean
    lateinit var selectedCity: City
    /**
     * Starts at today. Its month is 1-based (onResult adds 1 to java.util.Calendar's month), and
     * MONTH mode resets its day to 1.
     */
    var selectedCalendar: Calendar = CalendarUtils.today()

    lateinit var afMapFragment: AFMapFragment
    lateinit var behavior: BottomSheetBehavior<*>
    lateinit var layoutManager: SpecialAnimatorLayoutManager

    lateinit var feedFragment: MapFeedFragment

    /**
     * When null or negative, transform sends the channel's own commonTagId; a non-negative value
     * picks an entry of selectedChannel.tabTags and must be below its size.
     */
    var selectedTabIndex: Int? = null

    private val viewModel: CategoryViewModel by viewModels()
    /**
     * Grows by one OptionItem on every addFilter call and is not cleared anywhere in this class.
     */
    @JvmField val filterItems = ArrayList<OptionItem>()
    var feedWrappers: List<TemplateFeedWrapper<FeedItem>>? = null
    /**
     * Holds the values built by updateFeedRequest until transform copies them out; it is reused
     * across refreshes, so each refresh overwrites the previous fields.
     */
    val feedRequest = HomeRequest()
    var refreshTimer: Timer? = null

    /**
     * The collapsed sheet shows 26dp plus the week strip plus offset. The map control bar sits at
     * least 208dp up: an offset of 100dp gives max(208dp, 126dp) = 208dp, while an offset of 300dp
     * gives 326dp.
     */
    fun setBottomPeekHeight(offset: Int) {
        behavior.peekHeight =
            ResourceUtils.dpToPx(26f) + layout_callender.getWeekCalendarWidget().height + offset
        afMapFragment.setControlBarMarginBottom(
            Math.max(ResourceUtils.dpToPx(208f), ResourceUtils.dpToPx(26f) + offset)
        )
    }

    /**
     * Must run after initView1 and initView, because it reads selectedChannel, selectedCity,
     * afMapFragment and feedFragment. It always ends by collapsing the sheet.
     */
    fun updateFeedRequest(typeDragMap: RefreshType) {
        refreshTimer?.cancel()//停止倒计时
        // With defaultCategory's level of 9, a zoom of 8.5 requests IMPORTANCE ordering, while the
        // initial zoom of 10 requests TIME.
        if (afMapFragment.getZoom() < selectedChannel.displayInfo.defaultMapLevel) {
            feedRequest.filterOption = "IMPORTANCE"
        } else {
            feedRequest.filterOption = "TIME"
        }
        feedRequest.regionId = selectedCity.id
        var lonlat = selectedCity.lonLat
        // A map search centres the request on the current camera position. Every other trigger
        // uses the city's coordinates, or the last saved map centre when the city has fewer than
        // two values.
        if (typeDragMap == RefreshType.TYPE_MAP_SEARCH) {
            //根据搜索条件定位到的地点
            var mapCenter = afMapFragment.getLocation()
            feedRequest.lon = mapCenter.longitude
            feedRequest.lat = mapCenter.latitude
        } else {
            if (lonlat != null && lonlat.size >= 2) {
                feedRequest.lon = lonlat[0]
                feedRequest.lat = lonlat[1]
            } else {
                feedRequest.lat = this.lonLat[1]
                feedRequest.lon = this.lonLat[0]
            }
        }
        // Sends the smallest distance the map reports, so [3.2, 1.5, 2.0] becomes "1.5". An empty
        // list becomes the literal string "null".
        var distance = afMapFragment.getDistance()
        feedRequest.distance = if (distance.isEmpty())
            null.toString()
        else {
            var dis = distance[0]
            for (i in 1 until distance.size) {
                dis = Math.min(dis, distance[i])
            }
            dis
        }.toString()

        // In MONTH mode the day is 1, so the start is midnight of the month's first day, raised to
        // the current time if that moment has already passed. For the current month, the start is
        // therefore now.
        if (layout_callender.mode == "MONTH") {
            feedRequest.startTime = Math.max(
                TimeUtils.parseTimeMillis(
                    "${selectedCalendar.year}-${selectedCalendar.month}-${selectedCalendar.day} 00:00:00",
                    true
                ), System.currentTimeMillis()
            )
        } else {
            // In DAY mode, today sends 0, and any other day sends that day's midnight.
            val today = CalendarUtils.today()
            if (selectedCalendar.year == today.year && selectedCalendar.month == today.month && selectedCalendar.day == today.day)
                feedRequest.startTime = 0
            else {
                feedRequest.startTime = TimeUtils.parseTimeMillis(
                    "${selectedCalendar.year}-${selectedCalendar.month}-${selectedCalendar.day} 00:00:00",
                    true
                )
            }
        }
        // These locals are captured before the apply block because MapFeedFragment has its own
        // regionId. Inside apply, the bare name would refer to the fragment's property rather than
        // to feedRequest's value.
        val regionId = feedRequest.regionId
        val selectedChannel = selectedChannel
        feedFragment!!.isEnableLoadMore = true
        val adapter = feedFragment!!.adapter
        // The channel's feed style is pushed to the adapter and to every BaseCardProvider among
        // its item providers. The following notifyDataSetChanged makes existing rows rebind with
        // it.
        adapter.style = selectedChannel.displayInfo?.feeds?.style
        val itemProviders = adapter.mProviderDelegate.itemProviders
        for (i in 0 until itemProviders.size()) {
            val baseItemProvider = itemProviders.valueAt(i)
            if (baseItemProvider is BaseCardProvider) {
                baseItemProvider.setStyle(adapter.style)
            }
        }

        adapter.notifyDataSetChanged()
        feedFragment!!.apply {
            cardFeedInfo.feedInfo = selectedChannel.displayInfo.feeds
            this.regionId = regionId
            refreshWithTrigger(typeDragMap)
        }

        behavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    /**
     * Sizes the feed container to its content when every item fits on screen, and otherwise sets
     * its height to 0.
     */
    fun refreshFeedLayout() {
        var rv = feedFragment!!.recyclerView
        rv.adapter?.notifyDataSetChanged()

        layout_rv.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Writing layoutParams back is what triggers requestLayout; changing only the height field
        // would not re-lay out the view.
        layout_rv.layoutParams = layout_rv.layoutParams

        // Posted so the measurement runs after the wrap_content layout pass, when the children
        // have their real heights.
        rv.post(object : Runnable {
            override fun run() {
                val visibleItemCount = rv.childCount
                val itemCount: Int = rv.adapter!!.itemCount
                val lm = rv.layoutManager as LinearLayoutManager?
                val firstVisibleItem = lm!!.findFirstVisibleItemPosition()
                var newHeight = 0
                // Sums the heights of the attached children. For example, three children of 120px
                // each give 360px when all three items fit.
                for (i in firstVisibleItem until firstVisibleItem + visibleItemCount) {
                    val viewAt = rv.getChildAt(i)
                    if (viewAt != null) {
                        newHeight += viewAt.height
                    }
                }
                if (visibleItemCount < itemCount) {
                    layout_rv.layoutParams.height = 0
                    layout_rv.layoutParams = layout_rv.layoutParams
                } else {
                    layout_rv.layoutParams.height = newHeight
                    layout_rv.layoutParams = layout_rv.layoutParams
                }
            }
        })
    }

    fun saveMapCenter() {
        val mapCenter = afMapFragment.getLocation()
        lonLat[0] = mapCenter.longitude
        lonLat[1] = mapCenter.latitude
    }

    /**
     * Replaces the adapter data with the non-null-item wrappers while trying to keep the same card
     * selected.
     */
    fun updateFeedItems() {
        val newList: ArrayList<TemplateFeedWrapper<*>>? =
            feedWrappers?.filter { it.item != null }?.run { ArrayList(this) }
        val data = feedFragment!!.adapter.data
        // Read before setNewData replaces the data, so this is the wrapper that was selected in
        // the old list.
        val selectedItem: TemplateFeedWrapper<*>? = data.getOrNull(layoutManager.currentItemIndex)
        feedFragment!!.adapter.setNewData(newList as MutableList<TemplateFeedWrapper<FeedItem?>>?)

        // indexOf compares with equals. A wrapper missing from the new list (or a null selection)
        // gives -1, and the old index is kept only when feedWrappers itself is null.
        val index: Int = newList?.indexOf(selectedItem) ?: layoutManager.currentItemIndex
        layoutManager.currentItemIndex = index
        feedFragment!!.resetLoadMoreListener()
    }

    /**
     * Attaches the load-more listener and mirrors isEnableLoadMore onto the adapter.
     */
    fun bindFeedAdapter() {
        feedFragment!!.adapter.setOnLoadMoreListener(
            MapFeedLoadMoreListener(feedFragment),
            feedFragment!!.recyclerView
        )
        feedFragment!!.adapter.setEnableLoadMore(feedFragment!!.isEnableLoadMore)
        // The footerLayoutCount check adds the "no more" footer only once, however often this
        // runs.
        if (!feedFragment!!.isEnableLoadMore && feedFragment!!.adapter.footerLayoutCount == 0) {
            feedFragment!!.adapter.addSimpleNoMoreFooter(
                feedFragment!!.recyclerView,
                R.layout.all_future_template_feed_footer
            )
        }
        feedFragment!!.adapter.notifyDataSetChanged()

        // This is a reference comparison, so the data is replaced only when the adapter holds a
        // different list instance from feedWrappers.
        if (feedFragment!!.adapter.data !== feedWrappers)
            feedFragment!!.adapter.setNewData(feedWrappers)
    }

    /**
     * Builds one filter option with its drop-down content fragment and appends it to filterItems,
     * so the order of calls sets the order of the options.
     */
    fun addFilter(
        index: Int,
        filter: Filter?,
        checkedPos: Int,
        defaultLabel: String,
        listener: ContentPickerListener,
        needHighlight: (ContentItem?) -> Boolean
    ) {
        filter?.checkedPos = checkedPos
        val optionCount = filter?.options?.size ?: 0
        // Allows 60dp per option, capped at 283dp: 3 options give 180dp, and 5 options (300dp) are
        // capped at 283dp. A null filter gives height 0.
        val height = Math.min(ResourceUtils.dpToPx(60f) * optionCount, ResourceUtils.dpToPx(283f))
        val contentFragment = FilterContentFragment(height)
        contentFragment.listener = object : ContentPickerListener {
            override fun onContentCancel() {
                filter_widget.closeContent()
            }

            // Records the new position on the filter before forwarding, so later reads of
            // checkedPos see the selection.
            override fun onContentSelect(position: Int, content: String) {
                filter?.checkedPos = position
                listener.onContentSelect(position, content)
            }
        }
        // Falls back to defaultLabel when the filter or its options are null, or when checkedPos
        // is out of range.
        val label = filter?.options?.getOrNull(checkedPos)?.label ?: defaultLabel
        val optionItem = OptionItem(index, label, false, false, contentFragment)
        filterItems.add(optionItem)
        val contentItems = ArrayList<ContentItem>()
        if (filter != null) {
            filter.options?.forEachIndexed { i, option ->
                contentItems.add(ContentItem(i, option.label, filter.checkedPos == i))
            }
        }
        // Only an option with entries can expand. needHighlight receives the entry at checkedPos,
        // or null when there is none.
        optionItem.canExpand = contentItems.isNotEmpty()
        contentFragment.setData(contentItems)
        optionItem.needHighlight = needHighlight(contentItems.getOrNull(checkedPos))
    }

    /**
     * requireArguments throws unless the fragment was built with arguments, as newInstance does.
     */
    private fun initView1() {
        //topbar
        topbar.setOnTopbarClickListener(object : PartClickListener {
            override fun onLeftPartClick() {
                pop()
            }
        })
        WindowStatusHelper(this, true)

        selectedChannel =
            requireArguments().getSerializable(ARG_PARAM1) as CategoryBean
        // An unknown defaultRegionId falls back to City.allArea().
        selectedCity =
            CityRepository.getInstance().findCityById(selectedChannel.displayInfo.defaultRegionId)
                ?: City.allArea()

        val timeAccuracyEnum = selectedChannel.displayInfo.getTimeAccuracyEnum()
        // A channel without a time accuracy defaults to DAY mode.
        setCalendarMode(timeAccuracyEnum ?: "DAY")
        tv_searchInCurrentArea.run {
            setDrawableTint(ResourceUtils.getColor2(R.color.gray))
        }


        tv_searchInCurrentArea.setOnClickListener(unnamed.FilterAreaClickListener(0, this))
        tv_feedTips.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                behavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        })
        //data
        viewModel.categories.observe(this, CategoryObserver(this))
        viewModel.launchScope()

        // The feed always uses the timeline layout. A style is created first if the channel's feed
        // info has none.
        val cardFeedConfig = CardFeedConfig().apply {
            feedInfo = selectedChannel.displayInfo.feeds
            if (feedInfo.style == null) feedInfo.style = FeedInfo.FeedStyle()
            feedInfo.style.layout = "timeline"
            setShowHistory(false)
        }
        //rv
        feedFragment = MapFeedFragment().apply {
            regionId = selectedChannel.displayInfo.defaultRegionId
            cardFeedInfo = cardFeedConfig
        }

        loadRootFragment(R.id.layout_rv, feedFragment!!)
        feedFragment!!.run {
            lifecycle.addObserver(MapFragmentInitUI(this@MapFragment))
        }
    }

    /**
     * Hides the filter bar's bottom line and routes its expand/collapse animation to
     * FilterVisibilityHandler.
     */
    private fun initview2() {
        val mFilterWidget = filter_widget
        mFilterWidget.filterContainer = filter_container
        filter_widget.findViewById<View>(R.id.filter_bottom_line)!!.visibility = View.GONE
        filter_widget.onAnimatorListener = FilterVisibilityHandler(this) as (OptionItem, Boolean, Boolean, Float) -> Unit
    }

    /**
     * Handles a feed item reported with a timestamp: it highlights the item on the map and moves
     * the calendar to that item's date.
     */
    override fun onResult(item: Any, time: Long) {
        val wrapper = item as TemplateFeedWrapper<FeedItem>
        val date = Date(time)
        val cal = java.util.Calendar.getInstance()
        cal.time = date
        val calendar = Calendar()
        calendar.year = cal.get(java.util.Calendar.YEAR)
        // java.util.Calendar months run from 0 to 11, so a timestamp in March gives MONTH 2,
        // stored here as 3.
        calendar.month = cal.get(java.util.Calendar.MONTH) + 1
        calendar.day = cal.get(java.util.Calendar.DAY_OF_MONTH)

        if (wrapper.item != null) {
            afMapFragment.selectMarker(wrapper.item, AFMarkerType.SELECT)
            afMapFragment.updateCameraPos(wrapper.item!!.location, true)
        }

        // Nothing else changes when the date is already shown: the same day in DAY mode, or the
        // same month in MONTH mode.
        if (selectedCalendar.year == calendar.year
            && selectedCalendar.month == calendar.month
        ) {
            if (layout_callender.mode == "DAY") {
                if (selectedCalendar.day == calendar.day)
                    return
            } else if (layout_callender.mode == "MONTH") {
                return
            }
        }

        selectedCalendar = calendar
        layout_callender.selectDate(calendar)
    }


    /**
     * Returns at once if the mode is unchanged. Otherwise the list of calendar entries is built
     * off the main thread and applied back on it.
     */
    fun setCalendarMode(mode: String) {
        if (layout_callender.mode == mode) return
        layout_callender.mode = mode
        GlobalScope.launch(Dispatchers.Default) {
            val today = CalendarUtils.today()
            // The year, month and day of this fixed end bound become the last calendar entry in
            // both modes.
            val max = TimeInfo().apply {
                accuracy = "DAY"
                startTime = "2099-1-1 00:00:00"
            }
            val maxYear = RelativeTimeFormatter.Companion.getTimeFieldValue(max, 4)!!
            val maxMonth = RelativeTimeFormatter.Companion.getTimeFieldValue(max, 7)!!
            val calendars =
                when {
                    // Produces one first-of-month entry from the current month to the end month,
                    // with the first entry marked selected. Month 12 of year Y is followed by
                    // month 1 of year Y+1. The end must not precede the start for the walk to
                    // stop.
                    mode.equals("MONTH", true) -> {
                        selectedCalendar.day = 1
                        val list = ArrayList<Calendar>()
                        val startCalendar = Calendar()
                            .also {
                                it.year = today.year
                                it.month = today.month
                                it.day = 1
                            }

                        val endCalendar = Calendar()
                            .also {
                                it.year = maxYear
                                it.month = maxMonth
                                it.day = 1
                            }
                        var from = startCalendar
                        startCalendar.setSelected(true)
                        list.add(startCalendar)

                        while (from.year != maxYear || from.month != maxMonth) {
                            val calendar = Calendar()
                            calendar.day = 1
                            if (from.month < 12) {
                                calendar.year = from.year
                                calendar.month = from.month + 1
                            } else {
                                calendar.year = from.year + 1
                                calendar.month = 1
                            }

                            list.add(calendar)
                            from = calendar
                        }
                        list
                    }

                    // Produces one entry per day from today to the end day.
                    mode.equals("DAY", true) -> {
                        val startYear = today.year
                        val startMonth = today.month
                        val startDay = today.day
                        val maxDay = RelativeTimeFormatter.Companion.getTimeFieldValue(max, 10)!!

                        CalendarUtils.buildDateRange(
                            startYear,
                            startMonth,
                            startDay,
                            maxYear,
                            maxMonth,
                            maxDay
                        )
                    }

                    else -> emptyList()
                }
            // The view may be gone by the time the background work finishes. The synthetic lookup
            // then returns null (it goes through view?.findViewById), hence this check.
            withContext(Dispatchers.Main) {
                if (layout_callender != null) {
                    layout_callender.setCalendarList(calendars, mode)
                    layout_callender.selectDate(selectedCalendar, false)
                    // Picking a date stores it, rebuilds the request with TYPE_PICK_DATE and
                    // closes the calendar sheet.
                    layout_callender.onSelectedListener = { calendar: Calendar ->
                        //更新日期
                        selectedCalendar = calendar
                        updateFeedRequest(RefreshType.TYPE_PICK_DATE)
                        layout_callender.hideSheet()
                    }
                }
            }

            withContext(Dispatchers.Main) {
                layout_callender?.run {
                    // The callback is installed only once. It lifts the calendar to translationZ 2
                    // when expanded and drops it to 0 when hidden; other states leave the value as
                    // it is.
                    if (behaviorCallback == null) {
                        behaviorCallback = object : BottomSheetBehavior.BottomSheetCallback() {
                            override fun onStateChanged(bottomSheet: View, newState: Int) {
                                val thisView = layout_callender
                                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                                    thisView.translationZ = 0F
                                    return
                                }
                                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                                    thisView.translationZ = 2F
                                    return
                                }
                            }

                            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
                        }
                    }
                }
            }
        }
    }

    /**
     * The tip shows only when there is more than one feed item. INVISIBLE keeps its space in the
     * layout. The tip is lifted 12dp above the bottom offset plus the week strip.
     */
    fun updateFeedTips(bottom: Int, translateZ: Float) {
        var shouldShow = feedFragment!!.adapter.data.size > 1
        if (shouldShow) {
            tv_feedTips.visibility = View.VISIBLE
        } else {
            tv_feedTips.visibility = View.INVISIBLE
        }
        tv_feedTips.text = ResourceUtils.getFormattedString(
            R.string.all_future_pull_up_to_see_more,
            feedFragment!!.adapter.data.size
        )
        tv_feedTips.translationY = -(ResourceUtils.dpToPxFloat(12f) + bottom +
                layout_callender.getWeekCalendarWidget().height)
        tv_feedTips.translationZ = translateZ
    }

    /**
     * Copies the prepared fields from feedRequest into the request it is given. It then sets
     * tabTagIds: null when the channel has no tag, otherwise the channel tag, replaced by the tag
     * of tabTags[selectedTabIndex] when that index is non-negative.
     */
    override fun transform(request: HomeRequest): HomeRequest {
        request.run {
            distance = feedRequest.distance
            lat = feedRequest.lat
            lon = feedRequest.lon
            regionId = feedRequest.regionId
            filterOption = feedRequest.filterOption
            startTime = feedRequest.startTime
            if (selectedChannel.commonTagId == null) {
                tabTagIds = null
            } else {
                tabTagIds = selectedChannel.commonTagId?.let { listOf(it) }
                selectedTabIndex?.let {
                    if (it >= 0) {
                        tabTagIds = listOf(selectedChannel.tabTags.get(it).commonTagId)
                    }
                }
            }
        }
        return request
    }

    /**
     * initView1 must run first, because it sets selectedChannel and selectedCity and creates the
     * feed fragment before the map is added.
     */
    override fun initView(rootView: View, savedInstanceState: Bundle?) {
        initView1()
        initview2()
        //地图
        val options = AFMapOption()
        options.support3D = true
        options.defaultZoom = 10.0
        afMapFragment = AFMapFragment.newInstance(options)
        loadRootFragment(R.id.layout_afmap, afMapFragment)
        // The pattern "0.00" renders a zoom of 10.456 as 10.46.
        afMapFragment.cameraIdleListener = (
            ZoomTextUpdater(
                this,
                DecimalFormat("0.00")
            )
        ) as (Double, Double, Double) -> Unit
        afMapFragment.mapTouchListener = SearchButtonShower(this) as () -> Unit
        // The zoom readout appears only in the debug and test environments.
        tv_zoomForTest.visibility =
            if (AppConfigManager.getIntance().getEnv() == "debug" || AppConfigManager.getIntance()
                    .getEnv() == "test"
            ) View.VISIBLE else View.GONE
        afMapFragment.run { lifecycle.addObserver(MapFragmentInitMap(this@MapFragment)) }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_future_map
    }

    override fun getPageName(): String {
        // This name matches the one reported to Analytics on every onResume.
        return "mappage"
    }

    override fun getParentPageName(fragment: Fragment?): String {
        return PageNameResolver.resolvePageName(
            this,
            fragment
        )
    }

    override fun onResume() {
        super.onResume()
        Analytics.reportPageShow("mappage")
    }

    override fun onBackPressedSupport(): Boolean {
        // The filter widget gets the back press first. Because of short-circuiting, the calendar
        // sheet is hidden only when the filter did not consume it.
        return filter_widget.handleBackPress() || layout_callender.hideSheet()
    }

    /** The synthetic-view lookup the map's Java listeners call (kotlin-android-extensions' generated cache). */
    fun `_$_findCachedViewById`(id: Int): View? = view?.findViewById(id)

    companion object {
        // The bundle key under which newInstance stores the CategoryBean that initView1 reads.
        private const val ARG_PARAM1 = "fragment_arg_1"

        // The fallback channel has id 0, no commonTagId (so transform sends null tabTagIds), map
        // level 9, region 0, DAY accuracy and the map feed source.
        fun defaultCategory(): CategoryBean {
            val category = CategoryBean().apply {
                id = 0
                commonTagId = null
            }
            val displayInfo = CategoryDisplayInfo().apply {
                feeds =
                    FeedInfo().apply {
                        source = "/api/m/future/v1/n/map/feed"
                        style = FeedInfo.FeedStyle()
                    }
                defaultMapLevel = 9
                defaultRegionId = 0
                defaultRegionName = ResourceUtils.getString(R.string.all_future_all_area)
                timeAccuracyEnum = "DAY"
            }
            category.displayInfo = displayInfo
            return category
        }

        // A null category is replaced by defaultCategory(), so the arguments always hold a
        // CategoryBean.
        fun newInstance(category: CategoryBean? = null) =
            MapFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(
                            ARG_PARAM1,
                            if (category != null) category else defaultCategory()
                        )
                }
            }
    }

}
