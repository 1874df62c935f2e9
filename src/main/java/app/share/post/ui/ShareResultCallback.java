/*
 * Shows the shareSuccess toast when a share succeeds and leaves every other callback to
 * DefaultShareListener.
 */
package app.share.post.ui;

import com.gartanex.future.marble.R;

import app.share.DefaultShareListener;
import app.share.SharePlatform;
import app.util.ResourceUtils;
import app.util4.AppUtils2;

public final class ShareResultCallback extends DefaultShareListener {
    public void onSuccess(SharePlatform sharePlatform) {
        AppUtils2.showToast(ResourceUtils.getString(R.string.shareSuccess));
    }
}
