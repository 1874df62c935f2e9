/*
 * Plain holder for the token reply: token, expiry time, register flag and user profile, each kept
 * exactly as received, with no parsing or checks.
 */
package login.bean;

import com.brimemex.future.marble.moudle.user.model.bean.UserInfo;

public class LoginResult {
    /**
     * Held as a string; its format is not interpreted here.
     */
    public String expireTime;
    /**
     * String flag copied as sent; no meaning is decoded in this class.
     */
    public String registerFlag;
    public String token;
    public UserInfo userProfile;

    public String getExpireTime() {
        return expireTime;
    }

    public String getRegisterFlag() {
        return registerFlag;
    }

    public String getToken() {
        return token;
    }

    public UserInfo getUserProfile() {
        return userProfile;
    }

    public void setExpireTime(String str) {
        expireTime = str;
    }

    public void setRegisterFlag(String str) {
        registerFlag = str;
    }

    public void setToken(String str) {
        token = str;
    }

    public void setUserProfile(UserInfo userInfo) {
        userProfile = userInfo;
    }
}
