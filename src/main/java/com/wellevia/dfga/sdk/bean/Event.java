/*
 * Describes one tracked event so it can be stored as a row of the ORMLite table "event" and turned
 * into JSON with Gson under short key names such as "aid", "k" and "ts". Callers build an Event
 * with the chained setters, each of which returns this. They read it back through getters, some of
 * which substitute defaults. Priority, event URL, source type, cid and eid live in the generic
 * columns ref0 to ref4, and ref5 to ref9 plus ext are further columns with no JSON name.
 * makeKeyByEvent picks the identifying key from the type: the URL for type "2", otherwise the
 * event key.
 */
package com.wellevia.dfga.sdk.bean;

import android.text.TextUtils;

import com.wellevia.dfga.sdk.gson.Exclude;
import com.wellevia.dfga.sdk.utils.Constant;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Objects;

@DatabaseTable(tableName = "event")
public final class Event implements IEvent {
    /**
     * Column name of the generated primary key, kept public so queries can name the column without
     * repeating the literal.
     */
    public static final String ID = "id";

    /**
     * These constants map named values onto the generic columns ref0 to ref4. Queries and
     * migrations must use these column names, not the field names.
     */
    public static final String PRIORITY = "ref0";
    public static final String EVENT_URL = "ref1";
    public static final String SOURCE_TYPE = "ref2";
    public static final String CID = "ref3";
    public static final String EID = "ref4";

    @DatabaseField(columnName = ID, generatedId = true)
    @Exclude
    public int id;

    @DatabaseField(columnName = "appId")
    @SerializedName("aid")
    @Expose
    public String appId;

    /**
     * Starts as Constant.DefaultValue.NULL rather than Java null. location, versionCode, oneAppId,
     * writeEvent, platform and mediaId start the same way, so an unset value and a null read back
     * from the database can differ.
     */
    @DatabaseField(columnName = "battery")
    @SerializedName("batt")
    @Expose
    public String battery = Constant.DefaultValue.NULL;

    @DatabaseField(columnName = "channel")
    @SerializedName("chn")
    @Expose
    public String channel;

    @SerializedName("hint")
    @DatabaseField(columnName = "hint")
    @Expose
    public String hint;

    @DatabaseField(columnName = "eventKey")
    @SerializedName("k")
    @Expose
    public String eventKey;

    @DatabaseField(columnName = "location")
    @SerializedName("loc")
    @Expose
    public String location = Constant.DefaultValue.NULL;

    @DatabaseField(columnName = "netw")
    @SerializedName("netw")
    @Expose
    public String netw;

    @DatabaseField(columnName = "sessionId")
    @SerializedName("snid")
    @Expose
    public String sessionId;

    @DatabaseField(columnName = "taskId")
    @SerializedName("tid")
    @Expose
    public String taskId;

    @DatabaseField(columnName = "taskVersion")
    @SerializedName("tvn")
    @Expose
    public String taskVersion;

    @DatabaseField(columnName = "timestamp")
    @SerializedName("ts")
    @Expose
    public String timestamp;

    @DatabaseField(columnName = "token")
    @SerializedName("to")
    @Expose
    public String token;

    /**
     * Defaults to "1". makeKeyByEvent treats only "2" specially, so a new Event is keyed by
     * eventKey until setType("2") is called.
     */
    @DatabaseField(columnName = "type")
    @SerializedName("typ")
    @Expose
    public String type = "1";

    @DatabaseField(columnName = "versionCode")
    @SerializedName("vc")
    @Expose
    public String versionCode = Constant.DefaultValue.NULL;

    @DatabaseField(columnName = "oneappid")
    @Expose
    @SerializedName("oaid")
    public String oneAppId = Constant.DefaultValue.NULL;

    @DatabaseField(columnName = "writeEvent")
    @SerializedName("we")
    @Expose
    public String writeEvent = Constant.DefaultValue.NULL;

    @DatabaseField(columnName = "platform")
    @SerializedName("plat")
    @Expose
    public String platform = Constant.DefaultValue.NULL;

    @DatabaseField(columnName = "mediaId")
    @SerializedName("med")
    @Expose
    public String mediaId = Constant.DefaultValue.NULL;

    /**
     * Holds the decimal text of an int. setPriority writes it and getPriority parses it back,
     * falling back to 2.
     */
    @DatabaseField(columnName = PRIORITY)
    @Exclude
    public String priority;

    @DatabaseField(columnName = EVENT_URL)
    @Exclude
    public String eventUrl;

    @SerializedName("cid")
    @DatabaseField(columnName = CID)
    @Expose
    public String cid;

    @SerializedName("eid")
    @DatabaseField(columnName = EID)
    @Expose
    public String eid;

