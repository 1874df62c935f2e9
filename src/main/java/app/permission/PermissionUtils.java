package app.permission;

import android.content.Intent;

import app.base.fragment.ActivityHost;
import app.media.picker.PickConfig;

/**
 * Starts the image picker behind the app's own permission explanation: the picker
 * (FuturePickImageActivity, the PickImageActivity its callers name) shows permissionContent once for
 * permissionKey before it asks for the camera, and hands the picked photos back to requestCode.
 */
public final class PermissionUtils {
    /** The picker screen; named, not linked, as it comes into the build after its callers. */
    public static final String PICKER = "com.brimemex.future.marble.moudle.allFuture.mine.avatar.FuturePickImageActivity";

    private PermissionUtils() {
    }

    /** Album (with camera) in multi-select mode, up to count photos. */
    public static void startCustomPermissionPicker(ActivityHost host, int count, int requestCode,
                                                   String permissionKey, String permissionContent) {
        Intent intent = new Intent();
        intent.setClassName(host.getContext(), PICKER);
        intent.putExtra("from", 1);
        intent.putExtra("file_path", new PickConfig().tempPath);
        intent.putExtra("muti_select_mode", true);
        intent.putExtra("muti_select_size_limit", count);
        intent.putExtra("support_original", false);
        intent.putExtra("need-crop", false);
        intent.putExtra("outputX", 0);
        intent.putExtra("outputY", 0);
        intent.putExtra("custompermission_key", permissionKey);
        intent.putExtra("custompermission_content", permissionContent);
        host.startActivityForResult(intent, requestCode);
    }
}
