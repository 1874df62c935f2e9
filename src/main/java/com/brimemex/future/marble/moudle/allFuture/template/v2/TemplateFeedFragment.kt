/*
 * Shows a category's feed page: it loads the category description for categoryId, then builds a
 * header with a title bar, shortcut grid, banner, tag strip and filter bar, plus either one
 * embedded sub feed or a tabbed pager of sub feeds. The category arrives from
 * TemplateFeedViewModel's LiveData into categoryInfo, and initTopArea runs the setup in a fixed
 * order, with initDialog deciding whether tabs are built at once or only after the user answers a
 * selection dialog through onSelected. The tag strip, filter bar and tabs all act on whichever sub
 * feed is current, found through fragmentPageAdapter or singleFragment, and keep FilterHelper's
 * city and listener matched to that feed. Scroll events from the sub feeds come back through
 * FeedScrollListener and drive the app bar behavior and the back-to-today button.
 */
package com.brimemex.future.marble.moudle.allFuture.template.v2

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.bratelor.dls.marble.baseui.view.xTabLayout.XTabLayout
import com.google.android.material.appbar.AppBarLayout
import com.gartanex.future.marble.R
import app.base.fragment.ActivityHost as ActivityStarter
import app.ui.share.BaseFragment
import app.fragment.Fragment2
import app.ui.share.args.RequiredArgumentDelegate
import app.util4.AppUtils2
import app.util6.CommonUtils
import app.util.ResourceUtils
import app.ui.appbar.AppBarStateListener
import app.future.tuition.ui.TuitionManager
import app.common.adapter.BaseQuickAdapter
import app.common.adapter.listener.ItemClickListener
import app.allfuture.common.paging.City
import app.tag.CommonTag
import com.brimemex.future.marble.moudle.allFuture.common.comment.ugc.PostActivityActivity
import app.net.request.BaseDialogFragment
import app.model.TagList
import app.city.location.LocationManager2
import com.brimemex.future.marble.moudle.allFuture.common.myview.filterwidget.AllFutureFilterWidget
import app.page.JsonPair
import app.util3.Utils as TrackUtil
import search.ui.SearchFragment
import app.future.view.GridSpacingDecoration
import app.allfuture.dialog.filter.AllFutureDialogFragment
import app.allfuture.dialog.filter.FilterSelectionListener
import app.locale.filter.model.ChannelFilter
import app.map.feed.MapFragment
import com.brimemex.future.marble.moudle.allFuture.template.BannerViewHolder
import com.brimemex.future.marble.moudle.allFuture.template.ChannelFeedViewModel
import com.brimemex.future.marble.moudle.allFuture.template.FilterHelper
import com.brimemex.future.marble.moudle.allFuture.template.IFilterContext
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.Banner
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.Channel
import com.brimemex.future.marble.moudle.allFuture.template.base.viewmodel.SharedViewModel
import com.brimemex.future.marble.moudle.allFuture.template.v2.bean.CategoryBean
import com.brimemex.future.marble.moudle.allFuture.template.v2.bean.TemplateTag
import com.brimemex.future.marble.moudle.webview.model.SchemeHandler
import com.zhpan.bannerview.BannerViewPager
import me.jessyan.autosize.utils.ScreenUtils
import org.greenrobot.eventbus.EventBus
import com.zalrotro.fragmentation.ISupportFragment
import java.util.Locale

/**
 * 信息流
 */
