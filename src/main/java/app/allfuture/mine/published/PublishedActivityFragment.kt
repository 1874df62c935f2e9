/*
 * Shows the user's published activities in a paged list, with pull to refresh, load more, a retry
 * button and swipe-to-delete. List and delete results come back from PublishedActivityViewModel as
 * observed values: a page result either replaces or extends the adapter's data, and a delete
 * result removes one row. page holds the page last requested, and the refresh, load-more, retry
 * and event-bus paths all move or reuse it before asking the view model to load. Deleting runs
 * through a confirmation dialog whose listener keeps the row's position until the view model
 * reports it deleted.
 */
package app.allfuture.mine.published

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.adapter.BaseQuickAdapter
import app.common.adapter.BaseViewHolder2 as BaseViewHolder
import app.common.adapter.callback.SwipeItemCallback
import app.common.adapter.listener.ItemClickListener
import app.model.Filler
import app.allfuture.common.paging.PageData
import app.user.bean.ActivityInfo
import app.ui.share.BaseFragment
import com.bratelor.dls.marble.baseui.viewgroup.topbar.TopbarLayout
import com.gartanex.future.marble.R
import com.brimemex.future.marble.moudle.allFuture.common.comment.ugc.PostActivityActivity
import com.brimemex.future.marble.moudle.allFuture.common.dialog.CommonDialogFragment
import com.brimemex.future.marble.moudle.allFuture.common.myview.CustomRefreshLayout
import com.brimemex.future.marble.moudle.webview.model.SchemeHandler
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import org.greenrobot.eventbus.Subscribe
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ItemTouchHelper

class PublishedActivityFragment : BaseFragment() {

    /**
     * Page last requested; refresh sets it to 1, load more adds 1, and each result overwrites it
     * with the page the data reports.
     */
    private var page = 1
    private val pageSize = 20

    private val viewModel: PublishedActivityViewModel by lazy { ViewModelProvider(this).get(PublishedActivityViewModel::class.java) }

    private lateinit var itemTouchHelper: ItemTouchHelper

    /**
     * Created with an empty list so the list view has an adapter before the first page arrives.
     */
    private val adapter: PublishedActivityAdapter = PublishedActivityAdapter(java.util.ArrayList<ActivityInfo>())


