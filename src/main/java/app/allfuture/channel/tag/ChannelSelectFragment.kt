/*
 * Lets the user choose channel tags from a selected list, server recommendations and search
 * results, then returns the choice as a JSON string in a fragment result. initView fills
 * checkedTags from the argument tag and the preselected channels and binds the selected layout.
 * initData starts the recommendation request and observes the view model's recommendations,
 * suggestions, resolved category id and save failure. Every change to the selection goes through
 * updateTagSelection, which edits checkedTags and copies the checked flag into the recommendation
 * or search wrappers. After changing a list, the code calls notifyDataChanged on the adapter for
 * that list.
 */
package app.allfuture.channel.tag

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import app.allfuture.common.paging.PageData
import app.util6.CommonUtils
import app.page.Analytics
import app.page.JsonPair
import app.page.PageNameProvider
import app.page.PageNameResolver
import app.tag.CommonTag
import app.tag.TagWrapper
import app.toast.ToastUtils
import app.ui.partclick.PartClickDispatcher
import app.ui.partclick.PartClickListener
import app.ui.share.BaseFragment
import app.ui.share.args.OptionalArgumentDelegate
import app.util.ResourceUtils
import com.gartanex.future.marble.R
import com.bratelor.dls.marble.baseui.view.flowLayout.TagFlowLayout
import com.bratelor.dls.marble.baseui.viewgroup.topbar.TopbarLayout
import com.brimemex.future.marble.moudle.allFuture.common.report.bean.Analysis

/**
 * 频道标签选择页面，继承于[BaseFragment]
 *
 */
class ChannelSelectFragment : BaseFragment(), PageNameProvider {
    /**
     * 已选择的标签信息
     */
    var tagInfo: CommonTag? by OptionalArgumentDelegate<CommonTag>()

    /**
     * 预先选中的频道集合
     */
    private var preSelectedChannels: List<CommonTag>? by OptionalArgumentDelegate<List<CommonTag>>()

    /**
     * 已选择的标签包装类集合[TagWrapper]
     */
    @JvmField
    val checkedTags: ArrayList<TagWrapper> = ArrayList()

    @JvmField
    val viewModel = ChannelTagViewModel()

    /**
     * 当前频道推荐标签
     */
    @JvmField
    val recommendTags: ArrayList<TagWrapper> = ArrayList()

    /**
     * 搜索出的标签结果
     */
    @JvmField
    val searchResultTags: ArrayList<TagWrapper> = ArrayList()

    /**
     * 当前编辑的标签
     */
    @JvmField
    var editingTag: TagWrapper? = null

    /**
     * 已选中标签适配器
     */
    lateinit var selectedTagAdapter: ChannelTagAdapter

    /**
     * 标签推荐适配器
     */
    lateinit var recommendTagAdapter: ChannelTagAdapter

    /**
     * 搜索标签适配器
     */
    private lateinit var searchTagAdapter: ChannelTagAdapter

