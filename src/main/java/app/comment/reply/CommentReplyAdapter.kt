/*
 * Binds one reply inside a reply thread, using the same header, media and sizing rules as
 * CommentBaseAdapter but written out separately. The text comes from CommentTexts.getPlainText. It
 * gets the replied-to username in front when the reply sits more than one level below replyLevel.
 * Nested reply lists and their count are always hidden, so a reply row never expands further.
 * bindBigImage sizes the big view the same way. It then loads a video through ImageCache and a
 * plain image straight from its url.
 */
package app.comment.reply

import android.text.TextUtils
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.allfuture.comment.model.Comment
import app.common.adapter.BaseQuickAdapter
import app.common.adapter.BaseViewHolder2
import app.allfuture.common.paging.ImageInfo
import app.allfuture.common.paging.VideoInfo
import app.comment.CommentTexts
import app.image.ImageCache
import app.util.ResourceUtils
import app.util3.Utils
import app.util4.AppUtils2
import app.util6.CommonUtils
import com.gartanex.future.marble.R
import com.brimemex.future.marble.moudle.allFuture.community.widget.CardHeaderView
import com.brimemex.future.marble.moudle.allFuture.community.widget.MultiImageView

/**
 * The base adapter's items are typed Any and convert casts them back to Comment. replyLevel is the
 * level the thread is anchored at and drives the reply prefix.
 */
class CommentReplyAdapter(
    layoutResId: Int,
    items: List<Comment>,
    val replyLevel: Int
) :
    BaseQuickAdapter<Any, BaseViewHolder2>(layoutResId, items) {

    override fun convert(holder: BaseViewHolder2?, item: Any?) {

        // A non-Comment item throws on this cast, and a null item then fails at the !! below.
        val comment = item as Comment?
        val headerView = holder!!.getView<CardHeaderView>(R.id.header_view)
        headerView.bindComment(comment!!)
        holder.addOnClickListener(headerView.likeButton!!.id)

        val commentLevel = comment.commentLevel
        val toUserInfo = comment.toUserInfo
        // The prefix is added only when the reply is at least two levels below replyLevel and
        // names a target user. With replyLevel 1, a level-3 reply reads as the reply marker, the
        // username, ": " and the text, while a level-2 reply shows the text alone.
        val str = if (commentLevel > replyLevel + 1 && toUserInfo != null) {
            Utils.newStringBuffer("回复@")
                .append(toUserInfo.username).append(": ")
                .append(CommentTexts.getPlainText(comment)).toString()
        } else {
            CommentTexts.getPlainText(comment).toString()
        }
        // Empty text hides the content view; the view is read as a plain TextView here.
        if (!TextUtils.isEmpty(str)) {
            holder.setGone(R.id.cardContentView, true)
            val cardContentView = holder.getView<TextView>(R.id.cardContentView)
            cardContentView.text = str
        } else {
            holder.setGone(R.id.cardContentView, false)
        }

        val content = comment.content
        //视频
        var bigVideo: VideoInfo? = null
        // Only the first VIDEO item is used, as in CommentBaseAdapter.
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

        // Video wins over images. Every branch sets the visibility of all four media views, so
        // recycled rows stay consistent.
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
            if (images == null || images.isEmpty()) {
                holder.setGone(R.id.multiImageView, false)
                holder.setGone(R.id.big_image, false)
            } else {
                // One image uses the sized big view; two or more use the grid.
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
        // Nested replies and their count are never shown at this level.
        holder.setGone(R.id.rv_comment_comment, false)
        holder.setGone(R.id.comment_comment_count, false)

        // Unlike the base binding, no click is registered on btn_play here.
        holder.addOnClickListener(R.id.rv_comment_comment, R.id.iv_avatar)
        holder.addOnClickListener(R.id.big_image)
        holder.addOnClickListener(R.id.multiImageView)
        holder.addOnLongClickListener(R.id.cardContentView)
        holder.addOnLongClickListener(R.id.big_image)
        holder.addOnLongClickListener(R.id.multiImageView)
    }

    /**
     * A width or height of 0 gives a 203dp square. Wide or square media spans the screen width
     * minus the margins, and tall media is 203dp wide with its height capped at 271dp. For
     * example, an 800x800 image on a 1080px screen with no margins gets 1080x1080.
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
                ivLay.width = ResourceUtils.dpToPxInt(203f)
                val temp = bigImage.height * ivLay.width / bigImage.width
                val max = ResourceUtils.dpToPxInt(271f)
                ivLay.height = if (temp > max) max else temp
            }
        }
        bigImageView.layoutParams = ivLay

        val glide = CommonUtils.getRequestManager(bigImageView.context)
        // VideoInfo is a subtype of ImageInfo, since convert passes one here. A video loads the
        // URL that ImageCache.loadImage returns for the video's own width and height, while an
        // image loads its raw url.
        if (bigImage is VideoInfo) {
            val videoInfo = bigImage
            val videoUrl = ImageCache.loadImage(videoInfo.url, videoInfo.width, videoInfo.height, false)
            glide.load(videoUrl)
                .placeholder(R.drawable.placeholder_artist_icon)
                .into(bigImageView)
        } else {
            glide.load(bigImage.url)
                .placeholder(R.drawable.placeholder_artist_icon)
                .into(bigImageView)
        }
    }
}
