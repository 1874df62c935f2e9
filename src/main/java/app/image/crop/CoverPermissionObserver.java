/*
 * Decides the next step of picking a cover image from a list of permission failures: ask for
 * storage read access, start the crop picker, or send the user to the app settings.
 */
package app.image.crop;

import com.brimemex.future.marble.AHcommon.Image.ChoseCoverImageActivity;

import app.permission2.PermissionFail;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class CoverPermissionObserver implements Consumer<List<PermissionFail>> {
    public final ChoseCoverImageActivity activity;

    @Override
    public void accept(List<PermissionFail> t) {
        List<PermissionFail> it = (List)t;
        if (it == null) {
            // A null list starts the storage read permission request, passing this same observer
            // along with it.
            this.activity.requestPermissionsAsync(this, "android.permission.READ_EXTERNAL_STORAGE");
        } else {
            // An empty failure list means nothing was refused, so cropping can start.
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
