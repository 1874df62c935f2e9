/*
 * Fills the header shared by every news card: the sender's avatar and name, a hidden like icon, a
 * line made of relative time plus an action tag, badges and an avatar click target. Subclasses
 * call this convert first and then fill their own layout body. Each subclass pairs one viewType
 * with one layout: follow is 0, comment is 1, like is 2 and guess is 4.
 */
package com.brimemex.future.marble.moudle.allFuture.mine.adapter.tidingprovider

import android.view.View
import android.widget.TextView
import com.gartanex.future.marble.R
import com.brimemex.future.marble.moudle.allFuture.common.myview.CircleImageView
import com.brimemex.future.marble.moudle.allFuture.community.widget.CardHeaderView
import app.calendar.reminder.TimeFormatKt
import d.b.a.a.a.a.c.g.a.a.adapter.ItemViewDelegate
import app.user.bean.NewsItem
import app.util.ResourceUtils as ResUtils
import app.util6.CommonUtils

abstract class BaseTidingProvider : ItemViewDelegate<NewsItem, TidingViewHolder>() {

    /**
     * Both holder and data must be non-null, because the !! operators throw NullPointerException
     * otherwise. Subclass code placed after the super call therefore runs only when both were
     * present.
     */
    override fun convert(holder: TidingViewHolder?, data: NewsItem?, position: Int) {
        val headerView = holder!!.getView<CardHeaderView>(R.id.header)
        // This bare assertion smart-casts data to non-null for the rest of the method, so the
        // later reads need no safe calls.
        data!!
        // The avatar path is null when userAvatarName is null, and the community default head icon
        // is set as the placeholder image.
        CommonUtils.getRequestManager(headerView.context).loadDrawableFromPath(data.userAvatarName?.avatar).placeholder(R.drawable.community_default_head_icon).into(headerView.findViewById<CircleImageView>(R.id.iv_avatar)!!)
        headerView.findViewById<TextView>(R.id.tv_role)!!.setText(data.userAvatarName?.username)
        headerView.findViewById<TextView>(R.id.icon_like)!!.setVisibility(View.GONE)

        // Tag text shown after the time, chosen by the news type
        val tagStr = when (data.newsType) {
            "LIKE_ACTIVITY", "LIKE_CIRCLE", "LIKE_EXPERT" -> {
                // LIKE_CIRCLE has no branch of its own here, so it falls to else and gets the
                // social like text.
                when (data.newsType) {
                    "LIKE_ACTIVITY" -> ResUtils.getString(R.string.all_future_like_activity)
                    "LIKE_EXPERT" -> ResUtils.getString(R.string.all_future_like_expert)
                    else -> ResUtils.getString(R.string.all_future_like_social)
                }
            }
            "LIKE_GUESS", "USER_BET" -> {
                // This branch covers two types only, so any type other than LIKE_GUESS here is
                // USER_BET and gets the prediction text.
                if (data.newsType == "LIKE_GUESS") ResUtils.getString(R.string.all_future_like_guess) else ResUtils.getString(R.string.all_future_prediction_guess)
            }
            "COMMENT_CIRCLE", "COMMENT_ACTIVITY", "COMMENT_EXPERT", "COMMENT_GUESS" -> {
                when (data.newsType) {
                    "COMMENT_GUESS" -> ResUtils.getString(R.string.all_future_comment_guess)
                    "COMMENT_ACTIVITY" -> ResUtils.getString(R.string.all_future_comment_activity)
                    "COMMENT_EXPERT" -> ResUtils.getString(R.string.all_future_comment_expert)
                    else -> ResUtils.getString(R.string.all_future_comment_social)
                }
            }
            "FOLLOWING_USER", "FOLLOWING_EXTRA" -> ResUtils.getString(R.string.all_future_apply_follow)

            "PUBLISH_ACTIVITY", "PUBLISH_CIRCLE", "PUBLISH_EXPERT" -> {
                // PUBLISH_CIRCLE and PUBLISH_EXPERT share the social publish text; only
                // PUBLISH_ACTIVITY gets its own.
                if (data.newsType == "PUBLISH_ACTIVITY") ResUtils.getString(R.string.all_future_publish_activity) else ResUtils.getString(R.string.all_future_publish_social)
            }
            else -> {
                ""
            }
        }

        val tvExtra = headerView.findViewById<TextView>(R.id.tv_extra)!!
        // The tag is appended straight after the formatted time with no separator. An unlisted
        // news type yields an empty tag, so only the time is shown.
        tvExtra.text = StringBuilder().append(TimeFormatKt.formatRelativeTime(data.createTime)).append(tagStr).toString()
        headerView.updateBadges(data.userAvatarName)
        // Registers the avatar view with the holder for child-click handling.
        holder.addOnClickListener(R.id.iv_avatar)
    }

}
