package app.feed.adapter;

import android.view.View;

import com.brimemex.future.marble.moudle.allFuture.common.activity.MediaWatchActivity;

import app.media.listener.ActionListener;

/**
 * Drag-to-close on an image page of the media viewer (missing from the first commit): the page index hides while
 * the picture is dragged and comes back when it springs back.
 */
public class PhotoDragListener implements ActionListener {
    public final MediaWatchAdapter owner;

    public PhotoDragListener(MediaWatchAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onHide() {
        if (owner.context instanceof MediaWatchActivity) {
            ((MediaWatchActivity) owner.context).tvImageIndex.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onReset() {
        if (owner.context instanceof MediaWatchActivity) {
            ((MediaWatchActivity) owner.context).tvImageIndex.setVisibility(View.VISIBLE);
        }
    }
}
