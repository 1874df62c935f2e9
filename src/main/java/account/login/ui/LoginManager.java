/*
 * Implements the WxApi entry points. login keeps the result callback in SdkState and opens
 * AccountLoginActivity, while authorize creates and registers the WeChat API in WxManager and
 * stores its AuthParams in SdkState. loginWithParams shows the shared loading dialog and requests
 * READ_PHONE_STATE. Once that is granted, doLoginWithParams builds the one-tap login screen config
 * and fills the AuthSession singleton. It then packs device and app details into JSON, gzips it,
 * AES-encrypts it with appSecret, posts it and schedules a QuickTask eight seconds later.
 * doLoginWithParams reads the AuthParams stored by authorize, so authorize must run first.
 */
package account.login.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.util6.CommonUtils;
import auth.callback.AuthRequestCallback;
import auth.callback.AuthSession;
import auth.callback.QuickTask;
import app.config.AppConfigManager;
import app.network.EncryptedHttp;
import app.ui.AuthUiConfig;
import app.ui.WebLinkSpan;
import cn.com.chinatelecom.account.sdk.CtAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.wellevia.accountsdk.R;
import com.wellevia.accountsdk.widget.AccountLoginActivity;
import com.wellevia.accountsdk.widget.PermissionActivity;
import sdk.common.util.CollectionUtils;
import java.util.Locale;
import org.json.JSONObject;
import wechat.login.bridge.AuthParams;
import wechat.login.bridge.ResultCallback;
import wechat.login.bridge.WxApi;
import wechat.login.bridge.callbacks.PermissionResultCallback;
import app.util2.LoadingDialogHelper;
import wechat.login.bridge.util.Logger;
import app.util2.SdkState;
import app.util2.WxManager;

public class LoginManager implements WxApi {
    public boolean loginInProgress;
    public boolean enableLog = false;
    public boolean isDev = false;

    @Override
    public void login(Context context, String appId, String baseUrl, ResultCallback listener) {
        // The callback lives in the process-wide SdkState so code outside this call can reach it
        // later; a second login replaces the earlier callback.
        SdkState.StateHolder.instance.callback = listener;
        startLoginActivity(context, appId, baseUrl);
    }

    @Override
    public void authorize(Context context, AuthParams config) {
        WxManager wxManager = WxManager.getInstance();
        // The value in config.title serves as the WeChat app id for both createWXAPI and
        // registerApp.
        String appId = config.title;
        (wxManager.wxApi = WXAPIFactory.createWXAPI(context, appId, true)).registerApp(appId);
        SdkState.StateHolder.instance.config = config;
    }

    @Override
    public IWXAPI getWxApi() {
        return WxManager.getInstance().wxApi;
    }

    @Override
    public void loginWithParams(Context context, String scheme, String appId, String appSecret, ResultCallback listener) {
        // As in login, this replaces any callback stored by an earlier call.
        SdkState.StateHolder.instance.callback = listener;
        LoadingDialogHelper dialogHelper = LoadingDialogHelper.HelperHolder.instance;
        // The dialog is created once and reused. dismissDialog clears it, so the next call after a
        // dismissal builds a fresh one.
        if (dialogHelper.dialog == null) {
            dialogHelper.dialog = new LoadingDialog(context);
        }
        // Skipping show() when the dialog is already visible keeps repeated calls from showing it
        // again.
        if (!dialogHelper.dialog.isShowing()) {
            dialogHelper.dialog.show();
        }
        // Login continues only from onGranted, after PermissionActivity reports the permission as
        // granted.
        PermissionResultCallback permissionCallback = new PermissionResultCallback() {
            @Override
            public void onGranted() {
                // Applies enableLog to the shared Logger before the login flow starts.
                Logger.enabled = enableLog;
                String _grant_ = "";
                if (!TextUtils.isEmpty(_grant_)) {
                    Logger.tag = _grant_;
                }
                doLoginWithParams(context, scheme, appId, appSecret, listener);
            }
        };
        String[] permissions = new String[] {Manifest.permission.READ_PHONE_STATE };
        if (permissions.length > 0) {
            PermissionActivity.request(context, permissions, permissionCallback);
        }
    }

