/*
 * Binds a feed row for a game entry whose cover is a video, with inline playback.
 * onCreateViewHolder inflates the row, and VideoViewHolder links its control view to its play
 * view. onBindViewHolder fills the date, tags, names, ranking, summary and developer the same way
 * as the image rows, and builds a VideoModel from the cover video for the control view. Three
 * listener classes hold the delegate and read its optional callbacks when clicked: the row reports
 * the item, the hot board reports the board, and the control view reports playback.
 */
package app.dalvaren.feed.delegate

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ext.time.getFormatDateTime
import app.ext.view.setMargins
import app.feed.dto.BannerItem
import app.feed.dto.FeedEntry
import app.feed.dto.GameFeed
import app.player.core.VideoModel
import d.b.a.a.a.h.e.controlview.BaseVideoControlView
import app.recycler.adapter.RecyclerBaseAdapter
import app.util.ResourceUtils
import com.gartanex.future.marble.R
import com.brimemex.future.marble.R as MarbleR
import com.brimemex.future.marble.moudle.allFuture.common.widget.CustomEditText
import com.brimemex.future.marble.moudle.video.view.controlview.ListVideoControlView2
import com.brimemex.future.marble.moudle.video.view.playview.VideoPlayView

class GameVideoDelegate : RecyclerBaseAdapter() {

    /**
     * Optional callbacks. The listener objects read them through the delegate at tap time, so
     * assigning them after binding still takes effect.
     */
    var onVideoPlayListener: ((VideoModel) -> Unit)? = null
    var onItemClickListener: ((GameFeed.FeedItem) -> Unit)? = null
    var onBoardClickListener: ((GameFeed.FeedItem) -> Unit)? = null

    override fun isForViewType(items: List<*>, position: Int): Boolean {
        // The item must be a FeedEntry, or the cast throws. Only a FeedItem whose cover type is
        // exactly "VIDEO" matches; a null cover yields false, because TextUtils.equals(null,
        // "VIDEO") is false.
        return when (val item = items[position] as FeedEntry) {
            is GameFeed.FeedItem -> TextUtils.equals(item.coverMedia?.type, "VIDEO")
            else -> false
        }
    }

