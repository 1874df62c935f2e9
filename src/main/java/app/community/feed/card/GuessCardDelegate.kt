/*
 * Renders guess-type feed cards in a recycler list and keeps their status and countdown current.
 * isForViewType claims an entry only when it is a SocialFeedInfo with vote info and a social type
 * equal to "guess", ignoring case. onCreateViewHolder inflates the guess layout into a
 * GuessViewHolder. onBindViewHolder either refreshes just the footer for payload 1 or fills the
 * header, title, summary, guess area and footer. GuessViewHolder.bindItem works on an already
 * bound holder: it moves an open guess whose end time has passed to status 2 and rebinds it, or
 * else updates the remaining-time text.
 */
package app.community.feed.card

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.calendar.reminder.TimeUtils
import app.recycler.adapter.RecyclerBaseAdapter
import app.richtext.span.CenteredImageSpan
import app.social.feed.model.FeedModel
import app.social.feed.model.SocialFeedInfo
import app.util.ResourceUtils
import app.util.StringUtils
import app.util6.CommonUtils
import com.gartanex.future.marble.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartanex.future.marble.R as MarbleR
import com.brimemex.future.marble.moudle.allFuture.community.widget.CardContentView
import com.brimemex.future.marble.moudle.allFuture.community.widget.cardfooter.CardFooterView
import com.brimemex.future.marble.moudle.allFuture.community.widget.guess.GuessHeaderView
import com.brimemex.future.marble.moudle.allFuture.community.widget.guess.GuessView

class GuessCardDelegate : RecyclerBaseAdapter<Any>() {

    override fun isForViewType(data: Any, position: Int): Boolean {
        // The casts assume data is a List whose element at position is a FeedModel; any other
        // shape throws ClassCastException.
        val item = (data as List<*>)[position] as FeedModel
        return item is SocialFeedInfo && item.voteInfo != null && "guess".equals(item.socialType, true)
    }

