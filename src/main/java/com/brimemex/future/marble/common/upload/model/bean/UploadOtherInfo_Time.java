/*
 * One time-typed info entry that pairs a key with a WorkTime, with the type tag preset to "time".
 */
package com.brimemex.future.marble.common.upload.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class UploadOtherInfo_Time {
    @JSONField(name = "key")
    public String key;
    /**
     * The Java field is named workTime, but it is read from and written to the JSON key "time".
     */
    @JSONField(name = "time")
    public WorkTime workTime;

    @JSONField(name = "type")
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
