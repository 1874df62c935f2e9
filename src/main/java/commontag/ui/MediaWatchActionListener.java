/*
 * Saves the shown media with the given label and detail when the write-storage check passes, then
 * closes the popup.
 */
package commontag.ui;

import android.view.View;

import com.brimemex.future.marble.moudle.allFuture.common.activity.MediaWatchActivity;

import app.util6.CommonUtils;

public class MediaWatchActionListener implements View.OnClickListener {

    private final MediaWatchActivity activity;
    private final String label;
    private final String detail;

    public MediaWatchActionListener(MediaWatchActivity activity, String label, String detail) {
        this.activity = activity;
        this.label = label;
        this.detail = detail;
    }

    @Override
    public void onClick(View view) {
        // When the check returns false, nothing is saved and the popup stays open.
        if (CommonUtils.checkWriteStoragePermission(activity, 1)) {
            activity.saveMedia(label, detail);
            // The popup may not exist, so it is dismissed only when set.
            if (activity.popupWindow != null) {
                activity.popupWindow.dismiss();
            }
        }
    }
}
