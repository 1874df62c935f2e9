package com.brimemex.future.marble.moudle.allFuture.common.h5

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.comment.PostCommentFragment
import app.comment.PostCommentResultData
import base.future.marble.module.allfuture.feature.common.comment.adapter.CommentListAdapter
import base.future.marble.module.allfuture.feature.common.comment.adapter.HotCommentListAdapter
import app.allfuture.comment.model.Comment
import app.allfuture.comment.model.CommentListResponse
import app.allfuture.comment.model.CommentRequest
import app.future.view.TopSpacingDecoration
import base.future.marble.module.allfuture.feature.common.event.CommentEvent
import app.article.ArticleEditClickListener
import app.article.ArticleView
import app.article.H5ShareBridge
import app.article.LoadMoreListener
import app.article.TitleBarClickListener
import app.remind.RemindManager
import app.remind.RemindViewModel
import app.social.feed.model.SocialFeedInfo
import app.base.fragment.ActivityHost
import base.ui.kit.common.util.display.DensityUtils
import base.ui.kit.common.view.recycler.adapter.LayoutAdapter
import app.adapter.diff.MultiTypeAdapter
import com.alibaba.fastjson.JSON
import com.gartanex.future.marble.R as AllFutureR
import com.brimemex.future.marble.R
import com.brimemex.future.marble.common.fragmentation.FutureSupportActivity
import com.brimemex.future.marble.moudle.allFuture.common.myview.CustomRefreshLayout
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedItem
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedItemEx
import com.brimemex.future.marble.moudle.allFuture.template.detailpage.DetailHeaderFragment
import com.bratelor.dls.marble.baseui.viewgroup.topbar.TopbarLayout
import me.everything.android.ui.overscroll.VerticalOverScrollBounceEffectDecorator
import me.everything.android.ui.overscroll.adapters.RecyclerViewOverScrollDecorAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.util6.s

class AllFutureH5ArticleActivity : FutureSupportActivity(), H5ShareBridge.ShareHost, ActivityHost, ArticleView{
    private var pageType: String = "activity"
    private var pageTypeCode = "ACTIVITY"
    private var agreeCode = "AGREE"

