// Stand-in for the QQ open SDK's share internals (renamed here under app.view), which no registry serves.
// Offers the QQ download page when no QQ app can take the share: opens the page in a browser.
package app.view.open;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import app.view.config.auth.QQToken;

public class ShareDialog {
    public static Object instance;
    private final Activity activity;
    private final String url;

    public ShareDialog(Activity activity, String action, String url, Object listener, QQToken token) {
        this.activity = activity;
        this.url = url;
        instance = this;
    }

    public void show() {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
