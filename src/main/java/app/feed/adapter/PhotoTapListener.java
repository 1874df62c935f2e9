/*
 * Closes the media viewer when the photo itself is tapped, ignoring the tap coordinates and
 * calling back on the adapter's Activity context.
 */
package app.feed.adapter;

import android.app.Activity;
import android.widget.ImageView;

import app.photo.view.listener.OnPhotoTapListener;

public class PhotoTapListener implements OnPhotoTapListener {
    public final MediaWatchAdapter owner;

    public PhotoTapListener(MediaWatchAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onPhotoTap(ImageView view, float x, float y) {
        ((Activity) owner.context).onBackPressed();
    }
}
