/*
 * Binds one notification row in a list from a MessageItem, filling avatar, username, time and an
 * unread dot, then choosing the title text and the four change/old detail views by msgType.
 * convert runs on each bind, and the private setAllGone helper serves the branches that show only
 * a title. Clicking the content area opens the item's url, or guessDetailUrl for GUESS notices.
 * Clicks on the avatar, the username or the content each send an analytics report tagged with
 * msgType.
 */
package com.brimemex.future.marble.moudle.allFuture.mine.adapter.noticeprovider

import android.graphics.Paint
import android.view.View
import android.widget.TextView
import app.util.ResourceUtils as ResUtils
import app.page.JsonPair
import app.page.Analytics.report
import app.calendar.reminder.TimeUtils
import app.common.adapter.BaseViewHolder2
import d.b.a.a.a.a.c.g.a.a.adapter.ItemViewDelegate
import app.user.bean.MessageItem
import app.util4.AppUtils2 as AppUtils
import com.gartanex.future.marble.R
import com.brimemex.future.marble.moudle.allFuture.common.widget.RoundAvatarView
import com.brimemex.future.marble.moudle.webview.model.SchemeHandler

class NoticeCommonProvider : ItemViewDelegate<MessageItem, NoticeViewHolder>() {

    override fun viewType(): Int {
        return 4
    }


    override fun layout(): Int {
        return R.layout.all_future_item_notice_common_card
    }

