// Stand-in for the operator one-click login SDK's authorisation page (see CtAuth).
package cn.com.chinatelecom.account.sdk.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import app.config.AppConfigManager;
import cn.com.chinatelecom.account.sdk.CtAuth;
import cn.com.chinatelecom.account.sdk.ResultListener;

public class AuthActivity extends Activity {
    public static final int CANCELLED = 80200;

    /** What the next page shows and whom it tells. */
    public static class Request {
        final View content;
        final CharSequence agreement;
        final String buttonText;
        final ResultListener listener;

        public Request(View content, CharSequence agreement, String buttonText, ResultListener listener) {
            this.content = content;
            this.agreement = agreement;
            this.buttonText = buttonText;
            this.listener = listener;
        }
    }

    public static Request pending;
    static AuthActivity current;
    private Request request;
    private final Handler main = new Handler(Looper.getMainLooper());

    /** Closes the page; with a result, first tells the listener. */
    public static void close(String result) {
        AuthActivity page = current;
        if (page != null) {
            current = null;
            if (result != null) {
                page.request.listener.onResult(result);
            }
            page.finish();
        }
    }

    /** The user leaves the page: the listener hears that the login was cancelled. */
    public static void cancel() {
        close(result(CANCELLED, "\u7528\u6237\u53d6\u6d88\u767b\u5f55", null));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        request = pending;
        pending = null;
        if (request == null) {
            finish();
            return;
        }
        current = this;
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        if (request.content != null) {
            if (request.content.getParent() != null) {
                ((ViewGroup) request.content.getParent()).removeView(request.content);
            }
            page.addView(request.content, new LinearLayout.LayoutParams(-1, 0, 1f));
        }
        TextView number = new TextView(this);
        number.setText(mask(phoneNumber()));
        page.addView(number);
        Button login = new Button(this);
        login.setText(TextUtils.isEmpty(request.buttonText) ? "\u4e00\u952e\u767b\u5f55" : request.buttonText);
        login.setOnClickListener(v -> confirm());
        page.addView(login);
        TextView agreement = new TextView(this);
        agreement.setText(request.agreement);
        agreement.setMovementMethod(LinkMovementMethod.getInstance());
        page.addView(agreement);
        setContentView(page);
    }

    @Override
    public void onBackPressed() {
        cancel();
    }

    private String phoneNumber() {
        try {
            String number = ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).getLine1Number();
            return number == null ? "" : number;
        } catch (SecurityException e) {
            return "";
        }
    }

    static String mask(String number) {
        return number.length() < 7 ? number : number.substring(0, 3) + "****" + number.substring(number.length() - 4);
    }

    /** Asks the operator to confirm this device's number; its answer goes to the listener. */
    private void confirm() {
        String phone = phoneNumber();
        new Thread(() -> {
            String result;
            try {
                JSONObject answer = post("/operator/v1/auth", "phone=" + URLEncoder.encode(phone, "UTF-8"));
                result = answer.optInt("code") == 200 ? result(0, "success", answer.getJSONObject("data"))
                        : result(answer.optInt("code"), answer.optString("message"), null);
            } catch (Exception e) {
                result = result(-1, "\u8fd0\u8425\u5546\u8bf7\u6c42\u5931\u8d25" + e.getMessage(), null);
            }
            String text = result;
            main.post(() -> {
                if (current == this) {
                    request.listener.onResult(text);
                }
            });
        }).start();
    }

    static JSONObject post(String path, String form) throws Exception {
        URL url = new URL(AppConfigManager.getInstance().baseUrlFor(CtAuth.HOST) + path);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            return new JSONObject(bytes.toString("UTF-8"));
        }
    }

    static String result(int code, String msg, JSONObject data) {
        try {
            return new JSONObject().put("result", code).put("msg", msg).put("data", data == null ? new JSONObject() : data).toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
