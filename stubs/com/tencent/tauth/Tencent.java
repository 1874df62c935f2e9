// Stand-in for the QQ open SDK (com.tencent.tauth), which no registry serves. There is no QQ app here:
// a result for one of the SDK's request codes goes to the listener (OK: complete, else cancel).
package com.tencent.tauth;

import android.app.Activity;
import android.content.Intent;

public class Tencent {
    public static final int REQUEST_LOGIN = 11101;
    public static final int REQUEST_QQ_SHARE = 10103;
    public static final int REQUEST_QZONE_SHARE = 10104;

    /** True when the result belonged to the SDK and went to the listener. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_LOGIN && requestCode != REQUEST_QQ_SHARE && requestCode != REQUEST_QZONE_SHARE) {
            return false;
        }
        if (listener != null) {
            if (resultCode == Activity.RESULT_OK) {
                listener.onComplete(data != null ? data.getExtras() : null);
            } else {
                listener.onCancel();
            }
        }
        return true;
    }
}
