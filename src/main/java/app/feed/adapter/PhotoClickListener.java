/*
 * Closes the media viewer on a plain click of the photo view, through the back action of the
 * adapter's Activity context.
 */
package app.feed.adapter;

import android.app.Activity;
import android.view.View;

public class PhotoClickListener implements View.OnClickListener {
    public final MediaWatchAdapter owner;

    public PhotoClickListener(MediaWatchAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ((Activity) owner.context).onBackPressed();
    }
}
