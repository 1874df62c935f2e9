package app.channel.search

import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.adapter.BaseQuickAdapter
import app.common.adapter.listener.ItemClickListener
import app.channel.search.follow.adapter.ChannelSearchAdapter
import app.channel.search.widget.RvItemLineDecoration
import app.home.viewmodel.HomeViewModel
import app.mine.task.MineViewModel
import app.scene.model.TopicItem
import app.search.widget.LoadingHeaderView
import app.ui.share.BaseFragment
import app.future.view.LottieScaleHeader
import app.page.Analytics
import app.page.JsonPair
import app.util6.CommonUtils
import app.user.bean.AttentionRelation
import com.alibaba.fastjson.JSON
import com.gartanex.future.marble.R
import com.bratelor.dls.marble.baseui.view.flowLayout.TagFlowLayout
import com.brimemex.future.marble.AHcommon.SearchLayout
import com.brimemex.future.marble.moudle.allFuture.common.dialog.CommonDialogFragment
import com.brimemex.future.marble.moudle.allFuture.mine.widget.FollowButton
import com.brimemex.future.marble.moudle.webview.model.SchemeHandler
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.fragment_channel_search.*
import kotlinx.android.synthetic.main.item_history_tag.view.*
import ui.flow.layout.TagAdapter
import ui.flow.layout.FlowLayout

/**
 * Search screen for channels with three panels that replace each other: saved keyword history, a
 * paged result list with follow buttons, and a network error page.
 */
class ChannelSearchFragment : BaseFragment() {

    /**
     * Scoped to this fragment. Its channel results, post results and error stream feed
     * handleResult and showNetError.
     */
    private val searchViewModel by lazy {
        ViewModelProvider(this).get(HomeViewModel::class.java)
    }

    /**
     * Reports each saved follow through followSavedLiveData with a row position, which
     * handelSaveFollow uses to update that row.
     */
    private val followViewModel by lazy {
        ViewModelProvider(this).get(MineViewModel::class.java)
    }

    /**
     * Besides rows, the adapter holds searchKeyword, the current query. Refresh, load more, retry
     * and saving history on row click all read it.
     */
    lateinit var resultAdapter: ChannelSearchAdapter

    private lateinit var mHistoryAdapter: TagAdapter<String>

    /**
     * Uptime in milliseconds of the last follow request that was sent; 0 means none has been sent
     * yet.
     */
    private var lastClickTime: Long = 0

    private val results = mutableListOf<TopicItem>()

    /**
     * Page number starting at 1. It is reset to 1 for every new query and raised by load more.
     * handleResult reads it to decide between appending and replacing rows.
     */
    private var pageIndex = 1

    /**
     * Sent as the "from" value in every analytics event on this screen.
     */
    private val searchTag = "tag_search"

    /**
     * Shared by reference with mHistoryAdapter, so it must be changed in place. saveHistory keeps
     * it newest first and trims it to at most 10 entries.
     */
    private var historyList = mutableListOf<String>()

