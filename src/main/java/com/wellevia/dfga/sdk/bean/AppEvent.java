/*
 * Event record that is both stored as a row of the "app_event" table through ORMLite and
 * serialized with Gson. Fields marked @Expose are written under short JSON names such as k, typ
 * and ts, while id, priority, eventUrl and sourceType carry @Exclude. Setters return this so an
 * event can be built in one chained expression. Priority is stored as text but read back as an int
 * from 1 to 3, and equals and hashCode compare that normalized value.
 */
package com.wellevia.dfga.sdk.bean;

import android.text.TextUtils;

import com.wellevia.dfga.sdk.gson.Exclude;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Objects;

@DatabaseTable(tableName = "app_event")
public class AppEvent implements IEvent {

    // The DatabaseFields for name
    public static final String ID = "id";
    public static final String SOURCE_TYPE = "sourceType";
    public static final String PRIORITY = "priority";
    public static final String EVENT_URL = "eventUrl";

    /**
     * Assigned by the database on insert; an event not yet saved keeps the int default 0.
     */
    @DatabaseField(columnName = "id", generatedId = true)
    @Exclude
    public int id;

    @Expose
    @SerializedName("data")
    @DatabaseField(columnName = "data")
    public String eventData = "{}";

    @Expose
    @SerializedName("k")
    @DatabaseField(columnName = "eventKey")
    public String eventKey;

    @Expose
    @SerializedName("typ")
    @DatabaseField(columnName = "type")
    public String type = "5";

    @DatabaseField(columnName = "priority")
    @Exclude
    public String priority;

    @DatabaseField(columnName = "eventUrl")
    @Exclude
    public String eventUrl;

    @DatabaseField(columnName = "sourceType")
    @Exclude
    public String sourceType = String.valueOf(1);

    @Expose
    @SerializedName("ts")
    @DatabaseField(columnName = "timestamp")
    public String timestamp;

    @Expose
    @SerializedName("deviceId")
    @DatabaseField(columnName = "deviceId")
    public String deviceId = "deviceId";

    // reserved field
    @DatabaseField(columnName = "ref0")
    public String reservedField0;
    @DatabaseField(columnName = "ref1")
    public String reservedField1;
    @DatabaseField(columnName = "ref2")
    public String reservedField2;
    @DatabaseField(columnName = "ref3")
    public String reservedField3;
    @DatabaseField(columnName = "ref4")
    public String reservedField4;
    @DatabaseField(columnName = "ref5")
    public String reservedField5;
    @DatabaseField(columnName = "ref6")
    public String reservedField6;

    public String getDeviceId() {
        return this.deviceId;
    }

    public String getEventData() {
        return this.eventData;
    }

    @Override
    public String getEventKey() {
        return this.eventKey;
    }

    public String getEventUrl() {
        return this.eventUrl;
    }

    public int getId() {
        return this.id;
    }

    /**
     * Maps "1" to 1 and "3" to 3; null, empty and any other text, including "2" or "7", give 2.
     */
    public int getPriority() {
        int priorityInt;
        if (TextUtils.isEmpty(this.priority)) {
            priorityInt = 2;
        } else {
            String str = this.priority;
            // 65535 marks "no match"; the hash test picks the candidate string and equals confirms
            // it, since "1" hashes to 49 and "3" to 51.
            char c = 65535;
            int hashCode = str.hashCode();
            if (hashCode != 49) {
                // Example: setPriority(3) stores "3", whose hash is 51, so c becomes 1 and
                // getPriority returns 3.
                if (hashCode == 51 && str.equals("3")) {
                    c = 1;
                }
            } else if (str.equals("1")) {
                c = 0;
            }
            if (c == 0) {
                priorityInt = 1;
            } else if (c != 1) {
                priorityInt = 2;
            } else {
                priorityInt = 3;
            }
        }
        return priorityInt;
    }

    public String getSourceType() {
        return this.sourceType;
    }

    @Override
    public String getTimestamp() {
        return this.timestamp;
    }

    @Override
    public String getType() {
        return this.type;
    }

    public AppEvent setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public AppEvent setEventData(String eventData) {
        this.eventData = eventData;
        return this;
    }

    public AppEvent setEventKey(String eventKey) {
        this.eventKey = eventKey;
        return this;
    }

    public AppEvent setEventUrl(String eventUrl) {
        this.eventUrl = eventUrl;
        return this;
    }

    public AppEvent setId(int id) {
        this.id = id;
        return this;
    }

    /**
     * Any int is accepted, but values other than 1 and 3 read back as 2, e.g. setPriority(9)
     * stores "9" and getPriority returns 2.
     */
    public AppEvent setPriority(int priority) {
        this.priority = String.valueOf(priority);
        return this;
    }

    public AppEvent setSourceType(String sourceType) {
        this.sourceType = sourceType;
        return this;
    }

    public AppEvent setTimestamp(String timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public AppEvent setType(String type) {
        this.type = type;
        return this;
    }

    @Override
    public String toString() {
        // Lists every field except deviceId.
        return "AppEvent{" + "id=" + this.id + ", eventKey='" + this.eventKey + '\'' + ", eventData='" + this.eventData + '\''
                + ", priority='" + this.priority + '\'' + ", eventUrl='" + this.eventUrl + '\'' + ", sourceType='"
                + this.sourceType + '\'' + ", timestamp='" + this.timestamp + '\'' + ", type='" + this.type + '\''
                + ", reservedField0='" + this.reservedField0 + '\'' + ", reservedField1='" + this.reservedField1 + '\''
                + ", reservedField2='" + this.reservedField2 + '\'' + ", reservedField3='" + this.reservedField3 + '\''
                + ", reservedField4='" + this.reservedField4 + '\'' + ", reservedField5='" + this.reservedField5 + '\''
                + ", reservedField6='" + this.reservedField6 + '\'' + '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof AppEvent))
            return false;
        AppEvent appEvent = (AppEvent) o;
        // True only when no field differs; priority is compared through getPriority, so a null
        // priority equals "2" since both read as 2, and id is included, so an unsaved event never
        // equals its saved copy.
        return getId() != appEvent.getId() || !Objects.equals(getEventKey(), appEvent.getEventKey())
                || !Objects.equals(getEventData(), appEvent.getEventData())
                || !Objects.equals(getPriority(), appEvent.getPriority())
                || !Objects.equals(getEventUrl(), appEvent.getEventUrl())
                || !Objects.equals(getSourceType(), appEvent.getSourceType())
                || !Objects.equals(getTimestamp(), appEvent.getTimestamp()) || !Objects.equals(getType(), appEvent.getType())
                || !Objects.equals(reservedField0, appEvent.reservedField0)
                || !Objects.equals(reservedField1, appEvent.reservedField1)
                || !Objects.equals(reservedField2, appEvent.reservedField2)
                || !Objects.equals(reservedField3, appEvent.reservedField3)
                || !Objects.equals(reservedField4, appEvent.reservedField4)
                || !Objects.equals(reservedField5, appEvent.reservedField5)
                || !Objects.equals(reservedField6, appEvent.reservedField6) ? false : true;
    }

    @Override
    public int hashCode() {
        // Uses the same fields and normalized priority as equals, so equal events hash alike.
        return Objects.hash(getId(), getEventKey(), getEventData(), getPriority(), getEventUrl(), getSourceType(),
                getTimestamp(), getType(), reservedField0, reservedField1, reservedField2, reservedField3, reservedField4,
                reservedField5, reservedField6);
    }

    @Override
    public String makeKeyByEvent() {
        return this.eventKey;
    }
}