    override fun initView(saveInstanceState: Bundle?) {
        s.t1(window)
        s.m1(window)
        var statusBarHeight = 0
        val statusBarHeightResId = applicationContext.resources.getIdentifier(
            "status_bar_height",
            "dimen", "android"
        )
        if (statusBarHeightResId > 0) {
            statusBarHeight = applicationContext.resources.getDimensionPixelSize(statusBarHeightResId)
        }

        headerOffset = statusBarHeight

        findViewById<RecyclerViewForWebHorizontalScroll>(R.id.content_rec).apply {
            this.layoutManager = LinearLayoutManager(this@AllFutureH5ArticleActivity, RecyclerView.VERTICAL, false)
            this.adapter = this@AllFutureH5ArticleActivity.adapter
            this.addItemDecoration(TopSpacingDecoration(8f))
        }
        // Attaches the vertical bounce overscroll effect to the list
        VerticalOverScrollBounceEffectDecorator(RecyclerViewOverScrollDecorAdapter(findViewById<RecyclerViewForWebHorizontalScroll>(R.id.content_rec)))

        contentPresenter =  RemindManager.create(this)

        url = intent.getStringExtra("url")?: ""
        val uri = Uri.parse(url)
        // The url must carry a numeric "id" query parameter; a missing or non-numeric id throws
        // here, and a missing "url" extra becomes an empty string that fails the same way.
        socialId = uri.getQueryParameter("id")!!.toLong()
        val path = uri.path ?: "activity"
        // Checks run in order and the first match wins, so a path containing both "expert" and
        // "vote" is typed "expert".
        pageType = when {
            path.contains("expert") -> "expert"
            path.contains("guess") -> "guess"
            path.contains("circle") -> "circle"
            path.contains("vote") -> "vote"
            else -> "activity"
        }
        isBoard = url!!.contains("/list?") || url!!.contains("/boardCollection?")
        // Board pages override whatever type the path gave; pageTypeCode then becomes "SOCIAL"
        // because the type is no longer "activity".
        if(isBoard) pageType = "boardlist"
        // Missing auditStatus counts as approved; only "WAIT" and "REJECT" show the audit bar, and
        // any other value is treated as approved.
        agreeCode = uri.getQueryParameter("auditStatus")?: "AGREE"
        when(agreeCode){
            "WAIT" -> {
                findViewById<LinearLayout>(R.id.bottom_status_audit_bar).visibility = View.VISIBLE
                findViewById<TextView>(R.id.bottom_hint).text = getString(AllFutureR.string.audit_waiting)
                notApproved = true
            }
            "REJECT" -> {
                findViewById<LinearLayout>(R.id.bottom_status_audit_bar).visibility = View.VISIBLE
                findViewById<TextView>(R.id.bottom_hint).text = getString(AllFutureR.string.audit_reject)
                notApproved = true
            }
        }
        findViewById<TextView>(R.id.btn_edit).setOnClickListener(ArticleEditClickListener(this))
        showDetailHeader = intent.getBooleanExtra("intent_param_3", false)
        // The detail header is shown only for approved content, even when requested by the caller.
        if(showDetailHeader && !notApproved) {
            // Inserted at index 0 so the header sits above the web content, which is appended
            // after it.
            val headerFragmentAdapter = LayoutAdapter(findViewById<RecyclerViewForWebHorizontalScroll>(R.id.content_rec),
                AllFutureR.layout.allfuture_item_detail_header_fragment_container)
                    .also { adapter.insertAdapter(it, 0) }
            val itemJson = intent.getStringExtra("intent_param_1")
            val pageId = intent.getLongExtra("intent_param_2", 0L)
            feedItem = itemJson?.let { JSON.parseObject(itemJson, FeedItem::class.java) }
            // The cast throws if the container holds no DetailHeaderFragment.
            val detailFragment = supportFragmentManager.findFragmentById(AllFutureR.id.header_fragment_container) as DetailHeaderFragment
            detailFragment.loadHeader(pageId,feedItem)
        }

        webAdapter =  LayoutAdapter(findViewById<RecyclerViewForWebHorizontalScroll>(R.id.content_rec),AllFutureR.layout.allfuture_item_web_fragment)
            .also {
                adapter.addAdapter(it)
            }

        webFragment = supportFragmentManager.findFragmentById(AllFutureR.id.webfragment) as AllFutureWebFragment
        webFragment.loadPage(url!!)

        pageTypeCode = if(pageType == "activity") "ACTIVITY" else "SOCIAL"
        // A non-numeric value throws here; any value above zero enables anchoring.
        uri.getQueryParameter("isAnchorComment")?.let { isAnchorComment = it.toInt() > 0 }
        // Board and unapproved pages never request comments, so an empty holder is appended last
        // to pad the list.
        if(isBoard || notApproved){
            adapter.insertAdapter(LayoutAdapter(findViewById<RecyclerViewForWebHorizontalScroll>(R.id.content_rec),AllFutureR.layout.allfuture_page_empty_holder)
                , adapter.adapters.size)
        }
        if(pageType == "activity"||isBoard) {
            makeTopbarTransparent()
        }else {
            restoreTopbarStyle()
        }
        findViewById<TopbarLayout>(R.id.topbar).setOnTopbarClickListener(TitleBarClickListener(this))
        findViewById<TextView>(R.id.btn_refresh).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                findViewById<LinearLayout>(R.id.net_error).visibility = View.GONE
                getWebFragment().webView?.visibility = View.VISIBLE
                getWebFragment().reloadPage()
            }
        })
        findViewById<CustomRefreshLayout>(R.id.refreshLayout).A = false
        // Only approved, non-board pages get a load-more listener, matching the comment request in
        // onWebLoadSuccess.
        if (isBoard || notApproved) {
            findViewById<CustomRefreshLayout>(R.id.refreshLayout).D(false)
        } else {
            findViewById<CustomRefreshLayout>(R.id.refreshLayout).H(LoadMoreListener(this))
        }
        findViewById<RecyclerViewForWebHorizontalScroll>(R.id.content_rec).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Offset is the running sum of dy, so the topbar turns opaque after 80dp of
                // scrolling, e.g. 240px at density 3, and transparent again when scrolled back
                // above that.
                scrollOffset += dy
                // Other page types keep the style set once in initView.
                if(pageType == "activity"||isBoard) {
                    if(scrollOffset >= DensityUtils.dpToPxFloat(80f))
                        restoreTopbarStyle()
                    else
                        makeTopbarTransparent()
                }
            }
        })

    }

    override fun setPageTitle(title: CharSequence?) {
        findViewById<TopbarLayout>(R.id.topbar).setMainTitle(title)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request 17 reloads the page and still falls through to comment-result parsing below.
        if(requestCode == 17){
            webFragment.reloadPage()
        }
        super.onActivityResult(requestCode, resultCode, data)
        val postCommentResultData: PostCommentResultData? =
            PostCommentFragment.parseResult(requestCode, resultCode, data)
        if (postCommentResultData != null) {
            onCommentPosted(postCommentResultData)
        }
    }

    override fun onBackPressedSupport() {
        super.onBackPressedSupport()
        // The transition is applied after the back handling so it replaces the default exit
        // animation.
        overridePendingTransition(AllFutureR.anim.left_in, AllFutureR.anim.right_out)
    }

    public override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onEvent(action: CommentEvent){
        val comment = action.data
        // Type 1 adds a reply; every other type is handled as a deletion.
        if(action.type == 1){
            if(comment != null) addReplyById(action.commentId, comment)
        }else{
            val deletedId = action.commentId
            // Deletion events must carry the comment; a null comment throws here.
            val id = comment!!.id
            // Matching ids mean the top-level comment itself was deleted; otherwise the deleted id
            // is a reply inside that comment.
            if(deletedId == id){
                removeCommentById(deletedId)
            }else{
                // The adapter for each list must already exist once its list is set, or the !!
                // throws.
                if(null != hotComments) removeReplyById(hotComments!!, commentAdapter2!!, deletedId, id)
                if(null != normalComments) removeReplyById(normalComments!!, commentAdapter!!, deletedId, id)
            }
        }
    }

    override fun onWebLoadSuccess() {
        if(!showDetailHeader)
            webFragment.webView?.requestFocus()
        // Board and unapproved pages skip native data loading after the web content loads.
        if(!isBoard && !notApproved) {
            requestNativeData(true)
        }
    }

    override fun onWebLoadFailed() {
        findViewById<LinearLayout>(R.id.net_error).visibility = View.VISIBLE
        webFragment.webView?.visibility = View.GONE
    }

    private lateinit var webFragment: AllFutureWebFragment
    private lateinit var webAdapter: LayoutAdapter
    private var showDetailHeader = false
    private var feedItem: FeedItem? = null

    private var contentPresenter: RemindManager? = null
    private var commentAdapter: CommentListAdapter? = null
    private var commentAdapter2: HotCommentListAdapter? = null
    private var hotComments: List<Comment>? = null
    private var normalComments: List<Comment>? = null
    private var commentData: CommentListResponse? = null
    private var commentRequest: CommentRequest? = null
    private var pendingCallback: Function1<Any, Unit>? = null
    private var socialId: Long = 0
    private var url: String? = null
    private var isBoard = false
    private var notApproved = false
    private var headerOffset = 0
    private var scrollOffset = 0
    private var hasPendingRefresh = false
    private var activityItem: FeedItemEx? = null
    private var communityFeedItem: SocialFeedInfo? = null
    private var remindViewModel: RemindViewModel? = null
    private var isLoading = false
    private var isAnchorComment = false
    private val adapter = MultiTypeAdapter()
}
