package com.brimemex.future.marble.moudle.auth.model.bean;

/**
 * Body of /api/m/future/login/v1/n/sms/send: where to send a code, and for which module (LOGIN, BIND, VERIFY).
 */
public class SendSmsParam {
    private String nationCode;
    private String phone;
    private String module;
    private String language;

    public String getNationCode() {
        return nationCode;
    }

    public void setNationCode(String nationCode) {
        this.nationCode = nationCode;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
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
