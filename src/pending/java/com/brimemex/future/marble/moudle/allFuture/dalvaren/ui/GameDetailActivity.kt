/*
 * Shows one game's detail page. The activity is started with gameId and source extras; initData
 * reads them, and initView asks the feed view model to load the detail. initView also registers
 * three observers, each given this activity, on the view model's LiveData. Public members such as
 * mainData, initHeadArea, showMedia, appBarCollapse and setTransparentHeader stay open to those
 * handler objects. Playback goes through the VideoPlayerController singleton: it is paused
 * whenever the shown media changes and on pause, and destroyed when the user leaves with back.
 */
package com.brimemex.future.marble.moudle.allFuture.dalvaren.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.gartanex.future.marble.R
import com.google.android.material.appbar.AppBarLayout
import com.brimemex.future.marble.common.base.BaseActivity
import com.brimemex.future.marble.moudle.allFuture.common.myview.RippleImageView
import com.brimemex.future.marble.moudle.video.view.playview.VideoPlayView
import app.allfuture.common.paging.Vote
import app.adapter.decoration.SpaceItemDecoration
import app.adapter.diff.MultiTypeAdapter
import app.allfuture.dalvaren.ui.detail.adapter.GameMediaAdapter
import app.allfuture.dalvaren.ui.detail.handler.AppBarOffsetListener
import app.allfuture.dalvaren.ui.detail.handler.ContentScrollListener
import app.allfuture.dalvaren.ui.detail.handler.DetailDataObserver
import app.allfuture.dalvaren.ui.detail.handler.EditClickListener
import app.allfuture.dalvaren.ui.detail.handler.LoadingStateObserver
import app.allfuture.dalvaren.ui.detail.handler.MediaItemClickListener
import app.allfuture.dalvaren.ui.detail.handler.OptionsObserver
import app.allfuture.dalvaren.ui.detail.handler.ShareClickListener
import app.browse.image.BrowseImageBuilder
import app.feed.dto.GameDetail
import app.feed.dto.GameMedia
import app.feed.viewmodel.FeedViewModel
import app.game.describe.DetailSection
import app.image.ImageCache
import app.media.model.MediaItem
import app.player.core.VideoModel
import app.player.core.VideoPlayerController
import app.ui.click.HeadClickListener
import app.ui.status.FutureEmptyView
import app.ui.status.FutureErrorView
import app.ui.status.StatusView
import app.ui.status.StatusViewManager
import app.util.ResourceUtils
import app.util6.CommonUtils

class GameDetailActivity : BaseActivity() {
    companion object {
        @JvmStatic
        fun actionStart(context: Context, id: String?, source: Int) {
            launch(context, id, source)
        }

        /**
         * The extra keys "gameId" and "source" must match the ones read in initData.
         */
        fun launch(ctx: Context, gameId: String?, source: Int) {
            val intent = Intent(ctx, GameDetailActivity::class.java)
            intent.putExtra("gameId", gameId)
            intent.putExtra("source", source)
            ctx.startActivity(intent)
        }
    }

    private var source = 0
    /**
     * Keeps its default when the intent has no gameId extra.
     */
    private var gameId: String = ""
    private val feedViewModel: FeedViewModel by lazy { FeedViewModel() }
    private val adapter: MultiTypeAdapter = MultiTypeAdapter()
    /**
     * Cleared by onBackPressed so that onPause does not pause a player that has just been
     * destroyed.
     */
    private var pausePlayerOnPause = true
    /**
     * Must be set, with non-null media, before the background image is clicked, because that click
     * handler dereferences it with !!.
     */
    var mainData: GameDetail? = null
    var detailSection: DetailSection? = null
    var titleBar: View? = null
    var vote: Vote? = null

    override fun initData(savedInstanceState: Bundle?) {
        gameId = intent.getStringExtra("gameId") ?: gameId
        source = intent.getIntExtra("source", source)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Sets up the transparent header before the first load begins, so the page starts in its
        // expanded look.
        CommonUtils.setTransparentStatusBar(window)
        setTransparentHeader()
        onBackgroundClick()

        // Each observer gets this activity and reacts to its own LiveData, so any of them can
        // update the screen.
        feedViewModel.infoData.observe(this, DetailDataObserver(this))
        
        feedViewModel.sourceIdsData.observe(this, OptionsObserver(this))
        
        feedViewModel.sourceData.observe(this, LoadingStateObserver(this))
    }

    override fun getContentViewID() = R.layout.activity_game_detail

    override fun getTopbarId() = 0

