/*
 * Rebuilds the celebrity channel's tabs and pager whenever a new celebrity list arrives. The tabs
 * are a fixed first tab, one tab per celebrity, then a trailing add tab with no page. The pages
 * are a figureId-0 page, then one per celebrity, so page n lines up with tab n. Selection is
 * restored by tab name before the pager adapter is replaced. On the home page, the fragment's
 * dialog LiveData is observed through one shared observer.
 */
package app.celebrity.channel

import android.widget.TextView
import androidx.lifecycle.Observer
import com.google.android.material.tabs.TabLayout
import com.gartanex.future.marble.R
import com.brimemex.future.marble.moudle.allFuture.common.myview.StaticViewPager
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.Channel
import com.brimemex.future.marble.moudle.allFuture.template.uibean.UiTabItem
import app.feed.follow.HomeTabPagerAdapter
import app.feed.follow.model.RecommendItem as Celebrity
import app.dialog.viewmodel.DialogViewModel

class CelebrityTabsObserver(@JvmField val fragment: CelebrityChannelFragment) : Observer<Any?> {

    /**
     * These are looked up on each access, so the fragment's view must exist whenever onChanged
     * runs.
     */
    private val tabLayout get() = fragment.requireView().findViewById<TabLayout>(R.id.tab_layout)!!
    private val viewPager get() = fragment.requireView().findViewById<StaticViewPager>(R.id.vp_celebrity)!!
    /**
     * Created once, so each onChanged call passes the same observer with the same owner, and
     * LiveData does not add it a second time.
     */
    private val dialogInfoObserver by lazy { DialogInfoObserver(this) }

    override fun onChanged(value: Any?) {
        val list = value as List<Celebrity>
        fragment.celebrityList = list

        tabLayout.removeAllTabs()

        fragment.addTab("热门")
        list.forEach { celebrity ->
            val tab = tabLayout.newTab()
            tabLayout.addTab(tab, tabLayout.tabCount == 0)
            tab.customView = fragment.createTabView(celebrity)            // 为每个 tab 单独设置 custom view
        }
        fragment.addTab("添加")

        // 按名字找回之前选中的 tab（不含最后的 "添加"），找不到则取第一个
        var selectedIndex = 0
        // The loop stops before the last tab, so the add tab is never chosen; for example, with 3
        // celebrities there are 5 tabs and indexes 0 to 3 are searched.
        for (index in 0 until tabLayout.tabCount - 1) {
            val tab = tabLayout.getTabAt(index)
            val name = if (tab != null) tab.customView?.findViewById<TextView>(R.id.tv_name)?.text as String else ""

            if (name == fragment.selectedTabName) {
                selectedIndex = index
                break
            }
        }

        tabLayout.getTabAt(selectedIndex)?.also {
            fragment.changeTabSelect(it)
        }
        tabLayout.run { setScrollPosition(tabCount - 1, 0f, false, false) }        // 将 "添加" 在 tab 中露出来

        val celebrityUiItems = list.map { celebrity ->
            val uiItem = UiTabItem()
            // Each page's channel is a clone of channelInfo2 with figureId set to the celebrity id
            // and isRoot set to false.
            uiItem.curChannel = (fragment.channelInfo2?.clone() as Channel).apply {
                figureId = celebrity.id
                isRoot = false
            }
            uiItem
        }
        val uiTabItems = mutableListOf<UiTabItem>().apply {
            add(
                UiTabItem().apply {
                    curChannel = (fragment.channelInfo2?.clone() as Channel).apply {
                        figureId = 0
                        isRoot = false
                    }
                })
            addAll(celebrityUiItems)
        }
        viewPager.run {
            adapter = HomeTabPagerAdapter(fragment.childFragmentManager, uiTabItems, fragment.isHomePage)
            // This is set to the page count, for example 4 for 3 celebrities, so every page stays
            // loaded.
            offscreenPageLimit = uiTabItems.size
            currentItem = fragment.selectedTabIndex
        }
        tabLayout.getTabAt(fragment.selectedTabIndex)?.also { fragment.changeTabSelect(it) }

        if (fragment.isHomePage) {
            fragment.logViewModel.dialogInfoLiveData.observe(fragment, dialogInfoObserver)
        }
    }

}
