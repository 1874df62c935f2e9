/*
 * Sends an activity result to the matching share SDK and keeps a single share listener registered.
 */
package app.ui.share;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.tauth.Tencent;

import app.share.ShareListener;

public final class ShareHelper {
    public static void dispatchShareResult(ShareHost host, Activity activity,
                                           int requestCode,
                                           int resultCode, Intent data) {
        // With no listener nothing is dispatched, so the callbacks never call get(0) on an empty
        // list.
        if (host.listeners.size() == 0) {
            return;
        }

        // Only an intent with this exact action goes to the Weibo handler; any other result,
        // including null data, goes to Tencent.
        if (data != null && "com.sina.weibo.sdk.action.ACTION_SDK_REQ_ACTIVITY".equals(data.getAction())) {
            WbShareHandler shareHandler = new WbShareHandler(activity);
            shareHandler.doResultIntent(data, new WeiboShareCallback(host));
        } else {
            Tencent.onActivityResultData(requestCode, resultCode, data, new QqShareListener(host));
        }
    }

    /**
     * 注册一个分享回调
     */
    public static void registerListener(ShareHost host, ShareListener listener) {
        // Clearing first keeps exactly one listener, the one the callbacks read at index 0.
        host.listeners.clear();
        host.listeners.add(listener);
    }
}
