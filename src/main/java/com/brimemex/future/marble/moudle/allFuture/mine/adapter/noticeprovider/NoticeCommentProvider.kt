/*
 * Binds one comment or reply notice, a MessageItem, into a NoticeViewHolder row. convert fills in
 * the time, unread dot and title, then works out a report key and id from the content type. It
 * binds the first user's avatar and name, then the other-comment, own-comment and related-content
 * sections. Every click listener opens a link through SchemeHandler, and most also report the
 * message type with that key and id. layout and viewType tell the delegate framework which row
 * layout and type this provider serves.
 */
package com.brimemex.future.marble.moudle.allFuture.mine.adapter.noticeprovider

import android.view.View
import com.gartanex.future.marble.R
import com.brimemex.future.marble.moudle.allFuture.common.widget.RoundAvatarView
import com.brimemex.future.marble.moudle.allFuture.mine.widget.CommentTextViewHeader
import com.brimemex.future.marble.moudle.webview.model.SchemeHandler
import app.util.ResourceUtils
import d.b.a.a.a.a.c.g.a.a.adapter.ItemViewDelegate
import app.page.Analytics
import app.page.JsonPair
import app.calendar.reminder.TimeUtils
import app.user.bean.MessageItem

class NoticeCommentProvider : ItemViewDelegate<MessageItem, NoticeViewHolder>() {

    override fun convert(helper: NoticeViewHolder, data: MessageItem, position: Int) {
        val createTime = data.time
        // formatTimeInfo is an extension declared inside TimeUtils, so with(TimeUtils) is needed
        // to bring it into scope.
        helper.setText(R.id.tv_time_desc, with(TimeUtils) { createTime.formatTimeInfo() })
        // The red dot shows only for messages whose msgStatus is 0.
        helper.setVisible(R.id.red_dot, data.msgStatus == 0)
        // Only "COMMENT_USER" gets the reply-comment title; any other msgType, including null,
        // gets the comment-on-post title.
        val noticeTitle: String = if (data.msgType == "COMMENT_USER") {
            ResourceUtils.getString(R.string.all_future_notice_reply_comment)
        } else {
            ResourceUtils.getString(R.string.all_future_notice_comment_post)
        }
        val content = data.msgContent
        // report key and id of the related content, read when a click is reported
        var tag = ""
        var value = ""
        // When the content is null or its type is not listed, tag and value stay empty strings.
        // When socialInfoPojo is null, the nullable toString gives the text "null", for example
        // tag "articleID" with value "null".
        when (content?.userMsgContentTypeEnum) {
            "CIRCLE", "EXPERT" -> {
                tag = "articleID"
                value = content.socialInfoPojo?.articleId.toString()
            }
            "ACTIVITY" -> {
                tag = "activeID"
                value = content.socialInfoPojo?.activityId.toString()

            }
            "GUESS" -> {
                tag = "guessID"
                value = content.socialInfoPojo?.guessId.toString()
            }
            else -> {
            }
        }
        val userInfoList = data.userAvatarNamePojos
        // Only the first entry of userAvatarNamePojos is used; a null or empty list skips the
        // avatar, header text and their listeners.
        if (userInfoList != null && userInfoList.size >= 1) {
            val ivPic = helper.getView<RoundAvatarView>(R.id.iv_pic)
            ivPic.bindData(userInfoList[0].avatar, userInfoList[0])
            val tvTitle = helper.getView<CommentTextViewHeader>(R.id.user_header)
            tvTitle.setText(userInfoList[0].username, noticeTitle)
            // The avatar and the header's content part report the same "userclick" event and open
            // the same userInfoAction link.
            helper.setOnClickListener(R.id.iv_pic, View.OnClickListener {
                Analytics.traceCommunityKV("notice", "userclick", JsonPair("noticetype", data.msgType), JsonPair(tag, value))
                SchemeHandler.getInstance().handleLink(
                    data.userInfoAction, true, 22
                )
            })
            tvTitle.setContentClickListener(View.OnClickListener {
                Analytics.traceCommunityKV("notice", "userclick", JsonPair("noticetype", data.msgType), JsonPair(tag, value))
                SchemeHandler.getInstance().handleLink(
                    data.userInfoAction, true, 22
                )
            })
            // A click on the header as a whole opens noticeTitleUrl and reports nothing.
            tvTitle.setOnClickListener(View.OnClickListener {
                SchemeHandler.getInstance().handleLink(
                    data.msgContent?.noticeTitleUrl, true, 22
                )
            })
        }
        // The three sections are each shown or hidden on their own, depending on whether
        // otherComment, ownComment and socialInfoPojo are present.
        if (content != null) {
            val otherComment = content.otherComment
            if (otherComment == null) {
                helper.setGone(R.id.comment_layout, false)
            } else {
                helper.setGone(R.id.comment_layout, true)
                helper.setOnClickListener(
                    R.id.comment_layout, View.OnClickListener {
                        Analytics.traceCommunityKV("notice", "replyclick", JsonPair("noticetype", data.msgType), JsonPair(tag, value))
                        SchemeHandler.getInstance()
                            .handleLink(
                                content.otherComment.commentUrl, true, 22
                            )
                    })
                helper.setOtherComment(mContext, otherComment)
            }
            val otherCommentCopy = content.ownComment
            if (otherCommentCopy == null) {
                helper.setGone(R.id.comment_group, false)
            } else {
                helper.setGone(R.id.comment_group, true)
                helper.setOnClickListener(
                    R.id.comment_group, View.OnClickListener {
                        // Own-comment clicks report "commentclick", while other-comment clicks
                        // report "replyclick".
                        Analytics.traceCommunityKV("notice", "commentclick", JsonPair("noticetype", data.msgType), JsonPair(tag, value))
                        SchemeHandler.getInstance()
                            .handleLink(
                                content.ownComment.commentUrl, true, 22
                            )
                    })
                helper.setOwnComment(mContext, otherCommentCopy)
            }
            val socialInfoPojo = content.socialInfoPojo
            if (socialInfoPojo == null) {
                helper.setGone(R.id.layout_channel, false)
            } else {
                helper.setGone(R.id.layout_channel, true)
                helper.setSocialInfo(
                    socialInfoPojo, mContext, content
                        .userMsgContentTypeEnum
                )
            }
            // This listener is set whether or not socialInfoPojo was present, and it opens the
            // content's contentUrl.
            helper.setOnClickListener(R.id.layout_channel, View.OnClickListener {
                Analytics.traceCommunityKV("notice", "relevantclick", JsonPair("noticetype", data.msgType), JsonPair(tag, value))
                SchemeHandler.getInstance().handleLink(
                    content.contentUrl,
                    true,
                    22
                )
            })
        }
        // This covers the case where the block above was skipped, so all three sections get the
        // same setGone(false) call as an absent section does.
        if (data.msgContent == null) {
            helper.setGone(R.id.comment_layout, false)
            helper.setGone(R.id.comment_group, false)
            helper.setGone(R.id.layout_channel, false)
        }
    }

    override fun layout(): Int {
        // The row layout this delegate inflates for notice items.
        return R.layout.all_future_item_notice_replay_card
    }

    override fun viewType(): Int {
        // The type value this delegate reports for the rows it handles.
        return 0
    }

}
