/*
 * Shows one tab's celebrities as a paged list and keeps each row's follow button in step with
 * server results. initData wires the LiveData observers and the EventBus subscription, initView
 * attaches the adapter, and lazyInit issues the first load, so celebrityViewModel must exist
 * before the later two run. Loading more bumps page and asks the view model again, and each page
 * that arrives is appended and may turn load-more off. Follow taps go through requestFollow to the
 * view model, whose followSucceeded position flips that row's button. index, the last row tapped,
 * links later activity results and follow events back to a row.
 */
package app.celebrity.channel

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gartanex.future.marble.R
import com.gartanex.future.marble.R as PwrdR
import com.brimemex.future.marble.moudle.allFuture.common.dialog.CommonDialogFragment
import com.brimemex.future.marble.moudle.allFuture.mine.widget.FollowButton
import com.brimemex.future.marble.moudle.allFuture.template.uibean.UiTabItem
import com.brimemex.future.marble.moudle.webview.model.SchemeHandler
import app.feed.follow.FollowListAdapter
import app.feed.follow.model.RecommendItem as Celebrity
import app.feed.celebrity.CelebrityViewModel
import allfuture.profile.dialog.CommonDialogConfigurator
import app.allfuture.common.paging.PageData
import app.common.adapter.BaseQuickAdapter
import app.common.adapter.listener.ItemClickListener
import app.user.bean.FollowRequestHolder
import app.ui.share.BaseFragment
import app.ui.share.args.RequiredArgumentDelegate
import app.toast.ToastUtils

/**
 * Paged list of celebrities for tabItem.title, with a follow button on each row. tabItem is kept
 * in the arguments, so a fragment the system re-creates reads it back.
 */
class CelebrityListFragment() : BaseFragment() {
    var tabItem: UiTabItem by RequiredArgumentDelegate()

    constructor(tabItem: UiTabItem) : this() {
        this.tabItem = tabItem
    }

    lateinit var celebrityViewModel: CelebrityViewModel
    var adapter = FollowListAdapter(ArrayList<Celebrity>())

    /**
     * Page number the list last reached; it starts at 1 and is overwritten by each response's own
     * page number.
     */
    var page: Int = 1
    val pageSize: Int = 20
    /**
     * Position of the row last tapped in onItemClick; it stays -1 until a tap, and
     * onActivityResult and onEvent read it to find that row's follow button.
     */
    var index = -1

