/*
 * Callback for share outcomes: success with optional messages, error and cancel, each tagged with
 * a LoginMethod, plus the platform choice.
 */
package app.share;

import app.auth.repository.LoginMethod;

/**
 * share callback
 */
public interface ShareCallback {
    void onShareSuccess(LoginMethod from, String... msg);
    void onShareError(LoginMethod from, Throwable error);
    void onShareCancel(LoginMethod from);
    void onPlatformSelected(SharePlatform platform);
}
