/*
 * Handles the JSON result of the authorization page for a shared AuthSession. A result of 0 stores
 * authCode and accessCode on the session and calls onAuthorized. Any other code, or any exception,
 * clears the main handler and reports an error to loginCallback.
 */
package auth.callback;

import cn.com.chinatelecom.account.sdk.CtAuth;
import cn.com.chinatelecom.account.sdk.ResultListener;

import org.json.JSONObject;

import app.util3.Utils;

public class AuthResultListener implements ResultListener {

  public final AuthSession host;

  @Override
  public void onResult(String result) {
    try {

      JSONObject body = new JSONObject(result);
      int code = body.getInt("result");
      // "msg" must be present, otherwise parsing fails
      body.getString("msg");

      if (code == 0) {
        JSONObject data = body.getJSONObject("data");
        host.authCode = data.getString("authCode");
        host.accessCode = data.getString("accessCode");
        host.onAuthorized();
      } else {
        // Drops every pending task on the shared handler so nothing queued earlier runs after the
        // failure.
        AuthSession.mainHandler.removeCallbacksAndMessages(null);
        if (host.loginCallback != null) {
          // Sends the whole reparsed body, so the caller sees the code and msg.
          host.loginCallback.onError(body.toString());
        }
      }

      // Closes the page after success or a non-zero code, but not when an exception is thrown.
      CtAuth.getInstance().finishAuthActivity();

    } catch (Exception ex) {
      AuthSession.mainHandler.removeCallbacksAndMessages(null);
      AuthCallback callback = host.loginCallback;
      if (callback != null) {
        // The error text is a fixed prefix followed by the exception message.
        callback.onError(Utils.newBuilder("\u7535\u4fe1\u6388\u6743\u9875\u7ed3\u679c\u89e3\u6790\u5931\u8d25").append(ex.getMessage()).toString());
      }
    }
  }

  public AuthResultListener(AuthSession host) {
    this.host = host;
  }
}
