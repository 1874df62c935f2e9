/*
 * Gets runtime permissions through a helper activity. request stores the callback in a static
 * field and starts the activity with the permission names. The activity then asks the system on
 * API 23 and above, or reports success at once on older versions. The result handler reports each
 * denied permission, calls onGranted only when all are granted, then clears the callback and
 * finishes. A second request made before the first resolves overwrites the stored callback.
 */
package com.wellevia.accountsdk.widget;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import wechat.login.bridge.callbacks.PermissionResultCallback;

public class PermissionActivity extends Activity {
    public static PermissionResultCallback pendingCallback;

    public static void request(Context context, String[] permissions, PermissionResultCallback callback) {
        pendingCallback = callback;
        Intent intent = new Intent(context, PermissionActivity.class);
        intent.putExtra("permissions", permissions);
        // NEW_TASK is needed so a non-activity context, such as an application context, can start
        // this activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the extra, the activity stays open and the stored callback is left in place.
        if (!getIntent().hasExtra("permissions")) {
            return;
        }
        String[] permissions = getIntent().getStringArrayExtra("permissions");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && permissions != null) {
            // 100 is the request code that onRequestPermissionsResult matches below.
            requestPermissions(permissions, 100);
        } else if (pendingCallback != null) {
            pendingCallback.onGranted();
            pendingCallback = null;
            finish();
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 100:
                int granted = 0;
                int length = permissions.length;
                int i = 0;
                // Counts grants and calls onDenied once for each denied permission; with three
                // permissions and only the second denied, onDenied fires once and granted ends at
                // 2, so onGranted is skipped.
                while (true) {
                    if (i >= length) {
                        break;
                    } else if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        if (pendingCallback != null) {
                            pendingCallback.onDenied(permissions[i]);
                            i++;
                        } else {
                            break;
                        }
                    } else {
                        i++;
                        granted++;
                    }
                }
                // A result with zero permissions gives 0 == 0 and counts as all granted.
                if (granted == permissions.length) {
                    if (pendingCallback == null) {
                        return;
                    }
                    pendingCallback.onGranted();
                }
                pendingCallback = null;
                finish();
                return;
            default:
                return;
        }
    }
}
