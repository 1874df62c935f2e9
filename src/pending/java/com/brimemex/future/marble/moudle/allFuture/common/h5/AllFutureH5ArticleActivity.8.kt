package com.brimemex.future.marble.moudle.allFuture.common.h5

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.bratelor.dls.marble.baseui.viewgroup.topbar.TopbarLayout
import com.brimemex.future.marble.R
import com.brimemex.future.marble.common.fragmentation.FutureSupportActivity
import com.brimemex.future.marble.moudle.allFuture.common.myview.CustomRefreshLayout
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedItem
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedItemEx

import app.base.core.lib.ui.list.adapter.CommentListAdapter
import app.adapter.diff.MultiTypeAdapter
import app.util.StringUtils2
import app.base.fragment.ActivityHost
import app.article.ArticleView
import app.article.H5ShareBridge
import app.comment.CommentViewModel
import app.comment.PostCommentResultData
import app.allfuture.comment.model.Comment
import app.allfuture.comment.model.CommentListResponse
import app.allfuture.comment.model.CommentRequest
import app.comment.reply.ArticlePresenter
import app.concert.viewmodel.EmptyViewModel
import app.model.Task
import app.allfuture.mine.published.PublishedActivityViewModel
import app.remind.RemindManager
import app.remind.RemindViewModel
import app.community.viewmodel.SocialBehaviorViewModel
import app.social.feed.model.SocialFeedInfo
import app.future.marble.client.module.web.bridge.model.PostParams
import app.webview.callback.WebPageFragment
import app.toast.ToastUtils
import org.greenrobot.eventbus.EventBus
import ui.widget.image.tint.TintUtils
import app.util6.s

import java.util.regex.Pattern

