/*
 * Forwards a click to the delegate's board callback with the stored feed item; with no callback
 * set, nothing happens.
 */
package app.dalvaren.feed.delegate;

import android.view.View;

import app.feed.dto.GameFeed;

public final class CallbackClickListener implements View.OnClickListener {

    public final GameVideoDelegate actions;
    public final GameFeed.GameFeedItem item;

    public CallbackClickListener(GameVideoDelegate actions, GameFeed.GameFeedItem item) {
        this.actions = actions;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        // Read at click time, so a callback set after construction still fires.
        if (actions.getOnBoardClickListener() != null) actions.getOnBoardClickListener().invoke(this.item);
    }
}
