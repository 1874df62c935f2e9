/*
 * Keeps the app's single user state in one instance, backed by a private preferences file and
 * mirrored in userInfoLiveData for screens to observe. The first read falls back to the stored
 * object and publishes a clone of it. saveUserInfo writes storage and then publishes a clone.
 * logout clears the file, then the live value, then UserSession. LiveData's setValue must be
 * called on the main thread, which applies to the first getInstance, getUserInfo, saveUserInfo and
 * logout.
 */
package app.mine;

import android.content.Context;
import android.content.SharedPreferences;

import app.share2.UserSession;

import com.brimemex.future.marble.moudle.allFuture.mine.model.bean.UserInfo;

import androidx.lifecycle.MutableLiveData;

import com.brimemex.future.marble.MyApplication;

import app.util6.CommonUtils;

public class UserManager {
    /**
     * Volatile so the double-checked locking in getInstance never returns a half-built instance.
     */
    public static volatile UserManager instance;
    public MutableLiveData<UserInfo> userInfoLiveData = new MutableLiveData<UserInfo>();

    public static UserManager getInstance() {
        if (instance == null) {
            synchronized (UserManager.class) {
                if (instance == null) {
                    instance = new UserManager();
                    // Seeds the live value, possibly with null, so the first observer gets a value
                    // as soon as it becomes active.
                    instance.userInfoLiveData.setValue(instance.getUserInfo());
                }
            }
        }
        return instance;
    }

    public synchronized UserInfo getUserInfo() {
        // Storage is read only while the live value is null, so after logout the next read loads
        // the file again, which is empty by then.
        if (userInfoLiveData.getValue() == null) {
            UserInfo userInfo = (UserInfo) CommonUtils.getPrefObject("ALL_FUTURE_USER_INFO_FILE", "ALL_FUTURE_USER_INFO_KEY");
            if (userInfo != null) {
                userInfoLiveData.setValue(userInfo.clone());
            }
        }
        return userInfoLiveData.getValue() == null ? null : userInfoLiveData.getValue();
    }

    /** getUserInfo under the name the comment, node, home and tuition pages call it by. */
    public UserInfo getUserInfoNative() {
        return getUserInfo();
    }

    /**
     * Both are needed: a stored user and a phone in UserSession.
     */
    public boolean isLoggedIn() {
        return getUserInfo() != null
                && UserSession.getInstance().hasPhone();
    }

    public boolean logout() {
        try {
            SharedPreferences sharedPreferences = MyApplication.appContext.getSharedPreferences("ALL_FUTURE_USER_INFO_FILE", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.clear();
            editor.apply();
            // Cleared after the storage: an observer that reads the user again (the settings' login
            // rows) would otherwise load the stored one back.
            userInfoLiveData.setValue(null);
            // Returns UserSession's result. An exception anywhere above gives false, with the
            // earlier steps possibly already done.
            return UserSession.getInstance().clearAllData();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public synchronized void saveUserInfo(UserInfo userInfo) {
        // A null user publishes null, which later reads see as logged out.
        CommonUtils.putSerializable("ALL_FUTURE_USER_INFO_FILE", "ALL_FUTURE_USER_INFO_KEY", userInfo);
        userInfoLiveData.setValue(userInfo == null ? null : userInfo.clone());
    }
}
