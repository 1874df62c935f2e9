package commontag.ui;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.common.activity.EditPerformanceDetailActivity;

import app.permission2.PermissionFail;
import app.permission.PermissionUtils;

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
        // A null list asks again. An empty list (all granted) opens the custom picker. Otherwise only the
        // first failure is checked, and it leads to settings only when neverAsk is set.
        List<PermissionFail> fails = (List<PermissionFail>) o;
        if (fails == null) {
            EditPerformanceDetailActivity.requestAlbumPermission(activity, requestCode);
        } else if (fails.isEmpty()) {
            // The caller's requestCode is passed along with 1001.
            PermissionUtils.startCustomPermissionPicker(activity, requestCode, 1001, "picture_posting_camera",
                    activity.getString(R.string.permission_content_posting_camera));
        } else {
            PermissionFail fail = fails.get(0);
            if (fail.neverAsk) {
                activity.openAppSettings();
            }
        }
    }
}
