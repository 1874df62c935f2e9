/*
 * Share listener whose success callback does nothing; other callbacks keep the default listener's
 * behaviour.
 */
package app.article;

import app.share.DefaultShareListener;
import app.share.SharePlatform;

public final class EmptySuccessShareListener extends DefaultShareListener {
    @Override
    public void onSuccess(final SharePlatform platform) {

    }
}
