/*
 * Base for detail-page header fragments: it gets a FeedItem either from the headerData argument or
 * from DetailHeaderViewModel by activityId, then draws it in checkHeaderData. That step sets the
 * background, decides isDark from the background's luma, calls the subclass's renderHeader,
 * recolors darkModeViews, builds the tag list, and makes the cover open the image browser.
 * initView draws argument data at once; initData subscribes to headerInfoLiveData and requests
 * data only when no argument was given, and each delivery redraws. External links go through
 * openBrowser, directly or via an ActionSheetDialog.
 */
package com.brimemex.future.marble.moudle.allFuture.template.detailpage.fragments

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.article.ArticleView
import app.browse.image.BrowseImageBuilder
import app.media.model.MediaItem
import app.ui.share.BaseFragment
import app.ui.share.args.OptionalArgumentDelegate
import app.ui.share.args.RequiredArgumentDelegate
import app.util.ResourceUtils
import com.gartanex.future.marble.R
import com.brimemex.future.marble.moudle.allFuture.common.bean.H5BridgeOutPageItem
import com.brimemex.future.marble.moudle.allFuture.common.dialog.ActionSheetDialog
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedItem
import com.brimemex.future.marble.moudle.allFuture.template.detailpage.DetailHeaderViewModel
import com.brimemex.future.marble.moudle.allFuture.template.detailpage.adapter.NodeTagDarkAdapter
import com.brimemex.future.marble.moudle.allFuture.template.detailpage.adapter.NodeTagLightAdapter
import com.brimemex.future.marble.moudle.allFuture.template.usePaddingTop
import com.brimemex.future.marble.moudle.webview.model.SchemeHandler
import app.common.adapter.BaseQuickAdapter as c
import app.util4.AppUtils2 as y
import app.util.applySystemWindowInsets as o
import androidx.lifecycle.ViewModelProvider as g0
import androidx.lifecycle.Observer

abstract class BaseDetailHeaderFragment : BaseFragment() {

    /**
     * The inverse of isDark; initTag uses it to choose the tag adapter, so a light background gets
     * NodeTagDarkAdapter.
     */
    open var isDarkTag: Boolean = false
    fun showActonSheet(list: List<H5BridgeOutPageItem>) {
        val dialog = ActionSheetDialog.newInstance(list, H5BridgeOutPageItem(ResourceUtils.getString(R.string.cancel)))
        // Group 0 holds the list entries; the cancel entry is in another group and does nothing.
        // The chosen entry's broadcastUrl must be non-null.
        dialog.actionListener = ActionSheetDialog.OnActionListener { groupPosition: Int, childPosition: Int ->
            if (groupPosition == 0) {
                openBrowser(
                    list[childPosition].broadcastUrl!!
                )
            }
        }
        dialog.show(childFragmentManager, "")
    }
    abstract fun renderHeader()

    fun gotoOutPage() {
        // Uses broadcasts when it is non-empty and falls back to salePlatforms otherwise.
        // headerData and the chosen list must be non-null.
        val dataList = if (headerData!!.broadcasts.isNullOrEmpty()) headerData!!.salePlatforms else headerData!!.broadcasts
        // A single entry opens at once without a sheet; two or more open a sheet to pick from.
        if (dataList!!.size == 1) {
            openBrowser(
                dataList[0].broadcastUrl!!
            )
        } else {
            val dialog = ActionSheetDialog.newInstance(dataList, H5BridgeOutPageItem(ResourceUtils.getString(R.string.cancel)))
            dialog.actionListener = ActionSheetDialog.OnActionListener { groupPosition: Int, childPosition: Int ->
                if (groupPosition == 0) {
                    openBrowser(
                        dataList[childPosition].broadcastUrl!!
                    )
                }
            }
            dialog.show(parentFragmentManager, "")
        }
    }

    open fun rvTags(): RecyclerView? {
        return null
    }

    open fun coverView(): ImageView? {
        return null
    }

    /**
     * Stays false until checkHeaderData runs, so it is valid only inside renderHeader and the
     * steps after it.
     */
    var isDark = false
    open fun darkModeViews(): List<View> {
        return emptyList()
    }

