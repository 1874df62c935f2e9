/*
 * Binds a like notice to its card. convert picks a display text and a report key from the message
 * type, fills the avatars and the joined user names, and shows or hides the own-comment and
 * linked-content sections based on what msgContent holds. Each click listener it installs first
 * reports an Analysis event carrying the notice type and a content id, then hands a link to
 * SchemeHandler. formatLikeUserAction adds the message type to links whose path is the liked-users
 * list. Two file-private extension properties let Analysis be filled through module and action.
 */
package com.brimemex.future.marble.moudle.allFuture.mine.adapter.noticeprovider

import android.net.Uri
import android.view.View
import app.util.ResourceUtils as ResUtils
import app.page.Analytics
import app.page.JsonPair
import app.calendar.reminder.TimeUtils
import d.b.a.a.a.a.c.g.a.a.adapter.ItemViewDelegate
import app.user.bean.MessageItem
import app.param.ParamMap
import com.gartanex.future.marble.R
import com.brimemex.future.marble.moudle.allFuture.common.report.bean.Analysis
import com.brimemex.future.marble.moudle.allFuture.common.widget.RoundAvatarView
import com.brimemex.future.marble.moudle.allFuture.mine.widget.CommentTextViewHeader
import com.brimemex.future.marble.moudle.webview.model.SchemeHandler

/**
 * Item delegate for MessageItem rows with no state of its own, so every value shown for a row
 * comes from the item passed to convert.
 */
class NoticeLikeProvider : ItemViewDelegate<MessageItem, NoticeViewHolder>() {

    override fun convert(helper: NoticeViewHolder, item: MessageItem, position: Int) {
        val time = TimeUtils.formatTimeInfo(item.time)
        helper.setText(R.id.tv_time_desc, time)
        // The when below fills articleId and reportType once, and each click listener reads them
        // at click time, so both must be set before any listener is created.
        var articleId = ""
        var reportType = ""
        // LIKE_COMMENT and LIKE_GUESS each get their own text, and every other type, including
        // unknown ones, is treated as a liked post keyed by articleId.
        val desc = when (item.msgType) {
            "LIKE_COMMENT" -> {
                reportType = "articleID"
                // Calling toString on a null id gives the text "null", so a missing socialInfoPojo
                // still yields a non-null report value.
                articleId = item.msgContent?.socialInfoPojo?.articleId.toString()
                ResUtils.getString(R.string.all_future_favor_comment)
            }
            "LIKE_GUESS" -> {
                reportType = "guessID"
                articleId = item.msgContent?.socialInfoPojo?.guessId.toString()
                ResUtils.getString(R.string.all_future_favor_guess)
            }
            else -> {
                reportType = "articleID"
                articleId = item.msgContent?.socialInfoPojo?.articleId.toString()
                ResUtils.getString(R.string.all_future_favor_post)
            }
        }
        // The red dot follows msgStatus equal to 0, and any other status hides it.
        helper.setVisible(R.id.red_dot, item.msgStatus == 0)
        // The first entry is read by index with no size check, so a non-null list is expected to
        // hold at least one user.
        item.userAvatarNamePojos?.let {
            val size = item.userAvatarNamePojos?.size ?: 0
            (helper.getView(R.id.iv_pic) as RoundAvatarView).bindData(
                item.userAvatarNamePojos!![0].avatar,
                item.userAvatarNamePojos!![0]
            )
            (helper.getView(R.id.user_header) as CommentTextViewHeader).apply {
                // With two or more likers, the second avatar is also bound and the header shows
                // all names plus a count. For example, users A, B and C give "A、B、C" with the
                // total string formatted for 3.
                if (size > 1) {
                    helper.setGone(R.id.iv_second_pic, true)
                    (helper.getView(R.id.iv_second_pic) as RoundAvatarView).bindData(
                        item.userAvatarNamePojos!![1].avatar,
                        item.userAvatarNamePojos!![1]
                    )
                    val userNames = StringBuilder().append(item.userAvatarNamePojos!![0].username)
                    for (i in 1 until size) {
                        userNames.append("、").append(item.userAvatarNamePojos!![i].username)
                    }
                    setText(
                        userNames.toString(),
                        ResUtils.getFormattedString(R.string.all_future_favor_total, size),
                        desc
                    )
                } else {
                    // A single liker shows only that name and the notice text, with no count.
                    helper.setGone(R.id.iv_second_pic, false)
                    setText(item.userAvatarNamePojos!![0].username, desc)
                }


                // The name area here and the avatar block below run the same steps: report a
                // userclick event, then open the user action link after formatLikeUserAction has
                // processed it.
                setContentClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // report the click with the notice type and the related content id
                        val params = arrayOf(JsonPair("noticetype", item.msgType), JsonPair(reportType, articleId))
                        if ("notice".isNotEmpty()) {
                            val analysis = Analysis()
                            analysis.module = "notice"
                            analysis.action = "userclick"
                            if (params.isNotEmpty()) {
                                val paramMap = ParamMap()
                                for (param in params) {
                                    paramMap.put(param.key, param.value)
                                }
                                analysis.setParam(paramMap)
                            }
                            Analytics.report(analysis)
                        }
                        SchemeHandler.getInstance()
                            .handleLink(
                                formatLikeUserAction(item.userInfoAction, item.msgType),
                                true,
                                22
                            )
                    }

                })

