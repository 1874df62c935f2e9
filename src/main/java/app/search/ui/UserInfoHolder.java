package app.search.ui;

import androidx.lifecycle.MutableLiveData;

import com.brimemex.future.marble.moudle.user.model.bean.UserInfo;

/**
 * The signed-in user's session profile, kept by UserSession as it logs in and out: the latest
 * value, and the same value for observers.
 */
public class UserInfoHolder {
    private static final UserInfoHolder instance = new UserInfoHolder();

    public final MutableLiveData<UserInfo> userInfoLiveData = new MutableLiveData<>();
    private UserInfo userInfo;

    public static UserInfoHolder getInstance() {
        return instance;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        userInfoLiveData.postValue(userInfo);
    }
}
