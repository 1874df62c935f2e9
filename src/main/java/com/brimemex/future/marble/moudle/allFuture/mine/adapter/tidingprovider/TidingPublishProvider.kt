/*
 * Binds publish-type news items into the comment-card layout after the shared base binding has
 * run. Expert and circle posts get the comment body, circle tags and links to the article.
 * Activity posts switch to the activity group and leave its filling to
 * TidingViewHolder.setBizContent.
 */
package com.brimemex.future.marble.moudle.allFuture.mine.adapter.tidingprovider

import android.view.View
import com.gartanex.future.marble.R
import com.brimemex.future.marble.moudle.allFuture.community.widget.CardTagView
import com.brimemex.future.marble.moudle.webview.model.SchemeHandler
import app.user.bean.NewsItem

/**
 * 发布卡片的provider
 */
class TidingPublishProvider : BaseTidingProvider() {
    override fun viewType(): Int {
        return 3
    }

    override fun layout(): Int {
        return R.layout.all_future_item_tiding_comment
    }

    /**
     * The base binding runs first, so anything it sets can be overridden here. A null item stops
     * after that, and a newsType outside the three listed values gets no extra binding.
     */
    override fun convert(helper: TidingViewHolder?, item: NewsItem?, position: Int) {
        super.convert(helper, item, position)
        if (item == null) {
            return
        }
        when (item.newsType) {
            "PUBLISH_EXPERT", "PUBLISH_CIRCLE" -> {
                helper?.setGone(R.id.activity_group,false)
                item.newsBizContent?.let {feedContent->
                    helper?.getView<View>(R.id.comment_group)?.setOnClickListener{
                        SchemeHandler.getInstance().handleLink(feedContent.articleAction,true, SchemeHandler.FROM_OTHERS)
                    }
                    helper?.setOnClickListener(R.id.contentText) {
                        SchemeHandler.getInstance().handleLink(feedContent.articleAction,true, SchemeHandler.FROM_OTHERS)
                    }
                    helper?.setCommentContent(feedContent.contentItems,feedContent.title)
                    // Tags are filled and flagged true only when circles has entries. A null or
                    // empty circles value flags the tag view false.
                    if(!feedContent.circles.isNullOrEmpty()){
                        val tagView =  helper?.getView<CardTagView>(R.id.tagView)
                        tagView?.setTags(feedContent.circles.toList())
                        helper?.setGone(R.id.tagView,true)

                    }else{
                        helper?.setGone(R.id.tagView,false)
                    }
                }
            }
            "PUBLISH_ACTIVITY" -> {
                // The comment group, text and tags are flagged false before the content check, so
                // an activity card never carries comment parts, even when newsBizContent is null.
                helper?.setGone(R.id.activity_group,true)
                helper?.setGone(R.id.comment_group,false)
                helper?.setGone(R.id.contentText,false)
                helper?.setGone(R.id.tagView,false)
                item.newsBizContent?.let {feedContent->
                    helper?.getView<View>(R.id.activity_group)?.setOnClickListener{
                        SchemeHandler.getInstance().handleLink(feedContent.activityAction,true, SchemeHandler.FROM_OTHERS)
                    }
                    helper?.setBizContent(feedContent,mContext)
                }
            }

        }
    }
}
