/*
 * OkHttp callback for the ticket request. A successful response whose JSON result is non-empty and
 * not the text "null" is handed to TicketDeliveryRunnable on the main thread. Network failure, an
 * HTTP error, a missing body, bad JSON, or an empty or "null" result all end in
 * LoginManager.postLogin.
 */
package account.login.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;
import wechat.login.bridge.ResultCallback;
import wechat.login.bridge.util.Logger;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class TicketCallback implements Callback {

    public final LoginManager manager;
    public final Context context;
    public final String appId;
    public final ResultCallback listener;

    public TicketCallback(LoginManager loginManager, Context context, String appId, ResultCallback listener) {
        this.manager = loginManager;
        this.context = context;
        this.appId = appId;
        this.listener = listener;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Logger.log(6, "登录", "获取ticket 失败" + e);
        LoginManager.postLogin(manager, context, appId);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        Logger.log(6, "登录", "获取ticket接口结果为" + response);

        if (response.isSuccessful()) {
            ResponseBody body = response.body();
            if (body != null) {
                // string() reads the whole body and closes it, so it can be read only once.
                String bodyStr = body.string();
                Logger.log(6, "登录", "获取ticket成功");

                try {
                    JSONObject jsonObject = new JSONObject(bodyStr);
                    String ticket = jsonObject.getString("result");
                    // getString returns a JSON null value as the text "null", so that text is
                    // rejected as well as an empty string.
                    if (!TextUtils.isEmpty(ticket) && !TextUtils.equals(ticket, "null")) {
                        new Handler(Looper.getMainLooper()).post(new TicketDeliveryRunnable(manager, listener, ticket));
                        // Returning here skips postLogin, so the fallback runs only when no ticket
                        // was delivered.
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // Closing the response releases the connection on paths that never read the body.
        if (response.body() != null) {
            response.close();
        }
        LoginManager.postLogin(manager, context, appId);
    }


}
