/*
 * Shows the home feed page of one category. lazyInit or forceRefresh asks TemplateFeedViewModel
 * for the category. Each result on categoryInfoLiveData then lays out the golden-position grid,
 * the top banner and the filter bar, and then either opens a preset dialog or loads the embedded
 * SubFeedFragment. The fragment also serves FilterHelper as its filter context and listens for
 * dialog selections, which write presets into the activity-scoped SharedViewModel and rebuild the
 * filters and the feed. categoryInfo and filterHelper are lateinit, so code that reads them runs
 * after the first result or checks isInitialized first.
 */
package app.home.location

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.allfuture.common.paging.City
import app.allfuture.dialog.filter.AllFutureDialogFragment
import app.allfuture.dialog.filter.FilterSelectionListener
import app.city.location.LocationManager2 as LocationManager
import app.future.tuition.ui.TuitionManager
import app.future.view.GridSpacingDecoration
import app.locale.filter.model.ChannelFilter
import app.model.TagList
import app.net.request.BaseDialogFragment
import app.page.AnalysisReporter
import app.page.JsonPair
import app.ui.share.BaseFragment
import app.ui.share.args.RequiredArgumentDelegate
import app.util.ResourceUtils
import app.util3.Utils
import com.gartanex.future.marble.R
import com.brimemex.future.marble.moudle.allFuture.template.BannerViewHolder
import com.brimemex.future.marble.moudle.allFuture.template.ChannelFeedViewModel
import com.brimemex.future.marble.moudle.allFuture.template.FilterHelper
import com.brimemex.future.marble.moudle.allFuture.template.IFilterContext
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.Banner
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.Channel
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.Filter
import com.brimemex.future.marble.moudle.allFuture.template.base.viewmodel.SharedViewModel
import com.brimemex.future.marble.moudle.allFuture.template.v2.GoldenPositionAdapter
import com.brimemex.future.marble.moudle.allFuture.template.v2.SubFeedFragment
import com.brimemex.future.marble.moudle.allFuture.template.v2.TemplateFeedViewModel
import com.brimemex.future.marble.moudle.allFuture.template.v2.bean.CategoryBean
import com.brimemex.future.marble.moudle.allFuture.template.v2.bean.TemplateTag
import com.brimemex.future.marble.moudle.allFuture.template.v2.bean.TemplateTagFilterItem
import com.zhpan.bannerview.BannerViewPager
import com.alibaba.fastjson.JSONObject
import d.z.a.d
import org.greenrobot.eventbus.EventBus
import kotlinx.android.synthetic.main.fragment_home_template_feed_page.*
import me.jessyan.autosize.utils.ScreenUtils

class FeedFragment : BaseFragment(), IFilterContext, FilterSelectionListener {

    /**
     * Read from the fragment arguments; used for the category request, as the TuitionManager key
     * and as the fallback id in getIDKv.
     */
    val categoryId: Long by RequiredArgumentDelegate()
    private lateinit var filterHelper: FilterHelper
    private var feedFragment: SubFeedFragment? = null

    /**
     * Assigned only inside the observer in initData; reading it before the first emission throws,
     * which is why getIDKv checks isInitialized.
     */
    private lateinit var categoryInfo: CategoryBean
    /**
     * Taken from the activity's ViewModelProvider, so fragments of the same activity share this
     * instance and the filter presets written into it.
     */
    private lateinit var sharedViewModel: SharedViewModel<*, *>
    private val pageTag = "kindhome"

    val templateFeedViewModel by lazy {
        ViewModelProvider(this).get(TemplateFeedViewModel::class.java)
    }

    private val channelFeedViewModelDelegate by lazy { ViewModelProvider(this).get(ChannelFeedViewModel::class.java) }

