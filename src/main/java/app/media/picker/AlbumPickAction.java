/*
 * List dialog action that starts PickImageActivity with the stored request code, a leading
 * argument of 1 and settings taken from PickConfig.
 */
package app.media.picker;

import app.base.fragment.ActivityHost;
import app.ui.dialog.ListDialog;

import com.brimemex.future.marble.moudle.imagepicker.activity.PickImageActivity;

public final class AlbumPickAction implements ListDialog.ItemAction {


    public final ActivityHost activity;
    public final PickConfig config;
    public final int requestCode;

    public AlbumPickAction(PickConfig pickConfig, ActivityHost activity, int i) {
        this.config = pickConfig;
        this.activity = activity;
        this.requestCode = i;
    }

    @Override
    public void onSelected() {
        PickConfig pickConfig = this.config;
        // Normal mode passes showCamera and maxCount from the config with output size 0, 0.
        // previewOnly mode forces no camera and a count of 1, flips the two boolean flags and
        // passes the configured output width and height.
        if (!pickConfig.previewOnly) {
            PickImageActivity.start(activity, requestCode, 1, pickConfig.tempPath, pickConfig.showCamera, pickConfig.maxCount, true, false, 0, 0);
        } else {
            PickImageActivity.start(activity, requestCode, 1, pickConfig.tempPath, false, 1, false, true, pickConfig.outputWidth, pickConfig.outputHeight);
        }
    }
}
