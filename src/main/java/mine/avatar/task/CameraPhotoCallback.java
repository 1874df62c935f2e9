/*
 * Routes the outcome of a camera permission request to the avatar screen.
 */
package mine.avatar.task;

import com.brimemex.future.marble.moudle.allFuture.mine.avatar.AvatarActivity;

import app.permission2.PermissionFail;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class CameraPhotoCallback implements Consumer<List<PermissionFail>> {
    public final AvatarActivity activity;

    public CameraPhotoCallback(AvatarActivity activity) {
        this.activity = activity;
    }

    /**
     * Null requests permission again, and an empty list means granted and takes a photo. If the
     * first failure is marked neverAsk, it opens app settings; any other failure does nothing.
     */
    @Override
    public void accept(List failures) {
        if (failures == null) {
            this.activity.requestCameraPermission();
        } else if (failures.isEmpty()) {
            this.activity.takePhoto();
        } else if (((PermissionFail) failures.get(0)).neverAsk) {
            this.activity.openAppSettings();
        }
    }
}
