/*
 * Handles the WeChat login button on PhoneInputFragment. After reporting a wxclick event and
 * requiring the agreement checkbox, it asks the WeChat platform handler for authorization, and the
 * first returned string is exchanged through authRepository for an AuthResult. The token is stored
 * as a cookie; an account with a phone then goes through QuickAuthSession with ProfileSaveAction
 * and CookieClearAction, while one without a phone is sent to a new PhoneInputFragment in bind
 * mode. The loading dialog opened before the request is closed by the error handlers, the bind
 * branch, or those two actions.
 */
package app.auth.bind;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.common.report.bean.Analysis;
import com.brimemex.future.marble.moudle.auth.model.bean.AuthResult;
import com.brimemex.future.marble.moudle.user.model.bean.UserInfo;
import com.zalrotro.fragmentation.SupportActivity;

import app.auth.bind.widget.QuickAuthSession;
import app.auth.bind.widget.AuthMode;
import app.auth.bind.widget.AuthOrigin;
import allfuture.profile.dialog.LoadingDialogFragment;
import app.share.SharePlatformManager;
import app.share.PlatformShareHandler;
import app.share.SharePlatform;
import app.share.ShareCallbackAdapter;
import app.auth.repository.LoginMethod;
import app.cookie2.CookieStore;
import app.share2.UserSession;
import app.util4.AppUtils2;
import app.util3.Utils;
import app.param.ParamMap;
import app.net.rx.NetException;
import app.net.rx.ApiObserver;
import app.page.Analytics.AnalysisReporter;
import app.page.JsonPair;

public final class WeChatLoginClick implements View.OnClickListener {
    public final PhoneInputFragment host;

    public WeChatLoginClick(PhoneInputFragment phoneInputFragment) {
        this.host = phoneInputFragment;
    }

