/*
 * Shows a paged list of followed tidings, with pull-to-refresh reloading the first page and the
 * adapter's load-more fetching later ones. initView wires the list, refresh layout and retry
 * button to loadPage. initData sets up the NoticeViewModel and observes it: newFollowedTidings
 * replaces the list and followedTidings appends to it. pageIndex is shared between these observers
 * and loadPage, and loadPage needs the lateinit viewModel, which is only assigned in initData.
 */
package app.mine.tiding

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.certification.PersonalFragment
import app.mine.task.NoticeViewModel
import app.ui.share.BaseFragment
import app.user.bean.NewsItem
import app.util.ResourceUtils
import app.common.adapter.BaseQuickAdapter
import app.common.adapter.listener.ItemClickListener
import com.gartanex.future.marble.R
import com.brimemex.future.marble.moudle.allFuture.common.myview.CustomRefreshLayout
import com.brimemex.future.marble.moudle.allFuture.mine.adapter.TidingAdapter
import com.brimemex.future.marble.moudle.allFuture.mine.widget.NoticeHeader
import app.util6.CommonUtils

class TidingListFragment : BaseFragment() {

    lateinit var viewModel: NoticeViewModel
    /**
     * The next page that load-more asks for: a refresh result sets it to 2, and each appended page
     * raises it by one (2, then 3, and so on).
     */
    @JvmField var pageIndex = 1
    private val pageSize = 20
    var adapter = TidingAdapter(ArrayList())

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)

        // Kept in a local so that it can be handed to the adapter's load-more listener further
        // down.
        val dataList = requireView().findViewById<RecyclerView>(R.id.rv_data)!!.apply {
            isNestedScrollingEnabled = true
            adapter = this@TidingListFragment.adapter
            layoutManager = LinearLayoutManager(this@TidingListFragment.context)
            addItemDecoration(DividerItemDecoration(this@TidingListFragment.context, RecyclerView.VERTICAL).also {
                // The custom divider is applied only when the drawable resolves; otherwise the
                // decoration keeps its default.
                ResourceUtils.getDrawable(R.drawable.all_future_bg_divider)
                    ?.let { divider -> it.setDrawable(divider) }
            })
            addOnItemTouchListener(object : ItemClickListener() {
                override fun onItemChildClick(
                    adapter: BaseQuickAdapter<*, *>?, view: View, position: Int
                ) {
                    when (view.id) {
                        R.id.iv_avatar -> {
                            // Tapping an item's avatar opens a PersonalFragment for that item's
                            // user, and the userid passed is null when userAvatarName is null.
                            PersonalFragment.newInstance(
                                (adapter?.getItem(position) as NewsItem).userAvatarName?.userid
                            ).run { _mActivity.start(this) }
                        }
                        else -> {
                        }
                    }
                }

                override fun onItemClick(
                    adapter: BaseQuickAdapter<*, *>?, view: View, position: Int
                ) {
                }
            })
        }

        requireView().findViewById<CustomRefreshLayout>(R.id.refreshLayout)!!
            .setOnRefreshListener { loadPage(true) }

        requireView().findViewById<TextView>(R.id.btn_refresh)!!.setOnClickListener {
            hideNetError()
            loadPage(true)
        }

        val header = NoticeHeader(_mActivity)
        requireView().findViewById<CustomRefreshLayout>(R.id.refreshLayout)!!
            .setRefreshHeader(header)
        CommonUtils.setViewHeight(header, ResourceUtils.dpToPxRounded(36.0f))

        requireView().findViewById<CustomRefreshLayout>(R.id.refreshLayout)!!.setHeaderMaxDragRate(10.0f)

        // The refresh layout's own load-more is switched off because paging is handled by the
        // adapter below.
        requireView().findViewById<CustomRefreshLayout>(R.id.refreshLayout)!!.setEnableLoadMore(false)

        adapter.apply {
            setEnableLoadMore(true)
            setPreLoadNumber(10)
            // Load-more always requests the page held in pageIndex, through loadPage(false).
            setOnLoadMoreListener({ loadPage(false) }, dataList)
        }
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(this).get(NoticeViewModel::class.java).apply {
            errorMessage.observe(this@TidingListFragment, NetErrorObserver(this@TidingListFragment))

            newFollowedTidings.observe(this@TidingListFragment, Observer { tidings ->
                val data = filterDeleted(tidings.list)
                // Emptiness is judged after filtering, so a first page made up only of deleted or
                // null items shows the no-data view.
                if (data.isEmpty()) showEmpty() else showContent()
                adapter.setNewData(data)
                requireView().findViewById<CustomRefreshLayout>(R.id.refreshLayout)!!.finishRefresh()
                // Page 1 has just been shown, so the next load-more requests page 2.
                pageIndex = 2
            })

            followedTidings.observe(this@TidingListFragment, Observer { tidings ->
                val data = filterDeleted(tidings.list)
                adapter.addData(data)
                // The end check uses the unfiltered size, so deleted items still count toward a
                // full page: 20 items with 3 deleted appends 17 and keeps load-more open, while 12
                // items ends it.
                if (tidings.list.size < pageSize) adapter.loadMoreEnd() else adapter.loadMoreComplete()
                pageIndex++
            })
        }
        loadPage(true)
    }

    // Keeps only present tidings that have not been deleted
    private fun filterDeleted(list: List<NewsItem?>): ArrayList<NewsItem> {
        val result = ArrayList<NewsItem>()
        for (tiding in list) {
            // Drops null entries and any whose activeStatus is "DELETED", keeping the rest in
            // their original order.
            if (tiding != null && tiding.activeStatus != "DELETED") {
                result.add(tiding)
            }
        }
        return result
    }

    fun loadPage(isRefresh: Boolean) {
        // A refresh always asks for page 1 whatever pageIndex holds, and isRefresh is passed on to
        // the view model unchanged.
        if (isRefresh) {
            viewModel.getFollowedTidingList(1, pageSize, isRefresh)
        } else {
            viewModel.getFollowedTidingList(pageIndex, pageSize, isRefresh)
        }
    }

    /**
     * showContent and showEmpty each set all three of net_error, no_data and rv_data, so the
     * earlier visibility state never matters.
     */
    private fun showContent() {
        requireView().findViewById<LinearLayout>(R.id.net_error)!!.visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.no_data)!!.visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.rv_data)!!.visibility = View.VISIBLE
    }

    private fun showEmpty() {
        requireView().findViewById<LinearLayout>(R.id.net_error)!!.visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.no_data)!!.visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.rv_data)!!.visibility = View.GONE
    }

    /**
     * Hides only the error panel; showContent or showEmpty sets the other views once the reloaded
     * data arrives.
     */
    private fun hideNetError() {
        requireView().findViewById<LinearLayout>(R.id.net_error)!!.visibility = View.GONE
    }

    override fun getLayoutId(): Int
    = R.layout.fragment_all_future_tiding_list

    /**
     * Looks the id up on every call with no caching, and returns null once the fragment has no
     * view.
     */
    fun `_$_findCachedViewById`(id: Int): View? = view?.findViewById(id)

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