    override fun onBindViewHolder(data: Any, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val item = (data as List<*>)[position] as SocialFeedInfo
        // A non-empty payload list means a partial update: only the value 1 rebinds the footer,
        // other payload values are ignored, and the rest of the card keeps its earlier content.
        if (payloads.isNotEmpty()) {
            payloads.forEach {
                if (it == 1) {
                    holder.itemView.findViewById<CardFooterView>(MarbleR.id.cardFooterView)!!.bind(item)
                }
            }
        } else {
            val voteInfo = item.voteInfo!!
            holder.itemView.findViewById<GuessHeaderView>(MarbleR.id.guessHeaderView)!!.run {
                bindVoteInfo(voteInfo)
            }
            holder.itemView.findViewById<TextView>(MarbleR.id.tv_title)!!.run {
                // Visible only when the title is non-null and non-empty; a null title hides the
                // view.
                val visible = !(item.title?.isEmpty() ?: true)
                CommonUtils.setVisibleOrGone(this, visible)
                val s = SpannableStringBuilder(item.title ?: "")
                // Status icon choice: betStatus 1 with an end time still in the future gets the
                // first icon, betStatus 2 gets the second, and anything else gets the third,
                // including betStatus 1 whose end time has passed.
                val drawable = if (voteInfo.endTimeLong > System.currentTimeMillis() && voteInfo.betStatus == 1) {
                    CenteredImageSpan(holder.itemView.context, ResourceUtils.loadBitmap(R.drawable.icon_touzhuzhong), 0, ResourceUtils.dpToPxInt(6f))
                } else if (voteInfo.betStatus == 2) {
                    CenteredImageSpan(holder.itemView.context, ResourceUtils.loadBitmap(R.drawable.icon_daijiexiao), 0, ResourceUtils.dpToPxInt(6f))
                } else {
                    CenteredImageSpan(holder.itemView.context, ResourceUtils.loadBitmap(R.drawable.icon_yijieshu), 0, ResourceUtils.dpToPxInt(6f))
                }
                // The inserted space is the placeholder character that the image span covers at
                // index 0 to 1.
                s.insert(0, " ")
                s.setSpan(drawable, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                if (voteInfo.isHasParticipated) {
                    // A second space inserted at 0 shifts the status icon to index 1 to 2, so the
                    // participation icon comes first; for title "A" the text becomes two spaces
                    // plus "A", with the participation icon at 0 and the status icon at 1.
                    s.insert(0, " ")
                    val drawable2 = if (voteInfo.betStatus == 1) {
                        CenteredImageSpan(holder.itemView.context, ResourceUtils.loadBitmap(R.drawable.icon_yicanyu), 0, ResourceUtils.dpToPxInt(6f))
                    } else {
                        // For any status other than 1, a successful guess gets one icon, and
                        // status 3 without success gets the other.
                        if (voteInfo.isSuccess)
                            CenteredImageSpan(holder.itemView.context, ResourceUtils.loadBitmap(R.drawable.icon_caizhong), 0, ResourceUtils.dpToPxInt(6f))
                        else if (voteInfo.betStatus == 3 && !voteInfo.isSuccess)
                            CenteredImageSpan(holder.itemView.context, ResourceUtils.loadBitmap(R.drawable.icon_weizhong), 0, ResourceUtils.dpToPxInt(6f))
                        else
                            Unit
                    }
                    s.setSpan(drawable2, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }
                setText(s)
            }
            holder.itemView.findViewById<CardContentView>(MarbleR.id.cardContentView)!!.run {
                CommonUtils.setVisibleOrGone(this, !item.summary.isNullOrEmpty())
                setText(item.summary ?: "")
            }
            holder.itemView.findViewById<GuessView>(MarbleR.id.guessView)!!.run {
                bindItem(item)
            }
            holder.itemView.findViewById<CardFooterView>(MarbleR.id.cardFooterView)!!.run {
                bind(item)
            }
            holder.itemView.setOnClickListener(NoOpClickListener.INSTANCE)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return GuessViewHolder(CommonUtils.inflateView(parent, R.layout.card_all_future_community_guess, false));
    }

    /**
     * Also implements ItemBinder, so bindItem can be called with this holder and its item outside
     * the normal adapter binding.
     */
    class GuessViewHolder(view: View) : BaseViewHolder(view), ItemBinder {

        override fun bindItem(holder: RecyclerView.ViewHolder, item: SocialFeedInfo) {
            val voteInfo = item.voteInfo!!
            if (voteInfo.betStatus == 1) {
                // When an open guess reaches its end time, the model itself is changed to status 2
                // with the finished status text, so later full binds also pick the status-2 icon;
                // header and guess view are rebound and the countdown step is skipped.
                if (voteInfo.endTimeLong <= System.currentTimeMillis()) {
                    // Betting time is over: the guess now waits for its result
                    item.voteInfo!!.run {
                        betStatus = 2
                        statusText = ResourceUtils.getString(R.string.all_future_vote_finish_and_to_be_revealed)
                    }
                    holder.itemView.findViewById<GuessHeaderView>(MarbleR.id.guessHeaderView)!!.run {
                        bindVoteInfo(item.voteInfo!!)
                    }
                    holder.itemView.findViewById<GuessView>(MarbleR.id.guessView)!!.run {
                        bindItem(item)
                    }
                    return
                }
                holder.itemView.findViewById<GuessView>(MarbleR.id.guessView)!!.run {
                    // Refresh the countdown of the item the view currently shows
                    if (this!!.item != null && this!!.item!!.voteInfo.endTimeLong > System.currentTimeMillis() && this!!.item!!.voteInfo.betStatus == 1) {
                        timeLeft = TimeUtils.getCountDownTime(this!!.item!!.voteInfo.endTime)
                        val text = this!!.item!!.voteInfo.statusText + timeLeft
                        // The text is replaced only when it differs, so repeated calls within the
                        // same displayed time leave the view untouched.
                        if (text != findViewById<TextView>(MarbleR.id.tv_days_to_over)!!.text.toString()) {
                            // Only the remaining-time part of the combined text is coloured with
                            // color_FF4555.
                            val s = StringUtils.highlightText(text, timeLeft, ResourceUtils.getColor(R.color.color_FF4555))
                            findViewById<TextView>(MarbleR.id.tv_days_to_over)!!.text = s
                        }
                    }
                }
            }

        }
    }
}