class TemplateFeedFragment : BaseFragment(), IFilterContext, FilterSelectionListener,
    FeedScrollListener {

    /**
     * Activity-scoped, so the filter helper, tag adapter and preset age or class stored here are
     * visible to other fragments in the same activity; assigned in initData before any other use.
     */
    private lateinit var sharedViewModel: SharedViewModel<*, *>
    /**
     * Fragment-scoped and created on first access; it supplies categoryInfoLiveData, which starts
     * the whole page setup.
     */
    private val templateFeedViewModel by lazy {
        ViewModelProvider(this).get(TemplateFeedViewModel::class.java)
    }
    /**
     * Fragment-scoped; used only to answer business-area requests from the filter dialogs.
     */
    private val channelFeedViewModel by lazy {
        ViewModelProvider(this).get(ChannelFeedViewModel::class.java)
    }
    /**
     * Taken from the app bar's layout params in initAppBarLayout; stays null until then, so the
     * safe calls below do nothing before setup.
     */
    private var feedAppBarBehavior: FeedAppBarBehavior? = null
    /**
     * Index of the pager page treated as current; kept at 0 when there are no tabs, and updated by
     * both the tab and the page listeners.
     */
    private var curFragmentPos = 0
    /**
     * Only initialized when the category has filter tags, so every other use checks isInitialized
     * first.
     */
    private lateinit var filterTagAdapter: CategoryTagAdapter
    /**
     * Must be set through newInstance before the fragment's data is loaded, since initData reads
     * it at once.
     */
    var categoryId: Long by RequiredArgumentDelegate()
    /**
     * Set by the LiveData observer; click handlers that read it need the category to have loaded
     * first.
     */
    lateinit var categoryInfo: CategoryBean
    /**
     * Only built when the category has no tab tags; otherwise fragmentPageAdapter holds the sub
     * feeds and this stays null.
     */
    private var singleFragment: SubFeedFragment? = null
    /**
     * Only initialized when tab tags exist; its isInitialized state is how the code tells pager
     * mode from single-feed mode.
     */
    private lateinit var fragmentPageAdapter: TemplateFragmentPagerAdapter
    /**
     * Only initialized when the category has filters; re-created on each initFilters call.
     */
    private lateinit var filterHelper: FilterHelper
    /**
     * Page name sent with every tracking event from this screen.
     */
    private val pageType = "kindhome"
    override fun getLayoutId(): Int {
        return com.gartanex.future.marble.R.layout.fragment_template_feed_page
    }

    /**
     * Requests the category and rebuilds the top area on every emission of categoryInfoLiveData,
     * not only the first one.
     */
    override fun initData(view: View, savedInstanceState: Bundle?) {
        sharedViewModel =
            ViewModelProvider(requireActivity()).get(SharedViewModel::class.java)
        templateFeedViewModel.getCategoryInfo(categoryId, false)
        templateFeedViewModel.categoryInfoLiveData.observe(this, object : Observer<CategoryBean> {
            override fun onChanged(bean: CategoryBean?) {
                // The observer requires a non-null bean; categoryInfo must be set before
                // initTopArea, since every init step reads it.
                categoryInfo = bean!!
                initTopArea()
            }
        })

    }

    /**
     * Runs the setup that does not depend on category data: status bar padding on the toolbar, the
     * post button and the app bar.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        val toolBar = requireView().findViewById<Toolbar>(R.id.tool_bar)
        // Top padding equal to the status bar height keeps the toolbar content below the status
        // bar.
        toolBar!!.setPadding(0, CommonUtils.getStatusBarHeight(requireContext()), 0, 0)
        requireView().findViewById<ImageView>(R.id.btn_post_activity1)!!
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Read at click time, so the post screen gets the category as it is when the
                    // button is pressed.
                    val bean = categoryInfo
                    val tag = CommonTag().apply {
                        id = bean.id
                        name = bean.displayInfo?.name
                        commonTagId = bean.commonTagId
                    }
                    PostActivityActivity.actionStart(
                        requireActivity() as ActivityStarter,
                        null,
                        tag
                    )
                }

            })
        initAppBarLayout()
    }

    /**
     * Order matters: initFilters creates filterHelper before initDialog may call initTabs, so
     * initTabs can set the city on it, and the delayed listener binding in initFilters finds the
     * pager or single feed that initTabs builds afterwards.
     */
    private fun initTopArea() {
        TrackUtil.trackShow(
            pageType,
            JsonPair("kindID", categoryInfo.id.toString()),
        )
        initTopBar()
        initGoldenPositions()
        initBanner()
        initTags()
        initFilters()
        initDialog()
    }

    /**
     * Builds the five-column shortcut grid; the collapsing area that holds it and the banner is
     * hidden entirely only when both lists are empty.
     */
    private fun initGoldenPositions() {
        if (categoryInfo.goldenPositions.isNullOrEmpty() &&
            categoryInfo.banners.isNullOrEmpty()
        ) {
            requireView().findViewById<LinearLayout>(R.id.collapse_area)!!.visibility = View.GONE
            requireView().findViewById<View>(R.id.separator_line)!!.visibility = View.GONE
        } else {
            requireView().let {
                // Pushes the collapsing area down by the status bar height on top of its existing
                // top margin, since the toolbar already sits under the status bar.
                AppUtils2.setMarginTop(
                    it.findViewById<LinearLayout>(R.id.collapse_area),
                    CommonUtils.getStatusBarHeight(requireContext()) + AppUtils2.getMarginTop(
                        it.findViewById(R.id.collapse_area)
                    )
                )
            }
            // 黄金点位
            if (categoryInfo.goldenPositions.isNullOrEmpty()) {
                requireView().findViewById<RecyclerView>(R.id.golden_area)!!.visibility = View.GONE
            } else {
                val goldenAreaAdapter =
                    GoldenPositionAdapter(categoryInfo.goldenPositions)
                val goldenAreaRecyclerView =
                    requireView().findViewById<RecyclerView>(R.id.golden_area)
                goldenAreaRecyclerView!!.layoutManager = GridLayoutManager(
                    requireContext(),
                    5
                )
                val screenWidth = ScreenUtils.getScreenSize(requireContext())[0]
                // Five 72dp cells and two 12dp edges are subtracted, and the remainder is split
                // into 4 gaps. Example: 1440 px at density 3 gives (1440 - 72 - 1080) / 4 = 72 px.
                // Screens narrower than 384dp get no gap.
                val spacing = ((screenWidth - ResourceUtils.dpToPxInt(12f) * 2
                        - ResourceUtils.dpToPxInt(72f) * 5) / 4).coerceAtLeast(0)
                // Applies the computed horizontal gap between cells and a fixed 16dp vertical gap.
                goldenAreaRecyclerView!!.addItemDecoration(
                    GridSpacingDecoration(
                        spacing, ResourceUtils.dpToPxInt(
                            16f
                        ), false
                    )
                )
                goldenAreaRecyclerView!!.adapter = goldenAreaAdapter
                goldenAreaRecyclerView!!.addOnItemTouchListener(object : ItemClickListener() {
                    override fun onItemClick(
                        adapter: BaseQuickAdapter<*, *>,
                        view: View,
                        position: Int
                    ) {
                        // The position from the click indexes goldenPositions directly, matching
                        // the adapter's data list.
                        val bean = categoryInfo.goldenPositions[position]
                        SchemeHandler.getInstance().handleLink(
                            bean.action,
                            true,
                            22
                        )
                        TrackUtil.trackClick(
                            "kindhome",
                            "fixedposition",
                            JsonPair("kindID", categoryInfo.id.toString()),
                            JsonPair("fixedtag", bean.commonTagId.toString()),
                            JsonPair("positionType", bean.positionType)
                        )
                    }
                }
                )
            }
        }

    }

    /**
     * Sets up title, map button, search box and back button from displayInfo flags.
     */
    private fun initTopBar() {
        // With the name enabled, both the left and the centered title get the text; which one
        // shows is decided below by the search flag.
        if (categoryInfo.displayInfo.isEnableShowName) {
            requireView().findViewById<TextView>(R.id.tv_name)!!.text =
                categoryInfo.displayInfo.name
            requireView().findViewById<TextView>(R.id.tv_name_center)!!.text =
                categoryInfo.displayInfo.name
        } else {
            requireView().findViewById<TextView>(R.id.tv_name)!!.visibility = View.GONE
        }
        if (!categoryInfo.displayInfo.isEnableMap) {
            requireView().findViewById<TextView>(R.id.btn_mapMode)!!.visibility = View.GONE
        } else {
            TrackUtil.trackShow(
                "mapbtn",
                JsonPair("position", categoryInfo.id.toString()),
            )
            requireView().findViewById<TextView>(R.id.btn_mapMode)!!
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        _mActivity.start(MapFragment.newInstance(categoryInfo))
                    }
                }
                )
        }
        if (categoryInfo.displayInfo.isEnableSearch) {
            requireView().findViewById<TextView>(R.id.search_hint)!!.text =
                categoryInfo.displayInfo.searchPlaceHolder
            requireView().findViewById<TextView>(R.id.search_hint)!!
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        TrackUtil.trackClick(
                            pageType,
                            "searchclick",
                            getIDKv()
                        )
                        _mActivity.start(SearchFragment.newInstance(categoryInfo))
                    }
                }
                )
        } else {
            // Without a search box the left title is hidden as well, and the centered title takes
            // its place only when the name is enabled.
            requireView().findViewById<TextView>(R.id.search_hint)!!.visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_name)!!.visibility = View.GONE
            if (categoryInfo.displayInfo.isEnableShowName) {
                requireView().findViewById<TextView>(R.id.tv_name_center)!!.visibility = View.VISIBLE
            }
        }
        requireView().findViewById<ImageView>(R.id.btn_back)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Routes the back button through the activity's back handling, so
                // onBackPressedSupport below gets the chance to close the filter widget first.
                _mActivity.onBackPressed()
            }
        }
        )
    }

    /**
     * Shows an auto-looping banner of the category's banners, switching every 3000 ms with a 500
     * ms slide; hidden when there are none.
     */
    private fun initBanner() {
        if (categoryInfo.banners.isNullOrEmpty()) {
            requireView().findViewById<RelativeLayout>(R.id.top_banner)!!.visibility = View.GONE
        } else {
            val items = categoryInfo.banners
            val bannerViewPager = requireView().findViewById<BannerViewPager<Banner, BannerViewHolder>>(R.id.top_banner)
            bannerViewPager!!.setHolderCreator(BannerViewHolderFactory)
                .setCanLoop(true)
                .setScrollDuration(500)
                .setOnPageClickListener(BannerClickListener(items))
                .setIndicatorStyle(4)
                .setIndicatorSlideMode(0)
                .setIndicatorGravity(4)
                .setIndicatorSliderGap(ResourceUtils.dpToPxRounded(4f))
                .setIndicatorSliderWidth(ResourceUtils.dpToPxRounded(4f), ResourceUtils.dpToPxRounded(10f))
                .setIndicatorSliderColor(
                    ResourceUtils.getColor2(com.gartanex.future.marble.R.color.white_translucent_40),
                    ResourceUtils.getColor2(com.gartanex.future.marble.R.color.white)
                )
                .setInterval(3000)
                .create(items)
        }
    }

    /**
     * Builds a horizontal strip of filter tags; a tap marks the tag, adjusts the city and
     * refreshes the current sub feed with that tag.
     */
    private fun initTags() {
        if (categoryInfo.filterTags.isNullOrEmpty()) {
            requireView().findViewById<RecyclerView>(R.id.rv_tag)!!.visibility = View.GONE
        } else {
            requireView().findViewById<RecyclerView>(R.id.rv_tag)!!
                .setLayoutManager(
                    LinearLayoutManager(
                        requireContext(),
                        LinearLayoutManager.HORIZONTAL,
                        false
                    ))
            filterTagAdapter = CategoryTagAdapter(categoryInfo.filterTags)
            requireView().findViewById<RecyclerView>(R.id.rv_tag)!!.setAdapter(filterTagAdapter)
            requireView().findViewById<RecyclerView>(R.id.rv_tag)!!
                .addOnItemTouchListener(object : ItemClickListener() {
                    override fun onItemClick(
                        adapter: BaseQuickAdapter<*, *>,
                        view: View,
                        position: Int
                    ) {
                        // curIndex is the highlighted tag; each sub feed remembers its own choice
                        // in tagCheckedPos, which tab changes copy back here.
                        val preIndex = filterTagAdapter.curIndex
                        filterTagAdapter.curIndex = position
                        // In pager mode the target is the page at curFragmentPos, otherwise the
                        // single embedded feed; either may be null if not built yet.
                        val subFeedFragment: SubFeedFragment? =
                            if (this@TemplateFeedFragment::fragmentPageAdapter.isInitialized) {
                                fragmentPageAdapter.getFragment(curFragmentPos) as SubFeedFragment?
                            } else {
                                singleFragment
                            }
                        if (subFeedFragment != null) {
                            val params = subFeedFragment.filterParams
                            // The city is only changed when the user has not picked one
                            // themselves, so a manual city choice survives tag taps.
                            if (params != null && !params.isUserSelectCity) {
                                val tag =
                                    if (filterTagAdapter.curIndex >= 0) filterTagAdapter.data[filterTagAdapter.curIndex] as TemplateTag
                                    else null
                                val isTagRegionType = tag != null && tag.isRegionType
                                val curPageRegionType = subFeedFragment.tabInfo.isRegionType
                                val catageryRegionType = categoryInfo.isRegionType
                                // Example: if the tag, the current page or the category is region
                                // type, the city becomes the location default; if none is, the
                                // city is reset.
                                if (isTagRegionType || curPageRegionType || catageryRegionType) {
                                    if (this@TemplateFeedFragment::filterHelper.isInitialized) {
                                        filterHelper.setCity(LocationManager2.getInstance().defaultCity)
                                    }
                                } else {
                                    if (this@TemplateFeedFragment::filterHelper.isInitialized) {
                                        filterHelper.resetCity()
                                    }
                                }
                            }
                            // The tag position is stored on the feed before refreshData so the
                            // reload uses the new tag.
                            subFeedFragment.tagCheckedPos = position
                            subFeedFragment.refreshData()

                            val tag = filterTagAdapter.data[position] as TemplateTag
                            TrackUtil.trackClick(
                                pageType,
                                "labelclick",
                                JsonPair("kindID", categoryInfo.commonTagId.toString()),
                                JsonPair("labeltag", tag.commonTagId.toString()),
                            )
                        }
                    }

                }
                )
            // Published in the activity-scoped view model so other fragments there can reach the
            // same adapter.
            sharedViewModel.setCategoryTagAdapter(filterTagAdapter)
        }
    }

    /**
     * Builds the filter bar and its FilterHelper; can run twice, once from initTopArea and again
     * from onSelected, each time making a new helper.
     */
    private fun initFilters() {
        if (categoryInfo.filters.isNullOrEmpty()) {
            requireView().findViewById<AllFutureFilterWidget>(R.id.filters)!!.visibility = View.GONE
        } else {
            requireView().findViewById<AllFutureFilterWidget>(R.id.filters)!!.apply {
                filterContainer = requireView().findViewById(R.id.filter_container)!!
                setBottomLineVisible(false)
            }

            filterHelper =
                FilterHelper(
                    this,
                    requireView().findViewById(R.id.filters),
                    categoryInfo.filters,
                )
            // buildFilter is called before the helper is shared, so any reader of sharedViewModel
            // gets a built helper.
            filterHelper.buildFilter()
            sharedViewModel.setFilterHelper(filterHelper)
            // The listener is bound after 500 ms because the feed fragments are created later in
            // initTopArea through initDialog and initTabs; in pager mode page 0 is bound,
            // otherwise the single feed.
            requireView().findViewById<AllFutureFilterWidget>(R.id.filters)!!.postDelayed({
                if (this::fragmentPageAdapter.isInitialized && fragmentPageAdapter.count > 0) {
                    filterHelper.setFilterListener(fragmentPageAdapter.getFragment(0) as SubFeedFragment)
                } else {
                    singleFragment?.let { filterHelper.setFilterListener(it) }
                }

            }, 500)

            // A positive defaultRegionId means the category has its own default region; it becomes
            // both the helper's default and its current city.
            if (categoryInfo.displayInfo.defaultRegionId > 0) {
                val defaultCity = City(
                    categoryInfo.displayInfo.defaultRegionId,
                    categoryInfo.displayInfo.defaultRegionName
                )
                filterHelper.setDefaultCity(defaultCity)
                filterHelper.setCity(defaultCity)
            }
            if (sharedViewModel.filterHelper == null) {
                sharedViewModel.setFilterHelper(filterHelper)
            }
            // Tracks which filter was tapped; the index passed in points into categoryInfo.filters
            // and its field decides the event name.
            requireView().findViewById<AllFutureFilterWidget>(R.id.filters)!!
                .onFilterClickListener = {
                    TrackUtil.trackClick(
                        pageType,
                        when (categoryInfo.filters[it!!].field.lowercase(Locale.getDefault())) {
                            "vertical" -> {
                                "childrencontrolclick"
                            }
                            "nearby" -> {
                                "nearbycontrolclick"
                            }
                            "region" -> {
                                "localecontrolclick"
                            }
                            "hot" -> {
                                "hotcontrolclick"
                            }
                            "time" -> {
                                "timecontrolclick"
                            }
                            else -> {
                                ""
                            }
                        },
                        getIDKv(),
                    )
                }
        }
    }

    /**
     * Builds either a single embedded feed when there are no tab tags, or a ViewPager of feeds
     * with a tab strip when there are.
     */
    private fun initTabs() {
        if (categoryInfo.tabTags.isNullOrEmpty()) {
            requireView().findViewById<XTabLayout>(R.id.tab_indicator)!!.visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.category_menu)!!.visibility = View.GONE
            if (categoryInfo.isRegionType) {
                if (this::filterHelper.isInitialized) {
                    filterHelper.setCity(LocationManager2.getInstance().defaultCity)
                }
            }
            // The single feed gets a synthetic tag carrying the category's commonTagId and region
            // type, with the banner enabled.
            val config = categoryInfo.createCardFeedConfig()
            singleFragment = SubFeedFragment.newInstance(
                config,
                TemplateTag().apply {
                    this.commonTagId = categoryInfo.commonTagId
                    this.isEnableBanner = true
                    this.isRegionType = categoryInfo.isRegionType
                })
            requireView().findViewById<FrameLayout>(R.id.single_fragment)!!.visibility = View.VISIBLE

            loadRootFragment(com.gartanex.future.marble.R.id.single_fragment, singleFragment)
            // Registering this fragment lets the single feed report history and back-to-today
            // changes back to the app bar.
            singleFragment!!.feedScrollListener = this
        } else {
            // The menu opens the full tab list with the current page index; the result comes back
            // to onFragmentResult under request code 101.
            requireView().findViewById<ImageView>(R.id.category_menu)!!
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        startForResult(
                            AllTabFragment.newInstance(
                                categoryInfo.tabTags,
                                requireView().findViewById<ViewPager>(R.id.vp_category)!!.currentItem
                            ),
                            101
                        )
                    }
                }
                )
            // The menu button appears only with more than four tabs, e.g. five tabs show it and
            // four hide it.
            if (categoryInfo.tabTags.size > 4) {
                requireView().findViewById<ImageView>(R.id.category_menu)!!.visibility = View.VISIBLE
            } else {
                requireView().findViewById<ImageView>(R.id.category_menu)!!.visibility = View.GONE
            }

            // Initial city choice for the first shown page, using the category's or that tab's
            // region type.
            if (categoryInfo.isRegionType || (categoryInfo.tabTags[curFragmentPos].isRegionType)) {
                if (this::filterHelper.isInitialized) {
                    filterHelper.setCity(LocationManager2.getInstance().defaultCity)
                }
            }

            fragmentPageAdapter = TemplateFragmentPagerAdapter(
                categoryInfo,
                childFragmentManager,
                this
            )
            requireView().findViewById<ViewPager>(R.id.vp_category)!!
                .adapter = fragmentPageAdapter
            // Keeping all pages alive means getFragment can return each page later, with its
            // filterParams and tagCheckedPos still held.
            requireView().findViewById<ViewPager>(R.id.vp_category)!!.offscreenPageLimit =
                fragmentPageAdapter.count
            requireView().findViewById<XTabLayout>(R.id.tab_indicator)!!
                .setupWithViewPager(requireView().findViewById<ViewPager>(R.id.vp_category))
            // Tab selection and page selection run the same steps, so either path leaves the tag
            // strip, filter helper and city matched to the newly shown page.
            requireView().findViewById<XTabLayout>(R.id.tab_indicator)!!.addOnTabSelectedListener(object : XTabLayout.TabSelectedListener{
                override fun onTabSelected(tab: XTabLayout.TabItem) {
                    val position = tab.position
                    curFragmentPos = position
                    val subFeedFragment =
                        fragmentPageAdapter.getFragment(position) as SubFeedFragment?
                    if (subFeedFragment != null) {
                        if (this@TemplateFeedFragment::filterTagAdapter.isInitialized) {
                            // Restores the highlighted tag to the one this page last used.
                            filterTagAdapter.curIndex = subFeedFragment.tagCheckedPos
                        }
                        val params = subFeedFragment.filterParams
                        if (params != null && this@TemplateFeedFragment::filterHelper.isInitialized) {
                            // The helper is loaded with the page's own params before the page
                            // becomes its listener, so later filter changes start from that page's
                            // state.
                            filterHelper.refreshFilterParams(params)
                            filterHelper.setFilterListener(subFeedFragment)
                        }
                        val tab =
                            categoryInfo.tabTags[position] as TemplateTag
                        TrackUtil.trackClick(
                            pageType,
                            "tabclick",
                            getIDKv(),
                            JsonPair("tabtag", tab.commonTagId.toString()),
                        )
                    }
                    checkTabRegionInfo(curFragmentPos)
                }
                override fun onTabUnselected(tab: XTabLayout.TabItem) {
                }
                override fun onTabReselected(tab: XTabLayout.TabItem) {
                }

            }
            )
            requireView().findViewById<ViewPager>(R.id.vp_category)!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    curFragmentPos = position
                    val subFeedFragment =
                        fragmentPageAdapter.getFragment(position) as SubFeedFragment?
                    if (subFeedFragment != null) {
                        if (this@TemplateFeedFragment::filterTagAdapter.isInitialized) {
                            filterTagAdapter.curIndex = subFeedFragment.tagCheckedPos
                        }
                        val params = subFeedFragment.filterParams
                        if (params != null && this@TemplateFeedFragment::filterHelper.isInitialized) {
                            filterHelper.refreshFilterParams(params)
                            filterHelper.setFilterListener(subFeedFragment)
                        }
                        val tab =
                            categoryInfo.tabTags[position] as TemplateTag
                        TrackUtil.trackClick(
                            pageType,
                            "tabclick",
                            getIDKv(),
                            JsonPair("tabtag", tab.commonTagId.toString()),
                        )
                    }
                    checkTabRegionInfo(curFragmentPos)
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            }
            )
            // Runs once at build time for the page at curFragmentPos, before any selection event.
            checkTabRegionInfo(curFragmentPos)
        }
    }

    /**
     * Sets the city to the location default when the category or the tab at pos is region type,
     * otherwise resets it, leaving it alone if the user chose a city; needs fragmentPageAdapter
     * initialized and pos within tabTags.
     */
    private fun checkTabRegionInfo(pos: Int) {
        val subFeedFragment =
            fragmentPageAdapter.getFragment(pos) as SubFeedFragment?
        val tabInfo =
            categoryInfo.tabTags[pos] as TemplateTag
        // A null params counts as "user did not pick a city", so the region rule still applies,
        // also to a first page the pager has not built yet (the category came before its layout).
        val params = subFeedFragment?.filterParams
        if (!(params?.isUserSelectCity ?: false)) {
            if (this@TemplateFeedFragment::filterHelper.isInitialized) {
                if (categoryInfo.isRegionType || tabInfo.isRegionType) {
                    filterHelper.setCity(LocationManager2.getInstance().defaultCity)
                } else {
                    filterHelper.resetCity()
                }
            }
        }

    }

    private fun checkTabsWidthFullScreen() {
        val screenWidth = requireContext().resources.displayMetrics.widthPixels
        val tabLayout = requireView().findViewById<XTabLayout>(R.id.tab_indicator)
        val tabCount: Int = tabLayout!!.childCount
        for (i in 0 until tabCount) {
            requireView().findViewById<XTabLayout>(R.id.tab_indicator)!!.getChildAt(i).measuredWidth
        }
    }

    /**
     * Accessors below let FilterHelper and the filter dialogs reach this fragment's shared view
     * model, context and child fragments.
     */
    override fun getFragmentSharedViewModel(): SharedViewModel<*, *> {
        return sharedViewModel
    }

    override fun getFilterFragment(): BaseFragment {
        return this
    }

    override fun <T : Fragment2?> getFilterFragment(fragmentClass: Class<T>): T? {
        // The class is cast so findFragment accepts it; the result is cast back to the requested
        // type.
        return findFragment(fragmentClass as Class<ISupportFragment>) as T?
    }

    override fun getFilterContext(): Context {
        return requireContext()
    }

    override fun refreshFilterParams() {
    }

    /**
     * Returns true when the filter widget consumes the back press; otherwise tracks the exit and
     * returns false so normal back handling goes on.
     */
    override fun onBackPressedSupport(): Boolean {
        return if (requireView().findViewById<AllFutureFilterWidget>(R.id.filters)!!.handleBackPress()) {
            true
        } else {
            TrackUtil.trackClick(
                pageType,
                "returnclick",
                getIDKv(),
            )
            false
        }
    }

    /**
     * Handles the tab picked in the full tab list by moving the pager to the matching tab.
     */
    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        when (requestCode) {
            101 -> {
                // 选中tab后
                if (resultCode == 1 && data != null) {
                    val selectTab =
                        data.getSerializable("intent_param_1") as TemplateTag?
                    if (selectTab != null) {
                        var targetIndex = -1
                        for (i in 0 until categoryInfo.tabTags.size) {
                            val tab = categoryInfo.tabTags[i]
                            var isMatch = false
                            // A selected "only important" tab of the category itself matches the
                            // category's own only-important tab; every other tab matches by
                            // commonTagId.
                            if (selectTab.isOnlyImportant() && categoryInfo.commonTagId == selectTab.commonTagId) {
                                isMatch =
                                    tab.isOnlyImportant && tab.commonTagId == categoryInfo.commonTagId
                            } else {
                                isMatch = selectTab.commonTagId == tab.commonTagId
                            }
                            // The first match wins; with no match targetIndex stays -1 and the
                            // pager is not moved.
                            if (isMatch) {
                                targetIndex = i
                                break
                            }
                        }

                        if (targetIndex >= 0) {
                            requireView().findViewById<ViewPager>(R.id.vp_category)!!
                                .setCurrentItem(targetIndex)
                        }
                    }
                    // Selecting the page triggers the pager listeners, which resync filters, tags
                    // and city for it.
                    return
                }
            }

        }
    }

    private fun initDialog() {
        // 需要时先展示选择弹窗，否则直接初始化tab
        if ((categoryInfo.dialog != null && categoryInfo.dialog.isShowDialog == true)
            || TuitionManager.instance.isCategorySelected(categoryId)
        ) {
            // When a dialog is opened, initTabs is not called here; onSelected builds the tabs
            // after the user picks.
            val dataDialog = categoryInfo.dialog
            if (dataDialog != null) {
                if (!dataDialog.isShowDialog && !TuitionManager.instance
                        .isCategorySelected(categoryId)
                ) {
                    initTabs()
                } else {
                    // The selected flag is cleared before opening, so it does not force the dialog
                    // to open again on a later load.
                    TuitionManager.instance.setCategorySelected(categoryId, false)
                    // This local value is the dialog's commonCategoryId and shadows the fragment's
                    // categoryId inside this block.
                    val categoryId = dataDialog.commonCategoryId
                    val selectedCategories = Channel()
                    val dialogFragment = AllFutureDialogFragment(
                        dataDialog,
                        selectedCategories
                    ).apply {
                        this.commonCategoryId = categoryId
                        selectListener = this@TemplateFeedFragment
                    }
                    start(dialogFragment)
                }
            } else {
                initTabs()
            }
        } else {
            initTabs()
        }

    }

    /**
     * Applies the dialog choices: an "age" option sets the preset age and the TagList title, a
     * "studentclass" option sets the preset class list and TagList tags; matching ignores case.
     */
    override fun onSelected(selectedFilters: List<ChannelFilter.FilterOption2>) {
        val tagList = TagList()
        // Each option overwrites earlier ones of the same field, so if two age options arrive the
        // last one is kept.
        selectedFilters.forEach {
            if (it.field.equals("age", ignoreCase = true)) {
                sharedViewModel.setPresetAge(it.option)
                tagList.title = it.option
                if (this::filterHelper.isInitialized) {
                    filterHelper.setAge(it.option)
                }
            }
            if (it.field.equals("studentclass", ignoreCase = true)) {
                sharedViewModel.setPresetSchoolClass(
                    arrayListOf(it.option)
                )
                tagList.tags = arrayListOf(it.option)
                if (this::filterHelper.isInitialized) {
                    filterHelper.setStudentClass(arrayListOf(it.option))
                }
            }
        }
        // The posted TagList carries the chosen age and class to EventBus subscribers before the
        // tabs are built.
        EventBus.getDefault().post(tagList)
        // Tabs are built first and the filter bar is rebuilt after, giving a new FilterHelper
        // whose delayed binding can find the just-created feeds.
        initTabs()
        initFilters()
    }

    override fun requestFilterBusinessArea(
        i: Int,
        callback: BaseDialogFragment.Callback<*>
    ) {
        // Passes the request and its callback straight to the channel feed view model.
        channelFeedViewModel.getFilterBusinessAreas(i, callback)
    }

    /**
     * Called by a sub feed; when its history end is reached, the app bar behavior is told to
     * consume downward drags.
     */
    override fun historyReached(reachedHistory: Boolean) {
        feedAppBarBehavior?.consumeDragDown = reachedHistory
    }

    /**
     * Connects the app bar's custom behavior and the back-to-today button; the layout must give
     * app_bar_layout a FeedAppBarBehavior or the cast fails.
     */
    private fun initAppBarLayout() {
        feedAppBarBehavior = (requireView().findViewById<AppBarLayout>(R.id.app_bar_layout)!!
            .getLayoutParams() as CoordinatorLayout.LayoutParams).behavior as FeedAppBarBehavior

        requireView().findViewById<AppBarLayout>(R.id.app_bar_layout)!!.addOnOffsetChangedListener(object : AppBarStateListener() {

            override fun onStateChanged(appBarLayout: AppBarLayout?, state: Int) {
                // Only state 0 is acted on: it turns scroll interception back on in the behavior.
                if (state == 0) {
                    feedAppBarBehavior?.interceptScroll = true
                }
            }
        })
        requireView().findViewById<ImageView>(R.id.btn_back_today)!!
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // The app bar is expanded first, then the current feed scrolls to today: the
                    // pager's current page in pager mode, otherwise the single feed.
                    requireView().findViewById<AppBarLayout>(R.id.app_bar_layout)!!.setExpanded(true)
                    if (this@TemplateFeedFragment::fragmentPageAdapter.isInitialized) {
                        val subfrag =
                            fragmentPageAdapter.getFragment(curFragmentPos) as SubFeedFragment?
                        subfrag?.scrollToToday()
                    } else {
                        singleFragment?.scrollToToday()
                    }

                }
            }
            )
    }

    /**
     * Called by a sub feed to show or hide the back-to-today button.
     */
    override fun showBackToToday(show: Boolean) {
        requireView().findViewById<ImageView>(R.id.btn_back_today)!!
            .setVisibility(if (show) View.VISIBLE else View.GONE)
    }

    /**
     * Uses the loaded category's commonTagId, and falls back to the raw categoryId when the
     * category has not loaded yet, so tracking works before data arrives.
     */
    private fun getIDKv(): JsonPair {
        return JsonPair(
            "kindID",
            (if (::categoryInfo.isInitialized) categoryInfo.commonTagId else categoryId)
                .toString()
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        @JvmStatic
        fun newInstance(
            id: Long,
        ): TemplateFeedFragment {
            // The id is set through the argument delegate right after construction, before the
            // fragment is added.
            return TemplateFeedFragment().apply {
                this.categoryId = id

            }
        }
    }
}
