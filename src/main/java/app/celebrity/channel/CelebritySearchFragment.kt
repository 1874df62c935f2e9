/*
 * Runs a celebrity search screen. Each change to the search text clears the list and asks
 * CelebrityViewModel for page 1 of matches, and the adapter's load-more callback asks for later
 * pages. The regionPage observer adds each page to the list and turns load-more off after the last
 * page. Follow taps go through setFollowState to the view model, and its followSucceeded row
 * position flips that row's button. The last tapped row is kept in selectedPosition so that
 * activity results and FollowRequestHolder events can update its button. celebrityViewModel is
 * lateinit and is only assigned in initData, so it must be set before any load or follow call
 * reads it.
 */
package app.celebrity.channel

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.adapter.BaseQuickAdapter as BaseRecyclerAdapter
import app.common.adapter.listener.ItemClickListener
import app.allfuture.common.paging.PageData
import app.feed.celebrity.CelebrityViewModel
import app.feed.follow.FollowListAdapter
import app.feed.follow.model.RecommendItem
import app.user.bean.FollowRequestHolder
import app.ui.share.BaseFragment
import app.util4.AppUtils2
import com.gartanex.future.marble.R
import com.brimemex.future.marble.moudle.allFuture.common.dialog.CommonDialogFragment
import com.brimemex.future.marble.moudle.allFuture.mine.widget.FollowButton
import com.brimemex.future.marble.moudle.webview.model.SchemeHandler
import kotlinx.android.synthetic.main.fragment_all_future_celebrity_search.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class CelebritySearchFragment : BaseFragment() {

    private val adapter = FollowListAdapter(ArrayList())
    private lateinit var celebrityViewModel: CelebrityViewModel

    /**
     * Pages start at 1. A new keyword resets this to 1, load-more adds one before each request,
     * and the regionPage observer then replaces it with the page number the result reports.
     */
    private var page = 1
    private val pageSize = 20

    private var keyword = ""

    /**
     * Stays -1 until a row is tapped. It then holds that row's adapter position for
     * onActivityResult and onEvent.
     */
    private var selectedPosition = -1

    override fun getLayoutId(): Int {
        return R.layout.fragment_all_future_celebrity_search
    }

    override fun initView(rootView: View, savedInstanceState: Bundle?) {
        // Shows the keyboard on the search field as soon as the screen opens.
        showSoftInput(et_search)
        top_bar.img_left.setOnClickListener {
            pop()
        }
        rv_star.adapter = adapter

        rv_star.layoutManager = LinearLayoutManager(context)

        rv_star.addOnItemTouchListener(object : ItemClickListener() {
            override fun onItemClick(adapter: BaseRecyclerAdapter<*, *>?, view: View?, position: Int) {
                //跳转到详情页
                selectedPosition = position
                // Rows hold RecommendItem values. The item's action link is passed to
                // SchemeHandler to open its detail page.
                val item = adapter?.getItem(position) as RecommendItem
                SchemeHandler.getInstance().handleLink(item.action, true, SchemeHandler.FROM_OTHERS)
            }

            override fun onItemChildClick(adapter: BaseRecyclerAdapter<*, *>?, view: View, position: Int) {
                when (view.id) {
                    R.id.fb_follow -> {
                        val followButton = view as FollowButton
                        val item = adapter?.getItem(position) as RecommendItem
                        // The button's current state sets the direction. A followed button first
                        // asks for confirmation and then unfollows (false). An unfollowed button
                        // follows at once (true).
                        if (followButton.isFollow) {
                            val high: FragmentActivity = requireActivity()

                            //取消关注要提示
                            CommonDialogFragment().apply {
                                val param1 = this@CelebritySearchFragment.getString(R.string.all_future_unfollow_confirm)
                                val param3 = this@CelebritySearchFragment.getString(R.string.cancel)
                                val param4 = this@CelebritySearchFragment.getString(R.string.confirm)
                                val param2 = null
                                val param5 = false
                                // The dialog reads its settings from numbered argument keys. The
                                // unfollow prompt and the cancel and confirm labels go in keys 1,
                                // 3 and 4, key 2 gets null and key 5 gets false.
                                arguments = Bundle().apply {
                                    putString("intent_param_1", param1)
                                    putString("intent_param_2", param2)
                                    putString("intent_param_3", param3)
                                    putString("intent_param_4", param4)
                                    putBoolean("intent_param_5", param5)
                                }
                                listener = object : CommonDialogFragment.CommonDialogListener {
                                    override fun onConfirm() {
                                        // The row position is passed on so that followSucceeded
                                        // can report which button to flip.
                                        setFollowState(
                                            this@CelebritySearchFragment,
                                            item.id,
                                            false,
                                            item.commonTagId,
                                            item.moduleId,
                                            item.module,
                                            position
                                        )
                                    }

                                    // Cancelling leaves both the follow state and the button as
                                    // they are.
                                    override fun onCancel() {
                                    }
                                }
                            }.showDialog(high.supportFragmentManager, "")
                        } else {
                            setFollowState(
                                this@CelebritySearchFragment,
                                item.id,
                                true,
                                item.commonTagId,
                                item.moduleId,
                                item.module,
                                position
                            )
                        }
                    }
                    else -> {

                    }
                }
            }

        })


        adapter.setEnableLoadMore(true)
        // Asks for the next page 10 rows before the end of the list, so up to half of a 20-item
        // page may still be unseen.
        adapter.setPreLoadNumber(10)
        adapter.setOnLoadMoreListener(object : BaseRecyclerAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                // The page number goes up before the request is made. The result observer then
                // overwrites it with the page the server confirms.
                page += 1
                loadCelebrities(this@CelebritySearchFragment, page, keyword)
            }
        }, rv_star)

        et_search.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Every keystroke starts a new search: the list is cleared and paging returns to
                // page 1. An empty keyword hides both status views and makes no request, so the
                // list stays empty.
                keyword = s.toString()
                page = 1
                adapter.setNewData(null)
                if (TextUtils.isEmpty(keyword)) {
                    net_error.visibility = View.GONE
                    no_data.visibility = View.GONE
                    return
                }
                net_error.visibility = View.GONE
                no_data.visibility = View.GONE
                rv_star.visibility = View.VISIBLE
                // Load-more is turned on again because a previous keyword may have turned it off
                // after reaching its last page.
                adapter.setEnableLoadMore(true)
                loadCelebrities(this@CelebritySearchFragment, page, keyword)
            }

        })

        btn_refresh.setOnClickListener {
            rv_star.visibility = View.VISIBLE
            net_error.visibility = View.GONE
            // Retries the request that failed, using the current page and keyword.
            loadCelebrities(this, page, keyword)
        }
    }


    private fun setFollowState(
        fragment: CelebritySearchFragment,
        celebrityId: Long,
        isFollow: Boolean,
        commonTagId: Long,
        moduleId: Long,
        module: String,
        clickPos: Int
    ) {
        val model = fragment.celebrityViewModel
        // The boolean is sent as 1 for follow and 0 for unfollow, together with the item's tag and
        // module ids and the row position.
        model.followCelebrity(
            if (isFollow) 1 else 0,
            celebrityId,
            commonTagId,
            moduleId,
            module,
            clickPos
        )
    }

    companion object {

        /**
         * Takes the fragment as a parameter because the companion has no instance. Each request
         * uses that fragment's fixed page size of 20.
         */
        private fun loadCelebrities(
            fragment: CelebritySearchFragment,
            page: Int,
            keyword: String
        ) {
            fragment.celebrityViewModel.fetchSearchRegionList(
                page,
                fragment.pageSize,
                keyword
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 100 with result code 1 is handled. A missing extra reads as false and
        // marks the button as not followed. If the row has no view, nothing changes.
        if (requestCode == 100 && resultCode == 1) {
            data?.let {
                val result = it.getBooleanExtra("intent_param_result", false)
                val follow = adapter.getViewByPosition(selectedPosition, R.id.fb_follow)
                (follow as FollowButton?)?.setFollow(result)
            }
        }
    }

    override fun initData(rootView: View, savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        celebrityViewModel = ViewModelProvider(this).get(CelebrityViewModel::class.java)
        celebrityViewModel.followSucceeded.observe(this) { pos ->
            adapter.getViewByPosition(pos, R.id.fb_follow)?.let {
                val button = it as FollowButton
                if (button.isFollow) {
                    AppUtils2.showToast("取消关注成功")
                } else {
                    AppUtils2.showToast("关注成功")
                }
                val isFollow = !button.isFollow
                button.setFollow(isFollow)
            }
        }

        celebrityViewModel.regionPage.observe(this) { result: PageData<RecommendItem> ->
            if (result.totalElements < 1) {
                no_data.visibility = View.VISIBLE
            } else {
                adapter.addData(result.list)
                page = result.page
                if (page >= result.totalPages) {
                    adapter.setEnableLoadMore(false)
                }
            }
            // Runs for every result, empty ones included, so the load-more footer always leaves
            // its loading state.
            adapter.loadMoreComplete()
        }
        // Every error hides the list and shows the retry view, and the message is not used.
        celebrityViewModel.regionError.observe(this) { msg: String? ->
            net_error.visibility = View.VISIBLE
            rv_star.visibility = View.GONE
        }
    }

    @Subscribe
    fun onEvent(action: FollowRequestHolder) {
        // Only the last tapped row is updated. The event must carry a non-null commonTagId equal
        // to that row's tag, and relationType 1 means followed.
        val follow = adapter.getViewByPosition(selectedPosition, R.id.fb_follow)
        follow?.let {
            val commonTagId = action.saveUserFollowingRequest.commonTagId
            val curCommonTagId = adapter.data[selectedPosition].commonTagId
            if (commonTagId == null || commonTagId != curCommonTagId) {
                return
            }
            (it as FollowButton).setFollow(action.saveUserFollowingRequest.relationType == 1)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters in onDestroy to match the register call in initData.
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Hides the keyboard opened in initView when the view is torn down.
        hideSoftInput()
    }
}