    override fun getLayoutId() = R.layout.fragment_channel_search
    /**
     * Observers use the fragment as lifecycle owner, and channel and post results go to the same
     * handler. loadHistory touches mHistoryAdapter and the views, so it relies on initView having
     * set them up.
     */
    override fun initData(view: View, savedInstanceState: Bundle?) {
        searchViewModel.searchChannels.observe(this, Observer { handleResult(it.list) })
        searchViewModel.searchPosts.observe(this, Observer { handleResult(it.list) })
        searchViewModel.errorLiveData.observe(this, Observer<String> { showNetError(true) })
        followViewModel.followSavedLiveData.observe(this, Observer(this::handelSaveFollow))
        loadHistory()
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Every request asks for pages of 10 rows, which is the size handleResult compares against
        // to detect the last page.
        crl_result.apply {
            setHeader(LottieScaleHeader(_mActivity))
            setFooter(LoadingHeaderView(_mActivity).apply {
                setText(R.string.more_future)
            })
            setEnableRefresh(true)
            setEnableLoadMore(true)
            setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // Raised before the request so that handleResult sees a page above 1 and
                    // appends instead of replacing.
                    pageIndex++
                    searchViewModel.searchChannel(resultAdapter.searchKeyword, pageIndex, 10, false)
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    pageIndex = 1
                    searchViewModel.searchChannel(resultAdapter.searchKeyword, pageIndex, 10, true)
                }
            })
        }

        search_result.apply {
            // The adapter starts on the same `results` list that the text-change and result
            // handlers clear and refill.
            resultAdapter = ChannelSearchAdapter(results)
            resultAdapter.bindToRecyclerView(this)
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(RvItemLineDecoration())

            addOnItemTouchListener(object : ItemClickListener() {
                override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
                    // Only the follow button's child clicks are handled; other child views are
                    // ignored here.
                    if (view.id == R.id.fb_follow) {
                        val followBtn = (view as FollowButton)
                        val item = adapter?.getItem(position) as TopicItem
                        // If the button already shows a follow, the click means unfollow and must
                        // be confirmed in a dialog; a new follow is sent at once.
                        val isAdd = followBtn.isFollow
                        if (isAdd) {
                            Analytics.onEvent("unfollow", "btnclick", JsonPair("from", searchTag),
                                    JsonPair("tagID", item.id.toString()))

                            // The dialog is configured only through the intent_param_1..5 argument
                            // keys. Only onConfirm sends the unfollow; onCancel just logs.
                            CommonDialogFragment().apply {
                                arguments =
                                        Bundle().apply {
                                            putString("intent_param_1", this@ChannelSearchFragment.getString(R.string.all_future_unfollow_confirm))
                                            putString("intent_param_2", null)
                                            putString("intent_param_3", this@ChannelSearchFragment.getString(R.string.cancel))
                                            putString("intent_param_4", this@ChannelSearchFragment.getString(R.string.confirm))
                                            putBoolean("intent_param_5", false)
                                        }
                                listener = object : CommonDialogFragment.CommonDialogListener {
                                    override fun onCancel() {
                                        Analytics.onEvent("dlg_unfollowconfirm", "cancelclick", JsonPair("from", searchTag),
                                                JsonPair("tagID", item.id.toString()))
                                    }

                                    override fun onConfirm() {
                                        Analytics.onEvent("dlg_unfollowconfirm", "okclick", JsonPair("from", searchTag),
                                                JsonPair("tagID", item.id.toString()))
                                        sendFollowRequest(item, false, position)
                                    }

                                }
                            }.show(requireActivity().supportFragmentManager, "")

                            // The "show" event is logged right after show() is called.
                            Analytics.onEvent("dlg_unfollowconfirm", "show", JsonPair("from", searchTag),
                                    JsonPair("tagID", item.id.toString()))
                        } else {
                            Analytics.onEvent("follow", "btnclick", JsonPair("from", searchTag),
                                    JsonPair("tagID", item.id.toString()))
                            sendFollowRequest(item, true, position)
                        }
                    }
                }

                override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
                    // The keyword that led to this row is saved to history before its action link
                    // is opened; rows with a null action only hide the keyboard.
                    saveHistory(resultAdapter.searchKeyword)
                    val item = adapter?.getItem(position) as TopicItem
                    val action = item.action
                    if (action != null) {
                        SchemeHandler.getInstance().handleLink(action, true, SchemeHandler.FROM_OTHERS)
                    }
                    hideSoftInput()
                }

            })
        }

        layout_search.setSearchLayoutListener(object : SearchLayout.SearchLayoutListener {
            override fun onFocusChange(hasFocus: Boolean) {}

            // Submitting does not query, since every text change already queries. It only hides
            // the keyboard and saves the keyword.
            override fun onSearch(text: String) {
                hideSoftInput()
                saveHistory(text)
            }

            override fun onSearchTextChanged(text: String) {
                // Cleared text empties the rows and the keyword. loadHistory then shows the
                // history panel, or the result panel if there is no history.
                if (TextUtils.isEmpty(text)) {
                    results.clear()
                    resultAdapter.searchKeyword = ""
                    resultAdapter.setNewData(results)
                    resultAdapter.notifyDataSetChanged()
                    loadHistory()
                } else {
                    ll_history.visibility = View.GONE
                    crl_result.visibility = View.VISIBLE
                    resultAdapter.searchKeyword = text
                    // Shows the refresh header now; the matching handleResult call ends it with
                    // finishRefresh.
                    crl_result.setRefreshState(RefreshState.Refreshing)
                    pageIndex = 1
                    searchViewModel.searchChannel(text, pageIndex, 10, true)
                }
            }

            // The screen is popped only when showCancel is false.
            override fun onRightTextClick(showCancel: Boolean) {
                if (!showCancel) {
                    pop()
                }
            }

        })

        // Each history string becomes an inflated tag view; notifyDataChanged in loadHistory
        // redraws the tags after historyList changes.
        mHistoryAdapter=object: TagAdapter<String>(historyList) {
            override fun getView(parent: FlowLayout, position: Int, bean: String): View {
                val tag=LayoutInflater.from(context).inflate(R.layout.item_history_tag, parent, false) as ViewGroup
                tag.tv_item.text=bean
                return tag
            }

        }
        tag_flow_layout.apply {
            adapter=mHistoryAdapter

        }

        tag_flow_layout.setOnTagClickListener(object :TagFlowLayout.OnTagClickListener{
            override fun onTagClick(view: View?, position: Int, parent: FlowLayout?): Boolean {
                // Runs a fresh page-1 search for the tapped entry, puts it in the search box, and
                // drops focus and the keyboard.
                switchToResult()
                resultAdapter.searchKeyword=historyList[position]
                crl_result.setRefreshState(RefreshState.Refreshing)
                pageIndex = 1
                searchViewModel.searchChannel(historyList[position], pageIndex, 10, true)
                layout_search.editText.setText(historyList[position])
                layout_search.editText.clearFocus()
                hideSoftInput()
                return true
            }

        });

        // After confirmation, saveHistory(null) empties and stores the list. loadHistory then
        // finds it empty and switches to the result panel.
        icon_delete.setOnClickListener {
            CommonDialogFragment().apply {
                arguments =
                        Bundle().apply {
                            putString("intent_param_1", "确认删除全部历史记录")
                            putString("intent_param_2", null)
                            putString("intent_param_3", "取消")
                            putString("intent_param_4", "确认")
                            putBoolean("intent_param_5", false)
                        }
                listener = object : CommonDialogFragment.CommonDialogListener {
                    override fun onConfirm() {
                        switchToResult()
                        saveHistory(null)
                        loadHistory()
                    }

                    override fun onCancel() {}

                }
            }.show(parentFragmentManager,"history delete")

        }

        // Retry from the error page reruns page 1 of the current keyword.
        btn_refresh.setOnClickListener {
            switchToResult()
            pageIndex = 1
            searchViewModel.searchChannel(resultAdapter.searchKeyword, pageIndex, 10, true)
        }

        showSoftInput(layout_search.editText)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        hideSoftInput()
    }

    /**
     * Reads the stored JSON array, defaulting to "[]", and refills historyList in place so the tag
     * adapter keeps the same list.
     */
    fun loadHistory() {
        val json = CommonUtils.getPrefString("channel_search", "channel_search_history", "[]")
        val list = JSON.parseArray(json, String::class.java)
        historyList.clear()
        historyList.addAll(list)
        if (historyList.size == 0) {
            switchToResult()
        } else {
            ll_history.visibility = View.VISIBLE
            crl_result.visibility = View.GONE
            net_error.visibility = View.GONE
            mHistoryAdapter.notifyDataChanged()
        }
    }

    /**
     * A non-empty page 1 replaces all rows. A later page is appended, and fewer than 10 rows marks
     * the end. Example: page 3 returns 4 rows, so they are appended, load more finishes and
     * no-more-data is set. An empty page 1 clears the adapter, and an empty later page sets
     * no-more-data.
     */
    private fun handleResult(posts: List<TopicItem>) {
        if (posts != null && posts.isNotEmpty()) {
            ll_history.visibility = View.GONE
            crl_result.visibility = View.VISIBLE
            net_error.visibility = View.GONE
            val crl = crl_result
            if (pageIndex > 1) {
                resultAdapter.addData(posts)
                if (posts.size < 10) {
                    crl.finishLoadMore()
                    crl.setNoMoreData(posts.size < 10)
                } else {
                    crl.finishLoadMore(true)
                }
            } else {
                // Keeps the fragment's own list in step with the new first page.
                results.clear()
                results.addAll(posts)
                crl.finishRefresh()
                resultAdapter.setNewData(posts)
            }
        } else {
            if (pageIndex > 1) {
                crl_result.finishLoadMore()
                crl_result.setNoMoreData(true)
            } else {
                crl_result.finishRefresh()
                val list: MutableList<TopicItem>? = null
                resultAdapter.setNewData(list)
            }
        }
    }

    /**
     * Requests are throttled. One made within 1000 ms of the last sent request is dropped without
     * notice. Example: last sent at 5000; a tap at 5600 (600 ms) is ignored, and one at 6200 is
     * sent and becomes the new mark.
     */
    private fun sendFollowRequest(item: TopicItem, isFollow: Boolean, position: Int) {
        if (lastClickTime != 0L) {
            if (SystemClock.uptimeMillis() - lastClickTime < 1000) {
                return
            }
        }
        lastClickTime = SystemClock.uptimeMillis()

        val attentionRelation = AttentionRelation()
        // A non-zero attentionType also copies the common tag id, module and module id. Type 0
        // sends only the target id.
        if (item.attentionType != 0) {
            attentionRelation.toId = item.id
            attentionRelation.commonTagId = item.commonTagId
            attentionRelation.module = item.module
            attentionRelation.moduleId = item.moduleId
        } else {
            attentionRelation.toId = item.id
        }
        attentionRelation.attentionType = item.attentionType
        if (isFollow) {
            // relationType 1 means follow and 0 means unfollow, following the isFollow argument.
            attentionRelation.relationType = 1
        } else {
            attentionRelation.relationType = 0
        }
        // The row position travels with the request, so the saved-follow result can name the row
        // to update.
        followViewModel.saveUserFollow(attentionRelation, position)
    }

    /**
     * Shows the result panel and hides the history and error panels.
     */
    private fun switchToResult() {
        ll_history.visibility = View.GONE
        crl_result.visibility = View.VISIBLE
        net_error.visibility = View.GONE
    }

    /**
     * A null keyword clears everything. An empty keyword changes nothing but is still written
     * back. Any other keyword moves to the front with no duplicate. Example: 10 entries without
     * "a" drop the oldest before "a" is inserted, giving 10. If "a" was already there, remove
     * leaves 9, nothing is trimmed, and the insert gives 10 again.
     */
    private fun saveHistory(keyword: String?) {
        if (keyword==null){
            historyList.clear()
        }else{
            if (keyword.isNotEmpty()) {
                historyList.remove(keyword)
                if (historyList.size >= 10) {
                    historyList.removeLast()
                }
                historyList.add(0, keyword)
            }
        }
        // Every call writes the whole list back as a JSON array, which loadHistory later reads.
        CommonUtils.putPrefString("channel_search", "channel_search_history", JSON.toJSONString(historyList))
    }

    /**
     * The row's follow flag is flipped in place and that row is redrawn, with no reload. A
     * negative position redraws the whole list.
     */
    private fun handelSaveFollow(pos: Int) {
        if (pos >= 0) {
            // The follow model echoes the row position of a saved follow.
            // This is a null check because the list may have changed since the request was sent.
            val topicItem = resultAdapter.getItem(pos) as TopicItem?
            if (topicItem != null) {
                topicItem.isHasFollowed = !topicItem.isHasFollowed
                resultAdapter.notifyItemChanged(pos)
            }
        } else {
            resultAdapter.notifyDataSetChanged()
        }
    }

    /**
     * True shows the error page. False goes back to history or results, stops both refresh and
     * load-more indicators, and clears the rows.
     */
    fun showNetError(error: Boolean) {
        if (error) {
            showNetErrorPage()
        } else {
            loadHistory()
            crl_result.finishRefresh()
            crl_result.finishLoadMore()
            resultAdapter.setNewData(null)
        }
    }

    /**
     * Hides both the history and result panels so that only the error page with its retry button
     * is visible.
     */
    private fun showNetErrorPage() {
        ll_history.visibility = View.GONE
        crl_result.visibility = View.GONE
        net_error.visibility = View.VISIBLE
    }

    companion object
}