    override fun initData(view: View, savedInstanceState: Bundle?) {
        // Registered here and unregistered in onDestroy, so onEvent receives FollowRequestHolder
        // posts for the fragment's whole life.
        org.greenrobot.eventbus.EventBus.getDefault().register(this)
        celebrityViewModel = ViewModelProvider(this).get(CelebrityViewModel::class.java)
        celebrityViewModel.regionPage.observe(this, Observer<PageData<Celebrity>> {
            // An empty result shows the no_data panel and appends nothing; loadMoreComplete still
            // runs below either way.
            if (it.totalElements < 1) {
                requireView().findViewById<LinearLayout>(PwrdR.id.no_data)!!.visibility = View.VISIBLE
            } else {
                adapter.addData(it.list)
                page = it.page
                // Example: with totalPages 3, the page-3 response gives 3 >= 3 and stops further
                // load-more requests.
                if (page >= it.totalPages) {
                    adapter.setEnableLoadMore(false)
                }
            }
            adapter.loadMoreComplete()
        })
        celebrityViewModel.regionError.observe(this, Observer<String> {
            requireView().findViewById<LinearLayout>(PwrdR.id.net_error)!!.visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(PwrdR.id.rv_star)!!.visibility = View.GONE
        })
        // The emitted value is the adapter position passed into requestFollow; a row with no bound
        // view is skipped, so nothing changes.
        celebrityViewModel.followSucceeded.observe(this, Observer<Int> {
            adapter.getViewByPosition(it, R.id.fb_follow)?.let { view ->
                val followButton = view as FollowButton
                // The toast reads the state before the flip: a button showing followed means the
                // request was an unfollow.
                if (followButton.isFollow) {
                    ToastUtils.showToast("取消关注成功")
                } else {
                    ToastUtils.showToast("关注成功")
                }
                followButton.setFollow(!followButton.isFollow)
            }
        })
        // Failures are consumed without any change, so the button keeps its old state.
        celebrityViewModel.followFailed.observe(this, IgnoreObserver())
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(PwrdR.id.rv_star)!!.adapter = adapter
        requireView().findViewById<RecyclerView>(PwrdR.id.rv_star)!!.layoutManager = LinearLayoutManager(getContext())
        requireView().findViewById<RecyclerView>(PwrdR.id.rv_star)!!.addOnItemTouchListener(object : ItemClickListener() {
            override fun onItemClick(baseQuickAdapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
                index = position
                // The tapped item's action link goes to SchemeHandler; index is set first so a
                // later result can find this row.
                baseQuickAdapter?.getItem(position).let { it as Celebrity }.apply { SchemeHandler.getInstance().handleLink(action, true, SchemeHandler.FROM_OTHERS) }
            }

            override fun onItemChildClick(baseQuickAdapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
                when (view.id) {
                    R.id.fb_follow -> {
                        val followButton = view as FollowButton
                        val celebrity = baseQuickAdapter?.getItem(position).let { it as Celebrity }
                        if (followButton.isFollow) {
                            val result = CommonDialogFragment()
                            val arguments = Bundle()
                            // The dialog takes its texts under numbered keys: the confirm message,
                            // a null second text, then the cancel and confirm labels.
                            arguments.putString("intent_param_1", getString(R.string.all_future_unfollow_confirm))
                            arguments.putString("intent_param_2", null)
                            arguments.putString("intent_param_3", getString(R.string.cancel))
                            arguments.putString("intent_param_4", getString(R.string.confirm))
                            arguments.putBoolean("intent_param_5", false)
                            result.arguments = arguments
                            result.listener = object : CommonDialogFragment.CommonDialogListener {
                                override fun onConfirm() {
                                    // celebrity and position are captured when the dialog opens,
                                    // so confirming acts on the row that was tapped.
                                    requestFollow(this@CelebrityListFragment, celebrity.id, false, celebrity.commonTagId, celebrity.moduleId, celebrity.module, position)
                                }

                                override fun onCancel() {
                                }

                                override fun onDismiss() {
                                    CommonDialogConfigurator.configure(this)
                                }
                            }
                            result.show(requireActivity().supportFragmentManager, "")
                        } else {
                            requestFollow(this@CelebrityListFragment, celebrity.id, true, celebrity.commonTagId, celebrity.moduleId, celebrity.module, position)
                        }
                    }
                }
            }
        })
        adapter.setEnableLoadMore(true)
        adapter.setPreLoadNumber(10)
        adapter.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                // page moves on before the request, for example from 1 to 2, and is then replaced
                // by the number the response carries.
                page++
                celebrityViewModel.loadRegionPage(page, pageSize, tabItem.title)
            }
        }, requireView().findViewById<RecyclerView>(PwrdR.id.rv_star)!!)
        requireView().findViewById<TextView>(PwrdR.id.btn_refresh)!!.setOnClickListener {
            requireView().findViewById<RecyclerView>(PwrdR.id.rv_star)!!.visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(PwrdR.id.net_error)!!.visibility = View.GONE
            // Retries with the current page value after an error hid the list.
            celebrityViewModel.loadRegionPage(page, pageSize, tabItem.title)
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_all_future_simple_list
    }

    override fun lazyInit() {
        celebrityViewModel.loadRegionPage(page, pageSize, tabItem.title)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Handles only request code 100 with result code 1 and non-null data; the follow state
        // goes to row index's button and defaults to not followed when the extra is missing.
        if (requestCode == 100 && resultCode == 1 && data != null) {
            val followState = data.getBooleanExtra("intent_param_result", false)
            adapter.getViewByPosition(index, R.id.fb_follow)?.let { (it as FollowButton).setFollow(followState) }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
    }

    @org.greenrobot.eventbus.Subscribe
    fun onEvent(action: FollowRequestHolder) {
        // Only the last tapped row is checked; if it has no bound view, the event is dropped.
        val followButton = adapter.getViewByPosition(index, R.id.fb_follow)
        if (null != followButton) {
            val commonTagId = action.saveUserFollowingRequest.commonTagId
            val followItem: Celebrity = adapter.data[index]
            // The event applies only when its commonTagId is non-null and equals that row's;
            // relationType 1 sets followed, and any other value sets unfollowed.
            if (commonTagId != null && commonTagId == followItem.commonTagId) {
                (followButton as FollowButton).setFollow(action.saveUserFollowingRequest.relationType == 1)
            }
        }
    }

    companion object {
        fun requestFollow(fragment: CelebrityListFragment, id: Long, follow: Boolean, commonTagId: Long, moduleId: Long, module: String, position: Int) {
            // A follow of true is sent as 1 and false as 0, and the position is carried through so
            // followSucceeded can name the row.
            fragment.celebrityViewModel.followCelebrity(if (follow) 1 else 0, id, commonTagId, moduleId, module, position)
        }
    }

    class IgnoreObserver : Observer<Int> {
        override fun onChanged(integer: Int?) {}
    }

}
