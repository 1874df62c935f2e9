/*
 * Shows one tab of a card feed and builds each page request from the tab's settings, the tag
 * selected in the activity-shared view model, the current city and filterParams. onAttach takes
 * the filter helper from that view model and seeds filterParams, which tag-list events and filter
 * actions later change. Those changes and forced refresh events reload the feed at once, or only
 * set forceRefresh when the fragment is not resumed. Instances come from newInstance, which sets
 * the tab, history and category-board options.
 */
package com.brimemex.future.marble.moudle.allFuture.template.v2

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import org.greenrobot.eventbus.Subscribe

import com.brimemex.future.marble.moudle.allFuture.template.CardFeedFragment
import com.brimemex.future.marble.moudle.allFuture.template.FilterHelper
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedItem
import com.brimemex.future.marble.moudle.allFuture.template.base.viewmodel.SharedViewModel
import com.brimemex.future.marble.moudle.allFuture.template.uibean.CardFeedConfig
import com.brimemex.future.marble.moudle.allFuture.template.uibean.FilterParams
import com.brimemex.future.marble.moudle.allFuture.template.v2.bean.CategoryBean
import com.brimemex.future.marble.moudle.allFuture.template.v2.bean.TemplateTag

import app.model.ForceRefreshEvent
import app.model.TagList
import app.city.location.LocationManager2 as LocationManager
import app.allfuture.common.paging.HomeRequest
import app.allfuture.common.paging.PageData
import app.page.PageNameResolver
import app.ui.share.args.RequiredArgumentDelegate

class SubFeedFragment : CardFeedFragment(), FilterHelper.FilterListener {
    /**
     * onAttach and buildFeedRequest read this, so it must be set first, as newInstance does.
     */
    var tabInfo: TemplateTag by RequiredArgumentDelegate()
    private var filterHelper: FilterHelper? = null
    var filterParams: FilterParams? = null
    private var sharedViewModel: SharedViewModel<SubFeedFragment, CategoryBean>? = null
    var tagCheckedPos = -1

    /**
     * 负责生成当前 Fragment 的请求信息
     */
    override fun buildFeedRequest(
        refresh: Boolean,
        history: Boolean,
        currentPage: Int,
        historyPage: Int
    ): HomeRequest {
        // Banners start as the tab's setting; a selected tag, any page after a refresh and the
        // category board can each turn them off.
        var hasBanner = tabInfo.isEnableBanner
        var builder = HomeRequest.Builder()
        if (tabInfo.isOnlyImportant) {
            builder.setFilterOption("IMPORTANCE")
        } else {
            builder.setFilterOption("TIME")
        }
        builder.setTabTagIds(listOf(tabInfo.getCommonTagId()))
        // 请求包含当前选中的 Tag
        sharedViewModel?.categoryTagAdapter?.let { adapter ->
            adapter.curTag?.let {
                builder.setFilterTagIds(listOf(it.getCommonTagId()))
                // A regional tag adds the current city's id; nothing is added while no city is
                // known.
                if (it.isRegionType) {
                    val city = LocationManager.getInstance().cityLiveData.value
                    city?.let {
                        builder.setRegionId(city.id)
                    }
                }
                hasBanner = tabInfo.isEnableBanner && it.isEnableBanner
            }
        }
        when {
            // Refresh asks from time zero, history pages end at feedTimeStamp, and load-more
            // starts at it.
            refresh -> builder.setStartTime(0L)
            history -> builder.setEndTime(feedTimeStamp)
            else -> builder.setStartTime(feedTimeStamp)
        }
        builder.setTimeOption("ALL_TIME")
            .setCommonCategoryId(tabInfo.getCommonCategoryId())
        builder.setShowBanner(hasBanner)

        // A regional tab sets the region id again, read from the same city LiveData as the tag
        // branch above.
        val city = LocationManager.getInstance().cityLiveData.value
        city?.let {
            if (tabInfo.isRegionType) {
                builder.setRegionId(city.id)
            }
        }
        when {
            // Pages are one-based: refresh asks page 1, and with currentPage 2 a load-more asks
            // page 3; only refresh keeps banners.
            refresh -> builder.setPage(1)
            history -> {
                builder.setPage(historyPage + 1)
                builder.setHistory(true)
                builder.setShowBanner(false)
            }
            else -> {
                builder.setPage(currentPage + 1)
                builder.setShowBanner(false)
            }
        }
        sharedViewModel?.filterHelper?.let {
            // The helper's returned builder replaces the current one, so it may rewrite anything
            // set above.
            builder = it.parseRequest(builder, filterParams)
        }

        // Applied last so an open category board hides banners whatever was chosen, e.g. refresh
        // with banners on and showCategoryBoard true sends false.
        builder.setShowBanner(builder.isShowBanner and !showCategoryBoard)

        return builder.build()
    }

    override fun getCategoryName(): String {
        if (tabInfo == null) return ""
        return tabInfo?.name ?: ""
    }

    override fun isHotTag(): Boolean {
        return tabInfo.isOnlyImportant
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Scoped to the activity, so every fragment of that activity gets the same instance; the
        // cast is unchecked.
        sharedViewModel =
            ViewModelProvider(requireActivity()).get(SharedViewModel::class.java) as SharedViewModel<SubFeedFragment, CategoryBean>

        sharedViewModel?.let { model ->
            filterHelper = model.filterHelper
            filterHelper?.let {
                filterParams = it.generateDefaultParams()
                if (tabInfo.isRegionType) {
                    filterParams!!.filterCity = LocationManager.getInstance().cityLiveData.value
                }
            }
        }
    }

    @Subscribe
    fun onEvent(event: TagList) {
        filterParams?.let {
            it.age = event.title
            it.studentClasses = event.tags
        }
        forceRefresh = true
    }


    /**
     * Refreshes now when resumed; otherwise only raises forceRefresh.
     */
    override fun onFilterAction(type: Int) {
        // 类型 3：用户手动选择了城市
        if (type == 3) {
            filterParams?.isUserSelectCity = true
        }
        if (lifecycle.currentState != Lifecycle.State.RESUMED) {
            forceRefresh = true
            return
        }
        forceRefresh()
    }

    override fun parseRefreshData(pageData: PageData<FeedItem>) {
        // Fetched again in case onAttach found no helper; a time filter turns history paging off
        // even when configured on.
        if (filterHelper == null) {
            filterHelper = sharedViewModel!!.filterHelper
        }
        filterHelper?.let {
            enableHistory = configEnableHistory && !it.isTimeFilter
        }
        super.parseRefreshData(pageData)
    }

    @Subscribe
    override fun onEvent(event: ForceRefreshEvent) {
        forceRefresh = true
    }

    override fun getPageName(): String {
       return ""
    }

    override fun getParentPageName(context: Fragment?): String {
        return PageNameResolver.resolvePageName(this, context)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance(
            cardFeedConfig: CardFeedConfig,
            tabInfo: TemplateTag,
            enableHistory: Boolean = true,
            showBoard: Boolean = false,
        ): SubFeedFragment {
            // Setting configEnableHistory too lets parseRefreshData turn history back on once no
            // time filter is active.
            return SubFeedFragment().apply {
                cardFeedInfo = cardFeedConfig
                this.tabInfo = tabInfo
                this.enableHistory = enableHistory
                configEnableHistory = enableHistory
                showCategoryBoard = showBoard
            }
        }
    }
}
