/*
 * Closes the watch screen's popup window when the bound view is clicked.
 */
package commontag.ui;

import android.view.View;

import com.brimemex.future.marble.moudle.allFuture.common.activity.MediaWatchActivity;

public class MediaWatchBackListener implements View.OnClickListener {

    private final MediaWatchActivity activity;

    public MediaWatchBackListener(MediaWatchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Reads popupWindow at click time, so it acts on whatever window the activity holds then.
        activity.popupWindow.dismiss();
    }
}
