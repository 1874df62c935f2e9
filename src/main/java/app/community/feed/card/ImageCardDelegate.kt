/*
 * Renders feed cards that carry exactly one image wider than it is tall. isForViewType selects
 * those entries, onCreateViewHolder inflates the image-card layout into a plain BaseViewHolder,
 * and onBindViewHolder either refreshes just the footer for payload 1 or binds the author header,
 * title, summary, image, tags and footer.
 */
package app.community.feed.card

import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.recycler.adapter.RecyclerBaseAdapter
import app.social.feed.model.FeedModel
import app.social.feed.model.SocialFeedInfo
import app.util6.CommonUtils
import com.gartanex.future.marble.R
import com.bratelor.dls.marble.baseui.view.SelectableRoundedImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartanex.future.marble.R as MarbleR
import com.brimemex.future.marble.moudle.allFuture.community.widget.CardContentView
import com.brimemex.future.marble.moudle.allFuture.community.widget.CardHeaderView
import com.brimemex.future.marble.moudle.allFuture.community.widget.CardTagView
import com.brimemex.future.marble.moudle.allFuture.community.widget.cardfooter.CardFooterView
import com.brimemex.future.marble.moudle.allFuture.community.widget.cardimage.CardImageView
import card.imageclick.CardImageClickListener

class ImageCardDelegate : RecyclerBaseAdapter<Any>() {

    override fun isForViewType(data: Any, position: Int): Boolean {
        val item = (data as List<*>)[position] as FeedModel
        // For example, one image of 1200x800 matches, while 800x1200, a square image or two images
        // do not; a null images list gives false because null is not equal to 1.
        return item is SocialFeedInfo && item.images?.size == 1 && item.images[0].width > item.images[0].height
    }

    override fun onBindViewHolder(data: Any, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val item = (data as List<*>)[position] as SocialFeedInfo
        // Partial update: payload value 1 rebinds only the footer, other values are ignored.
        if (payloads.isNotEmpty()) {
            payloads.forEach {
                if (it == 1) {
                    holder.itemView.findViewById<CardFooterView>(MarbleR.id.cardFooterView)!!.bind(item)
                }
            }
        } else {
            holder.itemView.findViewById<CardHeaderView>(MarbleR.id.cardHeaderView)!!.run {
                bindAuthor(item)
            }
            holder.itemView.findViewById<TextView>(MarbleR.id.tv_title)!!.run {
                CommonUtils.setVisibleOrGone(this, !(item.title?.isEmpty() ?: true))
                // The text is assigned even when the view is hidden, so a null title clears any
                // text left from an earlier bind.
                text = item.title
            }
            holder.itemView.findViewById<CardContentView>(MarbleR.id.cardContentView)!!.run {
                CommonUtils.setVisibleOrGone(this, !item.summary.isNullOrEmpty())
                setText(item.summary ?: "")
            }
            // The cardImage label lets the click listener below receive the CardImageView itself
            // rather than the inner image view.
            holder.itemView.findViewById<CardImageView>(MarbleR.id.imageView).run cardImage@{
                val requestManager = CommonUtils.getRequestManager(this!!.context)
                val list = item.images!!
                // Loads the first image's URL into the inner image view, showing the gray colour
                // until it arrives.
                requestManager.loadDrawableFromPath(list[0].url).placeholder(R.color.gray)
                        .into(findViewById<SelectableRoundedImageView>(MarbleR.id.iv_image)!!);
                // The image-count badge is visible only when the list holds more than one image,
                // and then shows the count.
                findViewById<ConstraintLayout>(MarbleR.id.cl_img_num)!!.run {
                    CommonUtils.setVisibleOrGone(this, list.size > 1)
                }
                if (list.size > 1) {
                    findViewById<TextView>(MarbleR.id.tv_img_num)!!.run {
                        text = list.size.toString()
                    }
                }
                findViewById<SelectableRoundedImageView>(MarbleR.id.iv_image)!!.run {
                    // The click listener is built with the CardImageView and the bound item.
                    setOnClickListener(CardImageClickListener(this@cardImage, item))
                }
            }
            holder.itemView.findViewById<CardTagView>(MarbleR.id.tagView)!!.run {
                setTags(item)
            }
            holder.itemView.findViewById<CardFooterView>(MarbleR.id.cardFooterView)!!.run {
                bind(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return BaseViewHolder(CommonUtils.inflateView(parent, R.layout.card_all_future_community_image, false))
    }
}