    /**
     * Sends appId, the base URL under the "webTicket" key, and isDev to the login activity.
     */
    public final void startLoginActivity(Context context, String appId, String baseUrl) {
        Intent intent = new Intent(context, AccountLoginActivity.class);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
        // context; without it startActivity throws.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("appId", appId);
        intent.putExtra("webTicket", baseUrl);
        intent.putExtra("isDev", isDev);
        context.startActivity(intent);
    }

    /**
     * authParams from SdkState is dereferenced without a check, so authorize must have stored it.
     * loginInProgress is reset at the start of each attempt.
     */
    private void doLoginWithParams(Context context, String scheme, String appId, String appSecret, ResultCallback listener) {
        loginInProgress = false;
        AuthSession session = AuthSession.getInstance();
        // QuickLoginCallback gets this manager, the context, listener and scheme, and is stored on
        // the session below.
        QuickLoginCallback loginCallback = new QuickLoginCallback(LoginManager.this, context, listener, scheme);
        AuthParams authParams = SdkState.StateHolder.instance.config;

        AuthUiConfig uiConfig = new AuthUiConfig();
        AuthUiConfig.AuthViewConfig config = uiConfig.new AuthViewConfig();
        // The cast throws for a non-Activity context, unlike startLoginActivity, which accepts any
        // Context.
        Activity activity = (Activity) context;
        LayoutInflater inflater = activity.getLayoutInflater();
        // Inflated without a parent. The back button here gets an ActionClickListener, and the
        // "other login" view later gets a ForcePasswordClickListener, both bound to this manager.
        View view = inflater.inflate(R.layout.cmcc_auth_activity, null);

        view.findViewById(R.id.fl_back).setOnClickListener(new ActionClickListener(this, context));

        WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        Display display = windowManager.getDefaultDisplay();
        // getRealMetrics reports the full display height including system bars, so the root view
        // is at least as tall as the whole screen.
        display.getRealMetrics(dm);
        int screenHeight = dm.heightPixels;
        view.setMinimumHeight(screenHeight);
        config.rootView = view;

        config.buttonColor = 0x0FFFFFFF;
        config.checkBoxChecked = false;
        config.buttonTextColor = Color.WHITE;
        config.gravity = Gravity.CENTER;

        ImageView logoview = (ImageView)view.findViewById(R.id.cmcc_logo);

        RelativeLayout.LayoutParams cmccLogoParams = (RelativeLayout.LayoutParams)logoview.getLayoutParams();
        // A zero width or height in AuthParams keeps the logo size from the layout; non-zero
        // values are converted from dp to pixels.
        if (0 != authParams.width) {
            cmccLogoParams.width = CollectionUtils.dpToPx(context, authParams.width);
        }
        if (0 != authParams.height) {
            cmccLogoParams.height = CollectionUtils.dpToPx(context, authParams.height);
        }
        logoview.requestLayout();

        config.titleColor = 0xff333333;
        config.titleSize = 24;
        int marginTop = 191;
        // The title offset grows with the logo height: height 40 gives 191 + 40 - 27 = 204, while
        // height 0 keeps 191.
        if (0 != authParams.height) {
            marginTop = 191 + authParams.height - 27;
        }
        config.titleMarginTop = marginTop;
        config.agreeLabel = "一键登录";
        config.loginButtonTextColor = Color.WHITE;
        config.slogan = "wmac_bg_login_button";
        config.agreeTextSize = 17;

        // The same rule sets checkBoxHeight: height 40 gives 309 + 40 - 27 = 322.
        marginTop = 309;
        if (0 != authParams.height) {
            marginTop = 309 + authParams.height - 27;
        }
        config.checkBoxHeight = marginTop;

        View loginother = view.findViewById(R.id.other_login);
        loginother.setOnClickListener(new ForcePasswordClickListener(this, context));

        config.brandName = "umcsdk_uncheck_image";
        config.operatorName = "umcsdk_check_image";
        config.checkBoxMargin = 0;
        config.agreeChecked = true;
        config.protocolColorStr = "登录即代表您同意";
        config.serviceName = "《示例账号用户协议》";
        config.protocolPrefix = "http://static.vendor.example/account/m/agreement-account.html";
        config.protocolName = "《示例账号个人信息保护声明》";
        config.protocolSuffix = "https://safestatic.games.vendor.example/account/sdk/agreement-privacy-policy.html";
        config.agreeSuffixText = "您授权使用示例账号登录其他产品/服务时同意我们将您的手机号共享给该产品/服务。";
        config.protocolMarginTop = 12;
        config.protocolColor = 0xffb8b8b8;
        config.protocolLinkColor = 0xff999999;

        config.buttonHeight = 30;
        config.buttonWidth = 22;

        uiConfig.viewConfig = config;

        AuthUiConfig.PrivacyInfo info = uiConfig.new PrivacyInfo();
        info.enabled = false;
        info.title = "一键登录";
        int marginLeft = 320;
        marginTop = 45;
        // Only these three PrivacyInfo values go through dp-to-pixel conversion; the other fields
        // are set as raw values.
        info.titleSize = CommonUtils.dpToPx(context, marginLeft);
        info.titleMarginTop = CommonUtils.dpToPx(context, marginTop);
        info.titleMarginBottom = CommonUtils.dpToPx(context, 40);
        info.contentSize = info.contentMarginTop = R.drawable.wmac_bg_login_button;
        info.content = "protocol_1";
        info.linkText = "http://static.vendor.example/account/m/agreement-account.html";
        info.prefix = "protocol_2";
        info.suffix = "https://safestatic.games.vendor.example/account/sdk/agreement-privacy-policy.html";
        uiConfig.privacyInfo = info;

        AuthUiConfig.TextSegment segment = uiConfig.new TextSegment();
        // Span offsets count characters. The 8-character lead-in ends at 8, and the 13-character
        // first bracketed title runs 8–21. "以及" fills 21–23, and the two app titles run 23–33 and
        // 33–47, each span including its brackets. Any edit to this text needs these offsets
        // recomputed.
        SpannableStringBuilder builder = new SpannableStringBuilder("登录即代表您同意《天翼账号服务与隐私协议》以及《示例账号用户协议》《示例账号个人信息保护声明》。您授权使用示例账号登录其他产品/服务时同意我们将您的手机号共享给该产品/服务。");
        builder.setSpan(new WebLinkSpan(context, CtAuth.getCtPrivacyUrl(), "服务与隐私协议", Color.BLACK), 8, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new WebLinkSpan(context, "http://static.vendor.example/account/m/agreement-account.html", "示例账号用户协议", Color.BLACK), 23, 33, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new WebLinkSpan(context, "https://safestatic.games.vendor.example/account/sdk/agreement-privacy-policy.html", "示例账号个人信息保护声明", Color.BLACK), 33, 47, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        segment.text = builder;
        segment.start = 1000;
        segment.end = CommonUtils.getDisplayWidth(context);
        segment.segmentColor = 0x50;
        uiConfig.textSegment = segment;

        // The session carries the context, credentials, callback and UI config for this attempt;
        // finished is reset so the attempt starts as not finished.
        session.context = context;
        session.appId = appId;
        session.appSecret = appSecret;
        session.loginCallback = loginCallback;
        session.uiConfig = uiConfig;
        session.finished = false;

        JSONObject secretObj = new JSONObject();
        byte[] paramsByte = null;
        try {
            secretObj.put("version", "v5");
            secretObj.put("operatorCode", CommonUtils.getSimOperatorName(context));

            JSONObject softwareInfo = new JSONObject();
            softwareInfo.put("deviceLanguage", Locale.getDefault().getLanguage());
            softwareInfo.put("osVersion", Build.VERSION.SDK_INT);
            String appName = "";
            try {
                ApplicationInfo applicationInfo = null;
                PackageManager packageManager = context.getApplicationContext().getPackageManager();
                // If the package lookup fails, the app name keeps its initial value.
                applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
                if (applicationInfo != null) {
                    appName = (String)packageManager.getApplicationLabel(applicationInfo);
                }
            } catch (PackageManager.NameNotFoundException ex) {
            }
            softwareInfo.put("appName", appName);
            softwareInfo.put("appPackageName", context.getPackageName());
            secretObj.put("softwareInfo", softwareInfo);

            JSONObject hardwareInfo = new JSONObject();
            hardwareInfo.put("screenWidth", CommonUtils.getDisplayWidth(context));
            //获取屏幕分辨率-高
            DisplayMetrics dm1 = new DisplayMetrics();
            WindowManager windowManager1 = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
            // Unlike getRealMetrics above, getMetrics can leave out system decorations, so this
            // height may be smaller than the one used for the layout.
            windowManager1.getDefaultDisplay().getMetrics(dm1);
            int screenHeight1 = dm1.heightPixels;
            hardwareInfo.put("screenHeight", screenHeight1);
            //获取屏幕密度
            hardwareInfo.put("screenDensity", context.getResources().getDisplayMetrics().density);
            String imei = "";
            // These calls can throw when phone-state access is missing, and the exception is
            // swallowed. imei then keeps its initial value and imsi stays null. JSONObject.put
            // with a null value removes the key, so "imsi" is left out of the payload.
            try {
                imei = ((TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            } catch (Exception ex1) {


            }
            hardwareInfo.put("imei", imei);
            String imsi = null;
            try {
                imsi = ((TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
            } catch (Exception ex1) {
            }
            hardwareInfo.put("imsi", imsi);
            String deviceName = Build.BRAND + Build.MODEL;
            hardwareInfo.put("deviceName", deviceName);
            secretObj.put("hardwareInfo", hardwareInfo);
            secretObj.put("platform", "android");
            secretObj.put("sdkSign", AuthSession.getInstance().sdkSign);
            secretObj.put("token", AuthSession.getInstance().token);
            secretObj.put("mobile", CommonUtils.getPhoneNumber(context));
            secretObj.put("address", "string");
            String paramsStr = secretObj.toString();
            // The JSON string is gzipped first and then AES-ECB encrypted with the UTF-8 bytes of
            // appSecret as the key, so decoding must decrypt before decompressing.
            paramsByte = CommonUtils.gzipCompress(paramsStr);
            try {
                paramsByte = CommonUtils.aesEncryptEcb(paramsByte, appSecret.getBytes("UTF-8"));
            } catch (Exception ex) {
                // the request is not sent; the timeout task still runs
                ex.printStackTrace();
                AuthSession.mainHandler.postDelayed(new QuickTask(), 8000L);
                return;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Posts to /quickLogin/getSdk on the configured base URL, with the session's appId and
        // appSecret; AuthRequestCallback is given the session.
        EncryptedHttp.postEncrypted(AppConfigManager.getInstance().baseUrlFor("http://ql.b2m.cn") + "/quickLogin/getSdk", session.appId, session.appSecret, paramsByte, new AuthRequestCallback(session));
        // QuickTask runs on the session's main handler 8000 ms later, whether or not the request
        // has answered.
        AuthSession.mainHandler.postDelayed(new QuickTask(), 8000L);
    }

    /**
     * Posts the password-login fallback to the main looper, so callers on any thread can trigger
     * it.
     */
    public static void postLogin(LoginManager manager, Context context, String scheme) {
        new Handler(Looper.getMainLooper()).post(new PasswordLoginFallbackRunnable(manager, context, scheme));
    }
}
