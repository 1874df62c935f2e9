/*
 * Fills one card header (avatar, name, time line, like counter and badges) from either a comment
 * or a feed post. bindComment and bindAuthor write to the same child views of layout_card_header,
 * so each bind sets every visibility and click listener itself instead of relying on an earlier
 * bind. Both finish with updateBadges on the user's creator info. An avatar click opens the user's
 * action link through SchemeHandler and then reports a "headclick" analytics event. For feed posts
 * that event is sent only when pageName is set.
 */
package com.brimemex.future.marble.moudle.allFuture.community.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.allfuture.comment.model.Comment
import app.allfuture.common.paging.CreatorInfo
import app.calendar.reminder.TimeFormatKt.formatRelativeTime
import app.community.feed.CommunityFeedFragment
import app.extension.getH5PageName
import app.util3.Utils
import app.page.Analytics.AnalysisReporter
import com.alibaba.fastjson.JSONObject
import app.page.JsonPair
import app.social.feed.model.SocialFeedInfo
import app.util.ResourceUtils
import app.view.ext.getRequestManager
import app.view.ext.inflateView
import com.gartanex.future.marble.R
import com.brimemex.future.marble.moudle.allFuture.common.myview.CircleImageView
import com.brimemex.future.marble.moudle.webview.model.SchemeHandler

