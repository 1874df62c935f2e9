/*
 * Runs the launch screen. onCreate loads saved cookies into memory, moves any "bearer" cookie into
 * the WebView cookie store and then wipes local cookie storage, closes duplicate launches, reads
 * the cached promo entry and requests fresh start-image settings. initView decides whether to show
 * the cached promo image with a countdown. It then routes on the stored version code, the intent
 * action and the current cookie through handleDeepLink, handleVersionUpgrade, checkLoginAndSync
 * and markSplashDone. Two flags, splashSkipped and splashFinished, decide when markSplashDone may
 * move on to navigateToHome.
 */
package com.brimemex.future.marble.other.splash;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.gartanex.future.marble.R;
import com.bumptech.glide.Glide;
import com.brimemex.future.marble.AHcommon.db.NormalDataBase;
import com.brimemex.future.marble.MyApplication;
import com.brimemex.future.marble.common.fragmentation.FutureSupportActivity;
import com.brimemex.future.marble.moudle.allFuture.login.WanMeiLoginActivity;
import com.brimemex.future.marble.moudle.allFuture.main.AllFutureMainActivity;
import com.brimemex.future.marble.moudle.webview.model.SchemeHandler;

import app.util6.CommonUtils;

import app.config.StoragePaths;
import app.base.fragment.ActivityHost;
import app.permission.PermissionChecker;
import app.router.Route;
import app.router.UrlRouter;
import app.net.api.LoginApi;
import app.net.api.StartImageApi;
import app.auth.repository.AuthRepository;
import app.mine.UserManager;
import app.page.Analytics;
import app.settings.AppSettings;
import app.share2.UserSession;
import app.cookie2.CookieStore;
import app.cookie.db.CookieDaoImpl;
import app.permission.splash.AdClickListener;
import app.permission.splash.CountDownObserver;
import app.permission.splash.SkipClickListener;
import app.permission.splash.SplashErrorHandler;
import app.permission.splash.SplashImageCallback;
import app.permission.splash.SplashPresenter;
import app.permission.splash.SplashRunnable;
import app.promo.model.PromoMessage;
import app.url.BaseUrlManager;
import app.cookie.CookieInfo;
import app.cookie.CookieManager2;
import app.image.ImageCache;
import app.util.ResourceUtils;
import app.net.rx.ApiObserver;
import app.net.rx.DataTransformer;
import app.net.rx.ResponseTransformer;
import app.net.rx.SchedulerTransformer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import me.jessyan.autosize.internal.CancelAdapt;
import me.jessyan.autosize.utils.ScreenUtils;

/**
 * getContext returns this activity itself, and CancelAdapt, a marker interface from the AutoSize
 * library, turns off AutoSize screen adaptation for this screen.
 */
public class SplashActivity extends FutureSupportActivity implements ActivityHost , CancelAdapt {


    /**
     * Parsed from the cached JSON in onCreate; it stays null when nothing is cached, and initView
     * then shows no image.
     */
    public PromoMessage splashInfo;
    @BindView(R.id.img_image)
    public ImageView imageView;
    @BindView(R.id.text_jump)
    public TextView textJump;
    @BindView(R.id.advertise_hint)
    public TextView advertiseHint;
    @BindView(R.id.bottom_area)
    public FrameLayout bottomArea;

    /**
     * Set to true in initView only when no promo image will be shown; markSplashDone navigates
     * only while this is true.
     */
    public boolean splashSkipped = false;
    /**
     * Set by markSplashDone, even when navigation does not happen yet because an image is still
     * showing.
     */
    public boolean splashFinished = false;
    public AuthRepository dataComponent;
    public SplashPresenter splashPresenter = new SplashPresenter();
    /**
     * Holds the countdown subscription so that onDestroy can stop the timer.
     */
    private Disposable countDownDisposable;