    override fun getLayoutId(): Int {
        return com.gartanex.future.marble.R.layout.fragment_all_future_published_activity
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        val topbar = view.findViewById<TopbarLayout>(R.id.top_bar)!!
        // kind 0 is the back action and kind 1 the retry action, matched in ClickListener.onClick.
        topbar.getImg_left().setOnClickListener(ClickListener(0, this))
        //实例化recyclerview并设置适配器
        val recyclerView = view.findViewById<RecyclerView>(R.id.rv_data)!!
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // Row taps and delete-button taps arrive through this listener.
        recyclerView.addOnItemTouchListener(SwipeItemListener(this))
        val refreshLayout = view.findViewById<CustomRefreshLayout>(R.id.refreshLayout)!!
        refreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                viewModel.loadPublishedActivities(page, pageSize)
            }
        })
        // Paging is left to the adapter's load more, so the refresh layout only handles pull to
        // refresh.
        refreshLayout.setEnableLoadMore(false)
        view.findViewById<TextView>(R.id.btn_refresh)!!.setOnClickListener(ClickListener(1, this))

        //加载更多监听
        adapter.setEnableLoadMore(true)
        // Load more fires when 5 rows remain below the visible ones, requesting the next page.
        adapter.setPreLoadNumber(5)
        adapter.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                page++
                viewModel.loadPublishedActivities(page, pageSize)
            }

        }, recyclerView)

        //我已发布 adapter增加滑动效果
        val swipeCallback = SwipeItemCallback<ActivityInfo, BaseViewHolder>(adapter)
        // The swipe callback is given this adapter, whose onChildDraw and onSwipeReleased
        // overrides move the card.
        itemTouchHelper = ItemTouchHelper(swipeCallback)
        itemTouchHelper.attachToRecyclerView(recyclerView)
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        //监听活动数据
        viewModel.publishedActivities.observe(this, object : Observer<Any?> {
            override fun onChanged(value: Any?) {
                val data: PageData<ActivityInfo>? = value as PageData<ActivityInfo>?
                // 结束刷新状态
                requireView().findViewById<CustomRefreshLayout>(R.id.refreshLayout)!!.finishRefresh()
                // A null result or a total of 0 shows the no-data view and hides the list, even
                // when a later page was requested.
                if (data != null && data.totalElements > 0) {
                    requireView().findViewById<LinearLayout>(R.id.net_error)!!.visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.no_data)!!.visibility = View.GONE
                    requireView().findViewById<RecyclerView>(R.id.rv_data)!!.visibility = View.VISIBLE
                    //设置数据
                    if (page == 1) {
                        adapter.setNewData(data.list.toMutableList())
                    } else {
                        adapter.addData(data.list.toMutableList())
                    }
                    page = data.page
                    //加载完成，关闭加载更多
                    if (page >= data.totalPages) {
                        adapter.setEnableLoadMore(false)
                        if (data.totalElements >= 4) {
                            adapter.addNoMoreFooter(
                                requireView().findViewById(R.id.rv_data),
                                com.gartanex.future.marble.R.layout.all_future_template_feed_footer
                            )
                        }
                    }
                } else {
                    // 显示无数据
                    requireView().findViewById<LinearLayout>(R.id.net_error)!!.visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.no_data)!!.visibility = View.VISIBLE
                    // 隐藏列表
                    requireView().findViewById<RecyclerView>(R.id.rv_data)!!.visibility =View.GONE
                }
                //关闭加载更多
                adapter.loadMoreComplete()
            }
        })
        // Any error shows the network error view and ends the load-more state so it can be
        // requested again.
        viewModel.errorMessage.observe(this, object : Observer<Any?> {
            override fun onChanged(value: Any?) {
                showNetError(this@PublishedActivityFragment)
                adapter.loadMoreComplete()
            }
        })

        viewModel.deletedPosition.observe(this, object : Observer<Any?> {
            override fun onChanged(value: Any?) {
                // The position is the one captured when the delete dialog was opened.
                val deletedPosition: Int = value as Int
                adapter.data.removeAt(deletedPosition)
                adapter.notifyItemRemoved(deletedPosition)
            }
        })
        // Delete failures are observed but change nothing on screen.
        viewModel.deleteError.observe(this, NoOpObserver())

        // First load, for page 1.
        viewModel.loadPublishedActivities(page, pageSize)
    }

    private class NoOpObserver : Observer<Any?> {
        override fun onChanged(value: Any?) {
        }
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering here and unregistering in onDestroy keeps onEvent subscribed for the
        // fragment's whole life, with or without a view.
        org.greenrobot.eventbus.EventBus.getDefault().register(this)
    }


    override fun onDestroy() {
        super.onDestroy()
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @Subscribe
    fun onEvent(event: Filler) {
        // An event that arrives while the fragment has no view is ignored.
        view?.findViewById<CustomRefreshLayout>(R.id.refreshLayout)?.autoRefresh()
    }

    /**
     * 按钮的点击事件
     */
    class ClickListener(private val kind: Int, private val fragment: PublishedActivityFragment) :
            View.OnClickListener {
        override fun onClick(
            view: View
        ) {
            when (kind) {
                0 -> {
                    val activity = fragment._mActivity
                    // Inside PostActivityActivity the back button closes that activity; elsewhere
                    // it acts as a normal back press.
                    if (activity is PostActivityActivity) {
                        activity.finish()
                    } else {
                        activity.onBackPressed()
                    }
                }
                1 -> {
                    // Hides only the error view, then retries the page last requested; the
                    // result's visibility rules then set the list and no-data views.
                    hideNetError(fragment)
                    fragment.viewModel.loadPublishedActivities(fragment.page, fragment.pageSize)
                }
            }

        }
    }

    class SwipeItemListener(private val fragment: PublishedActivityFragment) :
            ItemClickListener() {
        override fun onItemClick(
            adapter: BaseQuickAdapter<*, *>?,
            view: View,
            position: Int
        ) {
            (adapter as PublishedActivityAdapter).closeSwipedItem()
            val activityInfo = adapter.getItem(position) as ActivityInfo
            val action = activityInfo.action
            SchemeHandler.getInstance().handleLink(action, true, SchemeHandler.FROM_OTHERS)
        }

        override fun onItemChildClick(
            adapter: BaseQuickAdapter<*, *>?,
            view: View,
            position: Int
        ) {
            when (view.id) {
                com.gartanex.future.marble.R.id.btn_delete -> {
                    val activityInfo = adapter?.getItem(position) as ActivityInfo
                    val publishedActivityAdapter = adapter as PublishedActivityAdapter

                    val message = fragment.getString(com.gartanex.future.marble.R.string.all_future_delete_confirm)
                    val cancelBtn = fragment.getString(com.gartanex.future.marble.R.string.well_no)
                    val confirmBtn = fragment.getString(com.gartanex.future.marble.R.string.delete)
                    // The listener keeps the item and its position so the view model can report
                    // back which row to remove.
                    val listener = SwipeItemListener.DeleteConfirmListener(
                        activityInfo,
                        this,
                        publishedActivityAdapter,
                        position
                    )
                    val dialog = CommonDialogFragment()
                    val argument = Bundle()
                    // The dialog reads its message, buttons and flag from these numbered argument
                    // keys; the second one is left null.
                    argument.putString("intent_param_1", message)
                    argument.putString("intent_param_2", null)
                    argument.putString("intent_param_3", cancelBtn)
                    argument.putString("intent_param_4", confirmBtn)
                    argument.putBoolean("intent_param_5", false)
                    dialog.arguments = argument
                    dialog.listener = listener
                    dialog.show(fragment.requireActivity().supportFragmentManager, "")
                }
            }
        }

        class DeleteConfirmListener(
            private val info: ActivityInfo, private val listener: SwipeItemListener,
            private val adapter: PublishedActivityAdapter, private val position: Int
        ) :
                CommonDialogFragment.CommonDialogListener {
            override fun onCancel() {
                adapter.closeSwipedItem()
            }

            /**
             * Only the request is sent here; the row is removed later by the deletedPosition
             * observer.
             */
            override fun onConfirm() {
                listener.fragment.viewModel.deletePublishedActivity(
                    info.id,
                    info.auditStatus,
                    info.originalActivityId,
                    position
                )
            }

            /**
             * Cancelling or dismissing the dialog slides the open card back shut.
             */
            override fun onDismiss() {
                adapter.closeSwipedItem()
            }

        }
    }

    companion object {
        private fun showNetError(fragment: PublishedActivityFragment) {
            fragment.requireView().findViewById<LinearLayout>(R.id.net_error)!!.visibility = View.VISIBLE
            fragment.requireView().findViewById<LinearLayout>(R.id.no_data)!!.visibility = View.GONE
            fragment.requireView().findViewById<RecyclerView>(R.id.rv_data)!!.visibility = View.GONE
        }

        /**
         * Only the error view is hidden; the list and no-data views are left until the next result
         * sets them.
         */
        private fun hideNetError(fragment: PublishedActivityFragment) {
            fragment.requireView().findViewById<LinearLayout>(R.id.net_error)!!.visibility = View.GONE
        }
    }

}
