/*
 * Collects the text results of six network diagnostics for a login check, each under a short JSON
 * key: sck, dpar, stra, gpin, gtel and gtra. It implements Serializable, and its chained setters
 * return this, so a result can be filled in one expression. NetCheckBean nests it under "det". No
 * field is interpreted or validated here: each is stored and returned exactly as given.
 */
package com.wellevia.dfga.sdk.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LoginCheckDetailResult implements Serializable{

    /**
     * An explicit no-arg constructor lets Gson and Java serialization create an empty instance
     * whose six fields start as null.
     */
    public LoginCheckDetailResult() {

    }

    /**
     * The six result fields are plain strings, and their format is whatever the producer writes. A
     * diagnostic that was never set stays null and is printed as "null" by toString.
     */
    @Expose
    @SerializedName("sck")
    public String mSdkCheck;
    @Expose
    @SerializedName("dpar")
    public String mDnsParse;
    @Expose
    @SerializedName("stra")
    public String mSdkTraceroute;
    @Expose
    @SerializedName("gpin")
    public String mGamePing;
    @Expose
    @SerializedName("gtel")
    public String mGameTelnet;
    @Expose
    @SerializedName("gtra")
    public String mGameTraceroute;

    public String getDnsParse() {
        return mDnsParse;
    }

    public String getGamePing() {
        return mGamePing;
    }

    public String getGameTelnet() {
        return mGameTelnet;
    }

    public String getGameTraceroute() {
        return mGameTraceroute;
    }

    public String getSdkCheck() {
        return mSdkCheck;
    }

    public String getSdkTraceroute() {
        return mSdkTraceroute;
    }

    public LoginCheckDetailResult setDnsParse(String dnsParse) {
        mDnsParse = dnsParse;
        return this;
    }

    public LoginCheckDetailResult setGamePing(String gamePing) {
        mGamePing = gamePing;
        return this;
    }

    public LoginCheckDetailResult setGameTelnet(String gameTelnet) {
        mGameTelnet = gameTelnet;
        return this;
    }

    public LoginCheckDetailResult setGameTraceroute(String gameTraceroute) {
        mGameTraceroute = gameTraceroute;
        return this;
    }

    public LoginCheckDetailResult setSdkCheck(String sdkCheck) {
        mSdkCheck = sdkCheck;
        return this;
    }

    public LoginCheckDetailResult setSdkTraceroute(String sdkTraceroute) {
        mSdkTraceroute = sdkTraceroute;
        return this;
    }

    /**
     * Labels the fields without their "m" prefix, for example sdkCheck, unlike the field names.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("LoginCheckDetailResult{");
        sb.append("sdkCheck='").append(mSdkCheck).append('\'');
        sb.append(", dnsParse='").append(mDnsParse).append('\'');
        sb.append(", sdkTraceroute='").append(mSdkTraceroute).append('\'');
        sb.append(", gamePing='").append(mGamePing).append('\'');
        sb.append(", gameTelnet='").append(mGameTelnet).append('\'');
        sb.append(", gameTraceroute='").append(mGameTraceroute).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
