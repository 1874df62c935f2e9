/*
 * Holds the signed-in user in memory, backed by a serialized copy in preferences, and keeps
 * UserInfoHolder and the analytics platform in step on login and logout. getUserInfo loads lazily
 * from preferences, and login2 and saveUserInfo write through to them. logout2 clears memory,
 * preferences and the holder. clearAllData also cancels pending analysis work, clears web cookies
 * on the main thread and clears two badges.
 */
package app.share2;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.brimemex.future.marble.moudle.user.model.bean.UserInfo;
import com.wellevia.dfga.sdk.DfgaPlatform;

import app.analysis.AnalysisFactory;
import app.badge.data.BadgeNumberManager;
import app.cookie2.CookieStore;
import app.mine.UserManager;
import app.search.ui.UserInfoHolder;

import kotlinx.coroutines.JobKt;
import app.util6.CommonUtils;

/**
 * 用户登录模块
 */

public class UserSession {

    public static volatile UserSession instance;
    public UserInfo userInfo;
    /**
     * Bound to the main looper so that cookie clearing runs on the UI thread.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());


    /**
     * 获取登录单例
     */
    public static UserSession getInstance() {
        if (instance == null) {
            synchronized (UserSession.class) {
                if (instance == null) {
                    instance = new UserSession();
                }
            }
        }
        return instance;
    }


    /**
     * Passing null to removeAllCookies removes every cookie without a completion callback.
     */
    public static void clearWebCookies() {
        CookieStore.getInstance();
        CookieManager.getInstance().removeAllCookies(null);
    }

    /**
     * 登出
     */
    public synchronized void logout2() {
        // The memory field is cleared first so that a later getUserInfo reloads from preferences,
        // which are removed next.
        this.userInfo = null;
        CommonUtils.removePref("USER_INFO_FILE", "USER_INFO_KEY");

        /**登出用户信息*/
        UserInfoHolder.getInstance().userInfoLiveData.setValue(null);
        UserInfoHolder.getInstance().setUserInfo(null);

        UserManager mineManager = UserManager.getInstance();
        if (mineManager != null) {
            com.brimemex.future.marble.moudle.allFuture.mine.model.bean.UserInfo mineUserinfo = mineManager.getUserInfo();
            if (mineUserinfo != null) {
                long userId = mineUserinfo.getId();
                // The analytics logout uses the id held by UserManager and is skipped when
                // UserManager has no user.
                DfgaPlatform.getInstance().logout(String.valueOf(userId));
            }
        }
    }

    /**
     * 获取用户信息
     */
    public synchronized UserInfo getUserInfo() {
        if (userInfo == null) {
            this.userInfo = (UserInfo) CommonUtils.getPrefObject("USER_INFO_FILE",
                    "USER_INFO_KEY");
        }
        // Callers get userInfo.clone(), not the cached object, and null stays null.
        return userInfo == null ? null : userInfo.clone();
    }

    /**
     * 是不是有手机号
     */
    public boolean hasPhone() {
        UserInfo info = getUserInfo();
        boolean bPhoneNum = false;
        if (info != null) {
            bPhoneNum = !TextUtils.isEmpty(info.getPhone());
        }
        return bPhoneNum;
    }

    public boolean clearAllData() {
        try {

            int historyNum = AnalysisFactory.pendingCount.get();
            // The coroutine scope is cancelled only when analysis work is pending.
            if (historyNum > 0) {
                JobKt.cancel(AnalysisFactory.scope.getCoroutineContext(), null);
            }

            mainHandler.postDelayed(UserSession::clearWebCookies, 0);
            // Runs on the calling thread, so the main-thread rule of logout2 applies to
            // clearAllData too.
            getInstance().logout2();
            BadgeNumberManager.BadgeManagerHolder.INSTANCE.clearBadge(65537);
            BadgeNumberManager.BadgeManagerHolder.INSTANCE.clearBadge(65538);
            return true;
        } catch (Exception e) {
            // Any exception, including one from logout2, yields false and skips the steps after
            // it.
            return false;

        }
    }

    /**
     * 登录
     */
    public synchronized void login2(UserInfo info) {
        // saveUserInfo already stores the info and updates the holder, which posts it to its
        // LiveData, even when info is null. The LiveData is set at once only for non-null info.
        saveUserInfo(info);
        //保存用户信息

        UserInfoHolder h;
        h = UserInfoHolder.getInstance();

        if (info != null) {
            h.setUserInfo(info);
            // setValue needs the main thread, so login2 with non-null info must run there.
            h.userInfoLiveData.setValue(info);
        }

        UserManager manager = UserManager.getInstance();
        if (manager != null) {
            com.brimemex.future.marble.moudle.allFuture.mine.model.bean.UserInfo mineUserinfo = manager.getUserInfo();
            if (mineUserinfo != null) {
                long userId = mineUserinfo.getId();
                DfgaPlatform.getInstance().login(String.valueOf(userId));
            }
        }
    }

    public void saveAuth(String nationCode, String phone) {
        CommonUtils.putPrefString("AUTH_FILE", "AUTH_NATIONCODE_KEY", nationCode);
        CommonUtils.putPrefString("AUTH_FILE", "AUTH_PHONE_KEY", phone);
    }

    public synchronized void saveUserInfo(UserInfo info) {
        // Persists first, then updates memory and the holder, so the next getUserInfo returns this
        // info without reading preferences.
        CommonUtils.putSerializable("USER_INFO_FILE", "USER_INFO_KEY", info);
        this.userInfo = info;
        UserInfoHolder.getInstance().setUserInfo(info);
    }


}
