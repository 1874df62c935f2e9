/*
 * Lists a vote's options vertically through a delegate adapter and keeps the feed item and vote
 * info of the last bind as public state, with BetClickListener given this view. bindItem swaps the
 * adapter's items, refreshes the list and recomputes percent.
 */
package com.brimemex.future.marble.moudle.allFuture.community.widget.guess

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.allfuture.common.paging.GuessOption
import app.feed.adapter.DelegateListHost
import app.social.feed.model.SocialFeedInfo
import app.util6.appContext
import app.util6.setItemClickListener
import com.brimemex.future.marble.moudle.allFuture.common.bean.VoteInfo
import community.guess.item.BetClickListener
import community.guess.item.GuessOptionAdapterDelegate

class GuessListView @JvmOverloads constructor(context: Context, attr: AttributeSet? = null) :
    RecyclerView(context, attr, 0) {
    private val observer = GuessOptionAdapterDelegate(this)
    private val adapter = DelegateListHost<List<GuessOption>>()
    /**
     * Both lateinit fields throw if read before the first bindItem call.
     */
    lateinit var item: SocialFeedInfo  // 动弹对象
    var percent = 0
    lateinit var voteInfo: VoteInfo // 投票数据

    init {
        layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // The option delegate is registered only when appContext is non-null.
        if (appContext != null) {
            adapter.addDelegate(observer)
        }
        setAdapter(adapter)

        setItemClickListener(BetClickListener(this, context))
    }

    fun bindItem(item: SocialFeedInfo) {
        percent = 0
        voteInfo = item.voteInfo
        this.item = item
        adapter.items = voteInfo.options
        adapter.notifyDataSetChanged()
        // A zero total headcount skips the loop, so there is never a division by zero and percent
        // stays 0.
        if (voteInfo.headcount != 0) {
            // Sums the truncated integer share of each option except the last: headcounts 3, 5 and
            // 2 out of 10 give 30 + 50 = 80; with one option or none the range is empty.
            for (i in 0..(voteInfo.options.size - 2)) {
                percent += voteInfo.options[i].headcount * 100 / voteInfo.headcount
            }
        }
    }

}