    /**
     * 初始化数据
     *
     * @param view 根视图
     * @param savedInstanceState 数据保存
     */
    override fun initData(view: View, savedInstanceState: Bundle?) {
        // Uses 0 as the id when no tag argument was passed.
        viewModel.getRecommendTags(tagInfo?.id ?: 0L, true)
        // Each emission rebuilds the wrappers and creates a new adapter, so recommendTagAdapter
        // exists only from the first emission on. Code that reads it must run after
        // recommendations have arrived.
        viewModel.recommendTags.observe(this) { tags: List<CommonTag> ->
            recommendTags.clear()
            for (tag in tags) {
                // Recommendations start unchecked with checkType 0. The loop below restores the
                // check for tags already in checkedTags.
                val tagWrapper = TagWrapper(0, false, tag)
                recommendTags.add(tagWrapper)
            }
            recommendTagAdapter = ChannelTagAdapter(recommendTags)
            for (item in recommendTags) {
                if (checkedTags.isNotEmpty()) {
                    for (it in checkedTags) {
                        // Matching here uses TagWrapper equality, not the id comparison used for
                        // search suggestions.
                        if (it == item) {
                            item.checked = true
                        }
                    }
                }
            }
            // This local shadows the recommendTags field for the rest of the lambda.
            val recommendTags = requireView().findViewById<TagFlowLayout>(R.id.recommend_tags)!!
            recommendTags.adapter = recommendTagAdapter
        }
        viewModel.tagSuggestions.observe(this) { page: PageData<CommonTag>? ->
            if (page != null) {
                // Suggestions are appended to searchResultTags. A suggestion whose name equals the
                // edited tag's name removes that edited wrapper from the results.
                for (tag in page.list) {
                    // Requires editingTag to be set before any suggestion page arrives.
                    if (tag.name == editingTag!!.tagInfo.name) {
                        searchResultTags.remove(editingTag!!)
                    }
                    // Checked state is matched by id: a suggestion with id 42 shows as checked if
                    // any selected wrapper has tag id 42.
                    val checked: Boolean = checkedTags.any { it.tagInfo.id == tag.id }
                    val item = TagWrapper(0, checked, tag)
                    searchResultTags.add(item)
                }
                // Creates the search adapter on first use, then shows the result area only if the
                // list is non-empty.
                refreshSearchTags()
            }
        }
        viewModel.selectedCategoryId.observe(this) { categoryId: Long ->
            CommonUtils.dismissLoading()
            // The emitted id is written into the edited tag before it is added, so the new wrapper
            // stored in checkedTags carries that id.
            editingTag!!.tagInfo.id = categoryId
            // The edited wrapper is marked checked only if the ten-tag limit allowed the add.
            if (updateTagSelection(editingTag!!, recommendTags, recommendTagAdapter, true)) {
                editingTag!!.checked = true
            }
            searchTagAdapter.notifyDataChanged()
            // Clearing the query and hiding the results returns the user to the selection area.
            requireView().findViewById<EditText>(R.id.et_search)!!.setText("")
            setSearchResultVisible(false)
        }
        viewModel.saveFailed.observe(this, IntegerChangeObserver)
    }

    /**
     * 初始化视图
     *
     * @param view 根视图
     * @param savedInstanceState 数据保存
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Both search bar buttons use the same listener class, told apart by kinds 0 and 1.
        requireView().findViewById<ImageView>(R.id.btn_delete)!!.setOnClickListener(SearchBarClickListener(0, this))
        requireView().findViewById<TextView>(R.id.btn_cancel)!!.setOnClickListener(SearchBarClickListener(1, this))
        requireView().findViewById<EditText>(R.id.et_search)!!.addTextChangedListener(SearchTextWatcher(this))
        requireView().findViewById<TagFlowLayout>(R.id.result_tag)!!.setOnTagClickListener(RecommendTagClickListener(this))
        val tagInfo = tagInfo
        if (tagInfo != null) {
            // The argument tag is the only entry created with checkType 1; preselected channels
            // use 0.
            val checkedWrapper = TagWrapper(1, true, tagInfo)
            checkedTags.add(checkedWrapper)
        }
        val preSelectedChannels = preSelectedChannels
        if (preSelectedChannels != null) {
            for (channel in preSelectedChannels) {
                // Skips a preselected channel whose id equals the argument tag's id, so that tag
                // is listed once.
                if (this.tagInfo != null && channel.id == this.tagInfo!!.id) {
                    continue
                }
                val wrapper = TagWrapper(0, true, channel)
                checkedTags.add(wrapper)
            }
        }
        selectedTagAdapter = ChannelTagAdapter(checkedTags)
        val checkedTagLayout = requireView().findViewById<TagFlowLayout>(R.id.checked_tags)!!
        checkedTagLayout.adapter = selectedTagAdapter
        if (checkedTags.isEmpty()) {
            requireView().findViewById<TagFlowLayout>(R.id.checked_tags)!!.visibility = View.GONE
            requireView().findViewById<TextView>(R.id.checked_title)!!.visibility = View.GONE
        } else {
            requireView().findViewById<TagFlowLayout>(R.id.checked_tags)!!.visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.checked_title)!!.visibility = View.VISIBLE
        }
        // Besides setting visibility again, this also sets the top bar's right text color, which
        // the branch above does not.
        setCheckedTagsVisible(checkedTags.isNotEmpty())
        // Creates searchTagAdapter over the still empty result list, which also hides the result
        // area. The category observer and getSearchTagAdapter rely on this adapter existing.
        refreshSearchTags()
        requireView().findViewById<TopbarLayout>(R.id.top_bar)!!.setRightTextSize(16)
        requireView().findViewById<TopbarLayout>(R.id.top_bar)!!.setOnTopbarClickListener(object : PartClickListener {
            override fun onLeftPartClick() {
                // The left part always closes the page, even with no tag selected.
                setResultAndPop(true)
            }

            override fun onFunctionPartClick() {
                PartClickDispatcher.notifyFunctionPartClick(this)
            }

            override fun onRightPartClick() {
                // The right part closes the page only when at least one tag is checked.
                setResultAndPop()
            }

            override fun onRight2PartClick() {
                PartClickDispatcher.notifyLeftPartClick(this)
            }
        })
        requireView().findViewById<TagFlowLayout>(R.id.checked_tags)!!.setOnTagClickListener(ChannelTagClickListener(0, this))
        requireView().findViewById<TagFlowLayout>(R.id.recommend_tags)!!.setOnTagClickListener(ChannelTagClickListener(1, this))
    }


    /**
     * 返回按钮事件处理
     */
    override fun onBackPressedSupport(): Boolean {
        // Returning true consumes the back press after the result has been set.
        setResultAndPop(true)
        return true
    }

