// Stand-in for the QQ open SDK's share internals (renamed here under app.view), which no registry serves.
// Continues a share once a local image has been scaled (code 0 with its path), or fails it.
package app.view.config.share;

import android.app.Activity;
import android.os.Bundle;

import app.view.api.IUiListener;

public class AsyncImageScaler extends AsyncImageLoader {
    public AsyncImageScaler(QQShare share, Bundle params, String title, String summary, IUiListener listener, Activity activity) {
        super(share, params, title, summary, listener, activity);
    }

    public void scale(int code, String path) {
        onLoaded(code, path);
    }
}