    open fun getTextColor(): Int {
        return ResourceUtils.getColor2(if (isDark) R.color.white else R.color.color_333333)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Required fragment argument; requestHeaderData overwrites it with the id it loads.
     */
    var activityId: Long by RequiredArgumentDelegate()

    //可能从外部传进来，直接显示
    var headerData: FeedItem? by OptionalArgumentDelegate()
    /**
     * Draws argument data at once; when none was given, initData starts the load.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        checkHeaderData()
    }

    private fun checkHeaderData() {
        headerData?.let { item ->
            if (!headerData?.templateChannelCode.usePaddingTop()) {
                requireView().o(top = true)
                requireView().setBackgroundColor(y.parseColor(item.bgColor))
            }
            // 计算背景色亮度
            y.parseColor(item.bgColor).let {
                // Rec. 601 luma weights: background (255,0,0) gives 76.2, below 192, so dark;
                // (200,200,200) gives 200, so light.
                isDark = Color.red(it) * 0.299f + Color.green(it) * 0.587f + Color.blue(it) * 0.114f < 192
                isDarkTag = !isDark
            }
            // renderHeader runs after isDark is set so subclasses can read it, and before the loop
            // below so the darkModeViews colors win.
            renderHeader()
            darkModeViews().forEach {
                if (it is TextView) {
                    it.setTextColor(getTextColor())
                }
            }
            initTag()
            coverView()?.let { cover ->
                cover.setOnClickListener {
                    // Reads headerData when the cover is tapped, so it uses the latest loaded
                    // item; an empty or null media list ignores the tap.
                    val coverMedias = headerData!!.coverMedias
                    if (coverMedias.isNullOrEmpty()) return@setOnClickListener
                    val list = coverMedias.map { coverInfo ->
                        MediaItem().apply {
                            // Video entries use their thumbnail and image entries their image URL;
                            // the browser opens at the first entry.
                            ldUrl = if (coverInfo.isVideo) coverInfo.video?.thumb else coverInfo.image?.url
                        }
                    }
                    BrowseImageBuilder(requireActivity()).apply {
                        needTransformIn = true
                        needTransformOut = true
                        setImageInfos(list)
                        setFirstPosition(0)
                        setSourceView(cover)
                    }.start()
                }
            }
        }
    }

    private val detailHeaderViewModel by lazy {
        g0(this).get(DetailHeaderViewModel::class.java)
    }

    open fun initTag() {
        val tagView = rvTags()
        // The tag list is built only when the subclass gives a view and tags exist; item clicks
        // index the same relatedCommonTag list by position.
        if (tagView != null && !headerData!!.relatedCommonTag.isNullOrEmpty()) {
            val adapter = if (isDarkTag) NodeTagDarkAdapter(headerData!!.relatedCommonTag!!)
            else NodeTagLightAdapter(headerData!!.relatedCommonTag!!)
            tagView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            tagView.adapter = adapter
            adapter.setOnItemClickListener { baseQuickAdapter: c<*, *>?, view1: View?, pos: Int ->
                SchemeHandler.getInstance().handleLink(headerData!!.relatedCommonTag!![pos].action, true, SchemeHandler.FROM_OTHERS)
            }
            return
        }
        // The hide branch needs rvTags() to be non-null, so a subclass that returns null must
        // always have tags.
        tagView!!.visibility = View.GONE
    }


    fun openBrowser(url: String) {
        var u = url
        if (!u.startsWith("http")) {
            u = "https://$url"
        }
        val action = Intent()
        action.data = Uri.parse(u)
        action.action = Intent.ACTION_VIEW
        requireContext().startActivity(action)
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        // Each delivery replaces headerData, stamps it with activityId, and redraws the whole
        // header.
        detailHeaderViewModel.headerInfoLiveData.observe(this, Observer<FeedItem> {
            headerData = it
            it.id = activityId
            checkHeaderData()
        })
        if (headerData == null) {
            requestHeaderData(activityId)
        }
    }

    fun requestHeaderData(id: Long) {
        // Stored first so the observer stamps loaded items with this id; an ArticleView host also
        // receives the id.
        this.activityId = id
        detailHeaderViewModel.getHeaderInfo(id)
        val activity = requireActivity()
        if (activity is ArticleView) {
            activity.setDuration(this.activityId)
        }
    }
}
