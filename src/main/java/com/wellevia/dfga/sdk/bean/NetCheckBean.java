/*
 * Packs one network-check report for JSON: a user id under "uid", one LoginCheckDetailResult under
 * "det" and a list of UpdateCheckResult entries under "data". The setters chain by returning this.
 */
package com.wellevia.dfga.sdk.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NetCheckBean {
    @Expose
    @SerializedName("uid")
    public String mUid;
    @Expose
    @SerializedName("det")
    public LoginCheckDetailResult mDetail;
    @Expose
    @SerializedName("data")
    public List<UpdateCheckResult> mData;

    public NetCheckBean() {
    }

    /**
     * Stores the detail object and the list by reference without copying them, so later changes
     * through those references show up here.
     */
    public NetCheckBean(String uid, LoginCheckDetailResult detail, List<UpdateCheckResult> data) {
        mUid = uid;
        mDetail = detail;
        mData = data;
    }

    public List<UpdateCheckResult> getData() {
        return mData;
    }

    public LoginCheckDetailResult getDetail() {
        return mDetail;
    }

    public String getUid() {
        return mUid;
    }

    public NetCheckBean setData(List<UpdateCheckResult> data) {
        mData = data;
        return this;
    }

    public NetCheckBean setDetail(LoginCheckDetailResult detail) {
        mDetail = detail;
        return this;
    }

    public NetCheckBean setUid(String uid) {
        mUid = uid;
        return this;
    }

    /**
     * Relies on the nested objects' own toString output for mDetail and mData.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("NetCheckBean{");
        sb.append("mUid='").append(mUid).append('\'');
        sb.append(", mDetail=").append(mDetail);
        sb.append(", mData=").append(mData);
        sb.append('}');
        return sb.toString();
    }
}
