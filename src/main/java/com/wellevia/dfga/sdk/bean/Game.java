/*
 * Carries one game entry mapped to JSON by Gson: numeric id, name, sdkId, flag and creation time.
 * Plain getters and setters read and write the fields with no checks or defaults beyond Java's
 * zero and null.
 */
package com.wellevia.dfga.sdk.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Game {

    @Expose
    @SerializedName("id")
    public int mId;
    @Expose
    @SerializedName("gameName")
    public String mGameName;
    @Expose
    @SerializedName("sdkId")
    public int mSdkId;
    @Expose
    @SerializedName("flag")
    public int mFlag;
    /**
     * Kept as a long, and absent values stay 0. No unit or conversion is applied here.
     */
    @Expose
    @SerializedName("createTime")
    public long mCreateTime;

    public long getCreateTime() {
        return mCreateTime;
    }

    public int getFlag() {
        return mFlag;
    }

    public String getGameName() {
        return mGameName;
    }

    public int getId() {
        return mId;
    }

    public int getSdkId() {
        return mSdkId;
    }

    public void setCreateTime(long createTime) {
        mCreateTime = createTime;
    }

    public void setFlag(int flag) {
        mFlag = flag;
    }

    public void setGameName(String gameName) {
        mGameName = gameName;
    }

    public void setId(int id) {
        mId = id;
    }

    public void setSdkId(int sdkId) {
        mSdkId = sdkId;
    }

    /**
     * Lists mFlag before mSdkId, which differs from the field order.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("Game{");
        sb.append("mId=").append(mId);
        sb.append(", mGameName='").append(mGameName).append('\'');
        sb.append(", mFlag=").append(mFlag);
        sb.append(", mSdkId=").append(mSdkId);
        sb.append(", mCreateTime=").append(mCreateTime);
        sb.append('}');
        return sb.toString();
    }
}
