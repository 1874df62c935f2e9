package app.image.crop;

import com.brimemex.future.marble.AHcommon.Image.ChoseCoverImageActivity;

import app.permission2.PermissionFail;

import d1.a.r.c;

import java.util.List;

/**
 * Handles a list of permission failures. Null requests read permission, empty starts the crop
 * picker, and otherwise only the first entry is checked.
 */
public final class CoverPermissionObserver<T> implements c {
    public final ChoseCoverImageActivity activity;

    @Override
    public void a(Object t) {
        List<PermissionFail> it = (List)t;
        if (it == null) {
            ChoseCoverImageActivity._access$requestReadPermission(this.activity);
        } else {
            if (it.isEmpty()) {
                this.activity.startCropPicker();
            } else if(it.get(0).neverAsk){
                this.activity.openAppSettings();
            }
        }
    }

    public CoverPermissionObserver(ChoseCoverImageActivity activity){
        this.activity = activity;
    }
}
