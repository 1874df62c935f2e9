package app.community.feed

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.community.feed.card.BaseVideoViewHolder
import app.player.core.VideoPlayerController
import app.util6.CommonUtils

class AutoPlayScrollListener(val fragment: CommunityFeedFragment) :
    RecyclerView.OnScrollListener() {
    /**
     * -1 means no card is tracked as playing, so onScrolled returns early until
     * onScrollStateChanged starts one.
     */
    var playPosition = -1

    private var playHolder: BaseVideoViewHolder? = null

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // A detached fragment has no context, so auto-play is skipped.
        val activity = fragment.context ?: return
        // On Wi-Fi, start the first video card in view once scrolling stops
        if (newState == RecyclerView.SCROLL_STATE_IDLE && CommonUtils.isWifiConnected(activity)) {
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            val firstPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
            val lastPosition = layoutManager.findLastCompletelyVisibleItemPosition()
            var autoPlayHolder: BaseVideoViewHolder? = null
            // Only the first video holder between firstPosition and lastPosition is started. Later
            // video cards in view are ignored.
            for (i in firstPosition..lastPosition) {
                val holder = recyclerView.findViewHolderForLayoutPosition(i)
                if (holder is BaseVideoViewHolder) {
                    autoPlayHolder = holder
                    break
                }
            }
            // This skips reattaching the card that is already tracked, so a stop over the same
            // card doesn't restart it.
            if (autoPlayHolder != null && playPosition != autoPlayHolder.bindingAdapterPosition) {
                val controller = VideoPlayerController.getInstance()
                controller.attachAndResume(autoPlayHolder.getVideoView())
                controller.setBackground(true)
                playPosition = autoPlayHolder.bindingAdapterPosition
                playHolder = autoPlayHolder
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (playPosition == -1) {
            return
        }
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val firstPosition = layoutManager.findFirstVisibleItemPosition()
        val lastPosition = layoutManager.findLastVisibleItemPosition()

        // The playing card left the visible range: stop its playback
        if (playPosition < firstPosition || playPosition > lastPosition) {
            val lastPlayPosition = playPosition
            // This is cleared before stopping, so later scroll events don't act on the same card
            // again. If its view is already gone, the holder that was started is stopped instead.
            playPosition = -1
            val startedHolder = playHolder
            playHolder = null
            val topView = layoutManager.findViewByPosition(lastPlayPosition)
            if (topView != null) {
                val holder = recyclerView.findContainingViewHolder(topView)
                if (holder is BaseVideoViewHolder) {
                    val controller = VideoPlayerController.getInstance()
                    // The shared controller may be playing another view, so stop only when this
                    // card is the one playing.
                    controller.stopIfCurrent(holder.getVideoView())
                }
            } else if (startedHolder != null) {
                VideoPlayerController.getInstance().stopIfCurrent(startedHolder.getVideoView())
            }
        }
    }
}
