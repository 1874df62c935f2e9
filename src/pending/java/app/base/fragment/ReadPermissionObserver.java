package app.base.fragment;

import com.brimemex.future.marble.common.base.UploadPicturesActivity;

import app.permission2.PermissionFail;

import java.util.List;

public final class ReadPermissionObserver<T> implements d1.a.r.c {
    public final UploadPicturesActivity activity;

    public ReadPermissionObserver(UploadPicturesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object t) {
        // A null list requests the permission and an empty one calls onNoPermissionResult.
        // Otherwise only the first entry is checked, and nothing happens without neverAsk.
        List list = (List) t;
        if (list == null) {
            UploadPicturesActivity._access$requestReadPermission(this.activity);
        } else {
            if (list.isEmpty()) {
                activity.onNoPermissionResult();
            } else if (((PermissionFail) list.get(0)).neverAsk) {
                activity.openAppSettings();
            }
        }
    }
}