                helper.setOnClickListener(R.id.pic_layout, object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // report the click with the notice type and the related content id
                        val params = arrayOf(JsonPair("noticetype", item.msgType), JsonPair(reportType, articleId))
                        if ("notice".isNotEmpty()) {
                            val analysis = Analysis()
                            analysis.module = "notice"
                            analysis.action = "userclick"
                            if (params.isNotEmpty()) {
                                val paramMap = ParamMap()
                                for (param in params) {
                                    paramMap.put(param.key, param.value)
                                }
                                analysis.setParam(paramMap)
                            }
                            Analytics.report(analysis)
                        }
                        SchemeHandler.getInstance()
                            .handleLink(
                                formatLikeUserAction(item.userInfoAction, item.msgType),
                                true,
                                22
                            )
                    }

                })

                // A click on the header itself opens the notice title link and reports nothing.
                setOnClickListener {
                    SchemeHandler.getInstance()
                        .handleLink(item.msgContent?.noticeTitleUrl, true, SchemeHandler.FROM_OTHERS)
                }
            }
        }
        // Both sections are decided from msgContent, and each one is hidden when its own part is
        // null.
        item.msgContent?.let { msgContent ->
            if (msgContent.ownComment == null) {
                helper.setGone(R.id.comment_group, false)
            } else {
                helper.setGone(R.id.comment_group, true)
                // Reports commentclick, then opens the own comment's link.
                helper.setOnClickListener(R.id.comment_group, object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // report the click with the notice type and the related content id
                        val params = arrayOf(JsonPair("noticetype", item.msgType), JsonPair(reportType, articleId))
                        if ("notice".isNotEmpty()) {
                            val analysis = Analysis()
                            analysis.module = "notice"
                            analysis.action = "commentclick"
                            if (params.isNotEmpty()) {
                                val paramMap = ParamMap()
                                for (param in params) {
                                    paramMap.put(param.key, param.value)
                                }
                                analysis.setParam(paramMap)
                            }
                            Analytics.report(analysis)
                        }
                        SchemeHandler.getInstance().handleLink(msgContent.ownComment.commentUrl, true, SchemeHandler.FROM_OTHERS)
                    }

                })
                helper.setOwnComment(
                    mContext,
                    msgContent.ownComment
                )
            }
            if (msgContent.socialInfoPojo == null) {
                helper.setGone(R.id.layout_channel, false)
            } else {
                helper.setGone(R.id.layout_channel, true)
                helper.setSocialInfo(
                    msgContent.socialInfoPojo,
                    mContext,
                    msgContent.userMsgContentTypeEnum
                )
            }
            // This listener is registered whether or not socialInfoPojo is null. It reports
            // relevantclick and then opens contentUrl.
            helper.setOnClickListener(R.id.layout_channel, object : View.OnClickListener{
                override fun onClick(v: View?) {
                    // report the click with the notice type and the related content id
                    val params = arrayOf(JsonPair("noticetype", item.msgType), JsonPair(reportType, articleId))
                    if ("notice".isNotEmpty()) {
                        val analysis = Analysis()
                        analysis.module = "notice"
                        analysis.action = "relevantclick"
                        if (params.isNotEmpty()) {
                            val paramMap = ParamMap()
                            for (param in params) {
                                paramMap.put(param.key, param.value)
                            }
                            analysis.setParam(paramMap)
                        }
                        Analytics.report(analysis)
                    }
                    SchemeHandler.getInstance().handleLink(msgContent.contentUrl, true, SchemeHandler.FROM_OTHERS)
                }

            })

        }
        // Without msgContent, neither section is shown: false is passed for both, as the branches
        // above do when their part is null.
        item.msgContent ?: kotlin.run {
            helper.setGone(R.id.comment_group, false)
            helper.setGone(R.id.layout_channel, false)
        }
    }

    /**
     * All rows of this type use this one card layout, whose view ids convert looks up.
     */
    override fun layout(): Int {
        return R.layout.all_future_item_notice_like_card
    }

    override fun viewType(): Int {
        return 2
    }

    /**
     * Only an exact path of /likeUsersList gets the type appended. For example, an action with
     * that path and the query ?uid=7 and type LIKE_GUESS ends in ?uid=7&type=LIKE_GUESS, while an
     * action with any other path is returned unchanged.
     */
    private fun formatLikeUserAction(action: String, typeCommon: String): String {
        val uri = Uri.parse(action)
        uri ?: return action
        return if (uri.path == "/likeUsersList") {
            action.plus("&type=").plus(typeCommon)
        } else {
           action
        }
    }
}

// Analysis's page and action under the names this provider sets them by.
private var Analysis.module: String? get() = pageName; set(value) { pageName = value }
/**
 * Both properties are file-private, so code outside this file reads and writes these Analysis
 * values only through pageName and actionType.
 */
private var Analysis.action: String? get() = actionType; set(value) { actionType = value }
