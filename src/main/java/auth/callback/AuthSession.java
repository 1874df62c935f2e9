package auth.callback;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.ui.AuthUiConfig;

/**
 * One quick (one-click) login attempt: the keys of the app, the callback told its outcome, the
 * look of the operator's page, and what the quick-login server and the operator page hand back.
 * LoginManager fills it; AuthRequestCallback opens the operator page with it; QuickTask ends it
 * when the server does not answer in time.
 */
public class AuthSession {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final AuthSession instance = new AuthSession();

    public Context context;
    public String appId;
    public String appSecret;
    public AuthCallback loginCallback;
    public AuthUiConfig uiConfig;
    /** Set once the quick-login server has answered or the attempt has timed out. */
    public boolean finished;
    /** Handed back by the quick-login server; sent along with the next request. */
    public String sdkSign;
    public String token;
    /** Handed back by the operator page once the user confirmed the number. */
    public String authCode;
    public String accessCode;

    public static AuthSession getInstance() {
        return instance;
    }

    /** The operator confirmed the number: its access code is the token the account server takes. */
    public void onAuthorized() {
        if (loginCallback != null) {
            loginCallback.onSuccess(accessCode);
        }
    }
}
