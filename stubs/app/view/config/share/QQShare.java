// Stand-in for the QQ open SDK's share internals (renamed here under app.view), which no registry serves.
// Hands a checked share to the QQ app's share screen; the QQ app answers through onActivityResult
// with com.tencent.tauth.Tencent.REQUEST_QQ_SHARE, which the app's ShareHelper passes on.
package app.view.config.share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import app.view.api.IUiListener;
import app.view.api.Tencent;
import app.view.config.auth.QQToken;

public class QQShare {
    public final QQToken token;
    public String mShareType = "1";

    public QQShare(QQToken token) {
        this.token = token;
    }

    public Bundle buildParams() {
        Bundle bundle = new Bundle();
        bundle.putString("appid", token.appId);
        bundle.putString("share_type", mShareType);
        return bundle;
    }

    public void doShare(Activity activity, Bundle params, IUiListener listener) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqapi://share/to_fri?src_type=app&version=1"));
        intent.setPackage(Tencent.QQ_PACKAGE);
        intent.putExtras(buildParams());
        intent.putExtras(params);
        activity.startActivityForResult(intent, com.tencent.tauth.Tencent.REQUEST_QQ_SHARE);
    }
}
