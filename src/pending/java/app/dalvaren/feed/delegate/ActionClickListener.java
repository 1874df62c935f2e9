/*
 * Click handler for a video feed item: it records the holder's video control view in the
 * VideoPlayerController history, then hands the game to the delegate's item click callback.
 */
package app.dalvaren.feed.delegate;

import android.view.View;

import app.feed.dto.GameFeed;
import app.player.core.VideoPlayerController;

public final class ActionClickListener implements View.OnClickListener {

    public final GameVideoDelegate actions;
    public final GameVideoDelegate.VideoViewHolder item;
    public final GameFeed.GameFeedItem game;

    public ActionClickListener(GameVideoDelegate actions, GameVideoDelegate.VideoViewHolder item, GameFeed.GameFeedItem game) {
        this.actions = actions;
        this.item = item;
        this.game = game;
    }

    @Override
    public final void onClick(View v) {

        // Runs before the callback and regardless of it, so history is pushed even when no item
        // listener is set.
        VideoPlayerController.getInstance().pushHistory(this.item.getVideoControlView(), true);

        if (actions.getOnItemClickListener() != null) actions.getOnItemClickListener().invoke(this.game);
    }
}
