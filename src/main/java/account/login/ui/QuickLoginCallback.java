/*
 * Receives the outcome of one-click authentication. On success it posts appId and the returned
 * token to the quick-login endpoint, and TicketCallback handles the reply. On failure it either
 * opens the login activity or closes the caller on the main thread through CloseListenerRunnable.
 */
package account.login.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.config.AppConfigManager;
import auth.callback.AuthCallback;
import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import wechat.login.bridge.ResultCallback;
import wechat.login.bridge.util.Logger;
import app.util2.LoadingDialogHelper;

public class QuickLoginCallback extends AuthCallback {

    public final LoginManager manager;
    public final Context context;
    public final ResultCallback listener;
    public final String appId;

    public QuickLoginCallback(LoginManager loginManager, Context context, ResultCallback listener, String appId) {
        this.manager = loginManager;
        this.context = context;
        this.listener = listener;
        this.appId = appId;
    }

    /**
     * 登录失败回调
     */
    @Override
    public void onError(String msg) {
        Logger.log(6, "登录", "一键登录失败,msg为" + msg);
        //用户在授权页选择了其他登录方式，直接打开登录页
        if (manager.loginInProgress) {
            // Clearing the flag first means a later error is again judged by its message alone.
            manager.loginInProgress = false;
            LoadingDialogHelper.HelperHolder.instance.dismissDialog();
            this.manager.startLoginActivity(context, appId, "");
        } else {
            // A non-empty message containing neither fixed keyword counts as a real failure and
            // opens the login activity. An empty message, or one with a keyword, closes the flow
            // instead; for example, null takes the close branch.
            if (!TextUtils.isEmpty(msg) && !msg.contains("用户") && !msg.contains("关闭")) {
                LoadingDialogHelper.HelperHolder.instance.dismissDialog();
                manager.startLoginActivity(context, appId, "");
            } else {
                // Posting to the main looper runs the dismiss and close on the UI thread.
                new Handler(Looper.getMainLooper()).post(new CloseListenerRunnable(manager, listener));
            }
        }
    }

    /**
     * 登录成功回调
     */
    @Override
    public void onSuccess(String msg) {
        // The success message is sent as the token field, together with appId. isDev selects
        // the test host over plain HTTP instead of the HTTPS host. TicketCallback receives the
        // outcome. The setting of AppConfigManager points both hosts at the stand-in.
        Logger.log(6, "登录", "一键登录成功");
        OkHttpClient client = new OkHttpClient();
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("appId", appId);
        formBuilder.add("token", msg);
        FormBody formBody = formBuilder.build();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(AppConfigManager.getInstance().baseUrlFor(manager.isDev ? "http://accountapi.test.example"
                : "https://account.example") + "/api/pass/mobileQuickLogin");
        requestBuilder.post(formBody);
        // enqueue is asynchronous, so onSuccess returns at once and TicketCallback later runs on
        // an OkHttp worker thread.
        Call call = client.newCall(requestBuilder.build());
        TicketCallback callback = new TicketCallback(manager, context, appId, listener);
        call.enqueue(callback);
    }
}
