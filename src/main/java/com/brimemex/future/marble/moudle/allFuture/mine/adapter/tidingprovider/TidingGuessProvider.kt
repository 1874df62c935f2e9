/*
 * Shows guess notifications (view type 4) under the shared header. USER_BET puts the chosen option
 * in contentText, and a tap on it opens the item's action link. LIKE_GUESS passes false for that
 * view. Any item with newsContent also gets a clickable guess_title heading.
 */
package com.brimemex.future.marble.moudle.allFuture.mine.adapter.tidingprovider

import android.view.View
import com.gartanex.future.marble.R
import com.brimemex.future.marble.moudle.webview.model.SchemeHandler
import app.user.bean.NewsItem
import app.util.ResourceUtils as ResUtils
import app.util4.AppUtils2.replaceIfEmpty

class TidingGuessProvider : BaseTidingProvider() {
    override fun convert(holder: TidingViewHolder?, data: NewsItem?, position: Int) {
        super.convert(holder, data, position)
        if (data == null) return
        // Only USER_BET and LIKE_GUESS change contentText; other types skip this block.
        when (data.newsType) {
            "USER_BET" -> {
                holder?.setGone(R.id.contentText, true)
                val guess = data.newsBizContent
                if (guess != null) {
                    holder?.setText(R.id.contentText, replaceIfEmpty(guess.guessOption, ""))
                    holder?.setOnClickListener(R.id.contentText) {
                        // The click opens newsContent's action link rather than anything from
                        // newsBizContent. The link is read when the tap happens, so it is null if
                        // newsContent is null.
                        SchemeHandler.getInstance().handleLink(data.newsContent?.newsContentAction, true, SchemeHandler.FROM_OTHERS)
                    }
                }
            }
            "LIKE_GUESS" ->
                holder?.setGone(R.id.contentText, false)
        }
        val newsContent = data.newsContent
        if (newsContent != null) {
            holder?.getView<View>(R.id.tv_item_title)?.setOnClickListener {
                SchemeHandler.getInstance().handleLink(newsContent.newsContentAction, true, SchemeHandler.FROM_OTHERS)
            }
            // replaceIfEmpty is given "" as the fallback for the title before it is placed into
            // the guess_title format.
            holder?.setText(R.id.tv_item_title, ResUtils.getFormattedString(R.string.guess_title, replaceIfEmpty(newsContent.title, "")))
        }
    }

    override fun viewType(): Int {
        return 4
    }

    override fun layout(): Int {
        return R.layout.all_future_item_tiding_guess
    }


}
