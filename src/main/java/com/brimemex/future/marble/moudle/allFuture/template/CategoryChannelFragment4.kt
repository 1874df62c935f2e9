/*
 * Shows one channel page made of a top bar chosen by channel flags, a row of icon tabs bound to a
 * ViewPager of child list fragments, a horizontal tag strip and filters. initTab builds the tabs
 * from tabItems and creates the pager adapter. It links both tab widgets to the pager, and on each
 * page change it copies the child page's tags, checked tag position and filter params into this
 * fragment's tag adapter and filter helper. The page listener and tag clicks use
 * channelTagListAdapter, so initTags has to have run before a page is selected. Analytics events
 * all pass through addAction, which reports only for root channels.
 */
package com.brimemex.future.marble.moudle.allFuture.template

import android.animation.ValueAnimator
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.gartanex.future.marble.R
import com.bratelor.dls.marble.baseui.view.xTabLayout.XTabLayout
import com.bratelor.dls.marble.baseui.viewgroup.topbar.TopbarLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.brimemex.future.marble.moudle.allFuture.template.base.BaseListFragment
import com.brimemex.future.marble.moudle.allFuture.template.base.BaseTemplateFragmentPagerAdapter
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.Channel

import app.ui.partclick.PartClickListener
import app.util.Logger
import app.util.ResourceUtils
import app.util3.Utils
import app.feed.adapter.ChannelTagAdapter
import app.page.JsonPair
import app.page.Analytics as AnalysisReporter
import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

/**
 * 使用XTabLayout
 */
class CategoryChannelFragment4 : BaseListFragment() {
    override fun getLayoutId(): Int {
        return R.layout.all_future_category_fragment_4
    }

    /**
     * The expanded TabLayout; initTab looks it up through this method, while the app bar listener
     * uses the same ID directly.
     */
    override fun getTabId(): Int {
        return R.id.channel_tab_layout_expand
    }

    override fun getFeedId(): Int {
        return 0
    }

    override fun getErrorId(): Int {
        return 0
    }

    override fun getFilterId(): Int {
        return R.id.filters
    }

    override fun getTagId(): Int {
        return R.id.rec_tag
    }

    override fun getTopBarId(): Int {
        return R.id.topbar_area
    }

    /**
     * Created in initTags and read by tag clicks, the page listener and the delayed tag fetch.
     */
    lateinit var channelTagListAdapter: ChannelTagAdapter

    /**
     * Set only in initTab, and only when tabItems is non-empty, so getCurFragment and the delayed
     * fetch check isInitialized before using it.
     */
    lateinit var fragmentPageAdapter: BaseTemplateFragmentPagerAdapter

    override fun refreshData() {
    }

    override fun refreshFilterParams() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Page name passed to every addAction call, for tab, tag, show and return events.
     */
    @JvmField
    val pageType: String = "kindhome"

    /**
     * Reports only when channelInfo.isRoot is true and page is non-empty; otherwise nothing is
     * sent. Pairs are copied into a JSONObject in order, so a later duplicate key overwrites an
     * earlier one, and with no pairs param is left as created. For example, a tab click with tag
     * "x" sends param {kindID: channel code, tabtag: "x"}.
     */
    private fun addAction(page: String?, action: String?, vararg kvs: JsonPair) {
        if (channelInfo.isRoot) {
            if (!page.isNullOrEmpty()) {
                val analysis = Utils.createAnalysis(page, action)

                if (kvs.isNotEmpty()) {
                    val paramMap = JSONObject()
                    for (pair in kvs) {
                        paramMap[pair.key] = pair.value
                    }
                    analysis.param = paramMap
                }

                AnalysisReporter.report(analysis)
            }
        }
    }

    /**
     * Pair keyed "kindID" with the channel code, attached to every event this page reports.
     */
    private fun getIDKv() : JsonPair {
        return JsonPair("kindID", channelInfo.code)
    }


