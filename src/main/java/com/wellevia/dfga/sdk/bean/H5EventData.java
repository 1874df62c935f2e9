/*
 * Carries an event sent from a web page as JSON: a string-to-string data map under "data", a long
 * timestamp under "ts", a key and a priority level given as text. getmPriority turns that text
 * into the same 1 to 3 numbers, with default 2, that Event.getPriority produces. The level names
 * are held in the HIGH, MIDDLE, LOW and RESERVE fields.
 */
package com.wellevia.dfga.sdk.bean;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class H5EventData {
    @Expose
    @SerializedName("data")
    public HashMap<String, String> mEventData;
    @Expose
    @SerializedName("ts")
    public long mTimeStamp;
    @Expose
    @SerializedName("key")
    public String mKey;
    @Expose
    @SerializedName("priorityLevel")
    public String mPriority;

    public HashMap<String, String> getmEventData() {
        return mEventData;
    }

    public String getmKey() {
        return mKey;
    }

    /**
     * Maps "high" to 1, "middle" to 2, "low" to 3 and "reserve" also to 1. Null, empty or any
     * other text, including "HIGH" in capitals, returns 2, because matching is exact.
     */
    public int getmPriority() {
        int defaultPriority = 2;
        if (TextUtils.isEmpty(mPriority)) {
            return defaultPriority;
        }

        switch (mPriority) {
            case HIGH:
                return 1;
            case MIDDLE:
                return 2;
            case LOW:
                return 3;
            case RESERVE:
                return 1;
        }

        return defaultPriority;
    }

    public long getmTimeStamp() {
        return mTimeStamp;
    }

    /**
     * Stores the given map reference itself, so later changes to that map show up here.
     */
    public void setmEventData(HashMap<String, String> mEventData) {
        this.mEventData = mEventData;
    }

    public void setmKey(String mKey) {
        this.mKey = mKey;
    }

    public void setmPriority(String mPriority) {
        this.mPriority = mPriority;
    }

    public void setmTimeStamp(long mTimeStamp) {
        this.mTimeStamp = mTimeStamp;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("H5EventData{");
        sb.append("mEventData=").append(mEventData);
        sb.append(", mTimeStamp=").append(mTimeStamp);
        sb.append(", mKey='").append(mKey).append('\'');
        sb.append(", mPriority='").append(mPriority).append('\'');
        sb.append('}');
        return sb.toString();
    }

    /**
     * high
     * middle
     * low
     * reserve
     */
    public final String HIGH = "high";
    /**
     * These are instance fields, but each is final and set from a literal, which makes it a
     * constant expression. That is what lets getmPriority use them as switch case labels.
     */
    public final String MIDDLE = "middle";
    public final String LOW = "low";
    public final String RESERVE = "reserve";
}
