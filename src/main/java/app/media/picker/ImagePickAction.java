/*
 * List dialog action that starts PickImageActivity with the stored request code, a leading
 * argument of 2 and settings taken from PickConfig.
 */
package app.media.picker;

import app.base.fragment.ActivityHost;
import app.ui.dialog.ListDialog;

import com.brimemex.future.marble.moudle.imagepicker.activity.PickImageActivity;

public final class ImagePickAction implements ListDialog.ItemAction {

    public final ActivityHost activity;
    public final PickConfig config;
    public final int requestCode;

    public ImagePickAction(PickConfig pickConfig, ActivityHost activity, int i) {
        this.config = pickConfig;
        this.activity = activity;
        this.requestCode = i;
    }

    @Override
    public void onSelected() {
        PickConfig pickConfig = this.config;
        // Both branches pass a count of 1. previewOnly mode also drops the camera, flips the two
        // boolean flags and passes the config's output width and height instead of 0, 0.
        if (!pickConfig.previewOnly) {
            PickImageActivity.start(activity, requestCode, 2, pickConfig.tempPath, pickConfig.showCamera, 1, true, false, 0, 0);
        } else {
            PickImageActivity.start(activity, requestCode, 2, pickConfig.tempPath, false, 1, false, true, pickConfig.outputWidth, pickConfig.outputHeight);
        }
    }
}
