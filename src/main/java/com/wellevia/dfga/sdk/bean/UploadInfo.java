/*
 * Pairs one device descriptor with a list of events under the JSON keys "device" and "events" to
 * form an upload body. The constructor stores the caller's list by reference, so later changes to
 * that list show up here.
 */
package com.wellevia.dfga.sdk.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UploadInfo {

    @Expose
    @SerializedName("device")
    public SimpleDeviceInfo deviceInfo;
    @Expose
    @SerializedName("events")
    public List<Event> eventList;

    public UploadInfo(SimpleDeviceInfo simpleDeviceInfo , List<Event> eventList){
        deviceInfo = simpleDeviceInfo;
        this.eventList = eventList;
    }

    public SimpleDeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public List<Event> getEventList() {
        return eventList;
    }

    /**
     * Takes a DeviceInfo but stores it in the SimpleDeviceInfo field, so it compiles only while
     * DeviceInfo is assignable to SimpleDeviceInfo.
     */
    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setEventList(List<Event> eventList) {
        this.eventList = eventList;
    }

    @Override
    public String toString() {
        return "UploadInfo{" +
                "deviceInfo=" + deviceInfo +
                ", eventList=" + eventList +
                '}';
    }
}