    @Override
    public final void onClick(View view) {
        boolean noParams;
        final String pageNameOf = this.host.getPageName();
        // params is always empty, so no ParamMap is attached; an empty page name skips the report
        // but not the login below.
        JsonPair[] params = new JsonPair[0];
        if (!(pageNameOf.length() == 0)) {
            Analysis createAnalysis = Utils.createAnalysis(pageNameOf, "wxclick");
            if (params.length == 0) {
                noParams = true;
            } else {
                noParams = false;
            }
            if (!noParams) {
                ParamMap paramMap = new ParamMap();
                for (JsonPair jsonPair : params) {
                    paramMap.put(jsonPair.key, jsonPair.value);
                }
                createAnalysis.setParam(paramMap);
            }
            AnalysisReporter.report(createAnalysis);
        }
        // The agreement check comes after the report, so the click is counted even when the box is
        // unchecked.
        CheckBox checkBox = (CheckBox) this.host._$_findCachedViewById(com.gartanex.future.marble.R.id.checkbox);
        if (!checkBox.isChecked()) {
            this.host.showNotAgreeTip();
            return;
        }
        SharePlatformManager instance = SharePlatformManager.getInstance();
        PlatformShareHandler platformHandler = instance.getPlatformHandler(SharePlatform.WECHAT);
        // The handler is initialised with the manager's context on every click, before isInstalled
        // is asked.
        platformHandler.init(instance.context);
        // When WeChat is not installed the click ends here silently, with no tip or toast.
        if (platformHandler.isInstalled()) {
            ShareCallbackAdapter callback = new ShareCallbackAdapter() {

                @Override
                public void onShareSuccess(LoginMethod loginMethod, String... strArr) {
                    // An empty result array is ignored: no loading dialog is shown and no request
                    // is made.
                    if (!(strArr.length == 0)) {
                        LoadingDialogFragment authViewModel = WeChatLoginClick.this.host.getAuthViewModel();
                        SupportActivity supportActivity = WeChatLoginClick.this.host._mActivity;
                        // Loading is shown before the request and stays up until one of the
                        // handlers below, or the actions given to QuickAuthSession, closes it.
                        authViewModel.showLoading(supportActivity, true, WeChatLoginClick.this.host);
                        // Only the first authorization string is sent, with "LOGIN" as the second
                        // argument.
                        WeChatLoginClick.this.host.authRepository.loginWithWechat(strArr[0], "LOGIN").subscribe(new ApiObserver<AuthResult>() {

                            // A NetException shows the server's message and closes loading; the
                            // method returns true to ApiObserver.
                            @Override
                            public boolean handleNetError(NetException error) {
                                AppUtils2.showToast(error.message);
                                WeChatLoginClick.this.host.getAuthViewModel().dismissLoading();
                                return true;
                            }

                            // Any other failure shows the generic authFail string and closes
                            // loading.
                            @Override
                            public void onUnhandledError(Throwable th) {
                                AppUtils2.showFormattedToast(R.string.authFail);
                                WeChatLoginClick.this.host.getAuthViewModel().dismissLoading();
                            }

                            @Override
                            public void onNext(AuthResult authResult) {
                                // The token cookie is set before branching, so both the
                                // direct-login and the bind paths run with it.
                                CookieStore.getInstance().setCookie(authResult.getToken());
                                UserInfo userInfo = authResult.getUserInfo();
                                String phone = userInfo.getPhone();
                                // An account with a phone number logs in directly, otherwise the phone gets bound first
                                if (!TextUtils.isEmpty(phone)) {
                                    UserSession instance = UserSession.getInstance();
                                    UserInfo userInfo2 = authResult.getUserInfo();
                                    String nationCode = userInfo2.getNationCode();
                                    UserInfo userInfo3 = authResult.getUserInfo();
                                    // Stores the nation code and phone from the same AuthResult;
                                    // the phone is known to be non-empty here.
                                    instance.saveAuth(nationCode, userInfo3.getPhone());
                                    PhoneInputFragment phoneInputFragment = WeChatLoginClick.this.host;
                                    UserInfo userInfo4 = authResult.getUserInfo();
                                    String userId = userInfo4.getUserId();
                                    // Long.parseLong throws NumberFormatException on a null, empty
                                    // or non-numeric user id.
                                    long parseLong = Long.parseLong(userId);
                                    // Loading is not closed here: ProfileSaveAction closes it
                                    // after finishing the activity with RESULT_OK, and
                                    // CookieClearAction after its toast. The new object is not
                                    // kept in a field.
                                    new QuickAuthSession(phoneInputFragment, parseLong, new ProfileSaveAction(phoneInputFragment, authResult), new CookieClearAction(phoneInputFragment));
                                    return;
                                }
                                // Loading is closed before navigating because this branch starts
                                // no further request.
                                WeChatLoginClick.this.host.getAuthViewModel().dismissLoading();
                                PhoneInputFragment.Companion factory = PhoneInputFragment.Companion;
                                SupportActivity supportActivity = WeChatLoginClick.this.host._mActivity;
                                AuthMode authMode = AuthMode.MODE_BIND;
                                UserInfo userInfo5 = authResult.getUserInfo();
                                // On this branch the phone is empty or null, since the check above
                                // failed.
                                String phone2 = userInfo5.getPhone();
                                UserInfo userInfo6 = authResult.getUserInfo();
                                // An empty nation code is replaced by "86".
                                String nationCode2 = AppUtils2.replaceIfEmpty(userInfo6.getNationCode(), "86");
                                // The bind screen is pushed through extraTransaction().start with
                                // AuthMode.MODE_BIND and AuthOrigin.NORMAL_AUTH.
                                supportActivity.extraTransaction().start(factory.newInstance(authMode, phone2, nationCode2, AuthOrigin.NORMAL_AUTH));
                            }
                        });
                    }
                }
            };
            SharePlatformManager.getInstance().shareWithPlatform(SharePlatform.WECHAT, callback);
        }
    }
}
