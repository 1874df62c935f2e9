/*
 * Forwards index changes reported by the photo view to the owning MediaWatchAdapter's
 * indexListener, and does nothing while that listener is unset.
 */
package app.feed.adapter;

import app.media.listener.IndexListener;

public class AlphaChangeListener implements IndexListener {
    public final MediaWatchAdapter owner;

    public AlphaChangeListener(MediaWatchAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onIndexChanged(int index) {
        if (owner.indexListener != null) {
            owner.indexListener.onIndexChanged(index);
        }
    }
}
