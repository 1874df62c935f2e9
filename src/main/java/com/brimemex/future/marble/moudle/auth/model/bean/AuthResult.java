package com.brimemex.future.marble.moudle.auth.model.bean;

import com.brimemex.future.marble.moudle.user.model.bean.UserInfo;

/**
 * What the SMS check and the WeChat login answer: the session token and the user's profile.
 */
public class AuthResult {
    private String token;
    private UserInfo userInfo;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
