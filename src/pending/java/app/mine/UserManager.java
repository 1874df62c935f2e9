package app.mine;

import android.content.Context;
import android.content.SharedPreferences;

import app.share2.UserSession;

import com.brimemex.future.marble.moudle.allFuture.mine.model.bean.UserInfo;

import x0.o.v;

public class UserManager {
    /**
     * Volatile so the unlocked null check sees a fully published instance.
     */
    public static volatile UserManager instance;
    public v<UserInfo> userInfoLiveData = new v<UserInfo>();

    public static UserManager getInstance() {
        if (instance == null) {
            synchronized (UserManager.class) {
                if (instance == null) {
                    instance = new UserManager();
                    // Seeds the live data from storage once, when the singleton is created.
                    instance.userInfoLiveData.j(instance.getUserInfo());
                }
            }
        }
        return instance;
    }

    /**
     * Synchronized with saveUserInfo so a disk load and a save cannot interleave.
     */
    public synchronized UserInfo getUserInfo() {
        if (userInfoLiveData.d() == null) {
            UserInfo userInfo = (UserInfo) x0.x.s.o0("ALL_FUTURE_USER_INFO_FILE", "ALL_FUTURE_USER_INFO_KEY");
            if (userInfo != null) {
                // A clone is published, so the object read from storage is not the one observers
                // get.
                userInfoLiveData.j(userInfo.clone());
            }
        }
        return userInfoLiveData.d() == null ? null : userInfoLiveData.d();
    }

    /**
     * Needs both stored user info and a phone in the session; user info alone is not enough.
     */
    public boolean isLoggedIn() {
        return getUserInfo() != null
                && UserSession.getInstance().hasPhone();
    }

    public boolean logout() {
        // Cleared before touching storage, so observers see null even if clearing the preferences
        // throws.
        userInfoLiveData.j(null);
        try {
            SharedPreferences sharedPreferences = x0.x.s.a_4.getSharedPreferences("ALL_FUTURE_USER_INFO_FILE", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.clear();
            // apply() writes in the background; the in-memory preferences are empty as soon as it
            // returns.
            editor.apply();
            return UserSession.getInstance().clearAllData();
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception gives false; otherwise the result is that of
            // UserSession.clearAllData().
            return false;
        }
    }

    public synchronized void saveUserInfo(UserInfo userInfo) {
        x0.x.s.c1("ALL_FUTURE_USER_INFO_FILE", "ALL_FUTURE_USER_INFO_KEY", userInfo);
        // The object passed in is persisted and a clone is published; null publishes null.
        userInfoLiveData.j(userInfo == null ? null : userInfo.clone());
    }
}