    /**
     * Defaults to "1", and getSourceType also reports "1" when the stored value is null or empty.
     * equals and hashCode, however, compare this raw field.
     */
    @DatabaseField(columnName = SOURCE_TYPE)
    @Exclude
    public String sourceType = String.valueOf(1);

    /**
     * ref5 to ref9 and ext are stored columns with no Gson annotations and no accessors in this
     * class. They are read and written only through the public fields and still take part in
     * equals and hashCode.
     */
    @DatabaseField(columnName = "ref5")
    public String reservedField5;

    @DatabaseField(columnName = "ref6")
    public String reservedField6;

    @DatabaseField(columnName = "ref7")
    public String reservedField7;

    @DatabaseField(columnName = "ref8")
    public String reservedField8;

    @DatabaseField(columnName = "ref9")
    public String reservedField9;

    @DatabaseField(columnName = "ext")
    public String ext;

    /**
     * ORMLite needs a no-arg constructor to create instances when it reads rows.
     */
    public Event() {
    }

    /**
     * Stores String.valueOf(priority), so setPriority(7) stores "7", which getPriority later
     * reports as the default 2.
     */
    public Event setPriority(int priority) {
        this.priority = String.valueOf(priority);
        return this;
    }

    public Event setEventUrl(String eventUrl) {
        this.eventUrl = eventUrl;
        return this;
    }

    public Event setSourceType(String sourceType) {
        this.sourceType = sourceType;
        return this;
    }

    public Event setCid(String cid) {
        this.cid = cid;
        return this;
    }

    public Event setEid(String eid) {
        this.eid = eid;
        return this;
    }

    /**
     * Overwrites the generated key. Because equals and hashCode include id, changing it makes the
     * same content compare unequal.
     */
    public Event setId(int id) {
        this.id = id;
        return this;
    }

    public String getAppId() {
        return appId;
    }

    public Event setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public String getBattery() {
        return battery;
    }

    public Event setBattery(String battery) {
        this.battery = battery;
        return this;
    }

    public String getChannel() {
        return channel;
    }

    public Event setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public String getHint() {
        return hint;
    }

    public Event setHint(String hint) {
        this.hint = hint;
        return this;
    }

    public String getLocation() {
        return location;
    }

    public Event setLocation(String location) {
        this.location = location;
        return this;
    }

    public String getNetw() {
        return netw;
    }

    public Event setNetw(String netw) {
        this.netw = netw;
        return this;
    }

    public String getSessionId() {
        return sessionId;
    }

    public Event setSessionId(String sessionId) {
        this.sessionId = sessionId;
        return this;
    }

    public String getTaskId() {
        return taskId;
    }

    public Event setTaskId(String taskId) {
        this.taskId = taskId;
        return this;
    }

    public String getTaskVersion() {
        return taskVersion;
    }

    public Event setTaskVersion(String taskVersion) {
        this.taskVersion = taskVersion;
        return this;
    }

    public String getToken() {
        return token;
    }

    public Event setToken(String token) {
        this.token = token;
        return this;
    }

    @Override
    public String getType() {
        return type;
    }

