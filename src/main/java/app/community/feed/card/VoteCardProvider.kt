/*
 * Decides which feed list entries show as vote cards, binds their title, summary and vote widget,
 * and keeps an open vote's countdown text current. isForViewType claims a position, and
 * onBindViewHolder then casts the entry without checking, so the two must agree.
 * onCreateViewHolder inflates the vote card layout into a VoteViewHolder. That holder's own
 * bindItem is separate from adapter binding and can be called again later. Each time it runs it
 * can close an expired vote or rewrite only the countdown line.
 */
package app.community.feed.card

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.calendar.reminder.DateUtils
import app.recycler.adapter.RecyclerBaseAdapter
import app.util.ResourceUtils
import app.util.StringUtils
import app.util6.CommonUtils
import com.gartanex.future.marble.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartanex.future.marble.R.id
import app.social.feed.model.SocialFeedInfo as CommunityFeedItem
import com.brimemex.future.marble.moudle.allFuture.community.widget.vote.VoteView
import kotlinx.android.synthetic.main.card_all_future_community_vote.view.*

/**
 * 竞猜数据
 */
class VoteCardProvider(var voteListener: ((CommunityFeedItem, Int) -> Unit)) :
    RecyclerBaseAdapter<MutableList<*>>() {
    // Only a CommunityFeedItem with non-null voteInfo and a socialType of "vote" in any letter
    // case matches, so "VOTE" passes. A null socialType makes the equals check false, so that
    // entry goes to another provider.
    override fun isForViewType(items: MutableList<*>, position: Int): Boolean {
        val item = items[position]
        return if (item is CommunityFeedItem && item.voteInfo != null && "vote".equals(
                item.socialType, true
            )
        ) {
            true
        } else {
            false
        }
    }

    override fun onBindViewHolder(
        items: MutableList<*>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any?>
    ) {
        // This unchecked cast is safe only because isForViewType accepted this position for this
        // provider.
        val item = items[position] as CommunityFeedItem

        // Both a null title and an empty title hide the title view.
        val titleVisibility = if (item.title.isNullOrEmpty()) false else true
        CommonUtils.setVisibleOrGone(holder.itemView.tv_title, titleVisibility)
        holder.itemView.tv_title.text = item.title
        val subTitleVisibility = if (item.summary.isNullOrEmpty()) false else true
        CommonUtils.setVisibleOrGone(holder.itemView.tv_sub_title, subTitleVisibility)
        // A null summary is shown as empty text, so a recycled view never keeps the previous
        // card's summary.
        holder.itemView.tv_sub_title.text = item.summary ?: ""

        holder.itemView.voteView.bindItem(item)
        // The listener is assigned again on every bind, so a recycled card always calls this
        // provider's current voteListener.
        holder.itemView.voteView.onVoteListener = voteListener
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return VoteViewHolder(
            CommonUtils.inflateView(
                parent,
                R.layout.card_all_future_community_vote,
                false
            )
        )
    }

    class VoteViewHolder(itemView: View) : BaseViewHolder(itemView),ItemBinder {
        override fun bindItem(holder: RecyclerView.ViewHolder, item: CommunityFeedItem) {
            // An open vote past its end time is closed and rebound; otherwise only the countdown text is refreshed
            if(item.voteInfo!!.betStatus==1&&item.voteInfo!!.endTimeLong<=System.currentTimeMillis()){
                // This changes the shared item, so the next call takes neither the expiry branch
                // nor the countdown branch for this vote.
                item.voteInfo!!.betStatus=2
                holder.let { it.itemView.voteView.bindItem(item) }
                return
            }
            if(item.voteInfo!!.betStatus==1){
                // The countdown is read from the item that voteView holds, not from the argument,
                // so it follows whatever the view was last bound to.
                holder.let {it.itemView.voteView.item?.let {item ->
                    if(item.voteInfo!!.endTimeLong>System.currentTimeMillis()) {
                        val times= DateUtils.getCountdownText(item.voteInfo!!.endTime)
                        val overText=ResourceUtils.getFormattedString(R.string.all_future_guess_time_to_over,times)
                        val daysToOver = it.itemView.voteView.findViewById<TextView>(id.tv_days_to_over)
                        // The text is rewritten only when it has changed, so repeated calls within
                        // the same displayed time skip building a new highlighted span.
                        if (overText!=daysToOver!!.text.toString()) {
                            daysToOver!!.text = StringUtils.highlightText(overText,
                                times,ResourceUtils.getColor2(R.color.color_FF4555))
                        }
                    }
                }}
            }
        }
    }
}
