// Stand-in for the operator one-click login SDK (China Telecom's). Its authorisation page
// (AuthActivity) shows the app's own view, the device's number masked and a login button; a tap
// asks the operator (the stand-in backend, see stubs/backend/routes/AccountRoutes) to confirm the
// number the SIM reports and hands the access code it gives to the listener. The operator's host
// is pointed at this machine by the app's setting (AppConfigManager).
package cn.com.chinatelecom.account.sdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.config.AppConfigManager;
import cn.com.chinatelecom.account.sdk.ui.AuthActivity;

public class CtAuth {
    public static final String HOST = "https://operator.example";
    private static final CtAuth INSTANCE = new CtAuth();

    public static CtAuth getInstance() {
        return INSTANCE;
    }

    public static String getCtPrivacyUrl() {
        return AppConfigManager.getInstance().baseUrlFor(HOST) + "/operator/privacy.html";
    }

    /** Shows a page of the operator's (its agreement) in the device's browser. */
    public void openWebviewActivity(Context context, String url, String title) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).putExtra(Intent.EXTRA_TITLE, title);
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Opens the authorisation page: content on top, then the masked number, the button and the agreement. */
    public void openAuthActivity(Context context, View content, CharSequence agreement, String buttonText, ResultListener listener) {
        AuthActivity.pending = new AuthActivity.Request(content, agreement, buttonText, listener);
        Intent intent = new Intent(context, AuthActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void finishAuthActivity() {
        AuthActivity.close(null);
    }

    public void finishMiniAuthActivity() {
        AuthActivity.close(null);
    }
}
