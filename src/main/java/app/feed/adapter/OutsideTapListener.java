/*
 * Closes the media viewer when the user taps outside the photo, by running the back action of the
 * adapter's context, which must be an Activity.
 */
package app.feed.adapter;

import android.app.Activity;
import android.widget.ImageView;

import app.photo.view.listener.OnOutsidePhotoTapListener;

public class OutsideTapListener implements OnOutsidePhotoTapListener {
    public final MediaWatchAdapter owner;

    public OutsideTapListener(MediaWatchAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onOutsidePhotoTap(ImageView view) {
        Activity act = (Activity) owner.context;
        act.onBackPressed();
    }
}
