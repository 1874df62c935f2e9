/*
 * Shows text-only social feed posts in a content card layout. isForViewType accepts a
 * SocialFeedInfo only when it has no vote, no images, no videos and no poster. onBindViewHolder
 * does either a full bind of the header, title, summary, circle tags and footer, or a partial bind
 * when payloads are present. In a partial bind, only payload 1 has an effect: it rebinds the
 * footer.
 */
package app.community.feed.card

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.recycler.adapter.RecyclerBaseAdapter
import app.social.feed.model.FeedModel
import app.social.feed.model.SocialFeedInfo
import app.util6.CommonUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartanex.future.marble.R
import com.brimemex.future.marble.moudle.allFuture.community.widget.CardContentView
import com.brimemex.future.marble.moudle.allFuture.community.widget.CardHeaderView
import com.brimemex.future.marble.moudle.allFuture.community.widget.CardTagView
import com.brimemex.future.marble.moudle.allFuture.community.widget.cardfooter.CardFooterView

class CommunityContentDelegate : RecyclerBaseAdapter<List<Any>>() {
    // text-only posts: no vote, images, videos or poster
    public override fun isForViewType(items: List<Any>, position: Int): Boolean {
        // Every item reaching this check is cast to FeedModel, but only the SocialFeedInfo subtype
        // can match.
        val item: FeedModel = items[position] as FeedModel
        if (item is SocialFeedInfo) {
            if (item.getVoteInfo() == null) {
                val images = item.getImages()
                if (images == null || images.isEmpty()) {
                    val videos = item.getVideos()
                    // A null list counts the same as an empty one. A post with no images and no
                    // videos but a poster is still rejected.
                    if ((videos == null || videos.isEmpty()) && item.getPoster() == null) {
                        return true
                    }
                }
            }
        }
        return false
    }

    public override fun onBindViewHolder(
        items: List<Any>, position: Int,
        holder: RecyclerView.ViewHolder, payloads: List<Any>
    ) {
        val item: SocialFeedInfo = items[position] as SocialFeedInfo
        // This is the partial-update path, so the header, title, summary and tags keep whatever
        // their last full bind set.
        if (payloads.size > 0) {
            for (payload in payloads) {
                // Payload values other than 1 are ignored, which leaves the card untouched.
                if (payload == 1) {
                    holder.itemView.findViewById<CardFooterView>(R.id.cardFooterView)!!
                        .bind(item)
                }
            }
        } else {
            holder.itemView.findViewById<CardHeaderView>(R.id.cardHeaderView)!!.bindAuthor(item)
            val title = item.getTitle()
            // The title is hidden when it is null or empty, but setText still runs with that
            // value.
            CommonUtils.setVisibleOrGone(
                holder.itemView.findViewById<TextView>(R.id.tv_title),
                !(title == null || title.length == 0)
            )
            holder.itemView.findViewById<TextView>(R.id.tv_title)!!.setText(item.getTitle())
            val summary = item.getSummary()
            CommonUtils.setVisibleOrGone(
                holder.itemView.findViewById<CardContentView>(R.id.cardContentView),
                !(summary == null || summary.length == 0)
            )
            // A null summary becomes an empty string before it is set.
            holder.itemView.findViewById<CardContentView>(R.id.cardContentView)!!
                .setText(item.getSummary() ?: "")
            val circles = item.getCircles()
            CommonUtils.setVisibleOrGone(
                holder.itemView.findViewById<CardTagView>(R.id.tagView),
                !(circles == null || circles.isEmpty())
            )
            // The tag view is hidden when circles is null or empty, yet setTags always receives
            // the whole item.
            holder.itemView.findViewById<CardTagView>(R.id.tagView)!!
                .setTags(item)
            holder.itemView.findViewById<CardFooterView>(R.id.cardFooterView)!!
                .bind(item)
        }
    }

    public override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // The parent is passed only for layout params and the view is not attached, because
        // RecyclerView attaches item views itself.
        return BaseViewHolder(
            CommonUtils.inflateView(
                parent,
                com.gartanex.future.marble.R.layout.card_all_future_community_content,
                false
            )
        )
    }
}
