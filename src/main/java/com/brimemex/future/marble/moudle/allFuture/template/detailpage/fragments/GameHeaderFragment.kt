/*
 * Builds the game detail header with a title, an optional leaderboard, an English name and a
 * price, then a horizontal strip of cover media whose selected item fills a large area above it.
 * renderHeader binds the texts, fills GameCoverAdapter from headerData.media, picks the first
 * selection and calls coverClick. coverClick either plays the item's video in videoContainer or
 * loads its image into iv_background. The adapter's select index is shared state: the strip's
 * click listener and the initial selection both set it before calling coverClick. Clicking a shown
 * image opens an image browser over headerData.coverMedias.
 */
package com.brimemex.future.marble.moudle.allFuture.template.detailpage.fragments

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.browse.image.BrowseImageBuilder
import app.media.model.MediaItem
import app.allfuture.common.paging.CoverInfo
import app.calendar.reminder.PriceFormatter
import app.player.core.VideoModel
import app.player.core.VideoPlayerController
import com.gartanex.future.marble.R
import com.brimemex.future.marble.moudle.allFuture.common.activity.MediaListActivity
import com.brimemex.future.marble.moudle.allFuture.dalvaren.ui.GameVideoControlView
import com.brimemex.future.marble.moudle.allFuture.template.detailpage.adapter.GameCoverAdapter
import com.brimemex.future.marble.moudle.allFuture.template.widget.LeaderboardView
import com.brimemex.future.marble.moudle.video.view.playview.VideoPlayView
import app.image.ImageCache
import app.util.ResourceUtils
import app.recycler.adapter.DividerItemDecoration
import app.recycler.adapter.OnItemClickListener
import app.util6.CommonUtils

class GameHeaderFragment : BaseDetailHeaderFragment() {

    override fun getLayoutId(): Int {
        return R.layout.all_future_game_detail_header
    }

    override fun rvTags(): RecyclerView {
        return requireView().findViewById(R.id.rv_tags)!!
    }