    override fun getLayoutId(): Int {
        return R.layout.fragment_home_template_feed_page
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        // Must be assigned before the observer fires, because initFilters and onSelected write
        // into sharedViewModel.
        sharedViewModel = ViewModelProvider(requireActivity()).get(SharedViewModel::class.java)

        // Observed with the fragment as lifecycle owner; each new emission, such as one caused by
        // forceRefresh, reruns this whole layout pass.
        templateFeedViewModel.categoryInfoLiveData.observe(this) {
            categoryInfo = it

            report("show", JsonPair("kindID", categoryInfo.id.toString()))

            // The collapsible area and its separator are hidden only when both lists are empty;
            // otherwise the grid and the banner are each decided on their own.
            if (categoryInfo.goldenPositions.isNullOrEmpty() && categoryInfo.banners.isNullOrEmpty()) {
                collapse_area.visibility = View.GONE
                separator_line.visibility = View.GONE
            } else {
                if (categoryInfo.goldenPositions.isNullOrEmpty()) {
                    golden_area.visibility = View.GONE
                } else {
                    // keep only full rows of five when there are more than five entries
                    val list = if (categoryInfo.goldenPositions.size > 5) categoryInfo.goldenPositions.subList(
                        0,
                        categoryInfo.goldenPositions.size - (categoryInfo.goldenPositions.size % 5)
                        ) else categoryInfo.goldenPositions
                    // For 12 entries, 12 - 12 % 5 = 10 items fill two rows. A list of 3 is kept
                    // whole, because the cut applies only above five.
                    val adapter = GoldenPositionAdapter(list)
                    val recyclerView = golden_area
                    // Five spans, to match the rows of five kept above.
                    recyclerView.layoutManager = GridLayoutManager(requireContext(), 5);
                    // Added only once, because the observer can run again and each added
                    // decoration would stack more spacing.
                    if (recyclerView.itemDecorationCount == 0) {
                        val screenWidth = ScreenUtils.getScreenSize(requireContext()).get(0)
                        // Horizontal gap is the screen width minus 12dp padding on each side minus
                        // five 72dp cells, shared by the 4 gaps. If 12dp gives 24px and 72dp gives
                        // 144px, a 1080px screen gives (1080 - 48 - 720) / 4 = 78px.
                        val mSpanSpaceInDp = (screenWidth - (ResourceUtils.dpToPxInt(
                            12f
                        ) * 2) - ResourceUtils.dpToPxInt(72f) * 5) / 4
                        recyclerView.addItemDecoration(
                            GridSpacingDecoration(
                                mSpanSpaceInDp,
                                ResourceUtils.dpToPxInt(16f),
                                false
                            )
                        )
                    }
                    recyclerView.adapter = adapter
                    adapter.setOnItemClickListener { _, _, _ ->
                    }
                }
            }

            if (categoryInfo.banners.isNullOrEmpty()) {
                top_banner.visibility = View.GONE
            } else {
                val bannerList = categoryInfo.banners
                // Cast so the typed adapter over the category's Banner list can be attached to the
                // view from the layout.
                val banner = top_banner as BannerViewPager<Banner, BannerViewHolder>
                banner.c = BgVpAdapter(bannerList)
                banner.f(true)
                banner.o(500)
                banner.h = BannerViewPager.OnPageClickListener { }
                banner.l(4)
                banner.h(0)
                banner.g(4)
                banner.j(ResourceUtils.dpToPxRounded(4f))
                banner.k(ResourceUtils.dpToPxRounded(4f),
                    ResourceUtils.dpToPxRounded(10f))
                banner.i(
                    ResourceUtils.res2Color(R.color.white_translucent_40),
                    ResourceUtils.res2Color(R.color.white)
                )
                banner.m(3000)
                banner.c(bannerList)
            }

            // Filters are built before the feed, so filterHelper exists when initFeed passes the
            // selected city for region categories.
            initFilters()

            val dialog = categoryInfo.dialog
            // When the category carries a dialog flagged to show and the tuition mask has already
            // been shown, the category is marked unselected and AllFutureDialogFragment opens with
            // this fragment as its listener, so the feed is then loaded from onSelected. Otherwise
            // the category is marked selected and the feed loads at once.
            if (dialog != null && dialog.isShowDialog) {
                categoryInfo.dialog?.let { dialogInfo ->
                    if (!dialogInfo.isShowDialog && !TuitionManager.isCategorySelected(categoryId)) {
                        initFeed()
                    } else if (TuitionManager.hasShownTuitionMask()) {
                        TuitionManager.setCategorySelected(categoryId, false)
                        val channel = Channel()
                        val dialogFragment = AllFutureDialogFragment(dialogInfo, channel)
                        dialogFragment.setCommonCategoryId(dialogInfo.commonCategoryId)
                        dialogFragment.setSelectListener(this)
                        _mActivity.extraTransaction().e(dialogFragment)
                    } else {
                        TuitionManager.setCategorySelected(categoryId, true)
                        initFeed()
                    }
                }
            } else {
                initFeed()
            }
        }
    }