    /**
     * A null item binds nothing, so the holder keeps whatever content it showed before.
     */
    override fun convert(helper: NoticeViewHolder, item: MessageItem?, position: Int) {
        item?.let {
            var username = ""
            // Only the first avatar/name entry is used. When the list is null or empty, username
            // stays empty and iv_pic is not rebound, and the empty name is passed to
            // replaceIfEmpty with the default username string.
            if (item.userAvatarNamePojos != null && item.userAvatarNamePojos.size > 0) {
                val avatar = item.userAvatarNamePojos[0].avatar
                username = item.userAvatarNamePojos[0].username
                helper.getView<RoundAvatarView>(R.id.iv_pic).bindData(avatar, item.userAvatarNamePojos[0])
            }
            helper.setText(R.id.tv_username, AppUtils.replaceIfEmpty(username, ResUtils.getString(R.string.future_username)))
            helper.setText(R.id.tv_time_desc, TimeUtils.formatTimeInfo(item.time))
            // The dot is visible only when msgStatus is exactly 0; any other status hides it.
            helper.setVisible(R.id.red_dot, item.msgStatus == 0)
            helper.setOnClickListener(R.id.iv_pic) {
                report("notice", "userclick", JsonPair("noticetype", item.msgType))
            }

            helper.setOnClickListener(R.id.tv_username) {
                report("notice", "userclick", JsonPair("noticetype", item.msgType))
            }


            // This is the default link target; only the GUESS branch replaces it.
            var action = item.msgContent.url
            // A null msgType, or a type not listed below, runs no branch, so tv_title and the four
            // detail views keep the text and visibility set by this holder's previous bind.
            if (item.msgType != null) {
                when (item.msgType) {
                    "ARTICLE_DELETE" -> {
                        setAllGone(helper)
                        helper.setText(R.id.tv_title, ResUtils.getFormattedString(R.string.notice_social_result, item.msgContent.words))

                    }
                    "COMMENT_DELETE" -> {
                        setAllGone(helper)
                        helper.setText(R.id.tv_title, ResUtils.getFormattedString(R.string.notice_comment_result, item.msgContent.words))
                    }
                    "GUESS" -> {
                        setAllGone(helper)
                        action = item.msgContent.guessDetailUrl
                        // RIGHT formats both guessTitle and amount, WRONG formats only guessTitle,
                        // and any other value, including null, falls through to the third string.
                        when (item.msgContent.guessResultEnum) {
                            "RIGHT" -> {
                                helper.setText(R.id.tv_title, ResUtils.getFormattedString(R.string.notice_guess_result_1, item.msgContent.guessTitle, item.msgContent.amount))
                            }
                            "WRONG" -> {
                                helper.setText(R.id.tv_title, ResUtils.getFormattedString(R.string.notice_guess_result_2, item.msgContent.guessTitle))
                            }
                            else -> {
                                helper.setText(R.id.tv_title, ResUtils.getFormattedString(R.string.notice_guess_result_3, item.msgContent.guessTitle))
                            }
                        }
                    }
                    "ACTIVITY_REJECT" -> {
                        setAllGone(helper)
                        helper.setText(R.id.tv_title, ResUtils.getFormattedString(R.string.notice_activity_reject, item.msgContent.title))
                    }

                    "ACTIVITY_PASS" -> {
                        setAllGone(helper)
                        helper.setText(R.id.tv_title, ResUtils.getFormattedString(R.string.notice_activity_pass, item.msgContent.title))
                    }
                    "USER_AUDIT" -> {
                        setAllGone(helper)
                        helper.setText(R.id.tv_title, ResUtils.getFormattedString(R.string.all_future_notice_type_3, item.msgContent.auditContent))
                    }

                    "ACTIVITY_CHANGE" -> {
                        // ACTIVITY_CHANGE passes true for all four detail views, the opposite of
                        // setAllGone, and fills them with the new and old activity time ranges.
                        helper.setGone(R.id.tv_change_filed, true)
                        helper.setGone(R.id.tv_change_msg, true)
                        helper.setGone(R.id.tv_old_filed, true)
                        helper.setGone(R.id.tv_old_msg, true)
                        // The previous time is shown struck through
                        (helper.getView(R.id.tv_old_msg) as TextView?)?.let {
                            it.paintFlags = it.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                        }
                        helper.setText(R.id.tv_change_filed, ResUtils.getString(R.string.all_future_notice_change_time))
                        helper.setText(R.id.tv_change_msg, TimeUtils.formatTimeRange(item.msgContent.afterActivityTime))
                        helper.setText(R.id.tv_old_filed, ResUtils.getString(R.string.all_future_notice_old_time))
                        helper.setText(R.id.tv_old_msg, TimeUtils.formatTimeRange(item.msgContent.beforeActivityTime))
                        helper.setText(R.id.tv_title, ResUtils.getFormattedString(R.string.all_future_notice_type_4, item.msgContent.title))
                    }
                    "ACTIVITY_HIDDEN" -> {
                        // ACTIVITY_HIDDEN passes true for the change pair and false for the old
                        // pair, so only the status label and the cancel text are given the same
                        // value as in ACTIVITY_CHANGE.
                        helper.setGone(R.id.tv_change_filed, true)
                        helper.setGone(R.id.tv_change_msg, true)
                        helper.setGone(R.id.tv_old_filed, false)
                        helper.setGone(R.id.tv_old_msg, false)
                        helper.setText(R.id.tv_change_filed, ResUtils.getString(R.string.all_future_notice_notice_item_status))
                        helper.setText(R.id.tv_change_msg, ResUtils.getString(R.string.all_future_notice_cancel))
                        helper.setText(R.id.tv_title, ResUtils.getFormattedString(R.string.all_future_notice_type_5, item.msgContent.title))
                    }

                }
            }
            // The listener is set after the when block, so it captures the final action, which is
            // guessDetailUrl for GUESS. The safe call skips the listener when the content view is
            // not found.
            helper.getView<View>(R.id.content)?.setOnClickListener {
                report("notice", "titleclick", JsonPair("noticetype", item.msgType))
                SchemeHandler.getInstance().handleLink(action, true, SchemeHandler.FROM_OTHERS)
            }
        }

    }


    /**
     * Passes false for all four change/old detail views. Every listed branch except
     * ACTIVITY_CHANGE and ACTIVITY_HIDDEN calls this before setting its title.
     */
    private fun setAllGone(helper: BaseViewHolder2) {
        helper.setGone(R.id.tv_old_filed, false)
        helper.setGone(R.id.tv_old_msg, false)
        helper.setGone(R.id.tv_change_filed, false)
        helper.setGone(R.id.tv_change_msg, false)
    }
}
