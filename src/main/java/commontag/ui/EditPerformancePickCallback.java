/*
 * Handles the result of a video permission request for the edit screen. Depending on the failure
 * list it receives, it asks again, opens the media picker, or sends the user to app settings.
 */
package commontag.ui;

import android.content.Intent;

import com.brimemex.future.marble.moudle.allFuture.common.activity.EditPerformanceDetailActivity;
import com.brimemex.future.marble.moudle.imagepicker.media.PickMediaActivity;

import app.media.picker.model.MediaState;
import app.permission2.PermissionFail;

import io.reactivex.functions.Consumer;

import java.util.List;

public class EditPerformancePickCallback implements Consumer {

    private final EditPerformanceDetailActivity activity;

    public EditPerformancePickCallback(EditPerformanceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object o) throws Exception {
        // Same rule as the camera callback: null asks again, empty (all granted) opens the picker, and
        // non-empty checks only the first failure.
        List<PermissionFail> fails = (List<PermissionFail>) o;
        if (fails == null) {
            EditPerformanceDetailActivity.requestVideoPermission(activity);
        } else if (fails.isEmpty()) {
            // The picker gets a state with compression and upload both turned on, passed under the
            // PickMedia extra.
            MediaState config = new MediaState();
            config.setCompress(true);
            config.setUpload(true);
            Intent intent = new Intent(activity, PickMediaActivity.class);
            intent.putExtra("PickMedia", config);
            // Request code 1002 is the code the activity's onActivityResult receives back when the
            // picker returns.
            activity.startActivityForResult(intent, 1002);
        } else {
            PermissionFail fail = fails.get(0);
            if (fail.neverAsk) {
                activity.openAppSettings();
            }
        }
    }
}