    override fun renderHeader() {
        // This is set before the null check, so it takes effect even when no header data is
        // present.
        isDarkTag = true
        val itemData = headerData ?: return
        requireView().findViewById<TextView>(R.id.title)!!.text = itemData.headerTitle
        if (itemData.board == null) {
            requireView().findViewById<LeaderboardView>(R.id.board_view)!!.visibility = View.GONE
        } else {
            requireView().findViewById<LeaderboardView>(R.id.board_view)!!
                .bindData(itemData.board)
        }
        if (itemData.enName.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.text_en_name)!!.visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.text_en_name)!!.text = itemData.enName
        }
        // Price shows only when isShowPrice is true. A price of zero or below reads as free, and
        // anything above zero goes through PriceFormatter.
        if (itemData.isShowPrice) {
            if (itemData.price <= 0) {
                requireView().findViewById<TextView>(R.id.text_price)!!
                    .setText(R.string.game_price_free)
            } else {
                requireView().findViewById<TextView>(R.id.text_price)!!.text =
                    PriceFormatter.formatPrice(
                        PriceFormatter.INSTANCE, itemData.price, null, null,
                        false, 0
                    )
            }
        } else {
            requireView().findViewById<TextView>(R.id.text_price)!!.visibility = View.GONE
        }
        // Without media the method stops here, so the all-media button, the cover strip and the
        // video or image area stay unbound.
        if (itemData.media.isNullOrEmpty()) {
            return
        }
        CommonUtils.setRippleBackground(
            requireView().findViewById<TextView>(R.id.tv_all)!!,
            ResourceUtils.getColor(R.color.white_translucent_15), null, 2
        )

        // The count comes from mediaNum, not from the size of the media list.
        requireView().findViewById<TextView>(R.id.tv_all)!!.text =
            ResourceUtils.getFormattedString(R.string.game_allMedia, itemData.mediaNum)

        requireView().findViewById<TextView>(R.id.tv_all)!!.setOnClickListener {
            MediaListActivity.actionStart(
                requireContext(),
                itemData.id.toInt()
            )
        }
        val itemDecoration = DividerItemDecoration(
            LinearLayoutManager.HORIZONTAL,
            1,
            2f,
            0f,
            0f,
            2f,
            2f,
            ResourceUtils.getColor(R.color.black)
        )

        requireView().findViewById<RecyclerView>(R.id.rv_image)!!.addItemDecoration(itemDecoration)

        val adapter = GameCoverAdapter()
        adapter.setOnItemClickListener(object : OnItemClickListener<CoverInfo> {
            // A click on the already selected cover does nothing. Otherwise the old and new rows
            // are redrawn, the item is shown and the strip scrolls.
            override fun onItemClick(v: View?, position: Int, item: CoverInfo?) {
                if (adapter.select != position) {
                    val size = adapter.data.size
                    val oldPosition = adapter.select
                    // The old row is refreshed only when its index lies inside the current data,
                    // so a negative or out-of-range select is skipped.
                    if (oldPosition >= 0 && size > oldPosition) {
                        adapter.notifyItemChanged(adapter.select)
                    }
                    adapter.select = position
                    adapter.notifyItemChanged(position)
                    coverClick(item)
                    // Scroll so that the clicked cover ends up in the middle of the list
                    val layoutManager =
                        requireView().findViewById<RecyclerView>(R.id.rv_image)!!.layoutManager as LinearLayoutManager
                    // The distance is the clicked view's centre minus half the list width. A cover
                    // spanning 300 to 500 px in a 600 px list gives 400 - 300 = 100, so the strip
                    // scrolls right by 100 px and the cover ends up centred.
                    val scrollDistance =
                        (layoutManager.getDecoratedLeft(v!!) + layoutManager.getDecoratedRight(v)) / 2 - requireView().findViewById<RecyclerView>(
                            R.id.rv_image
                        )!!
                            .width / 2
                    requireView().findViewById<RecyclerView>(R.id.rv_image)!!
                        .smoothScrollBy(scrollDistance, 0)
                }
            }
        })
        adapter.updateAll(itemData.media!!)
        requireView().findViewById<RecyclerView>(R.id.rv_image)!!.adapter = adapter
        if (!itemData.coverMedias.isNullOrEmpty()) {
            val select =
                itemData.media!!.indexOfFirst { it.id == itemData.coverMedias[0].id }
            val size = itemData.media!!.size
            // indexOfFirst gives -1 when no id matches. The cover is then inserted at index 0 of
            // itemData.media and selected there.
            if (select < 0 || size <= select) {
                // The cover is not part of the media list: show it as the first item
                adapter.select = 0
                itemData.media!!.add(0, itemData.coverMedias[0])
                coverClick(itemData.media!![0])
            } else {
                adapter.select = select
                coverClick(itemData.media!![select])
                // This jumps without animation so the matched cover is on screen when the header
                // first appears.
                requireView().findViewById<RecyclerView>(R.id.rv_image)!!.scrollToPosition(select)
            }
        } else {
            // With no cover media, the first media item is selected and shown.
            adapter.select = 0
            coverClick(itemData.media!![0])
        }
    }

    /**
     * Shows one cover in the large area and ignores a null item. The shared player is paused
     * first, so switching covers stops any running video before a new video or an image is shown.
     */
    fun coverClick(item: CoverInfo?) {
        item ?: return
        VideoPlayerController.getInstance()
            .pausePlayer()
        if (item.isVideo) {
            requireView().findViewById<ImageView>(R.id.iv_background)!!.visibility = View.INVISIBLE
            requireView().findViewById<FrameLayout>(R.id.videoContainer)!!.visibility = View.VISIBLE
            // A null video leaves the container visible with nothing played. The model's first
            // argument joins the header id and the url, so id 42 and url "/a.mp4" give "42/a.mp4".
            item.video?.let { coverBean ->
                val videoModel =
                    VideoModel(
                        "${headerData!!.id}${coverBean.url}",
                        coverBean.url,
                        coverBean.thumb
                    )
                videoModel.videoLength = coverBean.duration.toInt()
                videoModel.width = coverBean.width
                videoModel.height = coverBean.height
                videoModel.coverUrl = coverBean.thumb
                // The control view gets its play view before the model is set and before the
                // controller attaches to it.
                requireView().findViewById<GameVideoControlView>(R.id.videoControlView)!!.playView =
                    requireView().findViewById<VideoPlayView>(R.id.videoPlayView)!!
                requireView().findViewById<GameVideoControlView>(R.id.videoControlView)!!
                    .setVideoModel(videoModel)
                VideoPlayerController.getInstance()
                    .attachAndResume(requireView().findViewById<GameVideoControlView>(R.id.videoControlView))
            }
        } else {
            requireView().findViewById<ImageView>(R.id.iv_background)!!.visibility = View.VISIBLE
            requireView().findViewById<FrameLayout>(R.id.videoContainer)!!.visibility =
                View.INVISIBLE
            val newRequest =
                ImageCache.newRequest(requireContext())
            newRequest.options.url = item.image?.url
            newRequest.crossFade = true
            // The image is requested at screen width by 233 dp.
            newRequest.resize(
                CommonUtils.getScreenWidth(),
                ResourceUtils.dpToPxRounded(233f)
            )
            newRequest.target = requireView().findViewById<ImageView>(R.id.iv_background)
            newRequest.load()
            requireView().findViewById<ImageView>(R.id.iv_background)!!.setOnClickListener {
                val createMedia = ArrayList<MediaItem>()
                var firstPosition = 0
                // The browser list is built from coverMedias, not from the strip's media list, and
                // covers without a thumbnail or image url are skipped. firstPosition is the
                // clicked item's index among the kept entries, matched with ==. For covers [video
                // without thumb, image A, image B] and item B, A gets 0 and B gets 1, so the
                // browser opens at 1. An item that is not among the covers leaves firstPosition at
                // 0.
                headerData!!.coverMedias.forEach { cover->
                    val mediaItem = MediaItem()
                    if (cover.isVideo){
                       if (cover.video?.thumb==null){
                           return@forEach
                       }
                        mediaItem.setLDUrl(cover.video?.thumb)
                    }else {
                        if (cover.image?.url == null){
                            return@forEach
                        }
                        mediaItem.setLDUrl(cover.image?.url)
                    }
                    if (cover == item) {
                        firstPosition = createMedia.size
                    }
                    createMedia.add(mediaItem)
                }

                // The browser animates in from iv_background and back out to it, starting at the
                // computed index.
                val builder = BrowseImageBuilder.from(this)
                builder.setNeedTransformIn(true)
                builder.needTransformOut = true
                builder.setImageInfos(createMedia)
                val indexOfFirst =
                    firstPosition

                builder.setFirstPosition(indexOfFirst)
                builder.setSourceView(requireView().findViewById<ImageView>(R.id.iv_background))
                builder.start()
            }
        }
    }


}
