/*
 * Carries the answer of an update check: a download URL, an IP and a client MD5, which Gson fills
 * from the JSON keys "url", "ip" and "md5". It implements Serializable, so an instance can travel
 * wherever Java serialization is used. Setters return the instance for chaining.
 */
package com.wellevia.dfga.sdk.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UpdateCheckResult implements Serializable {
    @Expose
    @SerializedName("url")
    public String mUrl;//下载地址
    @Expose
    @SerializedName("ip")
    public String mIp;//IP
    /**
     * The JSON key is "md5" while the field and accessors say ClientMd5. Renaming the annotation
     * without matching the server leaves this field null after parsing, because Gson skips keys it
     * cannot match.
     */
    @Expose
    @SerializedName("md5")
    public String mClientMd5;//客户端MD5

    public UpdateCheckResult() {
    }

    public UpdateCheckResult(String mUrl, String mIp, String mClientMd5) {
        this.mUrl = mUrl;
        this.mIp = mIp;
        this.mClientMd5 = mClientMd5;
    }

    public String getClientMd5() {
        return mClientMd5;
    }

    public String getIp() {
        return mIp;
    }

    public String getUrl() {
        return mUrl;
    }

    public UpdateCheckResult setClientMd5(String mClientMd5) {
        this.mClientMd5 = mClientMd5;
        return this;
    }

    public UpdateCheckResult setIp(String mIp) {
        this.mIp = mIp;
        return this;
    }

    public UpdateCheckResult setUrl(String mUrl) {
        this.mUrl = mUrl;
        return this;
    }

    @Override
    public String toString() {
        return "UpdateCheckResult{" +
                "mUrl='" + mUrl + '\'' +
                ", mIp='" + mIp + '\'' +
                ", mClientMd5='" + mClientMd5 + '\'' +
                '}';
    }
}
