/*
 * Shows a feed post with exactly one image, as tall as or taller than it is wide, as a card in a
 * RecyclerView that picks a delegate for each item. isForViewType decides whether this delegate
 * claims a position. onCreateViewHolder inflates the vertical image card layout. onBindViewHolder
 * fills that layout from the SocialFeedInfo at the position. A bind with payloads refreshes only
 * part of the card, while a bind without payloads fills the header, text, image, tags and footer.
 */
package app.community.feed.card

import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import card.imageclick.VerticalImageClickListener
import app.recycler.adapter.RecyclerBaseAdapter
import app.util6.inflateView
import app.util6.setVisibleOrGone as visibleOrGone
import app.util6.CommonUtils.getRequestManager as requestManager
import app.social.feed.model.FeedModel
import app.social.feed.model.SocialFeedInfo
import com.bratelor.dls.marble.baseui.view.SelectableRoundedImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartanex.future.marble.R
import com.gartanex.future.marble.R as AppR
import com.brimemex.future.marble.moudle.allFuture.community.widget.CardContentView
import com.brimemex.future.marble.moudle.allFuture.community.widget.CardHeaderView
import com.brimemex.future.marble.moudle.allFuture.community.widget.CardTagView
import com.brimemex.future.marble.moudle.allFuture.community.widget.cardfooter.CardFooterView
import com.brimemex.future.marble.moudle.allFuture.community.widget.cardimage.CardVerticalImageView

class VerticalImageDelegate : RecyclerBaseAdapter<List<*>>() {
    override fun isForViewType(items: List<*>, position: Int): Boolean {
        // Each item must be null or a FeedModel, because the cast throws otherwise; null and
        // non-social models return false. Example: a single 720x1280 image matches and a 1280x720
        // image does not. A square 1080x1080 image also matches, because the test is width <=
        // height.
        val feedModel = items[position] as FeedModel?
        return if (feedModel is SocialFeedInfo) {
            (feedModel.images?.size ?: 0) == 1 && feedModel.images[0].width <= feedModel.images[0].height
        } else {
            false
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return BaseViewHolder(
            parent.inflateView(AppR.layout.card_all_future_community_vertical_image, false)
        )
    }

    override fun onBindViewHolder(
        items: List<*>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // The cast relies on isForViewType having claimed this position, so the item here is a
        // SocialFeedInfo.
        val feedModel = items[position] as SocialFeedInfo
        // A payload of 1 rebinds only the footer, and any other payload value is ignored. The
        // header, text, image and tags keep what the last full bind set.
        if (payloads.isNotEmpty()) {
            for (component in payloads) {
                when (component) {
                    1 -> {
                        val footerView =
                            holder.itemView.findViewById<CardFooterView>(R.id.cardFooterView)
                        footerView!!.bind(feedModel)
                    }
                    else -> {
                        //do nothing currently
                    }
                }
            }
        } else {
            //绑定作者信息
            val headerView =
                holder.itemView.findViewById<CardHeaderView>(R.id.cardHeaderView)
            headerView!!.bindAuthor(feedModel)

            //绑定文字内容
            val title = holder.itemView.findViewById<TextView>(R.id.tv_title)
            // Visibility and text are both set on every full bind, so a recycled holder never
            // keeps the previous post's title or summary; a null summary becomes an empty string.
            title!!.visibleOrGone(!feedModel.title.isNullOrEmpty())
            title!!.text = feedModel.title
            val content = holder.itemView.findViewById<CardContentView>(R.id.cardContentView)
            content!!.visibleOrGone(!feedModel.summary.isNullOrEmpty())
            content!!.text = feedModel.summary ?: ""

            //绑定图片
            val imageView =
                holder.itemView.findViewById<CardVerticalImageView>(R.id.verticalImageView)
            // Loads the first image's url into the rounded image inside the vertical image view,
            // with the gray color resource as placeholder.
            requestManager(imageView!!.context).loadDrawableFromPath(feedModel.images[0].url)
                .placeholder(AppR.color.gray)
                .into(imageView!!.findViewById<SelectableRoundedImageView>(R.id.iv_image)!!)
            val countLayout = imageView!!.findViewById<ConstraintLayout>(R.id.cl_img_num)
            countLayout!!.visibleOrGone(feedModel.images.size > 1)
            if (feedModel.images.size > 1) {
                val tvCount = imageView!!.findViewById<TextView>(R.id.tv_img_num)
                tvCount!!.text = feedModel.images.size.toString()
            }
            // The listener gets the outer CardVerticalImageView and the post, not the inner
            // rounded image that receives the click.
            imageView!!.findViewById<SelectableRoundedImageView>(R.id.iv_image)!!.setOnClickListener(
                VerticalImageClickListener(
                    imageView,
                    feedModel
                )
            )



            //绑定Tag
            val tagView = holder.itemView.findViewById<CardTagView>(R.id.tagView)
            // Tags are hidden when circles is null or empty, but setTags still runs with the whole
            // post.
            tagView!!.visibleOrGone(!feedModel.circles.isNullOrEmpty())
            holder.itemView.findViewById<CardTagView>(R.id.tagView)!!.setTags(feedModel)

            //绑定点赞状态
            val footerView =
                holder.itemView.findViewById<CardFooterView>(R.id.cardFooterView)
            footerView!!.bind(feedModel)

        }
    }
}
