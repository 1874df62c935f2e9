package mine.avatar.task;

import com.brimemex.future.marble.moudle.allFuture.mine.avatar.AvatarActivity;

import app.permission2.PermissionFail;

import d1.a.r.c;

import java.util.List;

public final class CameraPhotoCallback<T> implements c {
    public final AvatarActivity activity;

    public CameraPhotoCallback(AvatarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object obj) {
        // A null list triggers a permission request, an empty list takes the photo, and a
        // non-empty list checks only the first entry's neverAsk flag.
        List it = (List) obj;
        if (it == null) {
            AvatarActivity._access$requestCameraPermission(this.activity);
        } else if (it.isEmpty()) {
            AvatarActivity._access$takePhoto(this.activity);
        } else if (((PermissionFail) it.get(0)).neverAsk) {
            this.activity.openAppSettings();
        }
    }
}
