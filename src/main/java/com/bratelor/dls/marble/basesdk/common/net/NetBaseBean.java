/*
 * Wraps a JSON response envelope whose fields fastjson maps by name: a numeric status, a message
 * and a typed payload. A status of 200 counts as success. Reading the payload on any other status
 * throws an ApiException carrying that status and message.
 */
package com.bratelor.dls.marble.basesdk.common.net;

import app.net.rx.ApiException;
import com.alibaba.fastjson.annotation.JSONField;

public class NetBaseBean<T> {

    @JSONField(name = "code")
    public int code;
    @JSONField(name = "message")
    public String message;
    @JSONField(name = "data")
    public T data;

    public NetBaseBean() {
    }

    /**
     * Only exactly 200 counts as success, so 201 and 0 both count as failure.
     */
    public boolean isOk() {
        return code == 200;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        if (!isOk()) {
            // Callers get an exception instead of a stale or null payload, for example
            // ApiException(500, message) for status 500.
            throw new ApiException(code, message);
        }
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