    /**
     * 隐藏软键盘
     */
    override fun onDestroyView() {
        super.onDestroyView()
        val etSearch = requireView().findViewById<EditText>(R.id.et_search)!!
        CommonUtils.hideSoftInput(etSearch.getWindowToken())
    }

    /**
     * 获取布局资源 id
     */
    override fun getLayoutId(): Int {
        return R.layout.all_future_channel_select_fragment
    }

    /**
     * 获取页面名称
     */
    override fun getPageName(): String = "morecliclepage"

    /**
     * 获取父级页面名称
     */
    override fun getParentPageName(requestFragment: Fragment): String {
        return PageNameResolver.resolvePageName(this, requestFragment)
    }

    /**
     * 页面曝光上报
     */
    override fun onResume() {
        super.onResume()
        // params is empty, so the report carries only the page name and the show action, with no
        // parameter map.
        val params = arrayOf<JsonPair>()
        if ("morecliclepage".isNotEmpty()) {
            val analysis = Analysis("morecliclepage", "show")
            if (params.isNotEmpty()) {
                val paramMap = com.alibaba.fastjson.JSONObject()
                for (param in params) {
                    paramMap.put(param.key, param.value)
                }
                analysis.setParam(paramMap)
            }
            Analytics.instance.report(analysis)
        }
    }

    /**
     * 设置搜索结果区域与选择区域的可见性
     */
    fun setSearchResultVisible(visible: Boolean) {
        // The two areas are exclusive: showing the results hides the selection area, and hiding
        // them shows it.
        requireView().findViewById<NestedScrollView>(R.id.search_result)!!.visibility = if (visible) View.VISIBLE else View.GONE
        requireView().findViewById<NestedScrollView>(R.id.select_area)!!.visibility = if (visible) View.GONE else View.VISIBLE
    }

    /**
     * 刷新搜索结果标签
     */
    fun refreshSearchTags() {
        // The adapter is created once, on the first call; later calls only notify it.
        if (!::searchTagAdapter.isInitialized) {
            searchTagAdapter = ChannelTagAdapter(searchResultTags)
            val resultTag = requireView().findViewById<TagFlowLayout>(R.id.result_tag)!!
            resultTag.adapter = searchTagAdapter
        } else {
            searchTagAdapter.notifyDataChanged()
        }
        setSearchResultVisible(searchResultTags.isNotEmpty())
    }

    /**
     * 提交选择的标签结果
     *
     * @param finishDirect 是否直接结束当前页面
     */
    fun setResultAndPop(finishDirect: Boolean = false) {
        // With nothing checked and finishDirect false, nothing happens and the page stays open.
        // With finishDirect true and nothing checked, the result is an empty JSON array.
        if (checkedTags.isNotEmpty() || finishDirect) {
            pop()
            val result = Bundle()
            val tags = ArrayList<CommonTag>()
            for (item in checkedTags) {
                tags.add(item.tagInfo)
            }
            // The tags are sent as a fastjson string under intent_param_result, with code 1.
            result.putString("intent_param_result", com.alibaba.fastjson.JSON.toJSONString(tags))
            setFragmentResult(1, result)
        }
    }

