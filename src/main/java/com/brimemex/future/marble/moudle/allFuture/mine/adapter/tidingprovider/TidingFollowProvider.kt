/*
 * Shows follow notifications (view type 0) under the shared header. The followed item's avatar is
 * loaded with a placeholder that depends on the follow type. When newsContent exists, its summary,
 * title and followingAction fill the description, the name and the card click.
 */
package com.brimemex.future.marble.moudle.allFuture.mine.adapter.tidingprovider

import android.widget.ImageView
import com.gartanex.future.marble.R
import com.brimemex.future.marble.moudle.webview.model.SchemeHandler
import app.user.bean.NewsItem
import com.bumptech.glide.Glide

class TidingFollowProvider : BaseTidingProvider() {
    override fun viewType(): Int {
        return 0
    }

    override fun layout(): Int {
        return R.layout.all_future_item_tiding_follow
    }

    override fun convert(holder: TidingViewHolder?, data: NewsItem?, position: Int) {
        super.convert(holder, data, position)
        if (data == null) return
        val newsContent = data.newsContent
        // FOLLOWING_USER gets the default person avatar as its placeholder; every other type, such
        // as FOLLOWING_EXTRA, gets the channel avatar.
        val holderRes = if (data.newsType == "FOLLOWING_USER")
            R.drawable.all_future_default_avatar
        else
            R.drawable.future_general_avatar_channel
        // Loading runs even when newsContent is null, and the holder must contain
        // iv_item_follow_pic because of the !! on the view lookup.
        Glide.with(mContext)
                .load(newsContent?.avatar)
                .placeholder(holderRes)
                .into(holder?.getView<ImageView>(R.id.iv_item_follow_pic)!!)
        newsContent?.also {
            // The flag is true only when the summary has non-blank text, so null, "" and "  " all
            // pass false.
            holder?.setGone(R.id.tv_item_desc, !newsContent.summary.isNullOrBlank())
            holder?.setText(R.id.tv_item_desc, newsContent.summary)
            holder?.setText(R.id.tv_item_follow_username, newsContent.title)
            holder?.setOnClickListener(R.id.user_card) {
                SchemeHandler.getInstance().handleLink(newsContent?.followingAction, true, SchemeHandler.FROM_OTHERS)
            }
        }
    }
}
