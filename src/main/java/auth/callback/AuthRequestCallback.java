package auth.callback;

import org.json.JSONObject;

import app.network.ResponseCallback;
import cn.com.chinatelecom.account.sdk.CtAuth;

/**
 * The quick-login server's answer to the device's request ({"operator", "sdkSign", "token"}): on
 * success the operator's page opens with the session's look, its result going to
 * AuthResultListener; a failure ends the attempt with the error. Runs on the request's thread,
 * so the work is posted to the main thread.
 */
public class AuthRequestCallback extends ResponseCallback {
    public final AuthSession session;

    public AuthRequestCallback(AuthSession session) {
        this.session = session;
    }

    @Override
    public void onSuccess(String resp) {
        AuthSession.mainHandler.post(() -> {
            if (session.finished) {
                return;
            }
            session.finished = true;
            try {
                JSONObject body = new JSONObject(resp);
                session.sdkSign = body.optString("sdkSign");
                session.token = body.optString("token");
                CtAuth.getInstance().openAuthActivity(session.context, session.uiConfig.viewConfig.rootView,
                        session.uiConfig.textSegment.text, session.uiConfig.viewConfig.agreeLabel,
                        new AuthResultListener(session));
            } catch (Exception e) {
                session.loginCallback.onError("\u4e00\u952e\u767b\u5f55\u914d\u7f6e\u89e3\u6790\u5931\u8d25" + e.getMessage());
            }
        });
    }

    @Override
    public void onFailure(String msg) {
        AuthSession.mainHandler.post(() -> {
            if (!session.finished) {
                session.finished = true;
                session.loginCallback.onError("\u4e00\u952e\u767b\u5f55\u8bf7\u6c42\u5931\u8d25" + msg);
            }
        });
    }
}
