/*
 * Runs a home screen made of a pull-to-refresh layout, a horizontal date strip, a weather line for
 * the chosen day, a paged channel banner and a five-tab feed pager. The chosen day lives in
 * selectedCalendar: taps on the strip, the date dialog result and feed time callbacks all update
 * it, then pass it to currentItem, the date label and the weather view. Location changes come from
 * LocationManager's city live data and from LocationChangedEvent, and end in doChangeLocation or
 * onSceneReset. Both reset the day to today, reload view-model data, rebuild the banner and
 * calendar, and refresh every feed.
 */
package app.home.location

import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.base.BaseFragment
import app.common.adapter.CommonAdapter
import app.common.bean.CityLocation
import app.common.db.entity.UserLocation
import app.common.event.HomeRefreshEvent
import app.common.event.LocationChangedEvent
import app.common.manager.HomeDataManager
import app.common.manager.LocationManager
import app.common.report.ReportParam
import app.common.report.reportEvent
import app.calendar.reminder.TimeUtils
import app.home.location.calendar.binder.CalendarItemBinder
import app.home.location.calendar.dialog.CalendarDialogFragment
import app.home.location.calendar.dialog.CalendarDialogParams
import app.home.location.calendar.util.CalendarUtil
import app.home.location.channel.adapter.ChannelBannerViewHolder
import app.home.banner.ChannelBannerBean
import app.home.location.feed.AllThingFragment
import app.home.location.feed.FeedBaseFragment
import app.home.location.feed.FeedListFragment
import app.home.location.feed.H5FeedFragment
import app.feed.tabs.FeedPagerAdapter
import app.home.location.feed.listener.OnFeedTimeChangeListener
import app.home.location.model.bean.ChannelInfo
import app.scene.model.WeatherInfo
import app.home.location.profile.ProfileInitFragment
import app.home.viewmodel.HomeViewModel
import app.home.refresh.t0.HomeRefreshHeader
import app.main.AllFutureMainFragment
import app.main.prefs.AppPreferences
import app.network.BaseUrlManager
import app.mine.UserManager
import com.alibaba.fastjson.JSONObject
import com.gartanex.future.marble.R
import com.angcyo.tablayout.DslTabLayout
import com.ethanhua.skeleton.ViewSkeletonScreen
import com.google.android.material.appbar.AppBarLayout
import com.haibin.calendarview.Calendar
import com.gartanex.future.marble.R.id
import com.brimemex.future.marble.moudle.allFuture.common.db.AllFutureDatabase
import com.brimemex.future.marble.moudle.allFuture.home.filter.bean.FilterItem
import com.brimemex.future.marble.moudle.allFuture.home.widget.HomeRefreshLayout
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.Channel
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedInfo
import com.brimemex.future.marble.moudle.allFuture.template.v2.bean.GoldenPositionBean
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.indicator.IndicatorView
import java.util.Date
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import lib.util.LogUtils
import app.util.ResourceUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class HomeFragment : BaseFragment(), OnFeedTimeChangeListener {
    /**
     * Time of the last full reload; onVisible asks the refresh layout to reload once this is more
     * than 20 minutes (1,200,000 ms) old.
     */
    private var lastRefreshTime: Long = 0
    private lateinit var homeHeader: HomeRefreshHeader
    private lateinit var calendarAdapter: CommonAdapter<List<Calendar>>
    /**
     * Midnight of today as a timestamp, written by setupCalendar and handed to the feed fragments
     * and pager adapter when initView creates them.
     */
    private var startTimestamp: Long = 0
    private lateinit var bannerViewPager: BannerViewPager<ChannelBannerBean, ChannelBannerViewHolder>
    /**
     * Latest channel info from the view model or from latestChannelInfo; refreshLocationState
     * builds the banner only when this is non-null.
     */
    private var filterState: ChannelInfo? = null
    private lateinit var fragmentPagerAdapter: FeedPagerAdapter
    /**
     * Feed fragment that date changes are pushed to; lateinit and first assigned at the end of
     * initView, so a calendar callback before that throws UninitializedPropertyAccessException.
     */
    private lateinit var currentItem: FeedBaseFragment
    private var shimmerHelper: ViewSkeletonScreen? = null
    /**
     * Stops the profile set-up screen from being started more than once per fragment instance
     * while the profile is not initialised.
     */
    private var hasProfileDialogShown = false
    /**
     * Selected location as of the previous doChangeLocation; its id is compared with the current
     * selection's to set locationChanged.
     */
    private var selectedLocationSnapshot: CityLocation? = null
    /**
     * Set by doChangeLocation when the location id differs, and cleared by refreshFeed once it has
     * marked a local feed for reload.
     */
    private var locationChanged = false
    /**
     * The date dialog opens only while this is true.
     */
    private var isFirstLoad = true
    /**
     * Day shown by the strip, the label and the weather view; onTimeChanged stores a 1-based month
     * to match the strip's items.
     */
    var selectedCalendar = CalendarUtil.today()
    var needRefresh: Boolean = false
    /**
     * Index into fragmentList of the active tab; 1 is the recommend tab, and location changes and
     * request 101 reset it to 1.
     */
    var currentPosition: Int = 1
    /**
     * Weather per day from the view model; emptied on a weather error so the weather views hide.
     */
    private var weatherInfos = mutableListOf<WeatherInfo>()
    /**
     * Saved filter selection, decoded in init and handed to the allthing tab's fragment; stays
     * empty when nothing is stored.
     */
    private var filterItems = arrayListOf<FilterItem>()

    private val fragmentList:ArrayList<FeedBaseFragment> = ArrayList()

    /**
     * One shared instance, so setupCalendar can remove it before adding it again and the strip
     * keeps a single listener across repeated setups.
     */
    private val calendarScrollListener = CalendarScrollListener()

    /**
     * Scoped to the host activity, so the same HomeViewModel instance survives this fragment's
     * view being rebuilt.
     */
    private val viewModel by lazy {
        ViewModelProvider(_mActivity).get(HomeViewModel::class.java)
    }

    /**
     * Runs at construction, before any view exists, and decodes the stored JSON list of FilterItem
     * with the BuilderConfigurer settings. TextUtils.isEmpty is also true for null, so the !! only
     * sees a non-empty string; malformed JSON throws here.
     */
    init {
        val raw = AppPreferences.selectedCategoriesRaw
        if (!TextUtils.isEmpty(raw)) {
            filterItems = Json(builderAction = BuilderConfigurer)
                .decodeFromString(
                    ListSerializer(FilterItem.serializer()),
                    raw!!
                ) as ArrayList<FilterItem>
        }
    }

    // 重置刷新时间和选中日期，并重新加载首页数据
    fun onSceneReset() {
        lastRefreshTime = System.currentTimeMillis()
        selectedCalendar = CalendarUtil.today()
        // Reloads with the location already selected in LocationManager, not the value held in the
        // city live data.
        val location = LocationManager.getInstance().selectedLocation
        viewModel.loadHomeData(location.id)
        refreshLocationState()
        setupCalendar()
        refreshFeed()
        // After 1200 ms, calls s() on the refresh layout; view?. skips this if the view is gone by
        // then, but requireView() itself throws if there is no view now.
        requireView().postDelayed({
            view?.findViewById<HomeRefreshLayout>(id.smart_refresh)?.s()
        }, 1200)


    }

    /**
     * Runs TimeCoroutine in lifecycleScope, so the work is cancelled when this fragment's
     * lifecycle is destroyed.
     */
    private fun changeLocation(location: CityLocation) {
        lifecycleScope.launch(block = TimeCoroutine(this, location, null))
    }


    /**
     * Marks only the strip item with the same year, month and day as selectedCalendar and scrolls
     * to it. It then sets currentItem's timestamp to that day's midnight and reloads it. If no
     * item matches, for example a day outside the strip's range, newIndex stays 0 and the strip
     * scrolls to its first item, today.
     */
    fun syncCalendarSelection() {
        var newIndex = 0
        (calendarAdapter.items as List<Calendar>).forEachIndexed { index, calendar ->
            if (calendar.year == selectedCalendar.year && calendar.month == selectedCalendar.month && calendar.day == selectedCalendar.day) {
                calendar.isSelected = true
                newIndex = index
            } else calendar.isSelected = false

        }
        // 刷新适配器以更新样式
        calendarAdapter.notifyDataSetChanged()
        // 将日历 RecyclerView 滚动到选中的位置
        requireView().findViewById<RecyclerView>(id.calendar_rec).scrollToPosition(newIndex)
        var calendarTimestamp = TimeUtils.parseTime("${selectedCalendar.year}-${selectedCalendar.month}-${selectedCalendar.day} 00:00:00", true)
        currentItem.setTimestamp(calendarTimestamp)
        currentItem.refreshData()
    }

    /**
     * Shows the temperature range and air quality for each weather entry whose date parses to the
     * same midnight timestamp as selectedCalendar; min 3, max 12 and air quality 40 give "3~12
     * 40". If several entries match, the last one wins. With no match or an empty list, both views
     * become INVISIBLE, which keeps their layout space.
     */
    fun updateWeatherView() {
        var matched = false
        for (weatherInfo in weatherInfos) {
            // 将天气日期与选中日期都转换为时间戳后比较
            var calendarTimestamp = TimeUtils.parseTime("${selectedCalendar.year}-${selectedCalendar.month}-${selectedCalendar.day} 00:00:00", true)
            val date = TimeUtils.parseTime(weatherInfo.date, true)
            if (date == calendarTimestamp) {
                requireView().findViewById<TextView>(id.tv_weather).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(id.img_weather).visibility = View.VISIBLE
                requireView().findViewById<TextView>(id.tv_weather).text = "${weatherInfo.minTemperature}~${weatherInfo.maxTemperature}  ${weatherInfo.airQuality}"
                d.g.a.c.c(context).g(this).q(weatherInfo.icon)
                    .u(R.drawable.all_future_placeholder_channel)
                    .f(d.g.a.n.n.k.c_3)
                    .u(R.drawable.all_future_placeholder_channel).N(requireView().findViewById<ImageView>(id.img_weather))
                matched = true
            }
        }
        if (!matched) {
            requireView().findViewById<ImageView>(id.img_weather).visibility = View.INVISIBLE
            requireView().findViewById<TextView>(id.tv_weather).visibility = View.INVISIBLE
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_all_future_home
    }


    /**
     * Wires the view-model and location observers; they are tied to this fragment's lifecycle
     * rather than its view's.
     */
    override fun initData(
        view: View,
        savedInstanceState: Bundle?
    ) {
        lastRefreshTime = System.currentTimeMillis()
        // A new weather list fully replaces the old one before the redraw, so days from an earlier
        // response do not remain.
        viewModel.weatherList.observe(this, object : Observer<List<WeatherInfo?>> {
            override fun onChanged(cities: List<WeatherInfo?>?) {
                LogUtils.log("wky","weatherInfoList returned")
                weatherInfos.clear()
                weatherInfos.addAll(cities as List<WeatherInfo>)
                updateWeatherView()


            }

        })
        viewModel.weatherError.observe(this, object : Observer<String?> {
            override fun onChanged(s: String?) {

                weatherInfos.clear()
                updateWeatherView()

            }

        })
        viewModel.cityInfo.observe(this, CityChangeObserver)
        // Each channel update is stored and the banner is rebuilt at once.
        viewModel.channelInfo.observe(this, object : Observer<ChannelInfo?> {
            override fun onChanged(filterInfos: ChannelInfo?) {
                filterState = filterInfos
                refreshLocationState()
            }
        })
        viewModel.toastMessage.observe(this, ToastObserver)
        // On every city emission, the profile set-up screen is pushed once while the profile is
        // not initialised. After that, the emitted city goes to changeLocation; it must be
        // non-null, or !! throws.
        LocationManager.getInstance().cityLiveData.observe(this, object : Observer<Any?> {
            override fun onChanged(o: Any?) {
                val location = o as CityLocation?
                val userInfo = app.mine.UserManager.getInstance().userInfoNative
                if (!userInfo.isProfileInit) {
                    if(!hasProfileDialogShown){
                        // Requires the parent fragment to be AllFutureMainFragment; any other
                        // parent throws ClassCastException.
                        val fragmentTransaction = (parentFragment as AllFutureMainFragment).extraTransaction()
                        fragmentTransaction.b(
                            R.anim.v_fragment_pop_enter_scale_alpha_0_1,
                            R.anim.v_fragment_pop_enter_scale_alpha_0_1,
                            R.anim.v_fragment_pop_exit_scale_alpha_1_0,
                            R.anim.v_fragment_pop_exit_scale_alpha_1_0
                        )
                        val city = LocationManager.getInstance().cityLiveData?.value as CityLocation?
                        fragmentTransaction.e(ProfileInitFragment.newInstance(city))
                        hasProfileDialogShown = true
                    }
                } else {
                    changeLocation(location!!)
                }
            }
        })
    }

    /**
     * Builds the view in this order: refresh layout, banner skeleton, click listeners, date strip,
     * then the five feed tabs. setupCalendar runs before the feed fragments are created, so
     * startTimestamp already holds today's midnight when it is passed to them.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        homeHeader = HomeRefreshHeader(_mActivity)
        requireView().findViewById<HomeRefreshLayout>(id.smart_refresh).setHeader(homeHeader)
        x0.x.s.h1(homeHeader, ResourceUtils.dp2px(75f))
        requireView().findViewById<HomeRefreshLayout>(id.smart_refresh).F(10f)
        // A is kept false while the tabs and pager are built, and set to true at the end of this
        // method.
        requireView().findViewById<HomeRefreshLayout>(id.smart_refresh).A = false
        requireView().findViewById<HomeRefreshLayout>(id.smart_refresh).h0 = HomeRefreshListener(this)
        // banner 加载时显示的骨架屏
        shimmerHelper = ViewSkeletonScreen.Builder(requireView().findViewById<BannerViewPager<* ,*>>(id.banner_view_pager))
            .load(R.layout.all_future_home_banner_skeleton)
            .color(R.color.color_skeleton_shimmer) //skeleton颜色
            .show()
        val helper = b1.a.a.a.a_2()
        helper.a = RootViewListener(this)
        helper.a(requireView().findViewById<ConstraintLayout>(id.cl_root))
        requireView().findViewById<AppBarLayout>(id.app_bar).addOnOffsetChangedListener(AppBarOffsetListener(this))
        // The integer given to NoticeClickListener and LocationClickListener selects which of
        // their actions a view triggers, so one class serves several views.
        requireView().findViewById<TextView>(id.tv_open).setOnClickListener(NoticeClickListener(0, this))
        requireView().findViewById<ImageView>(id.iv_close).setOnClickListener(NoticeClickListener(1, this))
        requireView().findViewById<TextView>(id.change_to_located_location).setOnClickListener(NoticeClickListener(2, this))
        requireView().findViewById<ConstraintLayout>(id.cl_location).setOnClickListener(LocationClickListener(0, this))
        requireView().findViewById<ConstraintLayout>(id.cl_map).setOnClickListener(LocationClickListener(1, this))
        requireView().findViewById<TextView>(id.tv_search).setOnClickListener(SearchClickListener(this))
        setupCalendar()

        if (!AppPreferences.noticeTipClosed) {
            requireView().findViewById<ImageView>(id.board_new_icon).visibility = View.VISIBLE
        }
        // Tabs are added in the order follow, recommend, wholelist, allthing, video. fragmentList
        // is filled in the same order, so an index means the same tab in tabDatas, fragmentList
        // and currentPosition.
        val tabDatas = ArrayList<Channel>()

        val homeFollowTab = Channel()
        homeFollowTab.feeds.style = FeedInfo.FeedStyle()
        homeFollowTab.name = "follow_tab"
        homeFollowTab.feeds.source =  "/api/m/future/focus/v3/n/feed"
        homeFollowTab.feeds.style.setNodeSpecialPage(
            true)

        val homeRecommendTab = Channel()
        homeRecommendTab.feeds.style = FeedInfo.FeedStyle()
        homeRecommendTab.name = "recommend_tab"
        homeRecommendTab.feeds.source =  "/api/m/future/recommend/v3/n/feed"
        homeRecommendTab.feeds.extendSources = listOf("/api/m/future/recommend/v1/n/specialFeed")
        homeRecommendTab.feeds.style.setNodeSpecialPage(
            true)



         // The wholelist and allthing channels get no feed source; their fragments are an H5 page
         // and AllThingFragment.
         val homeEntireTab = Channel()
        homeEntireTab.name = "wholelist_tab"

         val homeNewsTab = Channel()
        homeNewsTab.name = "allthing_tab"

        val homeVideoTab = Channel()
        homeVideoTab.feeds.style = FeedInfo.FeedStyle()
        homeVideoTab.name = "video_tab"
        homeVideoTab.feeds.source = "/api/m/future/recommend/v1/n/video/feed"
        homeVideoTab.feeds.style.setNodeSpecialPage(
            true)

        tabDatas.add(homeFollowTab)
        tabDatas.add(homeRecommendTab)
        tabDatas.add(homeEntireTab)
        tabDatas.add(homeNewsTab)
        tabDatas.add(homeVideoTab)
        // With five tabs the limit is 5, so ViewPager keeps every tab's page alive instead of
        // destroying pages that are off screen.
        requireView().findViewById<ViewPager>(id.feed_view_pager).offscreenPageLimit = tabDatas.size

        fragmentList.add(FeedListFragment.newInstance(homeFollowTab,startTimestamp))
        fragmentList.add(FeedListFragment.newInstance(homeRecommendTab,startTimestamp))

        // The H5 tab loads the web host's board collection page with fixed query parameters.
        val url = BaseUrlManager.getInstance().getWebHost() + "/boardCollection?id=0&auditStatus=AGREE&type=HOME"
        val h5Fragment = H5FeedFragment.newInstance(homeEntireTab, url)
        fragmentList.add(h5Fragment)
        fragmentList.add(AllThingFragment.newInstance(homeNewsTab, startTimestamp).apply {
            selectedFilters = filterItems
        })
        fragmentList.add(FeedListFragment.newInstance(homeVideoTab,startTimestamp))

        fragmentPagerAdapter = FeedPagerAdapter( childFragmentManager,fragmentList,startTimestamp)

        requireView().findViewById<ViewPager>(id.feed_view_pager).adapter = fragmentPagerAdapter
        fragmentPagerAdapter.notifyDataSetChanged()
        requireView().findViewById<DslTabLayout>(id.tab_indicator).f(TabConfigListener(this))
        d.f.a.b0.a(requireView().findViewById<ViewPager>(id.feed_view_pager), requireView().findViewById<DslTabLayout>(id.tab_indicator))
        requireView().findViewById<ViewPager>(id.feed_view_pager).addOnPageChangeListener(FeedPageChangeListener(this, tabDatas))
        requireView().findViewById<HomeRefreshLayout>(id.smart_refresh).A = true
        requireView().findViewById<DslTabLayout>(id.tab_indicator).o(currentPosition)
        // currentItem starts on fragmentList[1], the recommend tab, and its channel name is
        // published to HomeDataManager.
        currentItem =  fragmentList[currentPosition]
        HomeDataManager.currentChannelName = currentItem.channel.name
        // Unregistered in onDestroy, so the subscription follows the fragment's lifetime, not its
        // view's.
        EventBus.getDefault().register(this)
    }

    /**
     * Turns the time reported by a feed into a local year, month and day, makes that the selected
     * day, and moves the strip, the label and the weather to it. Unlike syncCalendarSelection, it
     * does not set a timestamp on currentItem or reload it.
     */
    override fun onTimeChanged(item: Any, timeMills: Long) {
        val date = Date(timeMills)
        val calendar = java.util.Calendar.getInstance()
        calendar.time = date

        val year = calendar.get(java.util.Calendar.YEAR)
        val month = calendar.get(java.util.Calendar.MONTH) + 1 // 月份从0开始，所以要加1
        val day = calendar.get(java.util.Calendar.DAY_OF_MONTH)
        // A fresh Calendar is built, so the object previously held in selectedCalendar is left
        // unchanged.
        selectedCalendar = Calendar()
        selectedCalendar.year = year
        selectedCalendar.month = month
        selectedCalendar.day = day
        currentItem.setCalendar(selectedCalendar)
        requireView().findViewById<TextView>(id.tv_date).text = "${selectedCalendar.year}.${selectedCalendar.month}.${selectedCalendar.day}"
        LogUtils.log("wky","当前item时间 ${selectedCalendar.year}.${selectedCalendar.month}.${selectedCalendar.day}")
        // If no strip item matches, every item is unselected and the strip scrolls to index 0.
        var newIndex = 0
        (calendarAdapter.items as List<Calendar>).forEachIndexed { index, calendarItem ->
            if (calendarItem.year == selectedCalendar.year && calendarItem.month == selectedCalendar.month && calendarItem.day == selectedCalendar.day) {
                calendarItem.isSelected = true
                newIndex = index
            } else calendarItem.isSelected = false
        }
        calendarAdapter.notifyDataSetChanged()
        requireView().findViewById<RecyclerView>(id.calendar_rec).scrollToPosition(newIndex)
        updateWeatherView()
    }



    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Only sets a flag; the reload happens on the next onVisible.
     */
    @Subscribe
    fun onEvent(event: HomeRefreshEvent) {
        needRefresh = true
    }

    /**
     * Results with null data are ignored for every request code.
     */
    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        when (requestCode) {
            // Request 100 comes from the date dialog opened in setupCalendar; the bundle must hold
            // a Calendar under selected_calendar, or the cast throws.
            100 -> if (data != null) {
                selectedCalendar =
                    data.getSerializable("selected_calendar") as Calendar
                currentItem.setCalendar(selectedCalendar)
                requireView().findViewById<TextView>(id.tv_date).text = "${selectedCalendar.year}.${selectedCalendar.month}.${selectedCalendar.day}"
                updateWeatherView()
                syncCalendarSelection()
            }

            // Request 101 takes the view model's latest channel info, calls h() on the refresh
            // layout, returns to the recommend tab and asks LocationManager for a new location.
            101 -> if (data != null) {
                filterState = viewModel.latestChannelInfo
                requireView().findViewById<HomeRefreshLayout>(id.smart_refresh).h()
                currentPosition = 1
                LocationManager.getInstance().requestLocation()
            }

            // Request 102 applies the selected location, then hides the notice bar if that
            // location now has the same id as the city in the live data.
            102 -> if (data != null) {
                doChangeLocation()
                val city = LocationManager.getInstance().selectedLocation
                val newLocationId = city.id
                val currentLocation = LocationManager.getInstance().cityLiveData?.value as CityLocation?
                if (currentLocation != null && newLocationId == currentLocation.id) {
                    requireView().findViewById<ConstraintLayout>(id.notice).visibility = View.GONE
                }
            }
        }
    }

    /**
     * Reports the show events on each call, then asks for a reload if an event flagged one or the
     * last full reload is over 20 minutes old; 21 minutes gives 1,260,000 ms, which is over the
     * 1,200,000 ms limit. lastRefreshTime is not changed here.
     */
    override fun onVisible() {
        reportEvent("home", "show")
        reportEvent("mapbtn", "show", ReportParam("position", "home"))
        if (needRefresh || System.currentTimeMillis() - lastRefreshTime > 20 * 60 * 1000) {
            requireView().findViewById<HomeRefreshLayout>(id.smart_refresh).h()
            needRefresh = false
        }
    }

    /**
     * Gives every feed fragment the selected day as a midnight timestamp and as a calendar. Only
     * the current fragment reloads and scrolls to the top now; each of the others gets
     * setForceRefresh(true).
     */
    fun refreshFeed() {
        var calendarTimestamp = TimeUtils.parseTime("${selectedCalendar.year}-${selectedCalendar.month}-${selectedCalendar.day} 00:00:00", true)
        for (i in fragmentList.indices) {
            fragmentList[i].setTimestamp(calendarTimestamp)
            fragmentList[i].setCalendar(selectedCalendar)

            if (fragmentList[i] is FeedListFragment) {
                val feedFragment = fragmentList[i] as FeedListFragment
                // locationChanged is cleared at the first local FeedListFragment, so only the
                // first such fragment in list order gets needReload.
                if (feedFragment.isLocalFeed()) {
                    if (locationChanged == true) {
                        feedFragment.needReload = true
                        locationChanged = false
                    }
                }
            }
            if (currentItem != fragmentList[i] ){
                fragmentList[i].setForceRefresh(true)
            } else {
                fragmentList[i].refreshData()
                fragmentList[i].scrollToTop()
            }
        }

    }

    /**
     * Applies LocationManager's selected location: it records whether the id changed, shows the
     * location's name and stores it as JSON. It then resets the tab, day, home data, banner, strip
     * and feeds. On the first call there is no snapshot yet, so locationChanged is not set.
     */
    fun doChangeLocation() {
        if (selectedLocationSnapshot != null) {
            val newSelectedLocation = LocationManager.getInstance().selectedLocation
            val oldLocationId = selectedLocationSnapshot!!.id
            val newLocationId = newSelectedLocation.id
            if (oldLocationId != newLocationId) locationChanged = true
        }


        selectedLocationSnapshot = LocationManager.getInstance().selectedLocation
         requireView().findViewById<TextView>(id.tv_location).text = LocationManager.getInstance().selectedLocation.name
        // The JSON body is the same in both branches; only the owner id differs, the user id when
        // logged in and "temp_user" otherwise.
        var bodyStr = ""
        val temp = if (UserManager.getInstance().isLogin()) {
            bodyStr = JSONObject.toJSONString(LocationManager.getInstance().selectedLocation)
            UserLocation(UserManager.getInstance().userInfoNative.userId, bodyStr)
        } else {
            bodyStr = JSONObject.toJSONString(LocationManager.getInstance().selectedLocation)
            UserLocation("temp_user", bodyStr)
        }
        // GlobalScope with no dispatcher runs the insert on Dispatchers.Default, and the insert is
        // not cancelled when this fragment goes away.
        GlobalScope.launch {
            AllFutureDatabase.instance.userLocationDao().insert(temp)
        }
        // selectedCalendar is reset to today before refreshFeed reads it.
        currentPosition = 1
        selectedCalendar = CalendarUtil.today()
        val location = LocationManager.getInstance().selectedLocation
        viewModel.loadHomeData(location.id)
        refreshLocationState()
        setupCalendar()
        refreshFeed()
    }



    /**
     * Rebuilds the date strip from today up to a fixed end date, resets the date label to today
     * and writes today's midnight to startTimestamp. It does not change selectedCalendar, so
     * callers that reset the day set it to today first. A new CommonAdapter is made on every call,
     * so binders registered on the old one are dropped.
     */
    fun setupCalendar() {


        val typeface = Typeface.DEFAULT_BOLD
        requireView().findViewById<TextView>(id.tv_date).typeface = typeface
        val today = CalendarUtil.today()

        val calendarTimestamp = TimeUtils.parseTime("${today.year}-${today.month}-${today.day} 00:00:00", true)
        startTimestamp = calendarTimestamp

        requireView().findViewById<TextView>(id.tv_date).text = "${today.year}.${today.month}.${today.day}"
        val calendarList = CalendarUtil.getCalendarRange(
            today.year,
            today.month,
            today.day,2099,1,1
        )
        requireView().findViewById<RecyclerView>(id.calendar_rec).layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(id.calendar_rec).isNestedScrollingEnabled = false
        calendarAdapter = CommonAdapter()

        val calendarType = "DAY"
        val calendarWidth = 2

        // A tap makes the item the selected day and updates the label and weather;
        // syncCalendarSelection then marks it and reloads the current feed.
        CalendarItemBinder(calendarType,0,calendarWidth).apply {
            onItemClick = { item: Calendar ->
                reportEvent("datebar", "dateclick")
                selectedCalendar = item
                currentItem.setCalendar(item)
                requireView().findViewById<TextView>(id.tv_date).text =
                    "${item.year}.${item.month}.${item.day}"


                updateWeatherView()
                syncCalendarSelection()
            }
        }.let { calendarAdapter.register(it) }

        // Removing the listener first stops it from being added twice when this method runs again.
        requireView().findViewById<RecyclerView>(id.calendar_rec).removeOnScrollListener(calendarScrollListener)
        requireView().findViewById<RecyclerView>(id.calendar_rec).addOnScrollListener(calendarScrollListener)
        calendarAdapter.items = calendarList
        requireView().findViewById<RecyclerView>(id.calendar_rec).adapter = calendarAdapter
        calendarAdapter.notifyDataSetChanged()

        // The date dialog opens only when the refresh layout's F0.a is false, the current feed is
        // not refreshing and isFirstLoad is true.
        requireView().findViewById<ConstraintLayout>(id.cl_calendar).setOnClickListener(View.OnClickListener {
                    if (requireView().findViewById<HomeRefreshLayout>(id.smart_refresh).F0.a) {
                        return@OnClickListener
                    }
                    if (currentItem.isRefreshing()) {
                        return@OnClickListener
                    }
                    if (!isFirstLoad) {
                        return@OnClickListener
                    }
                    reportEvent("datebutton", "click")

                    // 获取id为line元素在屏幕上的位置
                    var location = IntArray(2)
                    // location[1] is the on-screen y of the line view's top-left corner, and it is
                    // sent to the dialog as lineBottom.
                    requireView().findViewById<View>(id.line).getLocationOnScreen(location)

                    // 将坐标传递给弹窗显示Fragment
                    var calendarParams = CalendarDialogParams(
                        lineBottom = location[1],
                        endYear = 2099,
                        endMonth = 1,
                        endDay = 1,
                        currentSelectedYear = selectedCalendar.year,
                        currentSelectedMonth = selectedCalendar.month,
                        currentSelectedDay = selectedCalendar.day
                    )

                    var calendarDialog = CalendarDialogFragment.newInstance(
                        calendarParams
                    )

                    // Request code 100 routes the chosen day back to onFragmentResult.
                    _mActivity.extraTransaction().d(calendarDialog, 100)

        })
    }

    /**
     * Hides the banner skeleton. When filterState is set, it merges my, other and cancelled
     * channels in that order and splits them into at most three pages, with a more item at the end
     * of the last page. Worked sizes: 5 gives one page of 6; 15 gives 10 and 6; 25 gives 10, 10
     * and 6; 35 gives 10, 10 and 10, dropping items 29 to 34. Exactly 10 or exactly 20 gives a
     * last page that holds only more.
     */
    fun refreshLocationState() {
        shimmerHelper?.hide()
        if (filterState != null) {
            val total = ArrayList<GoldenPositionBean>()
            total.addAll(filterState!!.myChannels)
            total.addAll(filterState!!.otherChannels)
            total.addAll(filterState!!.cancelChannels)
            val list = mutableListOf<ChannelBannerBean>()
            val more = GoldenPositionBean().apply {
                name = ResourceUtils.getString(R.string.more)
            }
            //每页最多10个频道，最多三页，最后一页末尾追加“更多”
            if (total.size >= 20) {
                val list1 = total.slice(0 until 10)
                list.add(ChannelBannerBean(list1))
                val list2 = arrayListOf<GoldenPositionBean>()
                list2.addAll(total.slice(10 until 20))
                list.add(ChannelBannerBean(list2))
                val list3 = arrayListOf<GoldenPositionBean>()
                if (total.size >= 29) {
                    list3.addAll(total.slice(20 until 29))
                } else
                    list3.addAll(total.slice(20 until total.size))
                list3.add(more)
                list.add(ChannelBannerBean(list3 ))
            } else if (total.size >= 10) {
                val list1 = total.slice(0 until 10)
                list.add(ChannelBannerBean(list1))
                val list2 = ArrayList<GoldenPositionBean>()
                if (total.size >= 19) {
                    list2.addAll(total.slice(10 until 19))
                } else {
                    list2.addAll(total.slice(10 until total.size))
                }
                list2.add(more)
                list.add(ChannelBannerBean(list2))

            } else {
                val list0 = ArrayList<GoldenPositionBean>()
                list0.addAll(total)
                list0.add(more)
                list.add(ChannelBannerBean(list0))
            }
            // The banner is reconfigured on each call and receives fresh page data and a new
            // BannerPageListener.
            bannerViewPager = requireView().findViewById<BannerViewPager<ChannelBannerBean, ChannelBannerViewHolder>>(id.banner_view_pager)
            bannerViewPager.f(false)
            bannerViewPager.o(500)
            val indicatorView = requireView().findViewById<IndicatorView>(id.banner_indicator)
            if (indicatorView is View) {
                bannerViewPager.b = true
                bannerViewPager.d_4 = indicatorView
            }
            // Every banner page holder gets a BannerItemClickListener.
            bannerViewPager.h = object : com.zhpan.bannerview.holder.HolderCreator {
                override fun createViewHolder(): com.zhpan.bannerview.holder.ViewHolder {
                    val holder = ChannelBannerViewHolder()
                    holder.listener = BannerItemClickListener(this)
                    return holder
                }
            }
            bannerViewPager.l(4)
            bannerViewPager.h(2)
            bannerViewPager.g(0)
            bannerViewPager.g.a().l.g = ResourceUtils.dp2px(3f)
            bannerViewPager.j(ResourceUtils.dp2px(6f))
            bannerViewPager.k(ResourceUtils.dp2px(8f), ResourceUtils.dp2px(10f))
            bannerViewPager.i(
                ResourceUtils.getColor(R.color.color_EDEDED),
                ResourceUtils.getColor(R.color.color_3975f6)
            )
            bannerViewPager.m(5000)
            bannerViewPager.c(list)
            bannerViewPager.n = BannerPageListener()

        }

    }

    /**
     * With no city in the live data, the screen resets using LocationManager's selected location;
     * otherwise the city goes to changeLocation. The value must be a CityLocation, or the cast
     * throws.
     */
    @Subscribe
    fun onEvent(event: LocationChangedEvent) {
        if (LocationManager.getInstance().cityLiveData.value == null) {
            onSceneReset()
        } else {
            val value: Any = LocationManager.getInstance().cityLiveData.value!!
            val city = value as CityLocation
            changeLocation(city)
        }
    }
}
