/*
 * Renders a post's rich content list as RecyclerView rows: text blocks, images and videos, each
 * picked by the item's type string. getItemViewType maps "TEXT", "IMAGE" and "VIDEO" to 0, 1 and
 * 2, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it. Text rows
 * take their size, color, boldness, padding, margins and background from the ItemStyles held in
 * rc. Since rows are recycled, every bind first resets the shared views before applying a block
 * style.
 */
package app.game.describe

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.diff.BaseItemAdapter
import app.image.ImageCache
import app.player.core.VideoModel
import app.player.core.VideoPlayerController
import app.recycler.adapter.CommonViewHolder
import app.richeditor.model.CommentContent
import app.util.ResourceUtils
import app.util6.CommonUtils
import ui.image.span.CenteredImageSpan
import com.gartanex.future.marble.R
import com.bratelor.dls.marble.baseui.textRelated.linktextview.LinkTextView
import com.bratelor.dls.marble.baseui.view.RoundImageView
import com.brimemex.future.marble.moudle.video.view.controlview.NormalVideoControlView
import com.brimemex.future.marble.moudle.video.view.playview.VideoPlayView
import kotlin.math.roundToInt

/**
 * postId prefixes each video's id, and items may be null, which shows as an empty list.
 */
class GameContentAdapter(val postId: String, val items: List<CommentContent>?,
                         val rc: ItemStyles = ItemStyles()) : BaseItemAdapter() {

    override fun getItemCount(): Int {
        // A null list gives zero rows, so the later items!! lookups only run when items is
        // non-null.
        return items?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        val item = items!![position]
        when (item.type) {
            "TEXT" -> return 0
            "IMAGE" -> return 1
            "VIDEO" -> return 2
        }
        // Unknown or null types fall through to -1, which onCreateViewHolder turns into an empty
        // row.
        return -1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View
        when (viewType) {
            0 -> view = CommonUtils.inflateViewDefault(parent, R.layout.item_game_content_text)
            1 -> view = CommonUtils.inflateViewDefault(parent, R.layout.item_game_content_img)
            2 -> view = CommonUtils.inflateViewDefault(parent, R.layout.item_game_content_video)
            else -> {
                // Unsupported content types get an empty, zero-sized row
                view = View(parent.context)
                view.layoutParams = RecyclerView.LayoutParams(0, 0)
            }
        }

        return CommonViewHolder(view, parent.context)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val commonViewHolder = holder as CommonViewHolder
        val item = items!![position]
        // The type decoded from the holder is compared against the 0, 1 and 2 values that
        // getItemViewType returns.
        val itemType = BaseItemAdapter.getItemType(holder.getItemViewType())
        val itemView = holder.itemView
        val layoutParams = itemView.layoutParams as RecyclerView.LayoutParams

        if (itemType == 0) {
            val textView = holder.getView(R.id.tv_content) as LinkTextView

            val ul = holder.getView(R.id.img_ul) as ImageView

            val ol = holder.getView(R.id.tv_ol) as TextView
            // The bullet and number markers are hidden on every bind, so a recycled row never
            // keeps the marker from a previous list item.
            ul.visibility = View.GONE
            ol.visibility = View.GONE

            // Plain text is bound with no prefix, and the drawables, padding and normal style are
            // reset for the same recycling reason; a style not matched below keeps this normal
            // look.
            textView.setLinkData(null, item.text, item.linkItems)
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            textView.compoundDrawablePadding = 0
            applyTextStyle(textView, rc.normalStyle)
            applyBlockSpacing(itemView, rc.normalStyle)

            val style = item.style
            if (style != null) {
                when (style) {
                    "H1" -> {
                        applyTextStyle(textView, rc.titleStyle)
                        applyBlockSpacing(itemView, rc.titleStyle)
                        // Placeholder text that the header icon span replaces
                        val builder = SpannableStringBuilder()
                        builder.append("icon")

                        val imageSpan = CenteredImageSpan(commonViewHolder.context, R.drawable.icon_community_h1)
                        imageSpan.horizontalPadding = ResourceUtils.dpToPxRounded(8f)
                        // The span covers indexes 0 to 4, the length of the placeholder, so the
                        // whole word is drawn as the icon.
                        builder.setSpan(imageSpan, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                        // The text is bound a second time, with the icon builder passed where
                        // plain rows pass null.
                        textView.setLinkData(builder, item.text, item.linkItems)
                    }
                    "H2", "HEADER" -> {
                        applyTextStyle(textView, rc.subtitleStyle)
                        applyBlockSpacing(itemView, rc.subtitleStyle)
                    }
                    "UL" -> {
                        ul.visibility = View.VISIBLE
                        applyTextStyle(textView, rc.secondaryStyle)
                        applyBlockSpacing(itemView, rc.secondaryStyle)
                    }
                    "OL" -> {
                        ol.visibility = View.VISIBLE
                        // INVISIBLE hides the bullet but keeps its space reserved in the layout,
                        // unlike GONE.
                        ul.visibility = View.INVISIBLE
                        // For example, index 3 is shown as "3.".
                        ol.text = item.index.toString() + "."
                        applyTextStyle(textView, rc.tertiaryStyle)
                        applyBlockSpacing(itemView, rc.tertiaryStyle)
                    }
                    "REFER" -> {
                        applyTextStyle(textView, rc.tagStyle)
                        applyBlockSpacing(itemView, rc.tagStyle)
                    }
                }
            }
        } else if (itemType == 1) {
            // With 14 dp at 3x density this is 84 px, so a 1080 px screen gives maxWidth 996.
            val additionWidth = ResourceUtils.dpToPxRounded(14f) * 2
            val maxWidth = ResourceUtils.getScreenWidth() - additionWidth

            if (item.width == 0) {
                // Zero sizes are replaced by 1 on the model item itself, which prevents a division
                // by zero below.
                item.width = 1
            }
            if (item.height == 0) {
                item.height = 1
            }
            // Scale the image to the available width, keeping its aspect ratio
            val viewHeight = item.height * maxWidth / item.width
            val imageView = holder.getView(R.id.img) as RoundImageView
            val desc = holder.getView(R.id.tv_desc) as TextView
            val lp = imageView.layoutParams
            lp.height = viewHeight

            applyBlockSpacing(itemView, rc.spacerStyle)

            // The image is requested at the computed display size rather than at its source size.
            CommonUtils.getRequestManager(imageView.context).load(ImageCache.loadImage(item.url, maxWidth, viewHeight, true)).into(imageView)
            // The whole row, not only the image, opens the preview.
            holder.itemView.setOnClickListener(ImagePreviewClickListener(this, commonViewHolder, imageView, item))

            if (item.text.isNullOrBlank()) {
                desc.visibility = View.GONE
            } else {
                desc.visibility = View.VISIBLE
                desc.text = item.text
            }
        } else if (itemType == 2) {
            applyBlockSpacing(itemView, rc.dividerStyle)
            val desc = holder.getView(R.id.tv_desc) as TextView
            val videoPlayView = holder.getView(R.id.videoPlayView) as VideoPlayView
            val videoControlView = holder.getView(R.id.videoControlView) as NormalVideoControlView

            // Prefixing postId gives the same video URL a separate id in each post.
            val videoBean = VideoModel(postId + item.url, item.url, item.thumb)
            // Durations are rounded, so 12.6 becomes 13.
            videoBean.duration = item.duration.roundToInt()
            videoBean.height = item.height

            // The control view gets its play view and model before it is handed to the shared
            // VideoPlayerController.
            videoControlView.playView = videoPlayView
            videoControlView.setVideoModel(videoBean)
            VideoPlayerController.getInstance().bindControlView(videoControlView)

            if (item.text.isNullOrBlank()) {
                desc.visibility = View.GONE
            } else {
                desc.visibility = View.VISIBLE
                desc.text = item.text
            }
        }
    }

    fun applyTextStyle(tv: TextView, style: TextStyle) {
        // Sizes are read as sp, so they follow the user's font scale.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.textSize)
        tv.setTextColor(style.textColor)
        // Fake bold is drawn by the paint, without switching the typeface.
        tv.paint.isFakeBoldText = style.isBold
    }

    /**
     * Every side falls back to 0 when padding or margin is null, so the values a recycled row had
     * before are always overwritten. Each dp value is converted to rounded pixels.
     */
    fun applyBlockSpacing(view: View, style: ItemStyle) {
        CommonUtils.setPaddingAuto(view,
                ResourceUtils.dpToPxRounded(if (style.padding != null) style.padding!!.start else 0f),
                ResourceUtils.dpToPxRounded(if (style.padding != null) style.padding!!.top else 0f),
                ResourceUtils.dpToPxRounded(if (style.padding != null) style.padding!!.end else 0f),
                ResourceUtils.dpToPxRounded(if (style.padding != null) style.padding!!.bottom else 0f))
        CommonUtils.setMargins(view,
                ResourceUtils.dpToPxRounded(if (style.margin != null) style.margin!!.start else 0f),
                ResourceUtils.dpToPxRounded(if (style.margin != null) style.margin!!.top else 0f),
                ResourceUtils.dpToPxRounded(if (style.margin != null) style.margin!!.end else 0f),
                ResourceUtils.dpToPxRounded(if (style.margin != null) style.margin!!.bottom else 0f))
        // The background is applied on every call, replacing whatever the row showed before.
        view.setBackground(style.background)
    }
}
