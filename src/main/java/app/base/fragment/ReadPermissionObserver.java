package app.base.fragment;

import com.brimemex.future.marble.common.base.UploadPicturesActivity;

import app.permission2.PermissionFail;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class ReadPermissionObserver implements Consumer<List<PermissionFail>> {
    public final UploadPicturesActivity activity;

    public ReadPermissionObserver(UploadPicturesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(List<PermissionFail> list) {
        // A null list requests the permission and an empty one (nothing refused) opens the picker.
        // Otherwise only the first entry is checked, and nothing happens without neverAsk.
        if (list == null) {
            this.activity.requestReadPermission();
        } else {
            if (list.isEmpty()) {
                activity.launchPicker();
            } else if (list.get(0).neverAsk) {
                activity.openAppSettings();
            }
        }
    }
}
