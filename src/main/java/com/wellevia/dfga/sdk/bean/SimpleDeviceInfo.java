/*
 * Holds a small set of device and SDK descriptors that serve both as a JSON payload and as a
 * database row. Each field carries a Gson key for the wire and an ORMLite column name for storage.
 * Setters return the instance so calls can be chained, and toString prints all five fields for
 * logging.
 */
package com.wellevia.dfga.sdk.bean;

import com.wellevia.dfga.sdk.utils.Constant;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;

public class SimpleDeviceInfo {
    /**
     * The JSON key "sdk" and the column "sdkVersion" are separate names, so each must stay stable
     * on its own: changing one breaks the wire format, changing the other breaks stored rows.
     */
    @SerializedName("sdk")
    @Expose
    @DatabaseField(columnName = "sdkVersion")
    public String sdkVersion;
    /**
     * ip, net and deviceCarrier start at Constant.DefaultValue.NULL rather than Java null, so a
     * new instance carries that placeholder until a setter overwrites it; sdkVersion and osType
     * start as null.
     */
    @SerializedName("ip")
    @Expose
    @DatabaseField(columnName = "ip")
    public String ip = Constant.DefaultValue.NULL;
    @SerializedName("net")
    @Expose
    @DatabaseField(columnName = "net")
    public String net = Constant.DefaultValue.NULL;
    /**
     * The short wire key "dc" maps to the column deviceCarrier.
     */
    @SerializedName("dc")
    @Expose
    @DatabaseField(columnName = "deviceCarrier")
    public String deviceCarrier = Constant.DefaultValue.NULL;
    @SerializedName("os")
    @Expose
    @DatabaseField(columnName = "osType")
    public String osType;

    public SimpleDeviceInfo() {
    }

    public String getDeviceCarrier() {
        return deviceCarrier;
    }

    public String getIp() {
        return ip;
    }

    public String getNet() {
        return net;
    }

    public String getOsType() {
        return osType;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public SimpleDeviceInfo setDeviceCarrier(String deviceCarrier) {
        this.deviceCarrier = deviceCarrier;
        return this;
    }

    public SimpleDeviceInfo setIp(String ip) {
        this.ip = ip;
        return this;
    }

    public SimpleDeviceInfo setNet(String net) {
        this.net = net;
        return this;
    }

    public SimpleDeviceInfo setOsType(String osType) {
        this.osType = osType;
        return this;
    }

    public SimpleDeviceInfo setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
        return this;
    }

    @Override
    public String toString() {
        return "SimpleDeviceInfo{" +
                "sdkVersion='" + sdkVersion + '\'' +
                ", ip='" + ip + '\'' +
                ", net='" + net + '\'' +
                ", deviceCarrier='" + deviceCarrier + '\'' +
                ", osType='" + osType + '\'' +
                '}';
    }
}
