/*
 * Startup screen logic: restores stored cookies, hands a "bearer" cookie over to the WebView
 * cookie manager, then decides where the user goes. onCreate does the cookie work and any early
 * exit before super.onCreate. initView then compares the stored version code with the installed
 * one and routes through handleDeepLink, jumpToMain or navigateToNext. These share one routing
 * rule: no token leads to login; a token without user info logs out first; otherwise a
 * SplashService fetch finishes before the login or main screen opens.
 */
package com.brimemex.future.marble.other.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.gartanex.future.marble.R;
import com.brimemex.future.marble.AHcommon.db.NormalDataBase;
import com.brimemex.future.marble.common.fragmentation.FutureSupportActivity;
import com.brimemex.future.marble.moudle.allFuture.login.LoginActivity;
import com.brimemex.future.marble.moudle.allFuture.main.AllFutureMainActivity;
import com.brimemex.future.marble.moudle.webview.model.SchemeHandler;

import shared.base.kit.core.rx.http.result.ResultMapper;
import shared.base.kit.core.rx.http.result.ResultFilter;
import shared.app.future.module.data.login.manager.LoginManager;
import shared.app.future.module.common.mvp.BaseView;
import shared.app.future.module.common.deeplink.DeepLinkParser;
import shared.app.future.module.common.deeplink.DeepLinkHandler;
import shared.app.future.module.user.session.SessionManager;
import shared.app.future.module.user.SettingManager;
import shared.base.kit.core.rx.http.result.ResultConverter;
import shared.base.kit.core.rx.http.result.ResultObserver;
import shared.base.kit.core.net.cookie.CookieEntry;
import shared.base.kit.core.net.cookie.CookieStore;
import shared.app.future.module.data.model.splash.SplashModel;
import shared.app.future.module.data.api.SplashService;
import shared.app.future.module.common.config.AppConfigManager;
import shared.app.future.module.user.session.db.CookieDaoImpl;
import shared.app.env.web.host.HostConfig;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.internal.CancelAdapt;

import support.util.AppHelper;

/**
 * Full-screen splash; implementing CancelAdapt opts the screen out of AutoSize scaling.
 */
public class SplashActivity extends FutureSupportActivity implements BaseView, CancelAdapt {
    @BindView(R.id.img_image)
    public ImageView imageView;
    @BindView(R.id.ll_jump)
    public ViewGroup llJump;
    @BindView(R.id.tv_time)
    public TextView time;

