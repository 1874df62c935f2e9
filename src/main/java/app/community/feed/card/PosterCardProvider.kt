/*
 * Claims community feed posts that have a non-empty poster url and binds them as a poster card. It
 * fills the author header, tags and footer, shows the introduction led by an inline label image,
 * and loads the poster through ImageCache. A bind with payloads only refreshes the footer when a
 * payload equals 1.
 */
package app.community.feed.card

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageCache
import app.recycler.adapter.RecyclerBaseAdapter
import app.richtext.span.CenteredImageSpan
import app.util.ResourceUtils
import app.util6.inflateView
import app.util6.setVisibleOrGone
import com.gartanex.future.marble.R as AppR
import com.bratelor.dls.marble.baseui.view.SelectableRoundedImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartanex.future.marble.R
import app.social.feed.model.SocialFeedInfo as CommunityFeedItem
import app.social.feed.model.FeedModel
import com.brimemex.future.marble.moudle.allFuture.community.widget.CardHeaderView
import com.brimemex.future.marble.moudle.allFuture.community.widget.CardTagView
import com.brimemex.future.marble.moudle.allFuture.community.widget.cardfooter.CardFooterView

class PosterCardProvider : RecyclerBaseAdapter<Any>() {

    override fun isForViewType(items: Any, position: Int): Boolean {
        val feedModel = (items as List<*>)[position] as FeedModel?
        return if (feedModel is CommunityFeedItem) {
            // The post is not claimed if its poster or the poster's url is null or empty.
            !feedModel.poster?.url.isNullOrEmpty()
        } else {
            false
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return BaseViewHolder(parent.inflateView(AppR.layout.card_all_future_community_poster, false))
    }

    override fun onBindViewHolder(
        items: Any,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>,
    ) {
        val item = (items as List<*>)[position] as CommunityFeedItem
        // With any payloads the full bind is skipped; only a payload of 1 rebinds the footer.
        if (payloads.size > 0) {
            // 局部刷新：payload 为 1 时只刷新底部栏
            payloads.forEach { payload ->
                if (payload == 1) {
                    holder.itemView.findViewById<CardFooterView>(R.id.cardFooterView)!!.bind(item)
                }
            }
        } else {
            holder.itemView.findViewById<CardHeaderView>(R.id.cardHeaderView)!!.bindAuthor(item)
            holder.itemView.findViewById<CardTagView>(R.id.tagView)!!.setTags(item)
            holder.itemView.findViewById<CardFooterView>(R.id.cardFooterView)!!.bind(item)
            holder.itemView.findViewById<TextView>(R.id.tv_introduction)!!.setVisibleOrGone(
                !item.introduction.isNullOrEmpty()
            )
            // A space is inserted at index 0 so the span over [0, 1) draws the label bitmap in
            // place of that character. For example, "abc" becomes " abc" and only the leading
            // space is covered. An empty introduction still builds " ", but the view is gone.
            var spannableStringBuilder = SpannableStringBuilder(item.introduction.orEmpty())
            spannableStringBuilder.insert(0, " ")
            spannableStringBuilder.setSpan(
                CenteredImageSpan(
                    holder.itemView.context,
                    ResourceUtils.loadBitmap(AppR.drawable.future_label_jinghua),
                    0,
                    ResourceUtils.dpToPxInt(6f)
                ),
                0,
                1,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            holder.itemView.findViewById<TextView>(R.id.tv_introduction)!!.text = spannableStringBuilder

            val request = ImageCache.newRequest(holder.itemView.context)
            // This depends on isForViewType having matched a non-empty poster url for this post.
            request.options.url = item.poster.url
            // The gray color shows in the poster view until the image arrives.
            request.setPlaceholder(AppR.color.gray)
            request.target = holder.itemView.findViewById<SelectableRoundedImageView>(R.id.iv_poster)
            // The url, placeholder and target are all set on the request before load is called.
            request.load()
        }
    }
}
