package com.brimemex.future.marble.moudle.auth.model.bean;

/**
 * Body of /api/m/future/login/v1/n/weixin: the WeChat auth code and the module (LOGIN, BIND, UNBIND).
 */
public class WechatAuthParam {
    private String code;
    private String module;
    private String language;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
