/*
 * Binds a top-level comment row and nests its loaded replies inside it. convert first lets
 * CommentBaseAdapter fill the header, text and media, then builds a new SubCommentAdapter for the
 * reply list on every bind. Tapping a reply's media opens either an image browser or the video
 * player. The "more" action and the footer both pass the parent comment to listener. listener is
 * read only when a click happens, so it may be set after the adapter is attached.
 */
package app.comment.reply

import android.app.Activity
import android.view.LayoutInflater
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.allfuture.comment.model.Comment
import app.common.adapter.BaseViewHolder2
import app.allfuture.common.paging.ImageInfo
import app.allfuture.common.paging.MediaItem
import app.allfuture.common.paging.VideoInfo
import app.browse.image.BrowseImageBuilder
import app.media.model.MediaItem as BrowseImageInfo
import app.collection.CollectionUtils
import app.util.ResourceUtils
import app.util3.Utils
import com.gartanex.future.marble.R
import com.brimemex.future.marble.moudle.allFuture.common.activity.MediaWatchActivity

/**
 * Open so other row adapters can extend it; the row layout is fixed here and only the data is
 * passed in.
 */
open class ArticlePresenter(data: List<Comment>) : CommentBaseAdapter(R.layout.allfuture_item_comment, data) {

    /**
     * Receives the parent comment when the user asks for its full reply thread; while it is null
     * those clicks do nothing.
     */
    var listener: OnCommentClickListener? = null

    override fun convert(holder: BaseViewHolder2?, comment: Comment?) {
        // Must run first: the base binding sets every shared view, and the lines below only adjust
        // the count and reply-list views afterwards.
        super.convert(holder, comment)
        //c-comment
        holder!!.setGone(R.id.comment_comment_count, false)
        // Replies embedded in the comment; these are what the nested list shows, and there may be
        // fewer of them than replyNum.
        val comments = comment!!.replyComments
        // Null and empty both take the false branch of setGone, so a recycled row does not keep an
        // earlier comment's replies.
        if (comments == null || comments.isEmpty()) {
            holder.setGone(R.id.rv_comment_comment, false)
        } else {
            holder.setGone(R.id.rv_comment_comment, true)
            val rvCommentComment = holder.getView<RecyclerView>(R.id.rv_comment_comment)

            val context = rvCommentComment.context
            // A fresh layout manager and adapter are attached on every bind, replacing whatever
            // the recycled row held.
            val mLayoutManager = LinearLayoutManager(context)
            rvCommentComment.layoutManager = mLayoutManager

            val subCommentAdapter =
                SubCommentAdapter(R.layout.all_future_item_sub_comment, comments, comment)
            // Runs with the tapped reply. Its IMAGE items win: if there are any, all of them go to
            // the image browser, and only when there are none is the first VIDEO item played. The
            // row binding in CommentBaseAdapter prefers video, so the two orders differ.
            subCommentAdapter.replyListener = {
                val content = it.content
                var dVideo: VideoInfo? = null
                var products: MutableList<ImageInfo>? = null
                if (content != null) {
                    for (editorItem in content) {
                        if (Utils.typeEquals(editorItem, "editorItem", "IMAGE")) {
                            if (products == null) {
                                products = ArrayList()
                            }
                            val productImages = ImageInfo()
                            productImages.url = editorItem.url
                            productImages.width = editorItem.width
                            productImages.height = editorItem.height
                            products.add(productImages)
                        }
                    }
                }

                val list = ArrayList<BrowseImageInfo>()
                if (products != null && !products.isEmpty()) {
                    for (product in products) {
                        val imageInfo = BrowseImageInfo()
                        imageInfo.LDUrl = product.url
                        list.add(imageInfo)
                    }
                    // The image browser is built from an Activity; from any other context an image
                    // tap does nothing.
                    if (mContext is Activity) {
                        val builder = BrowseImageBuilder(mContext as Activity)
                        builder.setImageInfos(list)
                        builder.setNeedTransformIn(false)
                        builder.start()
                    }
                } else {
                    if (content != null) {
                        for (editorItem in content) {
                            if (Utils.typeEquals(editorItem, "editorItem", "VIDEO")) {
                                dVideo = VideoInfo()
                                dVideo.url = editorItem.url
                                dVideo.width = editorItem.width
                                dVideo.height = editorItem.height
                                dVideo.thumb = editorItem.thumb
                                dVideo.duration = editorItem.duration
                                break
                            }
                        }
                    }
                    if (dVideo != null) {
                        val d1 = MediaItem()
                        d1.type = "video"
                        d1.video = dVideo
                        // Opens the player at index 0 of a one-item list that holds the reply's
                        // video.
                        MediaWatchActivity.actionStart(mContext, 0, CollectionUtils.listOf(d1))
                    }
                }
            }
            subCommentAdapter.moreListener = { listener?.onCommentClick(comment) }
            rvCommentComment.adapter = subCommentAdapter

            // The footer is added only when the stored count exceeds the loaded replies. For
            // example, replyNum 12 with 3 embedded shows a footer formatted with 12, while
            // replyNum 3 with 3 embedded shows none.
            if (comment.replyNum > comments.size) {
                val inflate = LayoutInflater.from(rvCommentComment.context)
                    .inflate(R.layout.all_future_item_sub_comment_footer, null)
                val textView = inflate.findViewById<TextView>(R.id.text)
                val text = String.format(
                    ResourceUtils.getString(R.string.all_future_check_comment_comment_count),
                    comment.replyNum
                )
                textView!!.text = text
                subCommentAdapter.setFooterView(inflate)
                inflate.setOnClickListener {
                    if (listener != null) {
                        listener?.onCommentClick(comment)
                    }
                }
            }
        }
    }


}
