/*
 * Builds the home screen's tab pager from the channel groups that the activity-wide view model
 * publishes, and keeps it in step with location changes and bus events. Each groups update
 * rebuilds tabCodes (three fixed tabs, then one key per channel with duplicates skipped) and
 * fragmentMap (one page per key), and hands both to a new adapter on the view pager, so a tab's
 * index in tabCodes finds its page in the map. A city choice flows through updateLocation, which
 * sets the label, stores the city in the database and refreshes the pages when the city id
 * changes. A Spacer event that arrives while the fragment is not resumed waits in pendingRefresh
 * until onResume reloads the tabs.
 */
package app.home.location

import android.animation.ObjectAnimator
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.allfuture.common.paging.City
import app.util.ResourceUtils
import app.celebrity.channel.CelebrityChannelFragment
import app.city.location.CityState
import app.city.location.LocationManager2 as LocationManager
import app.data.entity.UserInfo2
import app.feed.tabs.HomeTabAdapter
import app.home.choose.ChooseFragment
import app.home.feed.WholeSceneFragment
import app.home.viewmodel.HomeViewModel
import app.login.wanmei.LoginViewModel
import app.model.Score
import app.model.Spacer
import app.page.Analytics
import app.page.JsonPair
import app.toast.ToastUtils
import app.scene.model.GoldenChannelGroups
import app.settings.AppSettings
import app.share2.UserSession as UserManager
import app.ui.share.BaseFragment
import com.alibaba.fastjson.JSONObject
import com.gartanex.future.marble.R
import com.angcyo.tablayout.DslTabLayout
import com.angcyo.tablayout.delegate.ViewPager1Delegate
import com.zalrotro.fragmentation.SupportActivity
import dev.chrisbanes.insetter.Insetter
import com.brimemex.future.marble.moudle.allFuture.common.db.AllFutureDatabase
import com.brimemex.future.marble.moudle.allFuture.home.filter.bean.FilterItem
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.Channel
import com.brimemex.future.marble.moudle.allFuture.template.base.beanhelper.generateDefaultChannelInfo
import com.brimemex.future.marble.moudle.allFuture.template.v2.TemplateFeedFragment
import com.brimemex.future.marble.moudle.allFuture.template.v2.bean.GoldenPositionBean
import kotlinx.android.synthetic.main.fragment_all_future_home_new.*
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class HomeFragment : BaseFragment() {

    /**
     * Clears the expanded flag, turns the arrow from 180 to 360 degrees over half a second, and
     * hides the filter panel inside the whole-scene page; wholeSceneFragment and its view must
     * exist, since both are read with non-null assertions.
     */
    fun hideFilter() {
        filterExpanded = false
        val arrow = tab_layout!!.arrow
        if (arrow != null) {
            val objectAnimator = ObjectAnimator.ofFloat(arrow, "rotation", 180f, 360f)
            objectAnimator.duration = 500L
            objectAnimator.start()
        }
        wholeSceneFragment as WholeSceneFragment
        wholeSceneFragment!!.requireView().findViewById<ConstraintLayout>(com.gartanex.future.marble.R.id.filter_root)!!.visibility = View.GONE
    }

    /**
     * Every page in fragmentMap is asked to refresh, on screen or not.
     */
    fun refreshAllFragments() {
        fragmentMap.values.forEach { it.forceRefresh() }
    }

    /**
     * Rebuilds titles and codes, tells the adapter its data changed, then selects a page in a post
     * delayed by 100 ms on the pager. The target is index 3, the first channel tab after the three
     * fixed ones, or the last tab when there are three or fewer; for example, 3 codes gives page
     * 2.
     */
    fun reloadTabs() {
        setupTabLayout()
        pagerAdapter?.notifyDataSetChanged()
        home_view_pager.postDelayed({
            currentPage =  if(tabCodes.size <= 3) tabCodes.size -1 else 3
            home_view_pager.currentItem = currentPage
        }, 100)
    }

    fun setRedPacketVisible(visible: Boolean) {
        icon_close_red_packet.visibility = if (visible) View.VISIBLE else View.GONE
        icon_red_packet.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Reloaded from CityState.locationState by setupTabLayout, so it follows whatever groups were
     * stored there last.
     */
    var channels: GoldenChannelGroups? = null

    /**
     * Held as a Lazy object rather than a delegate, so callers read value, and the fragment-scoped
     * view model is only created on that first read.
     */
    @JvmField
    val locationViewModel = lazy { ViewModelProvider(this).get(LoginViewModel::class.java) }

    var pagerAdapter: HomeTabAdapter? = null
    /**
     * Set when a Spacer event arrives below RESUMED; onResume reloads the tabs once and clears it.
     */
    var pendingRefresh = false
    /**
     * Kept so that each groups update can remove the previous listener before adding its own,
     * leaving only one attached.
     */
    private var pageChangeListener: TabLayoutPageChangeListener? = null

    /**
     * Set by updateLocation when the selected city id differs from lastLocation; while it is true,
     * updateLocation refreshes the pages.
     */
    var locationChanged = false
    /**
     * City seen by the previous updateLocation call; null before the first call, so that call
     * never counts as a change.
     */
    var lastLocation: City? = null

    var filterExpanded = false
    var wholeSceneFragment: BaseFragment? = null
    var isFirstLoad = false

    override fun initData(view: View, savedInstanceState: Bundle?) {
        // Each emission rebuilds tabs, pages, adapter and listener from scratch.
        filterViewModel.goldenPositions.observe(this) { bean ->
            channels = bean
            // Stored before setupTabLayout runs, because setupTabLayout reads the groups back from
            // CityState rather than from bean.
            CityState.locationState = bean
            fragmentMap.clear()
            // Counts as a full refresh for the 20-minute check in onVisible.
            lastRefreshTime = System.currentTimeMillis()
            setupTabLayout()
            requireView().post(LicenseDialogRunnable(this))

            tab_layout.indicatorDrawable?.setLevel(10000)

            // The whole-scene page gets a channel named allthing_tab and the filter selection
            // decoded in init.
            val channel = Channel()
            channel.name = "allthing_tab"
            val fragment = WholeSceneFragment.newInstance(channel, 0L)
            fragment.selectedFilterItems = filterItems
            fragmentMap["follow_tab"] = FollowTabFragment()
            fragmentMap["recommend_tab"] = HomeRecommendFragment()
            fragmentMap["allthing_tab"] = fragment
            // Keys follow getTabKey, the same rule addTab uses for tabCodes; the first group to
            // use a key wins, so a channel listed in two groups gets a single page.
            channels?.myChannels?.forEach {
                val key = getTabKey(it)
                if (!fragmentMap.containsKey(key))
                    fragmentMap[key] = createFragment(it)
            }
            channels?.otherChannels?.forEach {
                val key = getTabKey(it)
                if (!fragmentMap.containsKey(key))
                    fragmentMap[key] = createFragment(it)
            }
            channels?.cancelChannels?.forEach {
                val key = getTabKey(it)
                if (!fragmentMap.containsKey(key))
                    fragmentMap[key] = createFragment(it)
            }

            pagerAdapter = HomeTabAdapter(childFragmentManager, tabCodes, fragmentMap, 0L)
            // Keeps every page alive, so switching tabs does not recreate them.
            home_view_pager.offscreenPageLimit = fragmentMap.size
            home_view_pager.adapter = pagerAdapter
            pagerAdapter?.notifyDataSetChanged()
            ViewPager1Delegate.install(
                home_view_pager,
                tab_layout.tabLayout
            )
            // Keeps the remembered page inside the page count; for example, 3 pages and
            // currentPage 3 gives 2.
            if (fragmentMap.size < currentPage + 1) {
                currentPage = fragmentMap.size - 1
            }
            home_view_pager.currentItem = currentPage

            pageChangeListener?.let { home_view_pager.removeOnPageChangeListener(it) }
            pageChangeListener = TabLayoutPageChangeListener(
                this
            )
            home_view_pager.addOnPageChangeListener(pageChangeListener!!)
        }
        // Shows the message and the network-error panel; btn_refresh hides the panel again.
        filterViewModel.errorLiveData.observe(this) {
            ToastUtils.showToast(it)
            net_error.visibility=View.VISIBLE
        }

        // Each location emission runs a LocationObserverTask in the fragment's lifecycle scope,
        // which cancels it when the fragment is destroyed.
        LocationManager.getInstance().locationLiveData.observe(this) {
            lifecycleScope.launch(
                block = LocationObserverTask(
                    this@HomeFragment,
                    it
                )
            )
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {

        Insetter.builder().setOnApplyInsetsListener(InsetsListener(
            this
        )
        ).applyToView(cl_root)

        tv_open.setOnClickListener(unnamed.HomeClickListener(
            0,
            this
        )
        )
        iv_close.setOnClickListener(unnamed.HomeClickListener(
            1,
            this
        )
        )
        change_to_located_location.setOnClickListener(unnamed.HomeClickListener(
            2,
            this
        )
        )
        cl_location.setOnClickListener(unnamed.ClickHandler(
            0,
            this
        )
        )
        cl_map.setOnClickListener(unnamed.ClickHandler(
            1,
            this
        )
        )
        tv_search.setOnClickListener(MainStartFragmentClickListener(this))

        // Opens ChooseFragment through the host's extra transaction, with custom enter, exit and
        // pop animations.
        tab_more.setOnClickListener {
            val extraTransaction = _mActivity.extraTransaction()
            extraTransaction.setCustomAnimations(R.anim.v_fragment_enter,R.anim.v_fragment_pop_exit, R.anim.v_fragment_pop_enter, R.anim.v_fragment_exit)
            extraTransaction.start(ChooseFragment.newInstance(1, 0, 1))
        }

        // Starts a fresh location request and hides the error panel; the observers set up in
        // initData handle what comes back.
        btn_refresh.setOnClickListener{
            LocationManager.getInstance().startLocation()
           net_error.visibility=View.GONE
        }
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun getLayoutId(): Int = R.layout.fragment_all_future_home_new

    override fun onDestroyView() {
        super.onDestroyView()
    }
    @Subscribe
    fun onEvent(event: Spacer) {
            // Tab changes are applied at once only while resumed; otherwise onResume applies them.
            if (lifecycle.currentState >= Lifecycle.State.RESUMED) {
                reloadTabs()
            } else {
                pendingRefresh = true
            }
    }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        // Request 102 with data means a city was picked: it is applied, and the notice is hidden
        // when the picked city has the id of the located city.
        if (requestCode == 102) {
            if (data != null) {
                updateLocation()
                val id = LocationManager.getInstance().selectedLocation.id
                    val currentSelectedCity = LocationManager.getInstance().locationLiveData?.value
                    if (currentSelectedCity != null && id == currentSelectedCity.id) {
                        notice.visibility = View.GONE
                    }
            }
        }
        // Every result, whatever its code, also goes to the page of the current tab; currentPage
        // must be a valid index into tabCodes.
        val fragment = fragmentMap[tabCodes[currentPage]]
        fragment?.onFragmentResult(requestCode, resultCode, data)
    }

    override fun onResume() {
        super.onResume()
        if (pendingRefresh) {
            reloadTabs()
            pendingRefresh = false
        }
    }

    override fun onVisible() {
        Analytics.onEvent("home", "show")
        Analytics.onEvent("mapbtn", "show", JsonPair("position", "home"))
        // Refreshes all pages once more than 20 minutes (1200 × 1000 ms) have passed since the
        // last full refresh or groups update.
        if (System.currentTimeMillis() - lastRefreshTime > 1200 * 1000) {
            refreshAllFragments()
            lastRefreshTime = System.currentTimeMillis()
        }
    }

    /**
     * Index 3 is the first channel tab after follow, recommend and whole scene.
     */
    var currentPage = 3

    /**
     * Keys a channel by its code or, when the code is null or empty, by commonCategoryId as a
     * string; for example, code null and id 12 give key "12". A key already present is skipped, so
     * titles and codes grow together.
     */
    private fun addTab(bean: GoldenPositionBean) {
        val key = bean.code
        if (!key.isNullOrEmpty() && !tabCodes.contains(key)) {
            tab_layout.addTextTab(bean.getName())
            tabCodes.add(key)
        } else if (key.isNullOrEmpty() && !tabCodes.contains(bean.commonCategoryId.toString())) {
            tab_layout.addTextTab(bean.getName())
            tabCodes.add(bean.commonCategoryId.toString())
        }
    }

    /**
     * Index i here is tab i and page i; fragmentMap maps the same keys to their pages.
     */
    val tabCodes = ArrayList<String>()
    val fragmentMap = HashMap<String, BaseFragment>()

    /**
     * Clears tab views and codes, then appends the three fixed tabs and the channel tabs in group
     * order: mine, other, then cancelled, adding each title together with its code.
     */
    private fun setupTabLayout() {
        tab_layout.tabLayout.configTabLayoutConfig {
            onSelectIndexChange = TabChangeHandler(this@HomeFragment)
        }
        tab_layout.findCachedViewById<DslTabLayout>(com.gartanex.future.marble.R.id.dsl_tab_layout)!!.removeAllViews()
        tabCodes.clear()
        tab_layout.addTextTab(ResourceUtils.getString(R.string.follow))
        tab_layout.addTextTab(ResourceUtils.getString(R.string.recommend))
        // the whole scene tab carries the drop-down arrow
        tab_layout.addArrowTab(ResourceUtils.getString(R.string.whole_scene))
        tabCodes.add("follow_tab")
        tabCodes.add("recommend_tab")
        tabCodes.add("allthing_tab")
        channels = CityState.locationState
        channels?.myChannels?.forEach {
            addTab(it)
        }
        channels?.otherChannels?.forEach {
            addTab(it)
        }
        channels?.cancelChannels?.forEach {
            addTab(it)
        }
    }

    /**
     * Two codes get their own page types; every other channel, including one with no code, gets a
     * template feed of its commonCategoryId.
     */
    private fun createFragment(bean: GoldenPositionBean): BaseFragment {
        when (bean.code) {
            "festival" -> return FestivalHomeFragment()
            "starCalendar" -> return CelebrityChannelFragment.newInstance(generateDefaultChannelInfo("starCalendar", "/api/m/future/starCalendar/v1/n/feed"), true)
        }
        return TemplateFeedFragment.newInstance(bean.commonCategoryId)
    }

    /**
     * Time of the last full refresh, set when the fragment object is built.
     */
    private var lastRefreshTime: Long = System.currentTimeMillis()

    fun updateLocation() {
            lastLocation?.let {
                if (it.id != LocationManager.getInstance().selectedLocation.id) {
                    locationChanged = true
                }
            }
            lastLocation = LocationManager.getInstance().selectedLocation
            tv_location.text = LocationManager.getInstance().selectedLocation.name
            // The row is keyed by the user id when the user has a phone and by a shared temp_user
            // key otherwise; the city is stored as JSON.
            val info = if (UserManager.getInstance().hasPhone()) {
                UserInfo2(UserManager.getInstance().userInfo.userId, JSONObject.toJSONString(LocationManager.getInstance().selectedLocation))
            } else {
                UserInfo2("temp_user", JSONObject.toJSONString(LocationManager.getInstance().selectedLocation))
            }
            // The insert runs on GlobalScope, outside the fragment's lifecycle, and is not
            // awaited.
            GlobalScope.launch { AllFutureDatabase.instance.userInfoDao().insert(info) }

            if (locationChanged) {
                // Needs fragmentMap filled by a groups update, since the cast requires a recommend
                // page. The force flag goes to the inner feed when there is one and to the page
                // itself otherwise, before all pages refresh.
                val fragment = fragmentMap["recommend_tab"] as HomeRecommendFragment
                fragment.recommendFeedFragment?.let {
                    it.needForceRefresh = true
                } ?: run {
                    fragment.needForceRefresh = true
                }
                refreshAllFragments()
            }
    }

    /**
     * Scoped to the activity, so fragments of the same activity share this view model instance.
     */
    val filterViewModel by lazy { ViewModelProvider(_mActivity).get(HomeViewModel::class.java) }

    /**
     * Same keying rule as addTab, so map keys match tab codes.
     */
    private fun getTabKey(t: GoldenPositionBean): String {
        return if (t.code.isNullOrEmpty()) t.commonCategoryId.toString() else t.code!!
    }

    var filterItems: ArrayList<FilterItem> = arrayListOf()

    @Subscribe
    fun onEvent(event: Score) {
        // The position counts from the first channel tab, so position 0 selects page 3, with
        // animation.
        currentPage = 3 + event.position
        home_view_pager.setCurrentItem(currentPage,true)
    }

    /** The view of this page with the given id (the synthetic views' lookup). */
    fun `_$_findCachedViewById`(id: Int): View? = view?.findViewById(id)

    companion object {
        /** Shows or hides the red-packet link and its close button. */
        @JvmStatic
        fun applyRedPacketVisibility(fragment: HomeFragment, visible: Boolean) = fragment.setRedPacketVisible(visible)

        /** The activity that hosts the home screen, which starts its pages. */
        @JvmStatic
        fun getHostActivity(fragment: HomeFragment): SupportActivity = fragment._mActivity

        /** Takes the chosen city into the label, the saved location and the feeds. */
        @JvmStatic
        fun updateLocationFrom(fragment: HomeFragment) = fragment.updateLocation()
    }

    /**
     * Reads the saved categories when the fragment object is built; unknown JSON keys are ignored,
     * and a null or empty string leaves the empty list.
     */
    init {
        val start = System.currentTimeMillis()
        val selectedCategories = AppSettings.getSelectedCategories()
        if (!TextUtils.isEmpty(selectedCategories)) {
            filterItems = Json { ignoreUnknownKeys = true }
                .decodeFromString(ListSerializer(FilterItem.serializer()), selectedCategories!!) as ArrayList<FilterItem>
        }
    }
}