    /**
     * 更新标签选择状态，并同步推荐或者搜索标签中对应标签的选中状态
     *
     * @param tag 选中的标签
     * @param dataSource 推荐或者搜索的标签数据
     * @param tagAdapter 推荐或者搜索的标签数据 Adapter
     */
    fun updateTagSelection(tag: TagWrapper, dataSource: List<TagWrapper>?, tagAdapter: ChannelTagAdapter?, checkedItem: Boolean): Boolean {
        if (checkedItem) {
            // Adding is refused once checkedTags holds ten or more entries. With 9 entries the
            // tenth is added; with 10 the toast shows and false is returned. Entries added in
            // initView are not counted against this limit.
            if (checkedTags.size > 9) {
                // 提示不能选择超过10个标签
                ToastUtils.showToast(getString(R.string.channel_tag_too_many))
                return false
            }
            // A new wrapper with checkType 0 and checked true is stored, so the caller's wrapper
            // is not the object held in checkedTags.
            checkedTags.add(tag.copy(checkType = 0, checked = true))
            selectedTagAdapter.notifyDataChanged()
            if (requireView().findViewById<TagFlowLayout>(R.id.checked_tags)!!.visibility == View.GONE) {
                setCheckedTagsVisible(true)
            }
        } else {
            // Removes the first element equal to tag by TagWrapper equality. The area is hidden
            // only when the list becomes empty.
            checkedTags.remove(tag)
            selectedTagAdapter.notifyDataChanged()
            if (checkedTags.isEmpty()) {
                setCheckedTagsVisible(false)
            }
        }

        // A non-null adapter requires a non-null dataSource. Only the first wrapper with the same
        // id is updated and redrawn. Callers that pass null update their own list.
        if (tagAdapter != null) {
            for (item in dataSource!!) {
                if (item.tagInfo.id == tag.tagInfo.id) {
                    item.checked = checkedItem
                    tagAdapter.notifyDataChanged()
                    break
                }
            }
        }

        // False is returned only when the limit blocks an add; removals always return true.
        return true
    }

    /**
     * 设置已选标签区域是否可见，并更新顶栏右侧文字颜色
     */
    fun setCheckedTagsVisible(visible: Boolean) {
        requireView().findViewById<TextView>(R.id.checked_title)!!.visibility = if (visible) View.VISIBLE else View.GONE
        requireView().findViewById<TagFlowLayout>(R.id.checked_tags)!!.visibility = if (!visible) View.GONE else View.VISIBLE
        // The right text color shows whether any tag is selected.
        requireView().findViewById<TopbarLayout>(R.id.top_bar)!!
            .setRightTextColor(ResourceUtils.getColor(if (visible) R.color.color_3975f6 else R.color.color_999999))
        requireView().findViewById<TopbarLayout>(R.id.top_bar)!!.updateRightPart(true)
    }

    /** The view of this page with the given id (the synthetic views' lookup). */
    fun `_$_findCachedViewById`(id: Int): View? = view?.findViewById(id)

    companion object {
        // These JVM static bridges let Java-style callers reach the instance method and the
        // private search adapter.
        @JvmStatic
        fun updateTagSelection(fragment: ChannelSelectFragment, tag: TagWrapper, dataSource: List<TagWrapper>?, tagAdapter: ChannelTagAdapter?, checkedItem: Boolean): Boolean =
            fragment.updateTagSelection(tag, dataSource, tagAdapter, checkedItem)

        // Throws if read before refreshSearchTags has created the adapter.
        @JvmStatic
        fun getSearchTagAdapter(fragment: ChannelSelectFragment): ChannelTagAdapter = fragment.searchTagAdapter

        /**
         * 新建实例
         * @param tagInfo 已选择的标签信息
         * @param preSelectedChannels 预先选中的频道集合
         */
        fun newInstance(tagInfo: CommonTag?, preSelectedChannels: List<CommonTag>?): ChannelSelectFragment {
            // Sets both optional arguments on the new instance; either one may be null.
            return ChannelSelectFragment().also {
                it.tagInfo = tagInfo
                it.preSelectedChannels = preSelectedChannels
            }
        }
    }
}