    /**
     * Builds a TemplateTag from the category fields and loads a new SubFeedFragment as root of
     * single_fragment. onSelected calls it again, so every selection creates a fresh feed
     * fragment.
     */
    fun initFeed() {
        if (categoryInfo.isRegionType) {
            // Guarded because initFilters returns early without creating filterHelper when the
            // category has neither filters nor tab tags.
            if (this::filterHelper.isInitialized) {
                filterHelper?.setCity(LocationManager.getInstance().selectedLocation)
            }
        }
        val templateTag = TemplateTag().apply {
            commonTagId = categoryInfo.commonTagId
            enableBanner = true
            isRegionType = categoryInfo.isRegionType
            isOnlyImportant = categoryInfo.isHomeHotData
        }
        feedFragment = SubFeedFragment.newInstance(
            categoryInfo.createCardFeedConfig(),
            templateTag, isIntegratedLogic = false, isRequestFilterList = true
        )
        single_fragment.visibility = View.VISIBLE
        loadRootFragment(R.id.single_fragment, feedFragment!!)
    }

    fun initFilters() {
        // With no filters and no tab tags, the bar is hidden and filterHelper stays unset, which
        // the isInitialized checks elsewhere rely on.
        if (categoryInfo.filters.isNullOrEmpty()
            && categoryInfo.tabTags.isNullOrEmpty()
        ) {
            filters.visibility = View.GONE
            return
        }

        filters.setFilterContainer(
            filter_container
        )
        filters.setBottomLineVisible(
            false
        )

        val filterList = mutableListOf<Filter>()
        if (categoryInfo.filters != null) {
            filterList.addAll(categoryInfo.filters)
        }
        // Tab tags become one extra Filter keyed FILTER_HOME_TABS at index 0, so it shows first
        // and click indices still match filterList.
        if (!categoryInfo.tabTags.isNullOrEmpty()) {
            val tabFilter = Filter().apply {
                title = ResourceUtils.getString(R.string.categories)
                field = FILTER_HOME_TABS
                tags = categoryInfo.tabTags.map { TemplateTagFilterItem(it) }
            }
            filterList.add(0, tabFilter)
        }

        // A new helper is built on each call, including calls from onSelected, and replaces the
        // one held by the shared view model.
        filterHelper = FilterHelper(this, filters, filterList, true)
        filterHelper.buildFilter()
        // 设置共享数据的 FilterHelper
        sharedViewModel.filterHelper = filterHelper
        // In the observer, initFeed runs after initFilters, so the listener lookup is deferred;
        // the lambda reads feedFragment only when it runs and attaches nothing if it is still
        // null.
        filters.postDelayed({
            feedFragment?.let {
                filterHelper.setFilterListener(it)
            }
        }, 500L)
        // 如果有城市设置城市选项
        if (categoryInfo.displayInfo.defaultRegionId > 0) {
            // A positive defaultRegionId becomes both the default city and the current city of the
            // filter bar.
            val city = City(
                categoryInfo.displayInfo.defaultRegionId,
                categoryInfo.displayInfo.defaultRegionName
            )
            filterHelper.setDefaultCity(city)
            filterHelper.setCity(city)
        }
        if (sharedViewModel.getFilterHelper() == null) {
            sharedViewModel.filterHelper = filterHelper
        }
        filters.setOnFilterClickListener {
            // The clicked index points straight into filterList, the same list the bar was built
            // from, with the tab filter first when present.
            val currentFilter = filterList[it!!]
            // The field is lowercased before matching; FILTER_HOME_TABS is already lowercase, so
            // the tab filter still matches.
            val tag = when (currentFilter.field.toLowerCase()) {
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
                FILTER_HOME_TABS -> {
                    "tabcontrolclick"
                }
                else -> ""
            }
            report(tag, getIDKv())
        }
    }

