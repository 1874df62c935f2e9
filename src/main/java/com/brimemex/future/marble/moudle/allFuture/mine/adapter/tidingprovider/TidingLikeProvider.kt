/*
 * Shows like notifications (view type 2) under the shared header. When newsContent exists, the
 * activity group opens its newsContentAction, and setNewsContent fills the block using the news
 * type. Without newsContent, the card shows only the header.
 */
package com.brimemex.future.marble.moudle.allFuture.mine.adapter.tidingprovider

import android.view.View
import com.gartanex.future.marble.R
import com.brimemex.future.marble.moudle.webview.model.SchemeHandler
import app.user.bean.NewsItem

class TidingLikeProvider : BaseTidingProvider() {
    override fun convert(holder: TidingViewHolder?, data: NewsItem?, position: Int) {
        super.convert(holder, data, position)
        if (data == null) return
        val newsContent = data?.newsContent
        if (newsContent != null) {
            holder?.getView<View>(R.id.activity_group)?.setOnClickListener({
                SchemeHandler.getInstance().handleLink(newsContent?.newsContentAction, true, SchemeHandler.FROM_OTHERS)
            })
            // The news type is passed along so setNewsContent can render the block for this kind
            // of like.
            holder?.setNewsContent(data.newsContent, mContext, data.newsType)
        }
    }

    override fun viewType(): Int {
        return 2
    }

    override fun layout(): Int {
        return R.layout.all_future_item_tiding_like
    }
}
