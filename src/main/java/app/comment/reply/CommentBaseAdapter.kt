/*
 * Fills the shared parts of a comment row: the header, a text paragraph and one media block.
 * convert walks comment.content once per kind of item. TEXT items become the paragraph, and the
 * first VIDEO item becomes a big preview with a play button and duration. When there is no video,
 * IMAGE items become either one big image or a multi-image grid. bindBigImage sizes the big view
 * from the media's own dimensions, then loads it through ImageCache and the request manager.
 * Subclasses call super.convert before adjusting their own views.
 */
package app.comment.reply

import android.text.TextUtils
import android.view.ViewGroup
import android.widget.ImageView
import app.allfuture.comment.model.Comment
import app.common.adapter.BaseQuickAdapter
import app.common.adapter.BaseViewHolder2
import app.allfuture.common.paging.ImageInfo
import app.allfuture.common.paging.VideoInfo
import app.image.ImageCache
import app.util.ResourceUtils
import app.util.StringUtils
import app.util3.Utils
import app.util4.AppUtils2
import app.util6.CommonUtils
import com.gartanex.future.marble.R
import com.brimemex.future.marble.moudle.allFuture.community.widget.CardContentView
import com.brimemex.future.marble.moudle.allFuture.community.widget.CardHeaderView
import com.brimemex.future.marble.moudle.allFuture.community.widget.MultiImageView

/**
 * Abstract so each subclass supplies its layout and can add its own views on top of this binding.
 */
