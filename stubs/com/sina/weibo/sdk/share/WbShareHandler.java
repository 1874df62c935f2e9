// Stand-in for the Weibo SDK (com.sina.weibo.sdk), which no registry serves. There is no Weibo app here:
// the result intent's "_weibo_resp_errcode" (0 success, 1 cancel, else failure) picks the callback.
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;

public class WbShareHandler {
    public WbShareHandler(Activity activity) {
    }

    public void doResultIntent(Intent intent, WbShareCallback callback) {
        if (intent == null || callback == null) {
            return;
        }
        int code = intent.getIntExtra("_weibo_resp_errcode", -1);
        if (code == 0) {
            callback.onWbShareSuccess();
        } else if (code == 1) {
            callback.onWbShareCancel();
        } else {
            callback.onWbShareFail();
        }
    }
}