    /**
     * Requests the category for the current selected location; the result comes back through
     * categoryInfoLiveData in initData.
     */
    override fun lazyInit() {
        templateFeedViewModel.getCategoryInfo(
            categoryId,
            locationId = LocationManager.getInstance().selectedLocation.id)
    }

    override fun onBackPressedSupport(): Boolean {
        // The filter bar gets the back press first, for example to close an open panel; only when
        // it does not consume it is returnclick reported and false returned so normal back
        // handling goes on.
        if (filters.handleBackPress()) {
            return true
        }
        report("returnclick", getIDKv())
        return false
    }

    override fun forceRefresh() {
        // Refetches only when the fragment is at least RESUMED; otherwise it records a pending
        // refresh with setForceRefresh(true).
        if((lifecycle.currentState >= Lifecycle.State.RESUMED)) {
            templateFeedViewModel.getCategoryInfo(
                categoryId,
                locationId = LocationManager.getInstance().selectedLocation.id)
        } else {
            setForceRefresh(true)
        }
    }

    /**
     * Builds an analysis event for pageTag and tag. Each pair is put into a fastjson JSONObject,
     * so a repeated key keeps its last value, and param is set only when pairs are given.
     */
    private fun report(tag: String, vararg params: JsonPair){
        if (!pageTag.isNullOrEmpty()) {
            val analysis = Utils.createAnalysis(pageTag, tag)
            if (params.isNotEmpty()) {
                val map = JSONObject()
                for (pair in params) {
                    map.put(pair.key, pair.value)
                }
                analysis.param = map
            }
            AnalysisReporter.report(analysis)
        }
    }

    /**
     * Uses commonTagId once the category has loaded and falls back to categoryId before that, so
     * clicks before the first result still carry an id.
     */
    fun getIDKv() : JsonPair {
        val kindId = if(this::categoryInfo.isInitialized) {
            categoryInfo.commonTagId
        } else {
            categoryId
        }.toString()
        return JsonPair("kindID", kindId)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun refreshFilterParams() {
    }

    override fun getFilterContext(): Context {
        return requireContext()
    }

    override fun <T : d?> getFilterFragment(cls: Class<T>): T {
        return findFragment(cls)
    }

    override fun getFilterFragment(): BaseFragment {
        return this
    }

    override fun getFragmentSharedViewModel(): SharedViewModel<*, *> {
        return sharedViewModel
    }

    /**
     * Field names match without regard to case. An "age" option sets presetAge, the TagList title
     * and the helper's age. A "studentclass" option is stored as a one-element list in the same
     * three places. If a field repeats, its last option wins. The TagList is then posted on the
     * default EventBus, and the filters and the feed are rebuilt.
     */
    override fun onSelected(filterOptions: List<ChannelFilter.FilterOption2>) {
        val tagList = TagList()
        for (option in filterOptions) {
            if (option.field.equals("age", true)) {
                sharedViewModel.presetAge = option.option
                tagList.title = option.option
                if (this::filterHelper.isInitialized) {
                    filterHelper.setAge(option.option)
                }
            }
            if (option.field.equals("studentclass", true)) {
                sharedViewModel.presetSchoolClass = arrayListOf(option.option)
                tagList.tags = arrayListOf(option.option)
                if (this::filterHelper.isInitialized) {
                    filterHelper.studentClass = arrayListOf(option.option)
                }
            }
        }
        EventBus.getDefault().post(tagList)
        initFilters()
        initFeed()
    }

    /**
     * The request and its callback are handed to the fragment-scoped ChannelFeedViewModel.
     */
    override fun requestFilterBusinessArea(id: Int, callback: BaseDialogFragment.Callback<*>?) {
        channelFeedViewModelDelegate.getFilterBusinessAreas(id, callback)
    }

    companion object {
        /**
         * Field key of the tab filter built in initFilters; the click handler matches it to report
         * tabcontrolclick.
         */
        const val FILTER_HOME_TABS = "home_tabs"
    }
}
