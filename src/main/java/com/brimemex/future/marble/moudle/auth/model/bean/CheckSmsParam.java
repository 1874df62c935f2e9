package com.brimemex.future.marble.moudle.auth.model.bean;

/**
 * Body of /api/m/future/login/v1/n/sms/check: the phone, the code it received (message) and the module.
 */
public class CheckSmsParam extends SendSmsParam {
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