class CardHeaderView @JvmOverloads constructor(context: Context, attr: AttributeSet?) :
    ConstraintLayout(context, attr, 0) {

    /**
     * Used only by the avatar click set up in bindAuthor. It is read when the click happens, not
     * at bind time, so it can be set after binding. When it is null or empty, no event is sent.
     */
    var pageName: String? = null

    init {
        // Attaches the layout to this view; every findViewById below depends on these children
        // existing.
        inflateView(this, R.layout.layout_card_header, true)

    }

    fun bindComment(data: Comment) {

        // Starts loading the avatar from the cover url, with the default head icon as placeholder.
        context.getRequestManager()
            .loadDrawableFromPath(data.userInfo?.cover?.url)
            .placeholder(R.drawable.community_default_head_icon)
            .into(this.findViewById<CircleImageView>(R.id.iv_avatar)!!)

        // The else branch clears the listener so that one left by an earlier bind on this view
        // cannot open a stale link.
        if (!data.userInfo?.action.isNullOrEmpty()) {

            this.findViewById<CircleImageView>(R.id.iv_avatar)!!.setOnClickListener(
                AvatarClickListener(
                    data
                )
            )
        } else {

            this.findViewById<CircleImageView>(R.id.iv_avatar)!!.setOnClickListener(null)
        }
        this.findViewById<TextView>(R.id.tv_role)!!.text = data.userInfo?.username

        // The time line shows only the relative creation time.
        this.findViewById<TextView>(R.id.tv_extra)!!.text =
            formatRelativeTime(data.createTime)

        // Comment headers always show the like counter. The expert icon is hidden here, and
        // updateBadges turns it back on when isTalent is true.
        this.findViewById<TextView>(R.id.icon_like)!!.visibility = View.VISIBLE
        this.findViewById<ImageView>(R.id.iv_expert)!!.visibility = View.GONE


        // Liked comments get the orange icon and orange text, others gray. The third argument
        // places the drawable to the right of the count.
        if (data.isLike) {
            this.findViewById<TextView>(R.id.icon_like)!!.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.future_circle_comment_awesome_orange,
                0
            )
            this.findViewById<TextView>(R.id.icon_like)!!.setTextColor(ResourceUtils.getColor(R.color.color_FBAC1F))
        } else {
            this.findViewById<TextView>(R.id.icon_like)!!.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.future_circle_comment_awesome_gray,
                0
            )
            this.findViewById<TextView>(R.id.icon_like)!!.setTextColor(ResourceUtils.getColor(R.color.color_BBBBBB))
        }



        this.findViewById<TextView>(R.id.icon_like)!!.text = "${data.likeNum}"


        // When userInfo is null, updateBadges is skipped, so icon_certification keeps whatever
        // visibility it already had.
        data.userInfo?.let {
            updateBadges(
                it
            )
        }
    }

    fun bindAuthor(data: SocialFeedInfo) {
        val author = data.authorInfo

        context.getRequestManager()
            .loadDrawableFromPath(author?.cover?.url)
            .placeholder(R.drawable.community_default_head_icon)
            .into(this.findViewById<CircleImageView>(R.id.iv_avatar)!!)

        // The avatar is clickable only when the author has a non-empty action.
        if (author?.action?.isNotEmpty() == true) {

            this.findViewById<CircleImageView>(R.id.iv_avatar)!!.setOnClickListener(
                object : OnClickListener {

                    override fun onClick(v: View?) {
                        val scheme = SchemeHandler.getInstance()
                        // The link is opened before the event is built, so navigation happens even
                        // when no event is sent.
                        scheme.handleLink(author?.action, true, SchemeHandler.FROM_OTHERS)

                        val pageName = this@CardHeaderView.pageName
                        // The second key comes from socialTypeToKey for the post's social type and
                        // carries the post id. This tells the event which kind of post was tapped.
                        val params = arrayOf(
                            JsonPair("authorID", author?.id.toString()),
                            JsonPair(
                                CommunityFeedFragment.socialTypeToKey(data.socialType),
                                data.id.toString()
                            )
                        )

                        if (!pageName.isNullOrEmpty()) {
                            val analysis =
                                Utils.createAnalysis(pageName, "headclick")
                            // params always holds two pairs, so each pair is copied into a
                            // fastjson JSONObject that becomes the event's parameters.
                            if (params.isNotEmpty()) {
                                val map = JSONObject()
                                for (pair in params) {
                                    map.put(pair.key, pair.value)
                                }
                                analysis.param = map
                            }
                            AnalysisReporter.report(analysis)
                        }
                    }
                }
            )
        } else {

            this.findViewById<CircleImageView>(R.id.iv_avatar)!!.setOnClickListener(null)
        }

        this.findViewById<TextView>(R.id.tv_role)!!.text = author?.username

        // Author headers never show the like counter.
        this.findViewById<TextView>(R.id.icon_like)!!.visibility = View.GONE
        this.findViewById<ImageView>(R.id.iv_expert)!!.visibility = View.GONE


        // The text is the update_at string plus the relative time of replyTime, falling back to
        // createTime. When an intro exists, " · intro" is appended, e.g. "<update_at><time> ·
        // Analyst".
        if (author?.intro.isNullOrEmpty()) {
            this.findViewById<TextView>(R.id.tv_extra)!!.text =
                StringBuilder()
                    .append(ResourceUtils.getString(R.string.update_at))
                    .append(formatRelativeTime(data.replyTime ?: data.createTime)).toString()
        } else {
            this.findViewById<TextView>(R.id.tv_extra)!!.text =
                StringBuilder()
                    .append(ResourceUtils.getString(R.string.update_at))
                    .append(formatRelativeTime(data.replyTime ?: data.createTime))
                    .append(" · ").append(author?.intro).toString()
        }


        author?.let { updateBadges(it) }
    }

    /**
     * Looks the view up again on each access.
     */
    val likeButton get() = this.findViewById<TextView>(R.id.icon_like)

    /**
     * Attached only when userInfo.action is non-empty, which is why userInfo!! holds in onClick.
     * The event page is fixed to "comment".
     */
    class AvatarClickListener(private val data: Comment) : OnClickListener {

        override fun onClick(v: View?) {
            val scheme = SchemeHandler.getInstance()
            scheme.handleLink(data.userInfo!!.action, true, SchemeHandler.FROM_OTHERS)

            // The H5 page name derived from the comment is sent as the "position" parameter.
            val pageName: String? = getH5PageName(data)
            val params = arrayOf(
                JsonPair("position", pageName),
                JsonPair("authorID", data.userInfo!!.id.toString()),
                JsonPair("commentID", data.id.toString())
            )
            val pageName2 = "comment"
            // pageName2 is a non-empty constant, so this branch always reports.
            if (pageName2.isNotEmpty()) {
                val analysis =
                    Utils.createAnalysis(pageName2, "headclick")
                if (params.isNotEmpty()) {
                    val map = JSONObject()
                    for (pair in params) {
                        map.put(pair.key, pair.value)
                    }
                    analysis.param = map
                }
                AnalysisReporter.report(analysis)
            }


        }

    }

    /**
     * Official users get the certification icon: blue when officialType is "ORGANIZATION", orange
     * for any other type. The expert icon follows isTalent.
     */
    fun updateBadges(info: CreatorInfo) {
        if (info.isOfficial) {
            this.findViewById<ImageView>(R.id.icon_certification)!!.visibility = View.VISIBLE
            this.findViewById<ImageView>(R.id.icon_certification)!!.setImageResource(
                if (info.officialType == "ORGANIZATION") {
                    R.drawable.future_my_v_big_blue
                } else {
                    R.drawable.future_my_v_big_orange
                }
            )
        } else {

            this.findViewById<ImageView>(R.id.icon_certification)!!.visibility = View.GONE
        }

        this.findViewById<ImageView>(R.id.iv_expert)!!.visibility =
            if (info.isTalent) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

}