    override fun onInsetsChanged() {
        // The toolbar height is 44dp plus the status bar inset, and the same inset is added as top
        // padding so the toolbar contents sit below the status bar. For example, at density 3 with
        // a 72px inset, the height is 132 + 72 = 204px.
        CommonUtils.setViewHeight<Toolbar>(findViewById(R.id.toolbar), ResourceUtils.dpToPxRounded(44f) + statusBarTop)
        CommonUtils.setPaddingDefault(findViewById<Toolbar>(R.id.toolbar), top = statusBarTop)
    }

    override fun onPreInit() {
        CommonUtils.clearLightStatusBar(this.window)
    }

    override fun onPostCreate() {
        CommonUtils.setLightStatusBar(this.window)
    }

    override fun onPreDestroy() {
        CommonUtils.setLightStatusBar(this.window)
    }

    override fun onBackgroundClick() {
        // Used for the first load and again for retry from the error view in
        // createNavigationHelper.
        feedViewModel.loadGameDetail(gameId, source)
    }

    // Dark header shown once the app bar has collapsed.
    fun appBarCollapse() {
        CommonUtils.setLightStatusBar(window)
        findViewById<Toolbar>(R.id.toolbar).setBackgroundColor(Color.WHITE)
        findViewById<RippleImageView>(R.id.iv_back).setColorFilter(ResourceUtils.getColor2(R.color.transparent))
        findViewById<RippleImageView>(R.id.iv_share).setImageResource(R.drawable.icon_game_share_black)
        findViewById<RippleImageView>(R.id.iv_edit).setImageResource(R.drawable.icon_game_edit_black)
    }

    /**
     * Wires the back, share and edit buttons and the app bar offset listener. Only when the game
     * has media does it show the media strip and choose which item to display first.
     */
    fun initHeadArea(data: GameDetail) {
        findViewById<RippleImageView>(R.id.iv_back).setOnClickListener(HeadClickListener(0, this))
        findViewById<RippleImageView>(R.id.iv_share).setOnClickListener(ShareClickListener(this, data))
        findViewById<RippleImageView>(R.id.iv_edit).setOnClickListener(EditClickListener)
        findViewById<AppBarLayout>(R.id.appbar).addOnOffsetChangedListener(AppBarOffsetListener(this))
        if (!data.media.isNullOrEmpty()) {
            findViewById<ConstraintLayout>(R.id.layout_head).visibility = View.VISIBLE
            CommonUtils.setRoundBackground(findViewById<TextView>(R.id.tv_all), ResourceUtils.getColor2(R.color.white_translucent_15))
            // The button label shows the mediaNum count, not the size of the media list.
            findViewById<TextView>(R.id.tv_all).text = ResourceUtils.getString(R.string.game_allMedia, data.mediaNum)
            findViewById<TextView>(R.id.tv_all).setOnClickListener(HeadClickListener(1, this))
            val decoration = SpaceItemDecoration(0, 1, 2f, 0f, 0f, 2f, 2f, ResourceUtils.getColor2(R.color.black))
            findViewById<RecyclerView>(R.id.rv_image).addItemDecoration(decoration)
            val mediaAdapter = GameMediaAdapter()
            mediaAdapter.setOnItemClickListener(MediaItemClickListener(this, mediaAdapter))
            mediaAdapter.updateAll(data.media)
            findViewById<RecyclerView>(R.id.rv_image).adapter = mediaAdapter
            if (data.coverMedia != null) {
                // Start on the cover; when it is not in the media list it is put in front of it.
                val coverIndex = data.media.indexOfFirst { it.id == data.coverMedia.id }
                // For example, if the cover id is in none of the items, indexOfFirst returns -1.
                // The cover is then inserted at index 0, selected and shown.
                if (coverIndex < 0 || data.media.size <= coverIndex) {
                    mediaAdapter.selectedPosition = 0
                    data.media.add(0, data.coverMedia)
                    showMedia(data.media.getOrNull(0))
                } else {
                    mediaAdapter.selectedPosition = coverIndex
                    showMedia(data.media.getOrNull(coverIndex))
                    // Scrolls the strip so the selected cover thumbnail is visible.
                    findViewById<RecyclerView>(R.id.rv_image).scrollToPosition(coverIndex)
                }
            } else {
                mediaAdapter.selectedPosition = 0
                showMedia(data.media.getOrNull(0))
            }
        }
        // Registered whether or not there is media.
        findViewById<RecyclerView>(R.id.rv_content).addOnScrollListener(ContentScrollListener(this))
    }