    override fun onBindViewHolder(items: List<*>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any?>) {
        val viewHolder = holder as VideoViewHolder
        val itemInfo = items[position]

        val item = itemInfo as GameFeed.FeedItem

        // Same margin rule as the image rows: 30dp above the line for the first row or a row right
        // after a banner, and zero otherwise. It is reset on each bind because holders are
        // recycled.
        if (position == 0 || (position >= 1 && items[position - 1] is BannerItem)) {
            viewHolder.verticalLine.setMargins(0, ResourceUtils.dpToPxRounded(30f), 0, 0)
        } else {
            viewHolder.verticalLine.setMargins(0, 0, 0, 0)
        }

        viewHolder.dateText.text = item.activityTime?.let { it.getFormatDateTime() } ?: ""

        // Cleared before the tag list is read. One tag gives "· A", two give "· A / B", and only
        // the first three of a longer list are shown.
        viewHolder.tagText.text = ""
        item.tags?.let {
            when (it.size) {
                0 -> viewHolder.tagText.text = ""
                1 -> {
                    val tag1 = it[0].name
                    viewHolder.tagText.text = StringBuilder("· ")
                            .append(tag1)
                            .toString()
                }
                2 -> {
                    val tag1 = it[0].name
                    val tag2 = it[1].name
                    viewHolder.tagText.text = StringBuilder("· ")
                            .append(tag1)
                            .append(" / ")
                            .append(tag2)
                            .toString()
                }
                else -> {
                    val tag1 = it[0].name
                    val tag2 = it[1].name
                    val tag3 = it[2].name
                    viewHolder.tagText.text = StringBuilder("· ")
                            .append(tag1)
                            .append(" / ")
                            .append(tag2)
                            .append(" / ")
                            .append(tag3)
                            .toString()
                }
            }

        }


        // A model is built only when the cover has a video. Its id joins the item id and the video
        // url. Height, width and duration come from the video, which is the innermost run
        // receiver, and duration is narrowed with toInt.
        item.coverMedia?.run {
            video?.run {
                val feedVideoModel =
                        VideoModel(item.id + url, url, thumb).apply {
                            height = this@run.height
                            width = this@run.width
                            duration = this@run.duration.toInt()
                            title = ""
                        }

                viewHolder.videoControlView.setVideoModel(feedVideoModel)

                // Tapping the control view goes through TrackingClickListener with this bind's
                // model, item and holder.
                viewHolder.videoControlView.setOnClickListener(
                        TrackingClickListener(
                                feedVideoModel,
                                this@GameVideoDelegate,
                                item,
                                viewHolder
                        )
                )
            }

        }


        viewHolder.chineseNameText.text = item.title ?: ""
        if (TextUtils.isEmpty(item.enName)) {
            viewHolder.englishNameText.text = ""
        } else {
            viewHolder.englishNameText.text = StringBuilder("(")
                    .append(item.enName).append(")").toString()
        }

        if (item.board != null) {
            viewHolder.hotBoardLayout.visibility = View.VISIBLE
            viewHolder.rankText.text = StringBuilder("No.").append(item.board!!.boardRanking).toString()
            viewHolder.rankTitleText.text = item.board!!.boardTitle ?: ""
        } else {
            viewHolder.hotBoardLayout.visibility = View.GONE
        }

        if (TextUtils.isEmpty(item.summary)) {
            viewHolder.recommendText.visibility = View.GONE
        } else {
            viewHolder.recommendText.visibility = View.VISIBLE
            viewHolder.recommendText.setText(item.summary)
        }

        if (TextUtils.isEmpty(item.developers)) {
            viewHolder.developerText.text = ""
        } else {
            viewHolder.developerText.text = ResourceUtils.getString(R.string.game_developer) + item.developers
        }

        // The listener objects take the delegate rather than a callback value, so they look up the
        // current callbacks when tapped.
        viewHolder.itemView.setOnClickListener(ActionClickListener(this, viewHolder, item))
        viewHolder.hotBoardLayout.setOnClickListener(CallbackClickListener(this, item))
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_future_game_video, parent, false)
        return VideoViewHolder(parent.context, itemView)
    }

    /**
     * Forwards a hot-board tap to onBoardClickListener with the bound item; nothing happens if
     * that callback is null.
     */
    class CallbackClickListener(private val delegate: GameVideoDelegate, private val item: GameFeed.FeedItem) : View.OnClickListener {

        override fun onClick(view: View) {
            delegate.onBoardClickListener?.invoke(item)
        }
    }

    class ActionClickListener(private val delegate: GameVideoDelegate, private val viewHolder: VideoViewHolder, private val item: GameFeed.FeedItem) : View.OnClickListener {

        /**
         * Reports the item tap first, then stops playback in this row only when the user had
         * started it.
         */
        override fun onClick(view: View) {
            delegate.onItemClickListener?.invoke(item)

            if (viewHolder.videoPlayView.isUserPlaying()) {
                viewHolder.videoControlView.stopPlay()
            }
        }

    }

    class TrackingClickListener(
            private val feedVideoModel: VideoModel,
            private val delegate: GameVideoDelegate,
            private val item: GameFeed.FeedItem,
            private val viewHolder: VideoViewHolder
    ) : View.OnClickListener {

        /**
         * The play callback fires on every tap, even while the video is playing. After that, an
         * active user playback ends the handler; otherwise a missing id is filled using the same
         * item-id-plus-url scheme as bind.
         */
        override fun onClick(view: View) {
            delegate.onVideoPlayListener?.invoke(feedVideoModel)
            if (viewHolder.videoPlayView.isUserPlaying()) return
            if (feedVideoModel.id == null) {
                feedVideoModel.id = item.id + feedVideoModel.url
            }
        }
    }

    /**
     * Caches the row's views once per holder, for bind and the click listeners to use.
     */
    class VideoViewHolder(context: Context, view: View) : RecyclerView.ViewHolder(view) {

        val verticalLine: View = view.findViewById(MarbleR.id.vertical_line)
        val dateText: TextView = view.findViewById(MarbleR.id.future_game_date)
        val tagText: TextView = view.findViewById(MarbleR.id.future_game_tag)

        val videoPlayView: VideoPlayView = view.findViewById(MarbleR.id.videoPlayView)
        /**
         * Found as a ListVideoControlView2 but held as a BaseVideoControlView, which is the type
         * that bind and the listeners call.
         */
        val videoControlView: BaseVideoControlView = view.findViewById<ListVideoControlView2>(MarbleR.id.videoControlView)

        val chineseNameText: TextView = view.findViewById(MarbleR.id.future_game_chinese_name)
        val englishNameText: TextView = view.findViewById(MarbleR.id.future_game_english_name)

        val hotBoardLayout: LinearLayout = view.findViewById(MarbleR.id.ll_hot_board)
        val rankText: TextView = view.findViewById(MarbleR.id.rank)
        val rankTitleText: TextView = view.findViewById(MarbleR.id.rank_title)

        val recommendText: EditText = view.findViewById<CustomEditText>(MarbleR.id.future_game_recommend)
        val developerText: TextView = view.findViewById(MarbleR.id.future_game_developer)

        init {
            // The control view drives playback of this holder's play view.
            videoControlView.playView = videoPlayView
        }
    }
}
