/*
 * Hosts the home recommend tab: a horizontal date bar, a banner carousel and an embedded feed
 * whose start time follows the chosen day. The date bar, app bar listener and feed fragment are
 * set up 300 ms after initView, so the calendar adapter and feed only exist after that delay.
 * Banner data flows from lazyInit or forceRefresh through the view model's banner LiveData into
 * setBanners. A picked date comes back through onFragmentResult, which marks it in the bar,
 * scrolls to it and reloads the feed from that day's midnight timestamp.
 */
package app.home.location

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.haibin.calendarview.Calendar
import com.gartanex.future.marble.R
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.Banner
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.Channel
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedInfo
import com.zhpan.bannerview.BannerViewPager
import app.feed.binders.LongCardBannerBinder
import app.calendar.reminder.DateUtils
import app.city.location.LocationManager2 as LocationManager
import app.feed.adapter.DelegateListHost
import app.home.calendar.ui.CalendarAdapter
import app.home.calendar.util.CalendarUtils
import app.home.feed.HomeFeedFragment
import app.home.viewmodel.HomeViewModel
import app.ui.share.BaseFragment
import app.util.ResourceUtils

class HomeRecommendFragment : BaseFragment() {
    /**
     * Stays null until the delayed setup in initView runs, so every use here goes through a safe
     * call.
     */
    @JvmField
    var recommendFeedFragment: HomeFeedFragment? = null
    /**
     * Can be set before the feed exists; the delayed setup copies it onto the new feed fragment
     * once and then clears it.
     */
    var needForceRefresh = false;
    /**
     * Created on first use and scoped to this fragment, so the banner observer and the banner
     * requests share one instance.
     */
    private val viewModel by lazy { ViewModelProvider(this)[HomeViewModel::class.java] }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Setup waits 300 ms; the body first checks that the fragment still shows the same view,
        // because the view may have been replaced in the meantime.
        requireView().postDelayed({
            if (this.view !== view) return@postDelayed // the view was destroyed (tabs rebuilt) within the 300 ms
            addAppbarLayoutOffsetListener()
            val today = CalendarUtils.today()
            // Month and day are inserted without zero padding, so single-digit values appear as
            // one digit in the string that is parsed.
            val todayTimestamp = DateUtils.parseTimeMillis("${today.year}-${today.month}-${today.day} 00:00:00", true)
            // Builds the selectable days, starting from today's year, month and day and ending at
            // the fixed year, month and day given by the last three arguments.
            val calendars = CalendarUtils.buildDateRange(
                    today.year,
                    today.month,
                    today.day,
                    2099,
                    1,
                    1
            )
            val calendarRecyclerView: RecyclerView = requireView().findViewById(R.id.calendar_rec)!!
            calendarRecyclerView.layoutManager =
                    LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            // With nested scrolling off, scrolling the bar is not passed on to nested-scrolling
            // parents such as the app bar layout.
            calendarRecyclerView.setNestedScrollingEnabled(false)
            // Assigns the lateinit field; updateSelectedDate reads it, so it must not run before
            // this point.
            calendarAdapter = DelegateListHost<List<Calendar>>()
            val calenderAdapter = CalendarAdapter("DAY")
            calenderAdapter.onDayClick = CalendarSelectListener(this) as (Calendar) -> Unit
            calendarRecyclerView.addOnScrollListener(DateBarScrollListener())
            calendarAdapter.addDelegate(calenderAdapter)
            calendarAdapter.items = calendars
            calendarRecyclerView.adapter = calendarAdapter
            calendarAdapter.notifyDataSetChanged()

            // 添加点击监听器
            val calendar: ConstraintLayout = requireView().findViewById(R.id.cl_calendar)!!
            // Taps on the calendar block go to DateButtonClickListener, which is given this
            // fragment.
            calendar.setOnClickListener(DateButtonClickListener(this))

            // Describes the feed to load: one main source, one extra source and style flags, all
            // handed to HomeFeedFragment.newInstance with index 0.
            val channel = Channel()
            channel.feeds.style = FeedInfo.FeedStyle()
            channel.name = "recommend_tab"
            channel.feeds.source = "/api/m/future/recommend/v3/n/feed"
            channel.feeds.extendSources = listOf("/api/m/future/recommend/v1/n/specialFeed")
            channel.feeds.style.apply {
                isNodeSpecialPage = true
                showCommonTagName = true
            }
            val recommendFeedFragment = HomeFeedFragment.newInstance(channel, 0)
            this.recommendFeedFragment = recommendFeedFragment
            // A pending force refresh is passed to the new feed only once and then cleared, so
            // later rebuilds do not repeat it.
            if (needForceRefresh) {
                recommendFeedFragment.needForceRefresh = true
                needForceRefresh = false
            }
            loadRootFragment(com.gartanex.future.marble.R.id.feed_container, recommendFeedFragment)
        }, 300)
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        // Only registers the banner observer; the first banner request comes from lazyInit.
        addObserver(viewModel)
    }

    // 添加appbar的滑动监听
    private fun addAppbarLayoutOffsetListener() {
        val appBarLayout = requireView().findViewById<AppBarLayout>(R.id.app_bar_layout)!!
        appBarLayout.addOnOffsetChangedListener(RecommendAppBarListener(this))

    }

    // 监听ViewModel内的Livedata数据回调
    private fun addObserver(viewModel: HomeViewModel) {
        // The fragment is the lifecycle owner; each emission's banner list, which may be null, is
        // passed to setBanners.
        viewModel.banner.observe(this@HomeRecommendFragment, Observer { bannerData ->
            val bannerList = bannerData.bannerList
            setBanners(bannerList)
        })
    }

    private fun setBanners(list: List<Banner>?) {
        // A null or empty list hides the banner pager and skips all configuration.
        if (list == null || list.isEmpty()) {
            val bannerLayout: View = requireView().findViewById(R.id.banner_view_pager)!!
            bannerLayout.visibility = View.GONE
            return
        }
        val bannerLayout =
                requireView().findViewById<View>(R.id.banner_view_pager) as BannerViewPager<Banner, LongCardBannerBinder>
        // Auto-plays with a 500 ms page scroll and 5000 ms between pages; the corner radius and
        // indicator widths are converted from dp, and create(list) binds the banners, with taps
        // handled by BannerClickListener over the same list.
        bannerLayout
                ?.setOnPageClickListener(BannerClickListener(list))
                ?.setAutoPlay(true)
                ?.setScrollDuration(500)
                ?.setHolderCreator { LongCardBannerBinder() }
                ?.setPageStyle(4)
                ?.setRevealWidth(0)
                ?.setPageMargin(4)
                ?.setRoundCorner(ResourceUtils.dpToPxRounded(4f))
                ?.setIndicatorSliderWidth(ResourceUtils.dpToPxRounded(4f), ResourceUtils.dpToPxRounded(10f))
                ?.setIndicatorSliderColor(
                        ResourceUtils.getColor2(com.gartanex.future.marble.R.color.white_translucent_40),
                        ResourceUtils.getColor2(com.gartanex.future.marble.R.color.white))
                ?.setInterval(5000)
                ?.create(list)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // 接收返回的选中日期，处理点击后的日期高亮
    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        // Handles only request code 100 with a bundle, and that bundle must hold a Calendar under
        // "selected_calendar".
        if (requestCode == 100 && data != null) {
            selectedDate = data.getSerializable("selected_calendar") as Calendar
            // 更新日期选择状态
            updateSelectedDate()
        }
    }

    // 处理点击日期按钮后的日期选择
    @JvmField
    var selectedDate = CalendarUtils.today()

    /**
     * Clears isSelected on every item except those matching selectedDate, then scrolls to the last
     * match. If nothing matches, posIndex stays 0 and the bar scrolls to its first item. For
     * example, if the bar begins today and the selected day is three days later, posIndex becomes
     * 3. The feed then gets that day's midnight timestamp and reloads.
     */
    fun updateSelectedDate() {
        val adapter = calendarAdapter
        val items = adapter?.items as List<Calendar>
        var posIndex = 0
        for ((index, calendar) in items.withIndex()) {
            if (calendar.year == selectedDate.year && calendar.month == selectedDate.month && calendar.day == selectedDate.day) {
                calendar.isSelected = true
                posIndex = index
            } else {
                calendar.isSelected = false
            }
        }
        // 通知适配器数据源发生变化
        adapter?.notifyDataSetChanged()
        val calendarRecyclerView: RecyclerView = requireView().findViewById(R.id.calendar_rec)!!
        calendarRecyclerView.scrollToPosition(posIndex)
        // Uses the same unpadded date string as initView, but for the selected day, and the result
        // becomes the feed's start time.
        val startTimestamp = DateUtils.parseTimeMillis("${selectedDate.year}-${selectedDate.month}-${selectedDate.day} 00:00:00", true)
        // 重新获取数据并刷新信息流数据
        recommendFeedFragment?.startTimestamp = startTimestamp
        recommendFeedFragment?.refreshData()
    }

    override fun forceRefresh() {
        // The feed is refreshed at once; banners are requested now only when the fragment is
        // resumed, otherwise setForceRefresh(true) is called.
        recommendFeedFragment?.forceRefresh()
        if (this.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            val cityId = LocationManager.getInstance().selectedLocation.id
            viewModel.requestBanner(cityId)
        } else {
            setForceRefresh(true)
        }
    }

    override fun lazyInit() {
        // The banner reply for the selected location's id comes back through the observer set up
        // in addObserver.
        val cityId = LocationManager.getInstance().selectedLocation.id
        viewModel.requestBanner(cityId)
    }

    @JvmField
    var firstLoad = true
    /**
     * Assigned in the delayed block of initView, not at construction.
     */
    private lateinit var calendarAdapter: DelegateListHost<List<Calendar>>

    override fun getLayoutId(): Int {
        return com.gartanex.future.marble.R.layout.fragment_all_future_home_recommend
    }

    /**
     * Looks the id up in the current view and returns null while no view exists.
     */
    fun `_$_findCachedViewById`(id: Int): View? = view?.findViewById(id)
}
