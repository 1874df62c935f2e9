/*
 * Closes the media viewer when the photo view's transform-out toggle fires, whatever the closing
 * flag says; the confirm callback does nothing.
 */
package app.feed.adapter;

import android.app.Activity;

import app.media.listener.ToggleListener;

public class TransformOutListener implements ToggleListener {
    public final MediaWatchAdapter owner;

    public TransformOutListener(MediaWatchAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onToggle(boolean closing) {
        ((Activity) owner.context).onBackPressed();
    }

    @Override
    public void onConfirm() {

    }
}