    /**
     * Does the reverse of appBarCollapse: a transparent toolbar, a cleared light status bar and
     * white icons, for use while the header image is behind the toolbar.
     */
    fun setTransparentHeader() {
        CommonUtils.clearLightStatusBar(window)
        findViewById<Toolbar>(R.id.toolbar).setBackgroundColor(ResourceUtils.getColor2(R.color.transparent))
        findViewById<RippleImageView>(R.id.iv_back).setColorFilter(ResourceUtils.getColor2(R.color.white))
        findViewById<RippleImageView>(R.id.iv_share).setImageResource(R.drawable.icon_game_share_white)
        findViewById<RippleImageView>(R.id.iv_edit).setImageResource(R.drawable.icon_game_edit_white)
    }

    fun showMedia(media: GameMedia?) {
        // A null item is ignored, for example when getOrNull finds no item at that index.
        media ?: return
        // Pauses the shared player before any switch, so choosing an image stops a video that is
        // playing.
        VideoPlayerController.getInstance().pausePlayer()
        if (media.isImage()) { 
            findViewById<ImageView>(R.id.iv_background).visibility = View.VISIBLE
            findViewById<FrameLayout>(R.id.videoContainer).visibility = View.INVISIBLE
            // The image is loaded at screen width by 233dp, the size of the header area.
            ImageCache.newRequest(this)
                .url(media.image?.url)
                .resize(CommonUtils.getScreenWidth(), ResourceUtils.dpToPxRounded(233f))
                .crossFade()
                .into(findViewById<ImageView>(R.id.iv_background))
                .load()
            
            findViewById<ImageView>(R.id.iv_background).setOnClickListener {
                // Builds the browser list from every media item in mainData. Images use their url
                // and videos use their thumb; items without these are left out.
                val infos = ArrayList<MediaItem>()
                for (m in mainData!!.media!!) {
                    val browseImageInfo = MediaItem()
                    if (m.isImage()) {
                        if (m.image?.url == null) {
                            continue
                        }
                        browseImageInfo.lDUrl = m.image?.url
                    } else { 
                        if (m.video == null || m.video?.thumb == null) {
                            continue
                        }
                        browseImageInfo.lDUrl = m.video?.thumb
                    }
                    infos.add(browseImageInfo)
                }

                BrowseImageBuilder(this@GameDetailActivity)
                    .setNeedTransformIn(true)
                    .setNeedTransformOut(true)
                    .setImageInfos(infos)
                    .setFirstPosition(mainData!!.media!!.indexOfFirst { it == media })
                    .setSourceView(findViewById<ImageView>(R.id.iv_background))
                    .start()
            }
        } else {
            findViewById<ImageView>(R.id.iv_background).visibility = View.INVISIBLE
            findViewById<FrameLayout>(R.id.videoContainer).visibility = View.VISIBLE
            media.video?.run {
                // The model key joins mainData's id and the video url. For example, "g1" and
                // "v.mp4" give "g1v.mp4"; a null id gives the prefix "null".
                val videoModel =
                    VideoModel("${mainData?.id}${url}", url, thumb)
                videoModel.duration = duration.toInt()
                videoModel.height = height
                videoModel.coverUrl = thumb
                // Links the control view to its play view, gives it the model, then attaches it to
                // the shared controller so playback resumes.
                findViewById<GameVideoControlView>(R.id.videoControlView).playView = findViewById<VideoPlayView>(R.id.videoPlayView)
                findViewById<GameVideoControlView>(R.id.videoControlView).setVideoModel(videoModel)
                VideoPlayerController.getInstance().attachAndResume(findViewById<GameVideoControlView>(R.id.videoControlView))
            }
        }
    }

    override fun onBackPressed() {
        // If the controller handles back itself, the activity stays open and nothing is torn down.
        if (VideoPlayerController.getInstance().onBackPressed()) {
            return
        }
        // Marks the player as in the background and destroys it before finishing, and stops
        // onPause from touching the player afterwards.
        pausePlayerOnPause = false
        VideoPlayerController.getInstance().background = true
        VideoPlayerController.getInstance().destroy(true)
        super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        // Pauses playback when the activity leaves the foreground, unless back has already
        // destroyed the player.
        if (pausePlayerOnPause) {
            VideoPlayerController.getInstance().pausePlayer()
        }
    }

    fun setTitleView(titleBarView: View?) {
        this.titleBar = titleBarView
    }

    override fun createNavigationHelper(): StatusView {
        // The status view covers the content frame and calls onContentClick. The error view's
        // retry reloads the detail through onBackgroundClick, and the empty view is set on its
        // status.
        val statusView = StatusViewManager(findViewById<FrameLayout>(android.R.id.content), ::onContentClick)
        val errorView = FutureErrorView(this)
        val emptyView = FutureEmptyView(this)
        errorView.setLoadingListener(View.OnClickListener {
            onBackgroundClick()
        })
        statusView.setContentView(errorView)
        statusView.status.setEmptyView(emptyView)
        return statusView
    }
}
