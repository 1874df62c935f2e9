/*
 * Process-wide login state. LoginManager writes callback in login and loginWithParams, writes
 * config in authorize, and reads config back in doLoginWithParams.
 */
package app.util2;

import android.app.Activity;
import wechat.login.bridge.AuthParams;
import wechat.login.bridge.ResultCallback;

public class SdkState {
    private SdkState() {

    }

    public static class StateHolder {
        public static final SdkState instance = new SdkState();
    }

    public ResultCallback callback;
    public AuthParams config;
    public Activity activity;
}