    public SplashActivity() {
            this.dataComponent = new AuthRepository();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public int getContentViewID() {
        return R.layout.activity_splash;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before any content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // 1. 把本地保存的 bearer cookie 同步到 WebView，并清除本地保存的 cookie
        CookieStore cookieStore = CookieStore.getInstance();
        CookieManager webCookieManager = CookieManager.getInstance();
        CookieManager2 cookieCache = cookieStore.cookieManager;
        // Cookies are read from preferences only while the in-memory list is empty, and a null
        // parse result becomes an empty list so that later code can loop over it and clear it.
        if (CommonUtils.isEmpty(cookieCache.cookies)) {
            if ((cookieCache.cookies = JSON.parseArray(CommonUtils.getPrefString("COOKIE_FILE", "COOKIE_KEY", ""), CookieInfo.class)) == null) {
                cookieCache.cookies = new ArrayList<>();
            }
            // 旧数据只迁移一次
            if (CommonUtils.isEmpty(cookieCache.cookies) && cookieCache.legacySource != null
                    && !CommonUtils.getPrefBoolean("MIG_FILE", "MIG_KEY", false)) {
                if ((cookieCache.cookies = cookieCache.legacySource.loadCookies()) == null) {
                    cookieCache.cookies = new ArrayList<>();
                }
                CommonUtils.putPrefString("COOKIE_FILE", "COOKIE_KEY", JSON.toJSONString(cookieCache.cookies));
                CommonUtils.putPrefBoolean("MIG_FILE", "MIG_KEY", true);
            }
        }
        // Only the first cookie named exactly "bearer" is used.
        String bearer = null;
        if (cookieCache.cookies != null) {
            for (CookieInfo cookie : cookieCache.cookies) {
                if (!"bearer".equals(cookie.name)) {
                    continue;
                }
                bearer = cookie.value;
                break;
            }
        }
        // After the bearer is handed to the WebView for the base URL, the cookie table, the
        // COOKIE_FILE preferences and the in-memory list are all emptied. The migration flag lives
        // in MIG_FILE, so clearing COOKIE_FILE does not trigger the import again.
        if (bearer != null) {
            webCookieManager.setCookie(BaseUrlManager.getInstance().getBaseUrl(),
                    "bearer=" + bearer + ";Domain=webhost.example; Path=/; HttpOnly");
            ((CookieDaoImpl) NormalDataBase.getInstance().cookieDao()).deleteAll();
            SharedPreferences.Editor editor = CommonUtils.appContext.getSharedPreferences("COOKIE_FILE", Context.MODE_PRIVATE).edit();
            editor.clear();
            editor.apply();
            cookieCache.cookies.clear();
        }

        // 2. 检查是重复启动导致的Activity，直接退出
        if (isTaskRoot()) {
            // 是根Activity,可以正常继续执行
        }else if ((this.getIntent().hasCategory(Intent.CATEGORY_LAUNCHER)
                && Intent.ACTION_MAIN.equals(this.getIntent().getAction()))) {
            // Each early exit still calls super.onCreate, because Android requires an activity's
            // onCreate to call through to its superclass.
            finish();
            super.onCreate(savedInstanceState);
            return;
        }else if (Intent.ACTION_VIEW.equals(this.getIntent().getAction())) {
            Uri uri = this.getIntent().getData();
            if (uri != null) {
                SchemeHandler.getInstance().handleInboundLinks(uri.toString(), true, 23);
            }
            finish();
            super.onCreate(savedInstanceState);
            return;
        }


        // 从缓存读取启动页信息
        String splashJson = AppSettings.INSTANCE.getSplashInfo();
        this.splashInfo = splashJson != null ? JSON.parseObject(splashJson, PromoMessage.class) : null;

        // 3. 异步请求广告缓存
        int[] size = ScreenUtils.getRawScreenSize(this);
        splashPresenter.subscribe(splashPresenter.mRepositoryManager.obtainRetrofitService(StartImageApi.class).getStartImageConf(size[0], size[1]),
                new SplashImageCallback(this));


        super.onCreate(savedInstanceState);
    }
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls see the newest launch.
        setIntent(intent);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView(Bundle savedInstanceState) {

        boolean showSplash = false;

        if (this.splashInfo != null) {
            // The image is shown if showType is nonzero or shownTimes is at most 1, and the
            // current time in epoch milliseconds lies inclusively between startTime and endTime.
            // For example, with showType 0 and a count starting at 0, it is shown at counts 0 and
            // 1 and stops once the count reaches 2.
            if ((this.splashInfo.getShowType() != 0 || this.splashInfo.getShownTimes() <= 1)
                    && this.splashInfo.getStartTime() <= System.currentTimeMillis()
                    && this.splashInfo.getEndTime() >= System.currentTimeMillis()) {

                boolean fileExist = false;

                // The file name is splash_<id>_<timestamp>.jpg, so a new timestamp points to a
                // different file.
                File f = new File(StoragePaths.APP_DIR + "/" + "splash_" + this.splashInfo.getId() + "_"
                        + this.splashInfo.getTimestamp() + ".jpg");
                if (f.exists() && f.isFile()) {
                    fileExist = true;
                }

                if (fileExist) {
                    showSplash = true;
                } else {
                    String url = this.splashInfo.getImgUrl();
                    if (url != null) {
                        // Prefixes "https:" onto links that lack a scheme, such as "//host/a.jpg";
                        // links beginning with "https" already pass the "http" check.
                        if (!url.toString().startsWith("http")) {
                            url = "https:".concat(url);
                        }

                        // The download only starts here and this launch shows nothing; a later
                        // launch shows the image once the file exists.
                        ImageCache.saveImage(MyApplication.appContext, url, StoragePaths.APP_DIR,
                                "splash_" + this.splashInfo.getId() + "_" + this.splashInfo.getTimestamp(), null);
                    }
                    showSplash = false;
                }
            } else {
                showSplash = false;
            }

            if (showSplash) {
                Analytics.INSTANCE.onEvent("ad_LaunchScreen", "show");
                // The shown count goes up and is saved before the image is displayed, so the limit
                // holds even if the app closes during the countdown.
                this.splashInfo.setShownTimes(this.splashInfo.getShownTimes() + 1);

                AppSettings.INSTANCE.setSplashInfo(JSON.toJSONString(this.splashInfo));

                imageView.setVisibility(View.VISIBLE);
                textJump.setVisibility(View.VISIBLE);
                advertiseHint.setVisibility(View.VISIBLE);
                bottomArea.setVisibility(View.VISIBLE);
                textJump.setText(ResourceUtils.getFormattedString(R.string.jump_count, this.splashInfo.getCountDown() + ""));

                Glide.with(SplashActivity.this).load(new File(StoragePaths.APP_DIR + "/" + "splash_" + this.splashInfo.getId()
                        + "_" + this.splashInfo.getTimestamp() + ".jpg")).into(imageView);

                // The interval emits its first tick at once and then one per second, and take
                // limits it to countDown ticks before completing. For example, a countDown of 3
                // gives ticks at 0, 1 and 2 seconds and then runs SplashRunnable; a countDown of 0
                // completes at once.
                countDownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(this.splashInfo.getCountDown())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new CountDownObserver(this),
                           new SplashErrorHandler(SplashActivity.this),
                           new SplashRunnable(SplashActivity.this));

                textJump.setOnClickListener(new SkipClickListener(this));
                imageView.setOnClickListener(new AdClickListener(this));
            }
        } else {
            showSplash = false;
        }

        if (!showSplash) {
            splashSkipped = true;
        }

        // A value of -1 means no version code has ever been saved, which is the first run;
        // currentVersionCode stays 0 if the package lookup fails.
        int savedVersionCode = CommonUtils.getPrefInt("VERSIONCODE_FILE", "VERSIONCODE_KEY", -1);
        int currentVersionCode = 0;
        try {
            currentVersionCode = CommonUtils.appContext.getPackageManager().getPackageInfo(
                    CommonUtils.appContext.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // First run: saves the code, then finishes the splash without a login check, or follows
        // the deep link if launched with a VIEW intent.
        if (savedVersionCode == -1) {
            CommonUtils.putPrefInt("VERSIONCODE_FILE", "VERSIONCODE_KEY", currentVersionCode);
            if (!Intent.ACTION_VIEW.equals(this.getIntent().getAction())) {
                markSplashDone();
            }else{
                handleDeepLink(this.getIntent().getData());
            }
        } else {
            // After an upgrade, the new code is saved before the permission check, so the check
            // runs only on the first launch of each new version.
            if (currentVersionCode !=  savedVersionCode) { //更版本后首次启动 先要check权限
                CommonUtils.putPrefInt("VERSIONCODE_FILE", "VERSIONCODE_KEY", currentVersionCode);
                handleVersionUpgrade();
            }else{
                // For the same version, this follows the same routing as handleVersionUpgrade but
                // without the permission check.
                if (!Intent.ACTION_VIEW.equals(this.getIntent().getAction())) {
                    if (TextUtils.isEmpty(CookieStore.getInstance().getCookie())) {
                        //没有cookie 而且更没有启动深链接就是启动页倒计时结束就登录
                        markSplashDone();
                    }else{
                        checkLoginAndSync(false);
                    }
                }else{
                    handleDeepLink(this.getIntent().getData());
                }

            }
        }

    }

    // 广告点击：http 链接交给浏览器打开，其余链接交给 SchemeHandler 处理
    public void openAdLink(String link) {
        // A null link is ignored, and "http" also matches "https" links, which open through an
        // implicit ACTION_VIEW intent.
        if (link != null) {
            if (link.startsWith("http")) {
                Intent intent = new Intent();
                intent.setData(Uri.parse(link));
                intent.setAction(Intent.ACTION_VIEW);
                startActivity(intent);
            } else {
                SchemeHandler.getInstance().handleLink(link, true, 23);
            }
        }
    }

    // 深链接完成启动
    public final void handleDeepLink(Uri uri) {
        // With a null URI or an unresolved route, it falls back to checkLoginAndSync(false), which
        // can go on to navigate. A resolved route runs its handleUpdate, then this screen closes
        // and checkLoginAndSync(true) only refreshes the token or closes.
        if (uri == null) {
            // 启动页倒计时结束就登录
            checkLoginAndSync(false);
            return;
        }
        Route route = UrlRouter.Companion.resolve(uri);
        if (route == null) {
            // 启动页倒计时结束就登录
            checkLoginAndSync(false);
            return;
        }
        route.handleUpdate(this);
        finish();
        checkLoginAndSync(true);
    }

    // 版本检查
    public final void handleVersionUpgrade() {
        //判断权限
        PermissionChecker.checkPermissions();
        if (!Intent.ACTION_VIEW.equals(this.getIntent().getAction())) {
            if (TextUtils.isEmpty(CookieStore.getInstance().getCookie())) {
                markSplashDone();
            }else{
                checkLoginAndSync(false);
            }
        } else {
            handleDeepLink(this.getIntent().getData());
        }
    }

    //登录同步
    public final void checkLoginAndSync(final boolean finishOnly) {
        // The finishOnly flag chooses at every exit between finish and markSplashDone. With no
        // cookie it exits at once; with a cookie but no stored user, session data is cleared and
        // it exits; otherwise the token is refreshed first.
        if (TextUtils.isEmpty(CookieStore.getInstance().getCookie())) {
            if (finishOnly) {
                finish();
            } else {
                markSplashDone();
            }
        } else if (UserSession.getInstance().getUserInfo() == null && !TextUtils.isEmpty(CookieStore.getInstance().getCookie())) {
            UserSession.getInstance().clearAllData();
            if (finishOnly) {
                finish();
            } else {
                markSplashDone();
            }
        }else {

            // A non-empty token from onNext replaces the stored cookie. Both completion and an
            // unhandled error end in the same way, so a failed refresh still lets the launch go
            // on.
            this.dataComponent.mRepositoryManager.obtainRetrofitService(LoginApi.class).refreshToken()
                    .compose(ResponseTransformer.instance)
                    .compose(DataTransformer.instance)
                    .compose(SchedulerTransformer.instance)
                    .subscribe(new ApiObserver<String>() {
                        @Override
                        public void onUnhandledError(Throwable e) {
                            if (finishOnly) {
                                finish();
                            } else {
                                markSplashDone();
                            }
                        }

                        @Override
                        public void onNext(String token) {
                            if (token != null && token.length() > 0) {
                                CookieStore.getInstance().setCookie(token);
                            }
                        }

                        @Override
                        public void onComplete() {
                            if (finishOnly) {
                                finish();
                            } else {
                                markSplashDone();
                            }
                        }
                    });
        }
    }


    /**
     * When an image is still showing, splashSkipped is false and this only records completion, so
     * navigation is left to whatever later sets splashSkipped.
     */
    public final void markSplashDone() {
        this.splashFinished = true;
        if (this.splashSkipped) {
            navigateToHome();
        }
    }

    public final void navigateToHome() {
        // With no cookie, or no user in UserManager, it opens the login screen and leaves this
        // activity open. Only the main screen path closes the splash.
        if  (TextUtils.isEmpty(CookieStore.getInstance().getCookie())) {
            WanMeiLoginActivity.actionStart(this);
        }else if (UserManager.getInstance().getUserInfo() == null) {
            WanMeiLoginActivity.actionStart(this);
        } else {
                AllFutureMainActivity.actionStart(this, 0, false);
                finish();
        }
    }

    @Override
    public void onDestroy() {
        if (countDownDisposable != null) {
            countDownDisposable.dispose();
            countDownDisposable = null;
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For this request code, the main screen opens only on RESULT_OK with a stored user, but
        // the splash closes in every case; other codes are left to the superclass.
        if (requestCode == 1937) {
            if (resultCode == RESULT_OK) {
                if (UserManager.getInstance().getUserInfo() != null) {
                    AllFutureMainActivity.actionStart(this, 0, false);
                }
            }
            finish();
        }
    }

}