    /**
     * Shows exactly one of two bars: the map bar when isEnableMap is set, hiding the standard top
     * bar, or the reverse. Only the map branch reports a "show" event, with the channel code as
     * position.
     */
    override fun initTopBar() {
        if (channelInfo.isEnableMap) {
            addAction("mapbtn", "show", JsonPair("position", channelInfo.code))
            requireView().findViewById<LinearLayout>(R.id.map_top_bar)!!.visibility = View.VISIBLE
            requireView().findViewById<TopbarLayout>(R.id.top_bar)!!.visibility = View.GONE

            requireView().findViewById<ImageView>(R.id.btn_back)!!.setOnClickListener {
                _mActivity.onBackPressed()
            }
            requireView().findViewById<TextView>(R.id.search_hint)!!.text = channelInfo.searchPlaceHolder
            requireView().findViewById<TextView>(R.id.search_hint)!!.setOnClickListener {
            }

            requireView().findViewById<TextView>(R.id.btn_mapMode)!!.setOnClickListener {
            }
        } else {
            requireView().findViewById<LinearLayout>(R.id.map_top_bar)!!.visibility = View.GONE
            requireView().findViewById<TopbarLayout>(R.id.top_bar)!!.visibility = View.VISIBLE
            requireView().findViewById<TopbarLayout>(R.id.top_bar)!!.setMainTitle(channelInfo.name)

            // INVISIBLE rather than GONE keeps the right part's space in the layout.
            if (channelInfo.isEnableSearch) {
                requireView().findViewById<TopbarLayout>(R.id.top_bar)!!.setRightVisibility(View.VISIBLE)
            } else {
                requireView().findViewById<TopbarLayout>(R.id.top_bar)!!.setRightVisibility(View.INVISIBLE)
            }

            requireView().findViewById<TopbarLayout>(R.id.top_bar)!!.setOnTopbarClickListener(object : PartClickListener {
                override fun onLeftPartClick() {
                    _mActivity.onBackPressed()
                }

                override fun onRightPartClick() {
                    extraTransaction()
                            .setCustomAnimations(R.anim.v_fragment_enter, R.anim.v_fragment_pop_exit, R.anim.v_fragment_pop_enter, R.anim.v_fragment_exit)
                }
                override fun onRight2PartClick() {}
                override fun onFunctionPartClick() {}
            })

            requireView().findViewById<TopbarLayout>(R.id.top_bar)!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                }
            })
        }
    }

    /**
     * Returns early on a null or empty tabItems, which leaves fragmentPageAdapter unset and adds
     * no listeners.
     */
    override fun initTab() {
        if (tabItems.isNullOrEmpty()) return

        for (i in tabItems.indices) {
            // Tabs are added in index order, so tab position i matches tabItems[i], which
            // makeTabView and the select handlers rely on.
            val tab = requireView().findViewById<TabLayout>(getTabId())!!.newTab()
            requireView().findViewById<TabLayout>(getTabId())!!.addTab(tab)
            tab.customView = makeTabView(i)
        }

        val fm = childFragmentManager

        // The child fragment manager makes the pages children of this fragment; sharedViewModel is
        // handed to the adapter as well.
        fragmentPageAdapter = BaseTemplateFragmentPagerAdapter(fm, tabItems, sharedViewModel)
        requireView().findViewById<ViewPager>(R.id.viewpager)!!.adapter = fragmentPageAdapter
        // The indicator is bound through setupWithViewPager, while the expanded TabLayout is bound
        // in two directions: its selection listener sets currentItem in changeTabSelect, and the
        // page listener below moves the tab on swipes.
        requireView().findViewById<XTabLayout>(R.id.tab_indicator)!!.setupWithViewPager(requireView().findViewById<ViewPager>(R.id.viewpager))

        requireView().findViewById<TabLayout>(getTabId())!!.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                changeTabSelect(tab)

                // tab.tag.toString() yields "null" when the tab has no tag.
                addAction(pageType, "tabclick", getIDKv(), JsonPair("tabtag", tab.tag.toString()))
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                changeTabNormal(tab)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // Swiping the pager selects the matching expanded tab, which in turn runs onTabSelected
        // and changeTabSelect.
        requireView().findViewById<ViewPager>(R.id.viewpager)!!.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(requireView().findViewById<TabLayout>(getTabId())))

        // Swaps the expanded tabs for the toolbar once the app bar has scrolled 46dp. The
        // threshold is converted to pixels once per listener; at density 3 it is 138px, so an
        // offset of -140 shows the toolbar and -100 shows the expanded tabs. INVISIBLE keeps both
        // views' space during the swap.
        requireView().findViewById<AppBarLayout>(R.id.app_bar)!!.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            val scroll_height = ResourceUtils.dpToPxFloat(46f)

            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                Logger.debug("wky_app_bar", "verticalOffset: $verticalOffset, scroll_height: $scroll_height")

                if (Math.abs(verticalOffset) >= scroll_height) {
                    requireView().findViewById<TabLayout>(R.id.channel_tab_layout_expand)!!.visibility = View.INVISIBLE
                    requireView().findViewById<Toolbar>(R.id.tool_bar)!!.visibility = View.VISIBLE
                } else {
                    requireView().findViewById<TabLayout>(R.id.channel_tab_layout_expand)!!.visibility = View.VISIBLE
                    requireView().findViewById<Toolbar>(R.id.tool_bar)!!.visibility = View.INVISIBLE
                }
            }
        })

        requireView().findViewById<ViewPager>(R.id.viewpager)!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            // Syncs the tag strip and filters from the newly shown child page.
            override fun onPageSelected(position: Int) {
                val fragment = fragmentPageAdapter.getFragment(position) as BaseListFragment
                // Only a non-empty child list replaces tagItems; otherwise the existing list is
                // kept.
                if (!fragment.tagItems.isNullOrEmpty()) {
                    tagItems = fragment.tagItems
                }
                if (tagItems.isNullOrEmpty()) {
                    hideTags(true)
                    channelTagListAdapter.setCurIndex(-1)
                } else {
                    hideTags(false)

                    // The list is loaded before the index is reset, so the child's own checked tag
                    // position is applied to its tags.
                    val tagPos = fragment.tagCheckedPos
                    channelTagListAdapter.setNewData(tagItems)
                    channelTagListAdapter.resetIndex(tagPos)
                }

                // Filters change only when the child has params and filterHelper exists; the child
                // then becomes the filter listener, so later filter changes go to the visible
                // page.
                fragment.filterParams?.let {
                    if (filterHelper != null) {
                        filterHelper.refreshFilterParams(it)
                        filterHelper.setFilterListener(fragment)
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

        // A negative checked position falls back to the first page, e.g. -1 opens page 0; a larger
        // value is not clamped.
        var pos: Int = tabCheckedPos

        if (pos < 0) {
            pos = 0
        }

        requireView().findViewById<ViewPager>(R.id.viewpager)!!.currentItem = pos
        // Highlights the starting tab directly; a position past the last tab gives null and is
        // skipped.
        requireView().findViewById<TabLayout>(getTabId())!!.getTabAt(pos)?.let {
            changeTabSelect(it)
        }
    }

    /**
     * Builds the adapter on the current tagItems, which may still be null, and registers it with
     * sharedViewModel when shared tags are used.
     */
    override fun initTags() {
        channelTagListAdapter = ChannelTagAdapter(tagItems)
        if (sharedViewModel.useSharedTag()) {
            sharedViewModel.setTagListAdapter(channelTagListAdapter)
        }

        requireView().findViewById<RecyclerView>(getTagId())!!.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(getTagId())!!.adapter = channelTagListAdapter
        channelTagListAdapter.setCurIndex(tagCheckedPos)
        requireView().findViewById<RecyclerView>(getTagId())!!.scrollToPosition(tagCheckedPos)

        // A tag click marks the tag, passes the position to the current child page and refreshes
        // it, then reports the selected tag's name.
        channelTagListAdapter.setOnItemClickListener { adapter, view, position ->
            channelTagListAdapter.setCurIndex(position)

            // Falls back to this fragment when no pages exist, and its refreshData here is empty.
            getCurFragment().run {
                setTagCheckedPos(position)
                refreshData()
            }

            addAction(pageType, "labelclick", getIDKv(), JsonPair("labelname", channelTagListAdapter.selectedTag.name))
        }

        // 延迟从当前子页面获取标签
        requireView().findViewById<RecyclerView>(getTagId())!!.postDelayed({
            // After 100 ms, if there are still no tags, shared tags are on and pages exist, tags
            // are taken from the page at tabCheckedPos. The strip is hidden when that list is null
            // or empty, and view?. skips the lookup if the view is gone by then.
            if (tagItems == null && fragmentSharedViewModel.useSharedTag() && this::fragmentPageAdapter.isInitialized && fragmentPageAdapter.count > 0) {
                val holderFragment = fragmentPageAdapter.getFragment(tabCheckedPos)
                tagItems = (holderFragment as BaseListFragment).tagItems
                channelTagListAdapter.setNewData(tagItems)
                if (tagItems == null || tagItems.size == 0) {
                    view?.findViewById<RecyclerView>(R.id.rec_tag)?.visibility = View.GONE
                }
            }
        }, 100)
    }


    /**
     * GONE, unlike the INVISIBLE used elsewhere, frees the strip's space in the layout.
     */
    private fun hideTags(hide: Boolean) {
        requireView().findViewById<RecyclerView>(R.id.rec_tag)!!.visibility = if (hide) View.GONE else View.VISIBLE
    }

    /**
     * Returns the child at the pager's current item; the cast requires every page to be a
     * BaseListFragment.
     */
    private fun getCurFragment(): BaseListFragment {
        if (this::fragmentPageAdapter.isInitialized && fragmentPageAdapter.count > 0) {
            val holderFragment = fragmentPageAdapter.getFragment(requireView().findViewById<ViewPager>(R.id.viewpager)!!.currentItem)
            return holderFragment as BaseListFragment
        }
        return this
    }

    override fun onFilterAction(type: Int) {
    }

    /**
     * Sends a "show" event on every resume, not only the first.
     */
    override fun onResume() {
        super.onResume()

        addAction(pageType, "show", getIDKv())
    }

    /**
     * Reports the return event first, then returns the base class result unchanged.
     */
    override fun onBackPressedSupport(): Boolean {
        addAction(pageType, "returnclick", getIDKv())
        return super.onBackPressedSupport()
    }

    /**
     * Inflated with a null parent, so the item's root layout attributes are not applied at
     * inflation; the tab starts with the unchecked icon and normal text.
     */
    private fun makeTabView(position: Int): View {
        val v = LayoutInflater.from(_mActivity).inflate(R.layout.future_game_channel_item, null)
        v.findViewById<TextView>(R.id.tab_text_view)!!.text = tabItems[position].title

        // DiskCacheStrategy.DATA caches the original downloaded data on disk.
        Glide.with(_mActivity)
                .load(tabItems[position].curChannel.iconUrl)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(v.findViewById<ImageView>(R.id.tab_image_view)!!)
        v.findViewById<TextView>(R.id.tab_text_view)!!.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        return v
    }

    /**
     * Moves the pager to the tab, swaps in the checked icon and bolds the text.
     */
    private fun changeTabSelect(tab: TabLayout.Tab) {
        requireView().findViewById<ViewPager>(R.id.viewpager)!!.currentItem = tab.position
        tab.customView?.run {

            // The current drawable serves as placeholder, so the icon does not go blank while the
            // checked image loads.
            Glide.with(_mActivity)
                    .load(tabItems[tab.position].curChannel.iconCheckedUrl)
                    .placeholder(findViewById<ImageView>(R.id.tab_image_view)!!.drawable)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(findViewById<ImageView>(R.id.tab_image_view)!!)

            findViewById<TextView>(R.id.tab_text_view)!!.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        }

        Logger.debug("wky_test", "onTabSelected, refreshData()")
        val customView = tab.customView
        val channelIcon = customView?.findViewById<ImageView>(R.id.tab_image_view)
        // 动画
        val anim = ValueAnimator.ofFloat(1f, 1.1f).setDuration(200)
        anim.start()
        anim.addUpdateListener {
            val f = it.animatedValue as Float
            channelIcon?.scaleX = f
            channelIcon?.scaleY = f

        }
    }

    /**
     * Mirror of changeTabSelect: restores the unchecked icon and normal text, without touching the
     * pager.
     */
    private fun changeTabNormal(tab: TabLayout.Tab) {

        tab.customView?.run {

            Glide.with(_mActivity)
                    .load(tabItems[tab.position].curChannel.iconUrl)
                    .placeholder(findViewById<ImageView>(R.id.tab_image_view)!!.drawable)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(findViewById<ImageView>(R.id.tab_image_view)!!)

            findViewById<TextView>(R.id.tab_text_view)!!.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        }

        val customView = tab.customView
        val channelIcon = customView?.findViewById<ImageView>(R.id.tab_image_view)
        // 动画
        val anim = ValueAnimator.ofFloat(1f, 0.9f).setDuration(200)
        anim.start()
        anim.addUpdateListener {
            val f = it.animatedValue as Float
            channelIcon?.scaleX = f
            channelIcon?.scaleY = f

        }
    }

    companion object {
        @JvmStatic
        fun newInstance(channelInfo: Channel): CategoryChannelFragment4 {
            // The Channel is stored as a Serializable under "fragment_arg_1", so it comes back
            // with the arguments when the fragment is recreated.
            val fragment = CategoryChannelFragment4()
            val arguments = Bundle()
            arguments.putSerializable("fragment_arg_1", channelInfo)
            fragment.arguments = arguments
            return fragment
        }
    }
}
