/*
 * Server-sent settings read with Gson, each field marked @Expose and mapped to its JSON name, with
 * plain getters and setters and no checks. Fields absent from the JSON keep the Java defaults of 0
 * or null.
 */
package com.wellevia.dfga.sdk.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Config:表示服务端下发的配置，是ConfigResult的data部分
 */
public class Config {

    /**
     * Read from JSON "tid"; 0 if absent.
     */
    @Expose
    @SerializedName("tid")
    public int tid;

    @Expose
    @SerializedName("aid")
    public String aid;

    /**
     * 单次上报event数量
     */
    @Expose
    @SerializedName("piecesize")
    public int pieceSize;

    /**
     * event 上报间隔
     */
    @Expose
    @SerializedName("sendinterval")
    public int interval;

    /**
     * 服务器当前时间戳
     */
    @Expose
    @SerializedName("serverTime")
    public long serverTime;

    public String getAid() {
        return this.aid;
    }

    public int getInterval() {
        return this.interval;
    }

    public int getPieceSize() {
        return this.pieceSize;
    }

    public long getServerTime() {
        return this.serverTime;
    }

    public int getTid() {
        return this.tid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setPieceSize(int pieceSize) {
        this.pieceSize = pieceSize;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

    @Override
    public String toString() {
        // Prints every field, so it covers the whole JSON payload.
        return "Config{" + "tid=" + this.tid + ", aid='" + this.aid + '\'' + ", pieceSize=" + this.pieceSize + ", interval="
                + this.interval + ", serverTime=" + this.serverTime + '}';
    }
}
