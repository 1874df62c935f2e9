/*
 * Builds a horizontal row of country tabs and a matching pager of festival feed pages once header
 * data arrives, and lets a country dialog jump to an existing tab or add a new one. initData
 * stores the default channel info in sharedViewModel and then rebuilds the tabs, names, adapters
 * and touch listener on every header emission. createTabItem clones that stored channel, so it
 * only works after initData has run. tabs and countryNames are kept in the same index order, and
 * onSelected relies on the observer having already created both adapters.
 */
package app.home.location

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.gartanex.future.marble.R
import com.brimemex.future.marble.moudle.allFuture.common.dialog.CountrySelectDialog
import com.brimemex.future.marble.moudle.allFuture.template.base.BaseListFragment
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.Channel
import com.brimemex.future.marble.moudle.allFuture.template.base.beanhelper.generateDefaultChannelInfo
import com.brimemex.future.marble.moudle.allFuture.template.base.viewmodel.SharedViewModel
import com.brimemex.future.marble.moudle.allFuture.template.uibean.UiTabItem
import app.ui.share.BaseFragment
import app.feed.adapter.HomeTabAdapter
import festival.items.FestivalPagerAdapter
import app.allfuture.common.paging.AreaIndex
import app.allfuture.common.paging.Country
import app.festival.FestivalViewModel
import app.future.view.EdgeSpacingDecoration
import app.util.ResourceUtils
import kotlinx.android.synthetic.main.fragment_all_future_home_festival.*

class FestivalHomeFragment : BaseFragment(), CountrySelectDialog.OnCountrySelectListener {


    // Matches the chosen country to a tab by title. For example, with 5 tabs and a new country,
    // both lists grow to 6 and the pager and tab highlight move to index 5. A null country throws
    // at the !! dereference.
    override fun onSelected(country: Country?, position: Int) {
        var exist = false
        for (i in tabs.indices) {
            val title = tabs[i].title
            if (title == country!!.countryName) {
                exist = true
                feed_view_pager.setCurrentItem(i, true)
                tabAdapter!!.selectedPosition = i
                tabAdapter!!.notifyDataSetChanged()
                rv_top.scrollToPosition(i)
                break
            }
        }
        if (!exist) {
            // Growing the names and the tabs by one each keeps their indices aligned, so size - 1
            // is the new tab's position in both.
            countryNames!!.add(country!!.countryName)
            tabAdapter!!.selectedPosition = countryNames!!.size - 1
            tabAdapter!!.notifyDataSetChanged()
            tabAdapter!!.notifyDataSetChanged()
            rv_top.scrollToPosition(countryNames!!.size - 1)
            tabs.add(createTabItem(country))
            pagerAdapter!!.notifyDataSetChanged()
            feed_view_pager.setCurrentItem(tabs.size - 1)
        }
    }

    @JvmField var tabAdapter : HomeTabAdapter? = null
    var pagerAdapter: FestivalPagerAdapter? = null
    var countryNames: MutableList<String>? = null
    var recommendCountries : MutableList<Country>? = null
    val tabs: MutableList<UiTabItem> = ArrayList()
    var countriesResponse : AreaIndex? = null
    private var feedClickListener: FeedItemClickListener? = null
    override fun getLayoutId(): Int {
        return R.layout.fragment_all_future_home_festival
    }

    // The cast is unchecked: the provider returns a raw SharedViewModel.
    val sharedViewModel: SharedViewModel<BaseListFragment, Channel> by lazy {
        ViewModelProvider(this).get(
            SharedViewModel::class.java
        ) as SharedViewModel<BaseListFragment, Channel>
    }

    val festivalViewModel by lazy {
        ViewModelProvider(this).get(
            FestivalViewModel::class.java
        )
    }

    override fun lazyInit() {
        festivalViewModel.loadHeader()
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        sharedViewModel.sharedTemplateInfo = generateDefaultChannelInfo(
            "festival",
            "/api/m/future/festival/v1/n/feed"
        )
        // Each emission replaces all tab state, and onSelected is unsafe until this has run once.
        festivalViewModel.headerLiveData.observe(this, Observer { headerData ->
            countriesResponse = headerData
            recommendCountries = headerData!!.recommendCountries
            // Inserting "hot" at 0 and then "all" at 0 gives the order [all, hot, recommended...].
            // Both synthetic entries use id 0.
            recommendCountries!!.add(0,Country().apply {
                countryName = getString(R.string.hot_country)
                id = 0
            })
            recommendCountries!!.add(0,Country().apply {
                countryName = getString(R.string.all)
                id = 0
            })

            countryNames = ArrayList()
            for (country in recommendCountries!!) {
                countryNames!!.add(country.countryName)
            }
            tabAdapter = HomeTabAdapter(countryNames!!)
            rv_top.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            rv_top.adapter = tabAdapter
            // Without this check, every header emission would stack another 12dp spacing
            // decoration on rv_top.
            val itemDecorationCount = rv_top.itemDecorationCount
            if (itemDecorationCount == 0) {
                rv_top
                    .addItemDecoration(
                        EdgeSpacingDecoration(
                            0,
                            0,
                            ResourceUtils.dpToPxInt(12f)
                        )
                    )
            }
            // The previous listener is removed first, so repeated emissions never leave two click
            // handlers attached.
            feedClickListener?.let { rv_top.removeOnItemTouchListener(it) }
            feedClickListener = FeedItemClickListener(this)
            rv_top.addOnItemTouchListener(feedClickListener!!)
            // Clearing first stops a repeated emission from appending a second copy of every tab.
            tabs.clear()
            for (country in recommendCountries!!) {
                tabs.add(createTabItem(country))
            }
            pagerAdapter = FestivalPagerAdapter(childFragmentManager, tabs, sharedViewModel, true)
            feed_view_pager.adapter = pagerAdapter
        })
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        country_menu.setOnClickListener {
            CountrySelectDialog().apply {
                // countriesResponse is still null if the menu is tapped before the header loads.
                arguments = Bundle().apply { putSerializable("arg_data", countriesResponse) }
                selectListener = this@FestivalHomeFragment
            }.show(parentFragmentManager, "countries")
        }
    }

    // Returns null while the fragment has no view.
    fun `_$_findCachedViewById`(id: Int): View? = view?.findViewById(id)

    fun createTabItem(country: Country): UiTabItem {
        // Each tab gets its own Channel copy, so changing the region or the hot flag doesn't touch
        // the shared template. The synthetic tabs end up with defaultRegionId 0, and only a tab
        // titled like the hot label is marked hot.
        val temp = sharedViewModel.sharedTemplateInfo.clone() as Channel
        temp.isRoot = false
        temp.defaultRegionId = country.id
        temp.isHot = country.countryName == getString(R.string.hot_country)
        return UiTabItem().apply {
            curChannel = temp
            title =country.countryName
            id = country.id

        }
    }
}
