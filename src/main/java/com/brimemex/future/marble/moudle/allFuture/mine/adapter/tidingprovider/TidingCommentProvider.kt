/*
 * Shows comment notifications (view type 1) under the shared header. The comment text and the
 * comment group both open the same commentUrl, while the commented item's block appears only when
 * newsContent exists. COMMENT_GUESS items render just a formatted guess title, and every other
 * comment type hands its block to setNewsContent.
 */
package com.brimemex.future.marble.moudle.allFuture.mine.adapter.tidingprovider

import android.view.View
import com.gartanex.future.marble.R
import com.brimemex.future.marble.moudle.webview.model.SchemeHandler
import app.user.bean.NewsItem
import app.util.ResourceUtils as ResUtils
import app.util4.AppUtils2.replaceIfEmpty

class TidingCommentProvider : BaseTidingProvider() {
    override fun convert(holder: TidingViewHolder?, data: NewsItem?, position: Int) {
        super.convert(holder, data, position)
        // The super call has already asserted data with !!, so this check only narrows the type
        // for the code below.
        if (data == null)  return
        val commentContent = data.newsBizContent
        if (commentContent != null) {
            holder?.getView<View>(R.id.comment_group)?.setOnClickListener {
                SchemeHandler.getInstance().handleLink(commentContent.commentUrl, true, SchemeHandler.FROM_OTHERS)
            }
            // This is the same link as the comment group click, so tapping either the text or its
            // surrounding group leads to one place.
            holder?.setOnClickListener(R.id.contentText) {
                SchemeHandler.getInstance().handleLink(commentContent?.commentUrl, true, SchemeHandler.FROM_OTHERS)
            }

            holder?.setCommentContent(commentContent.commentContent)
        }
        // Every comment card passes false for the tag view.
        holder?.setGone(R.id.tagView, false)
        // The activity group's flag is false when there is no newsContent and true otherwise; its
        // click and content are set only in the true case.
        if (data.newsContent == null) {
            holder?.setGone(R.id.activity_group, false)
        } else {
            holder?.setGone(R.id.activity_group, true)
            var newsContent = data.newsContent
            if (newsContent != null) {
                holder?.getView<View>(R.id.activity_group)?.setOnClickListener({
                    SchemeHandler.getInstance().handleLink(newsContent?.newsContentAction, true, SchemeHandler.FROM_OTHERS)
                })
                // A guess comment passes false for the channel label, circle icon, picture and
                // video icon. The title is the guess_title format around newsContent.title, with
                // replaceIfEmpty nested so that text and then "" stand behind it.
                if (data.newsType == "COMMENT_GUESS") {
                    holder?.setGone(R.id.tv_channel, false)
                    holder?.setGone(R.id.iv_circle, false)
                    holder?.setGone(R.id.iv_item_pic, false)
                    holder?.setGone(R.id.iv_video_icon_channel, false)
                    holder?.setText(R.id.tv_title, ResUtils.getFormattedString(R.string.guess_title, replaceIfEmpty(newsContent.title, replaceIfEmpty(newsContent.text, ""))))
                } else {
                    holder?.setNewsContent(data.newsContent, mContext, data.newsType)
                }
            }

        }
    }

    override fun viewType(): Int {
        return 1
    }

    override fun layout(): Int {
        return R.layout.all_future_item_tiding_comment
    }
}
