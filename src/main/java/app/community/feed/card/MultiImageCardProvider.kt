/*
 * Claims community feed posts that have more than one image and binds them as a multi-image card:
 * author header, optional title and summary, tags, an image grid and a footer. A bind with
 * payloads does not redraw the whole card; a payload of 1 rebinds only the footer.
 */
package app.community.feed.card

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.recycler.adapter.RecyclerBaseAdapter
import app.util6.inflateView
import app.util6.setVisibleOrGone
import com.gartanex.future.marble.R as AppR
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartanex.future.marble.R
import app.social.feed.model.SocialFeedInfo as CommunityFeedItem
import app.social.feed.model.FeedModel
import com.brimemex.future.marble.moudle.allFuture.community.widget.CardContentView
import com.brimemex.future.marble.moudle.allFuture.community.widget.CardHeaderView
import com.brimemex.future.marble.moudle.allFuture.community.widget.CardTagView
import com.brimemex.future.marble.moudle.allFuture.community.widget.MultiImageView
import com.brimemex.future.marble.moudle.allFuture.community.widget.cardfooter.CardFooterView

class MultiImageCardProvider : RecyclerBaseAdapter<Any>() {
    override fun isForViewType(items: Any, position: Int): Boolean {
        // A null images list counts as 0, so null, one image or no image gives false and two or
        // more gives true. A post with a poster url and several images also passes
        // PosterCardProvider's test.
        val feedModel = (items as List<*>)[position] as FeedModel?
        return if (feedModel is CommunityFeedItem) {
            (feedModel.images?.size ?: 0) > 1
        } else {
            false
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return BaseViewHolder(
            parent.inflateView(
                AppR.layout.card_all_future_community_mult_image
            )
        )
    }

    override fun onBindViewHolder(
        items: Any,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>,
    ) {
        val item = (items as List<*>)[position] as CommunityFeedItem
        // When payloads are present, the full bind is skipped. Payloads other than 1 change
        // nothing, so the card keeps its earlier content.
        if (payloads.size > 0) {
            // 局部刷新：payload 为 1 时只刷新底部栏
            payloads.forEach { payload ->
                if (payload == 1) {
                    holder.itemView.findViewById<CardFooterView>(R.id.cardFooterView)!!.bind(item)
                }
            }
        } else {
            holder.itemView.findViewById<CardHeaderView>(R.id.cardHeaderView)!!.bindAuthor(item)
            holder.itemView.findViewById<TextView>(R.id.tv_title)!!.setVisibleOrGone(
                !item.title.isNullOrEmpty()
            )
            // The title is assigned even when it is hidden, so a reused view never shows a stale
            // title if it becomes visible.
            holder.itemView.findViewById<TextView>(R.id.tv_title)!!.text = item.title
            holder.itemView.findViewById<CardContentView>(R.id.cardContentView)!!
                .setVisibleOrGone(!item.summary.isNullOrEmpty())
            holder.itemView.findViewById<CardContentView>(R.id.cardContentView)!!.text =
                item.summary.orEmpty()

            // The tag view is hidden when circles is null or empty, but setTags is still called
            // with the post.
            holder.itemView.findViewById<CardTagView>(R.id.tagView)!!.setVisibleOrGone(!item.circles.isNullOrEmpty())
            holder.itemView.findViewById<CardTagView>(R.id.tagView)!!.setTags(item)
            val multiImageView = holder.itemView.findViewById<MultiImageView>(R.id.multiImageView)
            // The whole images list goes to the grid view, and this provider only claims lists
            // with two or more entries.
            multiImageView!!.setImages(item.images)

            holder.itemView.findViewById<CardFooterView>(R.id.cardFooterView)!!.bind(item)
        }
    }
}
