package commontag.ui;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.common.activity.EditPerformanceDetailActivity;

import app.permission2.PermissionFail;
import app.util4.AppUtils2;

import io.reactivex.functions.Consumer;

import java.util.List;

public class EditPerformancePermissionCallback implements Consumer {

    private final EditPerformanceDetailActivity activity;
    private final int requestCode;

    public EditPerformancePermissionCallback(EditPerformanceDetailActivity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void accept(Object o) throws Exception {
        // A null list means granted. An empty list opens the custom picker. Otherwise only the
        // first failure is checked, and it leads to settings only when neverAsk is set.
        List<PermissionFail> fails = (List<PermissionFail>) o;
        if (fails == null) {
            EditPerformanceDetailActivity.onCameraPermissionGranted(activity, requestCode);
        } else if (fails.isEmpty()) {
            // The caller's requestCode is passed along with 1001.
            AppUtils2.startCustomPermissionPicker(activity, requestCode, 1001, "picture_posting_camera",
                    activity.getString(R.string.permission_content_posting_camera));
        } else {
            PermissionFail fail = fails.get(0);
            if (fail.neverAsk) {
                activity.openAppSettings();
            }
        }
    }
}