abstract class CommentBaseAdapter(layoutResId: Int, data: List<Comment>) :
    BaseQuickAdapter<Comment, BaseViewHolder2>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder2?, comment: Comment?) {


        // Both holder and comment are forced non-null; a null row item throws here before anything
        // is bound.
        val headerView = holder!!.getView<CardHeaderView>(R.id.header_view)
        headerView.bindComment(comment!!)
        // The like button's id is registered as a child click on this holder, so like taps go
        // through the adapter's child-click handling.
        holder.addOnClickListener(headerView.likeButton!!.id)

        //段落
        val content = comment.content
        // Each TEXT item is appended and followed by a newline. For example, items "a" and "b"
        // give "a\nb\n" before StringUtils.formatText. Null content gives an empty string.
        val str: String = if (content != null) {
            val sb = StringBuilder()
            for (editorItem in content) {
                if (Utils.typeEquals(editorItem, "editorItem", "TEXT")) {
                    sb.append(editorItem.text)
                    sb.append("\n")
                }
            }
            StringUtils.formatText(sb.toString())
        } else ""
        // An empty result hides the paragraph view; both branches set its visibility, so recycled
        // rows do not keep old text showing.
        if (!TextUtils.isEmpty(str)) {
            holder.setGone(R.id.cardContentView, true)
            val cardContentView = holder.getView<CardContentView>(R.id.cardContentView)
            cardContentView.text = str
        } else {
            holder.setGone(R.id.cardContentView, false)
        }

        // Only the first VIDEO item is used; the break skips any later ones.
        var bigVideo: VideoInfo? = null
        if (content != null) {
            for (editorItem in content) {
                if (Utils.typeEquals(editorItem, "editorItem", "VIDEO")) {
                    bigVideo = VideoInfo()
                    bigVideo.url = editorItem.url
                    bigVideo.width = editorItem.width
                    bigVideo.height = editorItem.height
                    bigVideo.thumb = editorItem.thumb
                    bigVideo.duration = editorItem.duration
                    break
                }
            }
        }
        // A video takes precedence, and image items in the same content are not read at all. Every
        // branch below sets all four of multiImageView, big_image, btn_play and
        // ll_video_control_time, which keeps recycled rows consistent.
        if (bigVideo != null) {
            holder.setGone(R.id.multiImageView, false)
            holder.setGone(R.id.big_image, true)
            holder.setGone(R.id.btn_play, true)
            holder.setGone(R.id.ll_video_control_time, true)
            holder.setText(R.id.tv_video_control_time, AppUtils2.formatDuration(bigVideo.duration.toInt()))
            bindBigImage(holder, bigVideo)
        } else {
            var images: MutableList<ImageInfo>? = null
            if (content != null) {
                for (editorItem in content) {
                    if (Utils.typeEquals(editorItem, "editorItem", "IMAGE")) {
                        if (images == null) {
                            images = ArrayList()
                        }
                        val productImages = ImageInfo()
                        productImages.url = editorItem.url
                        productImages.width = editorItem.width
                        productImages.height = editorItem.height
                        images.add(productImages)
                    }
                }
            }
            holder.setGone(R.id.btn_play, false)
            holder.setGone(R.id.ll_video_control_time, false)
            // With no images both image views are hidden. One image goes to the sized big view,
            // and two or more go to MultiImageView.
            if (images == null || images.isEmpty()) {
                holder.setGone(R.id.multiImageView, false)
                holder.setGone(R.id.big_image, false)
            } else {
                if (images.size == 1) {
                    holder.setGone(R.id.multiImageView, false)
                    holder.setGone(R.id.big_image, true)
                    bindBigImage(holder, images[0])

                } else {
                    holder.setGone(R.id.multiImageView, true)
                    holder.setGone(R.id.big_image, false)
                    val multiImageView = holder.getView<MultiImageView>(R.id.multiImageView)
                    multiImageView.setImages(images)
                }
            }

        }
        // Avatar, nested list, big image, play button and grid taps are child clicks; the text and
        // both image views also get long-click handling.
        holder.addOnClickListener(R.id.iv_avatar, R.id.rv_comment_comment)
//        图片
        holder.addOnClickListener(R.id.big_image)
        holder.addOnClickListener(R.id.btn_play)
        holder.addOnClickListener(R.id.multiImageView)
        holder.addOnLongClickListener(R.id.cardContentView)
        holder.addOnLongClickListener(R.id.big_image)
        holder.addOnLongClickListener(R.id.multiImageView)
    }


    /**
     * A width or height of 0 gives a 203dp square. Wide or square media fills the screen width
     * minus the view's start and end margins and keeps its ratio. For example, a 1000x500 image on
     * a 1080px screen with 16px margins gets width 1048 and height 500*1048/1000 = 524. Integer
     * division truncates the height.
     */
    fun bindBigImage(holder: BaseViewHolder2, bigImage: ImageInfo) {
        val bigImageView = holder.getView<ImageView>(R.id.big_image)
        val ivLay = bigImageView.layoutParams as ViewGroup.MarginLayoutParams
        val height: Int = bigImage.height
        val width: Int = bigImage.width
        if (width == 0 || height == 0) {
            ivLay.width = ResourceUtils.dpToPxInt(203f)
            ivLay.height = ResourceUtils.dpToPxInt(203f)
        } else {
            if (bigImage.width >= bigImage.height) {
                ivLay.width = CommonUtils.getScreenWidth() - ivLay.marginStart - ivLay.marginEnd
                ivLay.height = bigImage.height * ivLay.width / bigImage.width
            } else {
                // Tall media is 203dp wide. On a screen where 203dp is 609px and 271dp is 813px, a
                // 400x1200 image computes 1200*609/400 = 1827, so its height is capped at 813.
                ivLay.width = ResourceUtils.dpToPxInt(203f)
                val temp = bigImage.height * ivLay.width / bigImage.width
                val max = ResourceUtils.dpToPxInt(271f)
                ivLay.height = if (temp > max) max else temp
            }
        }
        // The changed params are assigned back so the view takes the new size.
        bigImageView.layoutParams = ivLay

        // thumbnail width: the image's own width, capped at the view's width
        val thumbWidth = if (width != 0) Math.min(width, ivLay.width) else ivLay.width
        val thumbHeight = 0

        // The request URL comes from ImageCache.loadImage with the capped width rather than from
        // the raw url; a VideoInfo passed in from convert takes this same path with its url.
        val url = ImageCache.loadImage(bigImage.url, thumbWidth, thumbHeight, false)

        val glide = CommonUtils.getRequestManager(bigImageView.context)
        glide.load(url)
            .placeholder(R.color.color_F7F7F7)
            .into(bigImageView)
    }
}
