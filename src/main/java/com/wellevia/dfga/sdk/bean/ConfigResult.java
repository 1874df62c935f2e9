/*
 * Server response whose result and message fields come from ServerResult, adding the Config under
 * JSON "data"; data stays null when the response has no such member.
 */
package com.wellevia.dfga.sdk.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ConfigResult extends ServerResult {

    @Expose
    @SerializedName("data")
    public Config data;

    public Config getData() {
        return this.data;
    }

    public void setData(Config config) {
        this.data = config;
    }

    @Override
    public String toString() {
        // Label reads "OpsResult", while the fields shown are this class's result, message and
        // data.
        return "OpsResult{" + "result=" + this.result + ", message='" + this.message + '\'' + ", data=" + this.data + '}';
    }
}
