/*
 * Binds a feed row for a game entry whose cover is an image or is absent. isForViewType picks the
 * item, and onCreateViewHolder inflates the row and caches its views in ImageViewHolder.
 * onBindViewHolder fills those views from one GameFeed.FeedItem, resetting or hiding the parts the
 * item lacks so a recycled row shows nothing stale. Taps on the row and on its hot-board area are
 * forwarded to two optional callbacks.
 */
package app.dalvaren.feed.delegate

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ext.time.getFormatDateTime
import app.ext.view.setMargins
import app.feed.dto.BannerItem
import app.feed.dto.FeedEntry
import app.feed.dto.GameFeed
import app.image.ImageRequest
import app.recycler.adapter.RecyclerBaseAdapter
import app.util.ResourceUtils
import com.gartanex.future.marble.R
import com.bratelor.dls.marble.baseui.view.SelectableRoundedImageView
import com.brimemex.future.marble.R as MarbleR
import com.brimemex.future.marble.moudle.allFuture.common.widget.CustomEditText

class GameImageDelegate : RecyclerBaseAdapter() {

    /**
     * Optional callbacks set by the owner. The click lambdas set in bind read these properties
     * only when tapped, so they can be assigned after binding, and a null one makes the tap do
     * nothing.
     */
    var onItemClickListener: ((GameFeed.FeedItem) -> Unit)? = null
    var onBoardClickListener: ((GameFeed.FeedItem) -> Unit)? = null

    override fun isForViewType(items: List<*>, position: Int): Boolean {
        // The item must be a FeedEntry, or the cast throws ClassCastException. A FeedItem is taken
        // when its cover type is "IMAGE" or it has no cover media at all; a cover of "VIDEO" or
        // any other type returns false here.
        return when (val item = items[position] as FeedEntry) {
            is GameFeed.FeedItem -> {
                val gameFeedItem = item
                gameFeedItem.coverMedia?.let {
                    TextUtils.equals(it.type, "IMAGE")
                } ?: true
            }
            else -> false
        }
    }

    override fun onBindViewHolder(items: List<*>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any?>) {
        val viewHolder = holder as ImageViewHolder
        val itemInfo = items[position]

        val item = itemInfo as GameFeed.FeedItem

        // The first row, or a row directly after a banner, gets a 30dp top margin on its vertical
        // line. For example, in [BannerItem, FeedItem, FeedItem] position 1 gets 30dp and position
        // 2 gets 0. The else branch resets the margin because holders are recycled.
        if (position == 0 || (position >= 1 && items[position - 1] is BannerItem)) {
            viewHolder.verticalLine.setMargins(0, ResourceUtils.dpToPxRounded(30f), 0, 0)
        } else {
            viewHolder.verticalLine.setMargins(0, 0, 0, 0)
        }

        viewHolder.dateText.text = item.activityTime?.let { it.getFormatDateTime() } ?: ""

        // Cleared first so a null tag list does not leave the previous item's tags on a recycled
        // holder. At most three names are shown: tags A, B, C, D give "· A / B / C".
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

        // A count of 0 or 1 hides the badge; a count of 3 shows "3".
        if (item.mediaNum <= 1) {
            viewHolder.imageCountLayout.visibility = View.GONE
        } else {
            viewHolder.imageCountLayout.visibility = View.VISIBLE
            viewHolder.imageCountText.text = item.mediaNum.toString()
        }

        // The url is null when the cover or its image is missing. The placeholder, cross-fade and
        // target are all set before load() is called.
        val imageUrl = item.coverMedia?.image?.url
        val imageRequest = ImageRequest(viewHolder.context)
        imageRequest.source.url = imageUrl
        imageRequest.placeholder(R.drawable.icon_place_holder)
        imageRequest.crossFade = true
        imageRequest.target = viewHolder.coverImage
        imageRequest.load()

        viewHolder.chineseNameText.text = item.title ?: ""
        // A non-empty English name is wrapped in parentheses, as in "(Name)".
        if (TextUtils.isEmpty(item.enName)) {
            viewHolder.englishNameText.text = ""
        } else {
            viewHolder.englishNameText.text = StringBuilder("(")
                    .append(item.enName).append(")").toString()
        }

        // A ranked item shows "No." plus its ranking, so a ranking of 5 gives "No.5", with the
        // board title or an empty string beside it.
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

        // The label is the string resource followed directly by the developers text, with no
        // separator added here.
        if (TextUtils.isEmpty(item.developers)) {
            viewHolder.developerText.text = ""
        } else {
            viewHolder.developerText.text = ResourceUtils.getString(R.string.game_developer) + item.developers
        }

        // Both lambdas capture this bind's item, so a recycled holder's taps report the item it
        // was last bound to.
        viewHolder.itemView.setOnClickListener { onItemClickListener?.invoke(item) }
        viewHolder.hotBoardLayout.setOnClickListener { onBoardClickListener?.invoke(item) }
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_future_game_image, parent, false)
        return ImageViewHolder(parent.context, itemView)
    }

    /**
     * Holds one row's views, found once at creation. The context is kept for the image request
     * made in bind.
     */
    class ImageViewHolder(val context: Context, view: View) : RecyclerView.ViewHolder(view) {

        val verticalLine: View = view.findViewById(MarbleR.id.vertical_line)
        val dateText: TextView = view.findViewById(MarbleR.id.future_game_date)
        val tagText: TextView = view.findViewById(MarbleR.id.future_game_tag)

        val coverImage: ImageView = view.findViewById<SelectableRoundedImageView>(MarbleR.id.future_game_image)
        val imageCountLayout: ConstraintLayout = view.findViewById(MarbleR.id.ll_img_num)
        val imageCountText: TextView = view.findViewById(MarbleR.id.tv_img_num)

        val chineseNameText: TextView = view.findViewById(MarbleR.id.future_game_chinese_name)
        val englishNameText: TextView = view.findViewById(MarbleR.id.future_game_english_name)

        val hotBoardLayout: LinearLayout = view.findViewById(MarbleR.id.ll_hot_board)
        val rankText: TextView = view.findViewById(MarbleR.id.rank)
        val rankTitleText: TextView = view.findViewById(MarbleR.id.rank_title)

        /**
         * Found as a CustomEditText but stored as an EditText, so bind uses setText and visibility
         * on it.
         */
        val recommendText: EditText = view.findViewById<CustomEditText>(MarbleR.id.future_game_recommend)
        val developerText: TextView = view.findViewById(MarbleR.id.future_game_developer)
    }
}
