/*
 * Forwards a long press on the photo to the adapter's long-press callback, cast to
 * MediaWatchActivity.MediaLongPressCallback, and always consumes the event, even when no callback
 * is set.
 */
package app.feed.adapter;

import android.view.View;

import com.brimemex.future.marble.moudle.allFuture.common.activity.MediaWatchActivity;

public class PhotoLongPressListener implements View.OnLongClickListener {
    public final MediaWatchAdapter owner;

    public PhotoLongPressListener(MediaWatchAdapter owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(View v) {
        if (owner.longPressCallback != null) {
            ((MediaWatchActivity.MediaLongPressCallback) owner.longPressCallback).onLongPress();
        }
        return true;
    }
}
