/*
 * Shows a feed post whose first video is wider than it is tall as a card with an inline player. It
 * follows the same steps as the vertical video delegate, with its own layout and
 * CardVideoPlayView. isForViewType claims the position, onCreateViewHolder wraps the layout in a
 * VideoViewHolder, and onBindViewHolder fills the header, text, tags and footer before building a
 * VideoModel from the first video for the control view. A bind with payloads only rebinds the
 * footer.
 */
package app.community.feed.card

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.player.core.VideoModel
import app.recycler.adapter.RecyclerBaseAdapter
import app.util6.inflateView
import app.util6.setVisibleOrGone as visibleOrGone
import app.util6.CommonUtils.getRequestManager as requestManager
import app.social.feed.model.FeedModel
import app.social.feed.model.SocialFeedInfo
import com.gartanex.future.marble.R
import com.gartanex.future.marble.R as AppR
import com.brimemex.future.marble.moudle.allFuture.community.widget.CardContentView
import com.brimemex.future.marble.moudle.allFuture.community.widget.CardHeaderView
import com.brimemex.future.marble.moudle.allFuture.community.widget.CardTagView
import com.brimemex.future.marble.moudle.allFuture.community.widget.cardfooter.CardFooterView
import com.brimemex.future.marble.moudle.allFuture.community.widget.cardvideo.CardVideoPlayView

class VideoDelegate : RecyclerBaseAdapter<List<*>>() {
    @JvmField var onPlayClick: ((videoModel: VideoModel) -> Unit)? = null

    /**
     * The player helper is the control view inside the card's CardVideoPlayView, the same view
     * that receives the VideoModel and click listener on a full bind.
     */
    class VideoViewHolder(private val parent: ViewGroup, view: View) : BaseVideoViewHolder(view) {
        override fun createPlayerHelper() =
            itemView.findViewById<CardVideoPlayView>(R.id.videoView)!!.controlView
    }

    override fun isForViewType(items: List<*>, position: Int): Boolean {
        // Null and non-social items give false, and a non-empty video list is checked before the
        // first video is read. Example: 1920x1080 matches, while 1080x1080 fails because equal
        // sides go to the vertical video delegate.
        val feedModel = items[position] as FeedModel?
        return if (feedModel is SocialFeedInfo) {
            feedModel.videos.isNullOrEmpty().not() && feedModel.videos[0].width > feedModel.videos[0].height
        } else {
            false
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return VideoViewHolder(parent,parent.inflateView(AppR.layout.card_all_future_community_video, false))
    }

    override fun onBindViewHolder(
        items: List<*>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // The cast relies on isForViewType having matched, so videos[0] exists when it is read
        // below.
        val feedModel = items[position] as SocialFeedInfo
        // A payload of 1 rebinds only the footer; any other value is ignored.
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
            // Text and visibility are reset on every full bind so a recycled holder drops the old
            // post's content; a null summary becomes an empty string.
            title!!.visibleOrGone(!feedModel.title.isNullOrEmpty())
            title!!.text = feedModel.title
            val content = holder.itemView.findViewById<CardContentView>(R.id.cardContentView)
            content!!.visibleOrGone(!feedModel.summary.isNullOrEmpty())
            content!!.text = feedModel.summary ?: ""

            //绑定Tag
            val tagView = holder.itemView.findViewById<CardTagView>(R.id.tagView)
            // Tags are hidden when circles is null or empty, but setTags still gets the post.
            tagView!!.visibleOrGone(!feedModel.circles.isNullOrEmpty())
            holder.itemView.findViewById<CardTagView>(R.id.tagView)!!.setTags(feedModel)

            //绑定点赞状态
            val footerView =
                holder.itemView.findViewById<CardFooterView>(R.id.cardFooterView)
            footerView!!.bind(feedModel)

            val videoInfo = feedModel.videos[0]
            // The id joins the post id and url with no separator, e.g. 42 and "a.mp4" give
            // "42a.mp4".
            val videoModel = VideoModel(
                "${feedModel.id}${videoInfo.url}",
                videoInfo.url,
                videoInfo.thumb
            )
            videoModel.width = videoInfo.width
            videoModel.videoLength = videoInfo.duration.toInt()
            // The title is blanked and coverUrl is not assigned here, so the thumbnail reaches the
            // model only through the constructor.
            videoModel.title = ""
            //绑定视频
            holder.itemView.findViewById<CardVideoPlayView>(R.id.videoView)!!
                .controlView.setVideoModel(videoModel)
            // The listener gets the same VideoModel instance that was just set on the control
            // view, along with this delegate, the post and the holder.
            holder.itemView.findViewById<CardVideoPlayView>(R.id.videoView)!!
                .controlView.setOnClickListener(CardVideoClickListener(videoModel,this,feedModel,holder))
        }
    }
}
