package com.brimemex.future.marble.common.upload.model.bean;

import d.d.a.n.b;

public class UploadOtherInfo_Time {
    @b(name = "key")
    public String key;
    @b(name = "time")
    public WorkTime workTime;

    /**
     * Defaults to "time" until setType changes it.
     */
    @b(name = "type")
    public String type = "time";

    public String getKey() {
        return key;
    }

    public String getType() {
        return type;
    }

    public WorkTime getWorkTime() {
        return workTime;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWorkTime(WorkTime workTime) {
        this.workTime = workTime;
    }
}
