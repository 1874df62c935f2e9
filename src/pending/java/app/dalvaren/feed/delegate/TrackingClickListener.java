/*
 * Click handler that pushes the holder's video control view onto the VideoPlayerController
 * history, then passes the stored VideoModel to the delegate's video play callback if one is set.
 */
package app.dalvaren.feed.delegate;

import android.view.View;

import app.feed.dto.GameFeed;
import app.player.core.VideoModel;
import app.player.core.VideoPlayerController;

public final class TrackingClickListener implements View.OnClickListener {

    public final GameVideoDelegate actions;
    public final VideoModel view;
    public final GameVideoDelegate.VideoViewHolder item;

    public TrackingClickListener(VideoModel view, GameVideoDelegate actions, GameFeed.GameFeedItem game, GameVideoDelegate.VideoViewHolder item) {
        this.view = view;
        this.actions = actions;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        // History is pushed first, even when no play callback exists, with the same true argument
        // ActionClickListener passes.
        VideoPlayerController.getInstance().pushHistory(this.item.getVideoControlView(), true);

        if (actions.getOnVideoPlayListener() != null) actions.getOnVideoPlayListener().invoke(this.view);
    }
}
