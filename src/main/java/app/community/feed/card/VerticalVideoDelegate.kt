/*
 * Shows a feed post whose first video is as tall as or taller than it is wide as a card with an
 * inline player. isForViewType claims the position, and onCreateViewHolder wraps the vertical
 * video layout in a VerticalVideoViewHolder. onBindViewHolder fills the header, text, tags and
 * footer, then builds a VideoModel from the first video and gives it to the player's control view.
 * A bind with payloads refreshes only the footer.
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
import com.brimemex.future.marble.moudle.allFuture.community.widget.cardvideo.CardVerticalVideoPlayView

class VerticalVideoDelegate : RecyclerBaseAdapter<List<*>>() {
    @JvmField var onPlayClick: ((videoModel: VideoModel) -> Unit)? = null

    /**
     * The player helper is the control view of the card's CardVerticalVideoPlayView, which is the
     * same view that onBindViewHolder gives the VideoModel and the click listener.
     */
    class VerticalVideoViewHolder(private val parent: ViewGroup, view: View) : BaseVideoViewHolder(view) {
        override fun createPlayerHelper() =
            itemView.findViewById<CardVerticalVideoPlayView>(R.id.verticalVideoView)!!.controlView
    }

    override fun isForViewType(items: List<*>, position: Int): Boolean {
        // Null and non-social items give false, and the video list must be non-empty before the
        // first video is read. Example: 720x1280 and 1080x1080 match here, while 1920x1080 fails
        // and is matched by VideoDelegate's width > height test. The two video delegates therefore
        // never both claim one post.
        val feedModel = items[position] as FeedModel?
        return if (feedModel is SocialFeedInfo) {
            feedModel.videos.isNullOrEmpty().not() && feedModel.videos[0].width <= feedModel.videos[0].height
        } else {
            false
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return VerticalVideoViewHolder(parent,parent.inflateView(AppR.layout.card_all_future_community_vertical_video, false))
    }

    override fun onBindViewHolder(
        items: List<*>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // The cast relies on isForViewType having matched, so the first video is known to exist
        // when it is read below.
        val feedModel = items[position] as SocialFeedInfo
        // A payload of 1 rebinds only the footer, and other payload values are ignored, so the
        // player keeps its current model.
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
            // Both visibility and text are set on every full bind, so a recycled holder shows
            // nothing from an earlier post; a null summary becomes an empty string.
            title!!.visibleOrGone(!feedModel.title.isNullOrEmpty())
            title!!.text = feedModel.title
            val content = holder.itemView.findViewById<CardContentView>(R.id.cardContentView)
            content!!.visibleOrGone(!feedModel.summary.isNullOrEmpty())
            content!!.text = feedModel.summary ?: ""

            //绑定Tag
            val tagView = holder.itemView.findViewById<CardTagView>(R.id.tagView)
            // Tags are hidden when circles is null or empty, yet setTags still receives the post.
            tagView!!.visibleOrGone(!feedModel.circles.isNullOrEmpty())
            holder.itemView.findViewById<CardTagView>(R.id.tagView)!!.setTags(feedModel)

            //绑定点赞状态
            val footerView =
                holder.itemView.findViewById<CardFooterView>(R.id.cardFooterView)
            footerView!!.bind(feedModel)

            val videoInfo = feedModel.videos[0]
            // The id joins the post id and the video url with no separator, e.g. post 42 with url
            // "a.mp4" gives "42a.mp4". The same video in two posts therefore gets two ids.
            val videoModel = VideoModel(
                "${feedModel.id}${videoInfo.url}",
                videoInfo.url,
                videoInfo.thumb
            )
            videoModel.width = videoInfo.width
            // Duration is cut to an Int with toInt(); the title is blanked and coverUrl repeats
            // the thumbnail already passed to the constructor.
            videoModel.videoLength = videoInfo.duration.toInt()
            videoModel.title = ""
            videoModel.coverUrl = videoInfo.thumb
            //绑定视频
            holder.itemView.findViewById<CardVerticalVideoPlayView>(R.id.verticalVideoView)!!
                .controlView.setVideoModel(videoModel)
            // The listener receives the same VideoModel instance that was just set on the control
            // view, plus this delegate, the post and the holder.
            holder.itemView.findViewById<CardVerticalVideoPlayView>(R.id.verticalVideoView)!!
                .controlView.setOnClickListener(CardVerticalVideoClickListener(videoModel,this,feedModel,holder))
        }

    }
}