    /**
     * Its mRepositoryManager supplies the Retrofit SplashService used in jumpToMain.
     */
    public SplashModel splashModel = new SplashModel();

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public int getContentViewID() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // -1 means no version was ever stored, so it marks the first launch.
        SharedPreferences sp = AppHelper.appContext.getSharedPreferences("VERSIONCODE_FILE", MODE_PRIVATE);
        int localVersion = sp.getInt("VERSIONCODE_KEY", -1);
        // Stays 0 if the package lookup fails, so 0 is then stored and compared.
        int currentVersion = 0;
        try {
            PackageInfo info = AppHelper.appContext.getPackageManager().getPackageInfo(AppHelper.appContext.getPackageName(), 0);
            currentVersion = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // First launch: the version is saved and navigateToNext is called directly, so the token
        // check in jumpToMain and its fetch are skipped.
        if (localVersion == -1) {
            AppHelper.putInt("VERSIONCODE_FILE", "VERSIONCODE_KEY", currentVersion);
            if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
                handleDeepLink(getIntent().getData());
            } else {
                navigateToNext();
            }
        } else if (currentVersion != localVersion) {
            AppHelper.putInt("VERSIONCODE_FILE", "VERSIONCODE_KEY", currentVersion);
            onVersionChanged();
        } else {    //本地版本号和当前apk版本号一样 未更新操作
            if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
                handleDeepLink(getIntent().getData());
            } else {
                // A present token goes through jumpToMain, which may still log out or wait for the
                // fetch.
                if (TextUtils.isEmpty(SessionManager.getInstance().getToken())) {
                    navigateToNext();
                } else {
                    jumpToMain(false);
                }
            }
        }
    }


    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1937 is handled. The main screen opens only on RESULT_OK with login
        // info, but the splash finishes for any result.
        switch (requestCode) {
            case 1937:
                if (resultCode == RESULT_OK) {
                    if (LoginManager.getInstance().getLoginInfo() != null) {
                        AllFutureMainActivity.actionStart(this, 0);
                    }
                }
                finish();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        //去除标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //去掉信息栏
        Window window = getWindow();
        // Window features must be requested before content is added, so this runs before
        // super.onCreate.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        SessionManager sessionManager = SessionManager.getInstance();
        CookieManager cookieManager = CookieManager.getInstance();
        CookieStore cookieStore = sessionManager.cookieStore;
        // Cookies are reloaded only when the in-memory list is empty. A null parse result is
        // replaced with an empty list, so later clear() calls have a list to act on.
        if (AppHelper.isEmpty(cookieStore.cookies)) {
            if ((cookieStore.cookies = JSON.parseArray(AppHelper.getString("COOKIE_FILE", "COOKIE_KEY", ""), CookieEntry.class)) == null) {
                cookieStore.cookies = new ArrayList<>();
            }
            // one-time migration of cookies from the legacy store into the preferences
            if (AppHelper.isEmpty(cookieStore.cookies) && cookieStore.legacyStore != null
                    && !AppHelper.getBoolean("MIG_FILE", "MIG_KEY", false)) {
                // The MIG flag is set even when the legacy store yields nothing, so the migration
                // runs at most once.
                if ((cookieStore.cookies = cookieStore.legacyStore.loadCookies()) == null) {
                    cookieStore.cookies = new ArrayList<>();
                }
                AppHelper.putString("COOKIE_FILE", "COOKIE_KEY", JSON.toJSONString(cookieStore.cookies));
                AppHelper.putBoolean("MIG_FILE", "MIG_KEY", true);
            }
        }
        List<CookieEntry> cookies = cookieStore.cookies;
        // value of the first cookie named "bearer", or null
        String bearer;
        // Labelled block: break findBearer skips the null assignment, so bearer is assigned on
        // every path.
        findBearer:
        {
            if (cookies != null) {
                for (CookieEntry cookie : cookies) {
                    if (!TextUtils.isEmpty(null)) {
                        String domain = cookie.domain;
                        throw null;
                    }
                    // The first cookie named "bearer" wins; later ones with that name are ignored.
                    if (!TextUtils.isEmpty("bearer") && !"bearer".equals(cookie.name)) {
                        continue;
                    }
                    bearer = cookie.value;
                    break findBearer;
                }
            }
            bearer = null;
        }
        // hand the stored token over to the WebView and drop the local copies
        if (bearer != null) {
            // After the token is pushed to the WebView, it is removed from the database, the
            // COOKIE_FILE preferences and the in-memory list, so the handover is not repeated.
            // store.cookies is non-null here because bearer came from it.
            cookieManager.setCookie(HostConfig.getInstance().getWebUrl(), "bearer=" + bearer + ";Domain=web.example; Path=/; HttpOnly");
            ((CookieDaoImpl) NormalDataBase.getInstance().cookieDao()).clear();
            CookieStore store = sessionManager.cookieStore;
            SharedPreferences.Editor editor = AppHelper.appContext.getSharedPreferences("COOKIE_FILE", MODE_PRIVATE).edit();
            // This wipes every saved cookie, not just the bearer. The migration flag lives in a
            // separate file and stays set.
            editor.clear();
            editor.apply();
            store.cookies.clear();
        }
        // When this activity is not the task root, a launcher relaunch just closes this copy. A
        // VIEW intent passes its link to SchemeHandler and then closes. super.onCreate is still
        // called before each return, as Android requires.
        if (!isTaskRoot()) {
            if (getIntent().hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(getIntent().getAction())) {
                finish();
                super.onCreate(savedInstanceState);
                return;
            }
            // 在这里分析是不是 scheme
            if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
                final Uri data = getIntent().getData();
                if (data != null) {
                    String targetUrl = data.toString();
                    SchemeHandler.getInstance().handleInboundLinks(targetUrl, true, 23);
                }
                finish();
                super.onCreate(savedInstanceState);
                return;
            }
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Resets the app config, then routes exactly as an unchanged version with a token would.
     */
    public final void onVersionChanged() {
        AppConfigManager.reset();
        if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            handleDeepLink(getIntent().getData());
        } else {
            if (TextUtils.isEmpty(SessionManager.getInstance().getToken())) {
                navigateToNext();
            } else {
                jumpToMain(false);
            }
        }
    }

    /**
     * finishOnly true makes every outcome end in finish() instead of navigateToNext, for use after
     * a deep link has already opened its target.
     */
    public final void jumpToMain(final boolean finishOnly) {
        if (TextUtils.isEmpty(SessionManager.getInstance().getToken())) {
            if (!finishOnly) {
                navigateToNext();
            } else {
                finish();
            }
        } else {
            boolean isLogin = SettingManager.getInstance().getUserInfo() != null;
            // A token with no stored user info counts as a stale session: the user is logged out
            // before routing.
            if (!isLogin && !TextUtils.isEmpty(SessionManager.getInstance().getToken())) {
                SettingManager.getInstance().logout();
                if (!finishOnly) {
                    navigateToNext();
                } else {
                    finish();
                }
            } else {
                // The response body is ignored. Completion and error both lead to the same
                // routing, so the call only delays navigation until the server answers.
                splashModel.mRepositoryManager.obtainRetrofitService(SplashService.class)
                        .fetch()
                        .compose(ResultMapper.INSTANCE)
                        .compose(ResultFilter.INSTANCE)
                        .compose(ResultConverter.INSTANCE)
                        .subscribe(new ResultObserver<String>() {
                            @Override
                            public void onError(Throwable e) {
                                if (!finishOnly) {
                                    navigateToNext();
                                } else {
                                    finish();
                                }
                            }

                            @Override
                            public void onNext(String response) {

                            }

                            @Override
                            public void onComplete() {
                                if (!finishOnly) {
                                    navigateToNext();
                                } else {
                                    finish();
                                }
                            }
                        });
            }
        }
    }

    /**
     * When the login screen opens, the splash is not finished here; onActivityResult finishes it.
     */
    public final void navigateToNext() {
        if (TextUtils.isEmpty(SessionManager.getInstance().getToken())) {
            LoginActivity.actionStartAuth(SplashActivity.this);
        } else {
            // A token alone is not enough: the main screen opens only when LoginManager also holds
            // login info.
            if (LoginManager.getInstance().getLoginInfo() == null) {
                LoginActivity.actionStartAuth(SplashActivity.this);
            } else {
                AllFutureMainActivity.actionStart(SplashActivity.this, 0);
                finish();
            }
        }
    }

    /**
     * A null Uri or one DeepLinkParser cannot parse falls back to normal routing. Otherwise the
     * handler runs, the splash finishes, and jumpToMain(true) still performs the token check,
     * logout or fetch before finishing.
     */
    public final void handleDeepLink(Uri data) {
        if (data == null) {
            jumpToMain(false);
            return;
        }
        DeepLinkHandler handler = DeepLinkParser.Companion.parse(data);
        if (handler == null) {
            jumpToMain(false);
            return;
        }
        handler.handle(SplashActivity.this);
        finish();
        jumpToMain(true);
    }
}