// Article detail page: hosts the H5 web fragment together with a native
// comment list, the like/share/comment bottom bar and the remind area.
class AllFutureH5ArticleActivity : FutureSupportActivity(), H5ShareBridge.ShareHost, ActivityHost,
    ArticleView {
  var contentPresenter: RemindManager? = null
  lateinit var remindViewModel: RemindViewModel
  lateinit var commentViewModel: CommentViewModel
  lateinit var socialViewModel: SocialBehaviorViewModel
  lateinit var activityViewModel: PublishedActivityViewModel
  lateinit var webFragment: AllFutureWebFragment
  lateinit var normalCommentAdapter: CommentListAdapter
  val commentAdapter3 = MultiTypeAdapter()
  var articlePresenter: ArticlePresenter? = null
  var commentList: List<Comment>? = null
  var commentRequest: CommentRequest? = null
  var commontData: CommentListResponse? = null
  var pageType = "activity"
  var pageTypeCode = "ACTIVITY"
  var socialId: Long = 0L
  var commentFrom: Long = 0L
  var url: String? = null
  var inverseColor = false
  // When false, the topbar edit icon is tinted white.
  var darkTopbarIcons = true
  var headerShadeImage: ImageView? = null
  var headerOffset = 0
  var activityItem: FeedItemEx? = null
  var feedItem: FeedItem? = null
  var communityFeedItem: SocialFeedInfo? = null
  var shareData: PostParams? = null
  var pendingCallback: ((Any) -> Unit)? = null
  var isBoard = false
  var isEdited = false
  var anonymous = false
  var isFeedLoaded = false
  var isPageLoaded = false
  var isRefreshing = false
  var isRefreshDisabled = false

  override fun setParams(params: JSONObject) {
    // A missing "content" object or "inverseColor" key falls back to false.
    inverseColor = params.getJSONObject("content")?.getBoolean("inverseColor") ?: false
    if (pageType == "activity") {
      makeTopbarTransparent()
      activityItem =
        JSON.parseObject(params.getString("content"), FeedItemEx::class.java)

      // Anonymous pages return here, so the bottom bar stays hidden and none of the click
      // listeners below are attached.
      if (anonymous) return
      findViewById<FrameLayout>(R.id.remind_area).visibility = View.VISIBLE
      findViewById<ImageView>(R.id.bottom_icon_like).visibility = View.GONE
      findViewById<TextView>(R.id.tv_like_num).visibility = View.GONE
      findViewById<TextView>(R.id.btn_comment).visibility = View.GONE
      bindRemindArea()

      if (isEditable()) {
        findViewById<TopbarLayout>(R.id.topbar).setRight2Image(
          resources.getDrawable(
            com.gartanex.future.marble.R.drawable.future_general_tittle_edit_black, theme
          )
        )
        headerShadeImage =
          findViewById<TopbarLayout>(R.id.topbar)
            .findViewById(com.gartanex.future.marble.R.id.img_topbar_right_2)
        if (!darkTopbarIcons) {
          headerShadeImage?.let {
            TintUtils.applyTint(
              it, ColorStateList.valueOf(0xFFFFFFFF.toInt())
            )
          }
        }
        // Opens the edit page for the parsed activity's id; clicks do nothing if the content did
        // not parse.
        headerShadeImage?.setOnClickListener {
          if (activityItem != null) {
            RouterHelper.open(
              this,
              AllFutureUrlUtil.addPrefixToUrl(
                AllFutureUrlUtil.PAGE_EDIT_ACTIVITY,
                "activityId=${activityItem!!.id}"
              ), isReplace = true
            )
          }
        }
      }
    } else {
      communityFeedItem =
        JSON.parseObject(params.getString("content"), SocialFeedInfo::class.java)
      if (anonymous) return
      findViewById<ImageView>(R.id.bottom_icon_like).visibility = View.VISIBLE
      findViewById<TextView>(R.id.tv_like_num).visibility = View.VISIBLE
      findViewById<TextView>(R.id.btn_comment).visibility = View.VISIBLE
      findViewById<FrameLayout>(R.id.remind_area).visibility = View.GONE
      findViewById<TextView>(R.id.tv_share_num).text =
        "${if (communityFeedItem!!.transmitNum <= 0) "" else communityFeedItem!!.transmitNum}"
      updateLikeView()
    }
    findViewById<ConstraintLayout>(R.id.bottom_bar).visibility = View.VISIBLE
    findViewById<TextView>(R.id.btn_comment).setOnClickListener {
      getShortDialog().onCommentClick(it)
    }
    findViewById<ImageView>(R.id.bottom_icon_comment).setOnClickListener {
      getShortDialog().onCommentClick(it)
    }
    findViewById<ImageView>(R.id.bottom_icon_share).setOnClickListener {
      if (pageType == AllFutureH5Helper.PAGE_TYPE_SOCIAL) {
        AllFutureH5Helper.shareSocialUrl(
          socialId,
          0L,
          AllFutureH5Helper.PAGE_TYPE_SOCIAL,
          getShareEntry()
        )
      } else {
        // Relies on shareData having been delivered through onShareRequested before the share icon
        // is tapped.
        AllFutureH5Helper.shareNativeCard(
          shareData!!.declareId,
          -1L,
          AllFutureH5Helper.PAGE_TYPE_ACTIVITY,
          shareData!!.extra?.iconUrl,
          shareData!!.extra?.slogan,
          getShareEntry()
        )
      }
    }
  }

  /**
   * Drops every adapter from index 2 upward, leaving the first two in place; it walks downward so
   * removing one never shifts the indices still to be removed.
   */
  override fun setDuration(duration: Long) {
    commentAdapter3.apply {
      for (i in (itemCount - 1) downTo 2) {
        removeAdapterAndNotify(i)
      }
    }

    // Tells the next comment load to build a fresh normal-comment adapter instead of appending to
    // the old one.
    isRefreshing = true
    socialId = duration
    var url = url
    if (url != null) {
      if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(duration.toString())) {
        // Rewrites each "id=..." run up to the next '&', so "page?id=5&x=1" with duration 9
        // becomes "page?id=9&x=1".
        val p: Pattern = Pattern.compile("(id=[^&]*)")
        val m = p.matcher(url)
        val replaceStr: String = "id=${duration}"
        url = m.replaceAll(replaceStr)
      }
      this.url = url
      webFragment.loadPage(url)
    }

    s.v1()
  }

  override fun onShareRequested(data: PostParams, sourceWebFragment: WebPageFragment) {
    shareData = data
    // Board pages get the plain share icon; other pages get the "more" icon.
    findViewById<TopbarLayout>(R.id.topbar)
      .setRightImage(
        resources.getDrawable(
          if (isBoard) com.gartanex.future.marble.R.drawable.all_future_icon_share
          else com.gartanex.future.marble.R.drawable.future_general_tittle_more_black, theme
        )
      )
  }

  override fun initData(savedInstanceState: Bundle?) {
    // Registers this activity with EventBus for its lifetime.
    EventBus.getDefault().register(this)
    remindViewModel = ViewModelProvider(this).get(RemindViewModel::class.java)
    commentViewModel = ViewModelProvider(this).get(CommentViewModel::class.java)
    socialViewModel = ViewModelProvider(this).get(SocialBehaviorViewModel::class.java)
    ViewModelProvider(this).get(EmptyViewModel::class.java)
    activityViewModel = ViewModelProvider(this@AllFutureH5ArticleActivity).get(
      PublishedActivityViewModel::class
        .java
    )

    commentViewModel.newComment.observe(this, Observer {
      onCommentPosted(it)
      getShortDialog().dismiss()
      ToastUtils.showToast(getString(com.gartanex.future.marble.R.string.comment_success))
      s.U()
    })
    // Circle posts are converted to a Comment tagged with the current socialId so they show like
    // any other new comment.
    commentViewModel.circlePosted.observe(this, Observer {
      onCommentPosted(PostCommentResultData(null, it.convertToComment().also { comment ->
        comment.socialId = socialId
      }))
      getShortDialog().dismiss()
      ToastUtils.showToast(getString(com.gartanex.future.marble.R.string.comment_success))
      s.U()
    })
    commentViewModel.errorMessage.observe(this, Observer { ToastUtils.showToast(it) })

    fun initHotCommentsAfterBehavior(data: CommentListResponse) {
      s.U()
      commontData = data
      if (data.hotComments.isNullOrEmpty().not()) {
        initHotComments(data)
      }
      // The normal-comment adapter is built once, or again after setDuration flags a refresh;
      // clearing isRefreshing makes later pages append to it.
      if (!::normalCommentAdapter.isInitialized || isRefreshing) {
        normalCommentAdapter =
          CommentListAdapter(
            findViewById<RecyclerViewForWebHorizontalScroll>(
              R.id.content_rec
            ), com.gartanex.future.marble.R.layout.allfuture_comment_comments
          )
        commentAdapter3.addAdapter(normalCommentAdapter)
        isRefreshing = false
      }

      // A cursor of 0 means this is the first page; any other value means these comments continue
      // an earlier page.
      if (commentFrom == 0L) {
        if (requireCommentRequest().isNeedHotComment) {
          initNormalComments(data)
        } else {
          refreshNormalComments(data)
        }
      } else {
        onMoreComments(data.comments)
      }

      // Keeps the server's cursor for the next page; on the last page load-more is switched off so
      // no further requests are made.
      if (data.isHasNext) {
        commentFrom = data.nextFromComment

        findViewById<CustomRefreshLayout>(R.id.refreshLayout).finishLoadMore(true)
      } else {
        findViewById<CustomRefreshLayout>(R.id.refreshLayout).finishLoadMore(true)
        findViewById<CustomRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(false)
      }
      // The 200 ms delay lets the list lay out the new rows before scrolling to the target
      // position.
      if (!isRefreshDisabled) {
        findViewById<CustomRefreshLayout>(R.id.refreshLayout).postDelayed(
          { scrollToAppoint(this@AllFutureH5ArticleActivity) },
          200
        )
      }
    }

    commentViewModel.comments.observe(this, Observer {
      initHotCommentsAfterBehavior(it)
    })
    commentViewModel.loadError.observe(this@AllFutureH5ArticleActivity, Observer {
      commentAdapter3.notifyDataSetChanged()
      if (!isRefreshDisabled) {
        findViewById<CustomRefreshLayout>(R.id.refreshLayout).postDelayed(
          { scrollToAppoint(this@AllFutureH5ArticleActivity) },
          200
        )
      }
    })

    // The pair holds the circle id first and an optional comment id second; both are marked
    // unliked.
    commentViewModel.deletedCircleId.observe(this@AllFutureH5ArticleActivity, Observer {
      circleId = it.first
      circleId?.let { setCircleLiked(it, false) }
      it.second?.let { commentId -> setCommentLiked(commentId, 1L, false) }
    })
    commentViewModel.deletedCommentId.observe(this@AllFutureH5ArticleActivity, Observer {
      socialId = it
      setCommentLiked(it, 1, false)
    })

    socialViewModel.resultLiveData.observe(this, Observer {
      // A SocialFeedInfo as the first value marks a like result whose second value is the new like
      // count; the like state is then encoded and passed to the page script.
      if (it.first is SocialFeedInfo) {
        communityFeedItem!!.likeNum = (it.second as Number).toInt()
        updateLikeView()
        postLikeEvent()

        val dataMap = JSONObject()
        dataMap.put("isLike", communityFeedItem!!.isLike)
        dataMap.put("socialId", socialId)
        dataMap.put("socialType", pageType)
        val str =
          StringUtils2.encode(
            dataMap.toJSONString()
          )
        requireWebFragment().runScript(
          "detailSpecialAction('star','$str')"
        )
      } else if (it.first == null && communityFeedItem != null) {
        EventBus.getDefault().post(
          Task().apply {
            this.title = "share"
            this.id = communityFeedItem!!.id
            this.priority = (it.second as Number).toInt()
          }
        )
      }
    })

    activityViewModel.deletedActivityId.observe(this, Observer {
      socialId = it
      setCommentLiked(it, 2L, false)
      ToastUtils.showToast("活动点赞已取消！")
    })

    remindViewModel.remindTimeInfo.observe(this, Observer {
      // The page callback is one-shot: it gets flag 1 with the remind list, then is cleared so a
      // later emission cannot answer it again.
      if (pendingCallback != null) {
        pendingCallback!!.invoke(
          JSONObject().apply {
            put("flag", 1)
            put("content", JSONObject().apply {
              put("list", it.items)
            })
          }.toJSONString()
        )
        pendingCallback = null
      }
    })

    remindViewModel.saveFailure.observe(this, Observer {
      // On a save failure the same callback gets flag 0 and is cleared.
      if (pendingCallback != null) {
        pendingCallback!!.invoke(
          JSONObject().apply {
            put("flag", 0)
          }.toJSONString()
        )
        pendingCallback = null
      }
    })
  }
}
