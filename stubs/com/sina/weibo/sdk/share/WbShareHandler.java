// Stand-in for the Weibo SDK (com.sina.weibo.sdk), which no registry serves. There is no Weibo app here:
// the result intent's "_weibo_resp_errcode" (0 success, 1 cancel, else failure) picks the callback.
// shareMessage hands the post to the Weibo app's share screen, which answers with that result intent.
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class WbShareHandler {
    public static final String ACTION_SHARE = "com.sina.weibo.sdk.action.ACTION_WEIBO_ACTIVITY";
    public static final int REQUEST_SHARE = 765;
    private final Activity activity;

    public WbShareHandler(Activity activity) {
        this.activity = activity;
    }

    /** False until WbSdk.install has been given the app's key. */
    public boolean registerApp() {
        return WbSdk.authInfo != null;
    }

    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        Intent intent = new Intent(ACTION_SHARE).setPackage(WbSdk.WEIBO_PACKAGE);
        if (WbSdk.authInfo != null) {
            intent.putExtra("_weibo_appKey", WbSdk.authInfo.appKey);
        }
        if (message.textObject != null) {
            intent.putExtra("_weibo_message_text", message.textObject.text);
            intent.putExtra("_weibo_message_action_url", message.textObject.actionUrl);
        }
        if (message.imageObject != null) {
            intent.putExtra("_weibo_message_image", message.imageObject.imageData);
        }
        activity.startActivityForResult(intent, REQUEST_SHARE);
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
