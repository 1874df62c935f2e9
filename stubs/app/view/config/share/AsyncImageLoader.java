// Stand-in for the QQ open SDK's share internals (renamed here under app.view), which no registry serves.
// Continues a share once a web image has been saved locally (code 0 with its path), or fails it.
package app.view.config.share;

import android.app.Activity;
import android.os.Bundle;

import app.view.api.CallbackResult;
import app.view.api.IUiListener;

public class AsyncImageLoader {
    final QQShare share;
    final Bundle params;
    final IUiListener listener;
    final Activity activity;

    public AsyncImageLoader(QQShare share, Bundle params, String title, String summary, IUiListener listener, Activity activity) {
        this.share = share;
        this.params = params;
        this.listener = listener;
        this.activity = activity;
    }

    public void onLoaded(int code, String path) {
        if (code == 0 && path != null) {
            params.putString("imageLocalUrl", path);
            params.remove("imageUrl");
            share.doShare(activity, params, listener);
        } else {
            listener.onError(new CallbackResult(-6, "image not available", null));
        }
    }
}
