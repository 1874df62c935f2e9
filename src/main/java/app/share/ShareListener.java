/*
 * Receives the four outcomes of a ShareAction: cancelled, failed, app missing or succeeded.
 */
package app.share;

public interface ShareListener {
    void onCancel(SharePlatform sharePlatform);

    void onError(SharePlatform sharePlatform, Throwable th);

    void onNotInstalled(SharePlatform sharePlatform);

    void onSuccess(SharePlatform sharePlatform);
}
