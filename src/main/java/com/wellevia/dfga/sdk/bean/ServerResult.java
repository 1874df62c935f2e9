/*
 * Holds a server reply's integer result code and message, mapped from JSON by Gson.
 */
package com.wellevia.dfga.sdk.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ServerResult {

    /**
     * The JSON key is the capitalised "Result". Gson name matching is case-sensitive, so a reply
     * using "result" leaves this field at 0.
     */
    @Expose
    @SerializedName("Result")
    public int result;

    @Expose
    @SerializedName("msg")
    public String message;


    public String getMessage() {
        return message;
    }

    public int getResult() {
        return result;
    }


    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(int result) {
        this.result = result;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("OpsResult{");
        sb.append("result=").append(result);
        sb.append(", message='").append(message).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