    public Event setType(String type) {
        this.type = type;
        return this;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public Event setVersionCode(String versionCode) {
        this.versionCode = versionCode;
        return this;
    }

    public String getOneAppId() {
        return oneAppId;
    }

    public Event setOneAppId(String oneAppId) {
        this.oneAppId = oneAppId;
        return this;
    }

    public String getPlatform() {
        return platform;
    }

    public Event setPlatform(String platform) {
        this.platform = platform;
        return this;
    }

    public String getMediaId() {
        return mediaId;
    }

    public Event setMediaId(String mediaId) {
        this.mediaId = mediaId;
        return this;
    }

    public int getId() {
        return id;
    }

    /**
     * Maps the stored text to 1, 2 or 3. Null or empty returns 2, "1" returns 1, "3" returns 3,
     * and any other text such as "7" or " 1" also returns 2, because only exact matches are
     * checked.
     */
    public int getPriority() {
        int defaultPriority = 2;
        if (TextUtils.isEmpty(priority)) {
            return defaultPriority;
        }

        switch (priority) {
            case "1":
                return 1;
            case "3":
                return 3;
            case "2":
                return 2;
        }
        return defaultPriority;
    }


    @Override
    public String getEventKey() {
        return eventKey;
    }

    public Event setEventKey(String eventKey) {
        this.eventKey = eventKey;
        return this;
    }

    public String getEventUrl() {
        return eventUrl;
    }

    /**
     * Null or empty returns "1", the same value the field starts with, so callers always get a
     * non-empty source type.
     */
    public String getSourceType() {
        return TextUtils.isEmpty(sourceType) ? String.valueOf(1) : sourceType;
    }

    @Override
    public String getTimestamp() {
        return timestamp;
    }

    public Event setTimestamp(String timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public String getWriteEvent() {
        return writeEvent;
    }

    public Event setWriteEvent(String writeEvent) {
        this.writeEvent = writeEvent;
        return this;
    }

    /**
     * Builds a debug string of most fields, leaving out eventUrl and ref5 to ref9 but including
     * ext.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("Event{");
        sb.append("id=").append(id);
        sb.append(", appId='").append(appId).append('\'');
        sb.append(", battery='").append(battery).append('\'');
        sb.append(", channel='").append(channel).append('\'');
        sb.append(", hint='").append(hint).append('\'');
        sb.append(", eventKey='").append(eventKey).append('\'');
        sb.append(", location='").append(location).append('\'');
        sb.append(", netw='").append(netw).append('\'');
        sb.append(", sessionId='").append(sessionId).append('\'');
        sb.append(", taskId='").append(taskId).append('\'');
        sb.append(", taskVersion='").append(taskVersion).append('\'');
        sb.append(", timestamp='").append(timestamp).append('\'');
        sb.append(", token='").append(token).append('\'');
        sb.append(", type='").append(type).append('\'');
        sb.append(", versionCode='").append(versionCode).append('\'');
        sb.append(", oneAppId='").append(oneAppId).append('\'');
        sb.append(", writeEvent='").append(writeEvent).append('\'');
        sb.append(", platform='").append(platform).append('\'');
        sb.append(", mediaId='").append(mediaId).append('\'');
        sb.append(", priority='").append(priority).append('\'');
        sb.append(", sourceType='").append(sourceType).append('\'');
        sb.append(", cid='").append(cid).append('\'');
        sb.append(", eid='").append(eid).append('\'');
        sb.append(", ext='").append(ext).append('\'');
        sb.append('}');
        return sb.toString();
    }

    /**
     * Compares every persisted field, including the generated id, the ref5 to ref9 fields and ext.
     * Two events with identical content but different row ids are therefore unequal. priority and
     * sourceType are compared as raw strings, so null and "1" differ even though getSourceType
     * reports both as "1".
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Event)) return false;
        Event event = (Event) o;
        return getId() == event.getId() && Objects.equals(getAppId(), event.getAppId()) && Objects.equals(getBattery(), event.getBattery()) && Objects.equals(getChannel(), event.getChannel()) && Objects.equals(getHint(), event.getHint()) && Objects.equals(getEventKey(), event.getEventKey()) && Objects.equals(getLocation(), event.getLocation()) && Objects.equals(getNetw(), event.getNetw()) && Objects.equals(getSessionId(), event.getSessionId()) && Objects.equals(getTaskId(), event.getTaskId()) && Objects.equals(getTaskVersion(), event.getTaskVersion()) && Objects.equals(getTimestamp(), event.getTimestamp()) && Objects.equals(getToken(), event.getToken()) && Objects.equals(getType(), event.getType()) && Objects.equals(getVersionCode(), event.getVersionCode()) && Objects.equals(getOneAppId(), event.getOneAppId()) && Objects.equals(getWriteEvent(), event.getWriteEvent()) && Objects.equals(getPlatform(), event.getPlatform()) && Objects.equals(getMediaId(), event.getMediaId()) && Objects.equals(priority, event.priority) && Objects.equals(eventUrl, event.eventUrl) && Objects.equals(sourceType, event.sourceType) && Objects.equals(cid, event.cid) && Objects.equals(eid, event.eid) && Objects.equals(reservedField5, event.reservedField5) && Objects.equals(reservedField6, event.reservedField6) && Objects.equals(reservedField7, event.reservedField7) && Objects.equals(reservedField8, event.reservedField8) && Objects.equals(reservedField9, event.reservedField9) && Objects.equals(ext, event.ext);
    }

    /**
     * Hashes the same fields equals compares, which keeps the two consistent. The fields are
     * public and mutable, so changing one after putting the Event in a hash-based collection
     * changes its hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(getId(), getAppId(), getBattery(), getChannel(), getHint(), getEventKey(), getLocation(), getNetw(), getSessionId(), getTaskId(), getTaskVersion(), getTimestamp(), getToken(), getType(), getVersionCode(), getOneAppId(), getWriteEvent(), getPlatform(), getMediaId(), priority, eventUrl, sourceType, cid, eid, reservedField5, reservedField6, reservedField7, reservedField8, reservedField9, ext);
    }

    /**
     * Type "2" returns eventUrl. Any other type, including the default "1", returns eventKey. The
     * result may be null if the chosen field was never set.
     */
    @Override
    public String makeKeyByEvent() {
        switch (getType()) {
            case "2":
                return getEventUrl();
            default:
                return getEventKey();
        }
    }
}
