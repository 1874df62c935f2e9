/*
 * Carries one named server address from JSON: numeric id, name, IP text and update time. The
 * setters chain by returning this, and nothing here parses or checks the IP or the time.
 */
package com.wellevia.dfga.sdk.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ServerIp {
    @Expose
    @SerializedName("id")
    public int mId;
    @Expose
    @SerializedName("name")
    public String mName;
    @Expose
    @SerializedName("ip")
    public String mIp;
    @Expose
    @SerializedName("updateTime")
    public String mUpdateTime;

    public ServerIp() {
    }

    /**
     * Assigns all four values directly. updateTime stays a string and is not parsed as a date.
     */
    public ServerIp(int id, String name, String ip, String updateTime) {
        mId = id;
        mName = name;
        mIp = ip;
        mUpdateTime = updateTime;
    }

    public int getId() {
        return mId;
    }

    public String getIp() {
        return mIp;
    }

    public String getName() {
        return mName;
    }

    public String getUpdateTime() {
        return mUpdateTime;
    }

    public ServerIp setId(int id) {
        mId = id;
        return this;
    }

    public ServerIp setIp(String ip) {
        mIp = ip;
        return this;
    }

    public ServerIp setName(String name) {
        mName = name;
        return this;
    }

    public ServerIp setUpdateTime(String updateTime) {
        mUpdateTime = updateTime;
        return this;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ServerIp{");
        sb.append("id=").append(mId);
        sb.append(", name='").append(mName).append('\'');
        sb.append(", ip='").append(mIp).append('\'');
        sb.append(", updateTime='").append(mUpdateTime).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
