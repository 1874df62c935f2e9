/*
 * Shows the options of one vote as a vertical list. optionsAdapter hosts the option items and
 * hands rows to selectionAdapter, while the click handler is built around this view. VoteView's
 * bindItem fills voteInfo, item, percentSum and the option items before the list is drawn or
 * tapped.
 */
package com.brimemex.future.marble.moudle.allFuture.community.widget.vote

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.recycler.adapter.DividerItemDecoration
import app.feed.adapter.DelegateListHost
import app.allfuture.common.paging.GuessOption
import app.social.feed.model.SocialFeedInfo
import app.ui.vote.VoteItemClickHandler
import app.ui.vote.VoteListAdapter
import com.brimemex.future.marble.moudle.allFuture.common.bean.VoteInfo
import app.util6.CommonUtils

class VoteListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        RecyclerView(context, attrs) {

    @JvmField val optionsAdapter = DelegateListHost<List<GuessOption>>()
    val selectionAdapter = VoteListAdapter(this)

    /**
     * Reading this before VoteView.bindItem assigns it throws
     * UninitializedPropertyAccessException. requireVoteInfo and the companion helper both read
     * this same field.
     */
    lateinit var voteInfo: VoteInfo

    /** The vote bound last (bindItem sets it before the list is drawn or tapped). */
    val requireVoteInfo: VoteInfo
        get() = voteInfo

    companion object {
        @JvmStatic
        fun requireVoteInfo(view: VoteListView) = view.voteInfo
    }

    @JvmField var item: SocialFeedInfo? = null
    var percentSum = 0
    var onSelectListener: ((Int) -> Unit)? = null

    init {
        layoutManager = LinearLayoutManager(context)
        // The divider and the row delegate are added only when CommonUtils.appContext is set.
        // Otherwise the adapter is still attached, but with no delegate registered.
        if (CommonUtils.appContext != null) {
            addItemDecoration(
                    DividerItemDecoration(
                            1, 1, 12f, 0f, 0f
                    )
            )

            optionsAdapter.addDelegate(selectionAdapter)
        }
        adapter = optionsAdapter
        CommonUtils.setItemClickListener(this, VoteItemClickHandler(this))
    }
}
