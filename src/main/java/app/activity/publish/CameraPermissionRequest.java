/*
 * Wraps a camera permission request for an ActivityEditFragment as a no-argument Kotlin function,
 * so it can be kept and run later. Invoking it opens the custom permission picker with the owner,
 * the stored request code, the fixed code 1111 and a prompt string from the owner's resources.
 */
package app.activity.publish;

import com.gartanex.future.marble.R;

import app.permission.PermissionUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CameraPermissionRequest extends Lambda implements Function0 {
    public final ActivityEditFragment owner;
    public final int requestCode;

    public CameraPermissionRequest(ActivityEditFragment owner, int requestCode) {
        super(0);
        this.owner = owner;
        this.requestCode = requestCode;
    }

    @Override
    public Object invoke() {
        PermissionUtils.startCustomPermissionPicker(this.owner, requestCode, 1111, "picture_posting_camera", this.owner.getString(R.string.permission_content_posting_camera));
        // Returns Unit because Function0 must return a value.
        return Unit.INSTANCE;
    }
}
