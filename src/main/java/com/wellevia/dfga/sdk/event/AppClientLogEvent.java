/*
 * Builds a JSON payload for an app event and stores it as an AppEvent record. completeEvent drives
 * the flow: generateEvent stamps the current time and calls makeEventData, which combines device
 * id, adjusted and client times, an MD5 of per-event inputs, project name, login id and a type
 * chosen from the event key. For all other keys it also adds device and custom properties, then
 * merges the caller's eventInfo. The result is checked against a size cap and the client-log stop
 * switch before handleEvent caches or counts the event and saveEvent writes it through DBManager.
 * mTimestamp is shared state that generateEvent must set before makeEventData reads it.
 */
package com.wellevia.dfga.sdk.event;

import android.content.Context;
import android.text.TextUtils;

import com.wellevia.dfga.sdk.bean.AppEvent;
import com.wellevia.dfga.sdk.bean.DeviceInfo;
import com.wellevia.dfga.sdk.bean.IEvent;
import com.wellevia.dfga.sdk.config.ConfigManager;
import com.wellevia.dfga.sdk.db.DBManager;
import com.wellevia.dfga.sdk.event.base.BaseEvent;
import com.wellevia.dfga.sdk.manager.DeviceInfoManager;
import com.wellevia.dfga.sdk.manager.PreferencesTools;
import com.wellevia.dfga.sdk.manager.PropertiesManager;
import com.wellevia.dfga.sdk.manager.cache.DiscardedEvent;
import com.wellevia.dfga.sdk.manager.cache.EventKeyCache;
import com.wellevia.dfga.sdk.manager.cache.GeneratedEventCounterCache;
import com.wellevia.dfga.sdk.net.JsonHelper;
import com.wellevia.dfga.sdk.utils.AppEventKey;
import com.wellevia.dfga.sdk.utils.DeviceUtils;
import com.wellevia.dfga.sdk.utils.Logger;
import com.wellevia.dfga.sdk.utils.Md5Utils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * description 生成客户端事件
 */

public final class AppClientLogEvent extends BaseEvent {

    /**
     * Caller-supplied properties merged into the payload's properties map; the constructor
     * replaces null with an empty map so later code needs no null checks, and
     * putAllNonNullFieldToCommonProperties removes the H5 marker key from this map in place.
     */
    public Map<String, Object> mEventInfo;

    /**
     * Client clock time in milliseconds, set at the start of generateEvent; eventMd5,
     * getAjustedTime and makeEventData all read it, so calling them before generateEvent first
     * runs would use 0.
     */
    public long mTimestamp;

    private AppClientLogEvent(Builder builder) {
        super(builder.context, builder.taskId, builder.eventKey, builder.priority, builder.eventSourceType);
        this.mEventInfo = builder.eventInfo;
        if (mEventInfo == null) {
            mEventInfo = new HashMap<>();
        }
    }

    public static void checkFieldsValidation(String fieldName, Map<String, Object> map) {
        if (TextUtils.isEmpty(String.valueOf(map.get("$os")))
                || TextUtils.isEmpty(String.valueOf(map.get("$os_version")))
                || TextUtils.isEmpty(String.valueOf(map.get("$screen_height")))
                || TextUtils.isEmpty(String.valueOf(map.get("$screen_width")))
                || TextUtils.isEmpty(String.valueOf(map.get("$is_wifi")))
                || TextUtils.isEmpty(String.valueOf(map.get("$network_carrier_code")))
                || TextUtils.isEmpty(String.valueOf(map.get("$network_type")))
                || TextUtils.isEmpty(String.valueOf(map.get("$lib")))
                || TextUtils.isEmpty(String.valueOf(map.get("$lib_version")))
                || TextUtils.isEmpty(String.valueOf(map.get("$device_name")))
                || TextUtils.isEmpty(String.valueOf(map.get("$device_brand")))
                || TextUtils.isEmpty(String.valueOf(map.get("$device_model")))) {
        }
    }

    /**
     * A random UUID is hashed along with device id, project name, timestamp and event key, so two
     * events with identical inputs in the same millisecond still get different MD5 values.
     */
    private String eventMd5(DeviceInfo deviceInfo) {
        return Md5Utils.md5(deviceInfo.getNewDeviceId()
                + PreferencesTools.getDfgaProjectName(mContext)
                + mTimestamp + mEventKey + UUID.randomUUID().toString());
    }

    /**
     * Shifts the client timestamp by a delta kept in PreferencesTools; for example mTimestamp
     * 1000000 with a stored delta of -250 gives 999750.
     */
    private long getAjustedTime() {
        long delta = PreferencesTools.getDfgaAppDeltaTime(mContext);
        return (mTimestamp + delta);
    }

    private String makeEventData() {
        Map<String, Object> eventMap = new HashMap<>();

        //<editor-fold desc="================================ 按顺序加入key ================================">
        DeviceInfo deviceInfo = DeviceInfoManager.getInstance().getDeviceInfo(mContext);
        // Same device id that eventMd5 mixes into the hash, read from one DeviceInfo lookup.
        eventMap.put(AppEventKey.EVENT_DEVICE_ID, deviceInfo.getNewDeviceId());
        // EVENT_TIME carries the delta-adjusted time while EVENT_CLIENT_TIME keeps the raw device
        // clock, both as strings.
        eventMap.put(AppEventKey.EVENT_TIME, String.valueOf(getAjustedTime()));
        eventMap.put(AppEventKey.EVENT_CLIENT_TIME, String.valueOf(mTimestamp));
        eventMap.put(AppEventKey.EVENT_MD5, eventMd5(deviceInfo));
        eventMap.put(AppEventKey.EVENT_EVENT, mEventKey);
        eventMap.put(AppEventKey.EVENT_PROJECT, PreferencesTools.getDfgaProjectName(mContext));
        //</editor-fold>
        eventMap.put("$login_id", PropertiesManager.getInstance().getCurrentUerId());
        // Stays empty for user_set, user_add and $AppSDKNetworkError unless eventInfo supplies
        // entries, since only the default branch adds device and custom properties.
        Map<String, Object> propertiesMap = new HashMap<>();

        // mEventKey is non-empty when reached through completeEvent; a null key here would throw
        // NullPointerException, as a string switch does on null.
        switch (mEventKey) {
            case "user_set":
            case "user_add":
                eventMap.put(AppEventKey.EVENT_TYPE, "userinfo");
                break;
            case "$AppSDKNetworkError":
                eventMap.put(AppEventKey.EVENT_TYPE, "sdkerror");
                break;
            default:
                eventMap.put(AppEventKey.EVENT_TYPE, "track");

                propertiesMap.putAll(PropertiesManager.getInstance().getDeviceInfoProperties());
                checkFieldsValidation("superProperties", PropertiesManager.getInstance().getDeviceInfoProperties());
                // Custom properties go in after device properties, so a custom key with the same
                // name replaces the device value; eventInfo entries merged below can replace both.
                propertiesMap.putAll(PropertiesManager.getInstance().getCustomProperties());
                checkFieldsValidation("userProperties", PropertiesManager.getInstance().getCustomProperties());
                break;
        }

        //<editor-fold desc="====================== normal_event中加入传进来的自定义字段 ======================">
        // h5 事件按 shouldPut 规则合并，其余事件只合并非空的值
        putAllNonNullFieldToCommonProperties(propertiesMap, mEventInfo);
        eventMap.put(AppEventKey.EVENT_PROPERTIES, propertiesMap);
        //</editor-fold>

        return JsonHelper.toJson(eventMap);
    }

    /**
     * Two merge rules, chosen by whether eventInfo holds the H5 marker key. Without it, null
     * values and values whose string form is empty are dropped: {"a":"", "b":5} adds only b.
     */
    private void putAllNonNullFieldToCommonProperties(Map<String, Object> commonProperties, Map<String, Object> eventInfo) {
        boolean isFromH5 = eventInfo.containsKey(AppEventKey.APP_IS_FROM_H5_EVENT);

        // Removing the marker before iterating keeps it out of the payload; because this changes
        // mEventInfo itself, a second call on the same info would treat it as non-H5.
        eventInfo.remove(AppEventKey.APP_IS_FROM_H5_EVENT);

        for (Map.Entry<String, Object> eventEntry : eventInfo.entrySet()) {
            if (isFromH5) {
                if (shouldPut(commonProperties, eventEntry)) {
                    commonProperties.put(eventEntry.getKey(), eventEntry.getValue());
                }
            } else if (eventEntry.getValue() != null && !TextUtils.isEmpty(String.valueOf(eventEntry.getValue()))) {
                commonProperties.put(eventEntry.getKey(), eventEntry.getValue());
            }
        }
    }

    /**
     * For keys in nativeFirstKeysSet the value already present wins: the H5 value is put only when
     * the existing value converts to an empty string. For other keys the H5 value is put when the
     * key is absent or the H5 value is non-empty, so an empty H5 string does not replace an
     * existing entry.
     */
    private boolean shouldPut(Map<String, Object> commonProperties, Map.Entry<String, Object> eventEntry) {
        if (AppEventKey.nativeFirstKeysSet.contains(eventEntry.getKey())) {
            return TextUtils.isEmpty(String.valueOf(commonProperties.get(eventEntry.getKey())));
        } else {
            return !commonProperties.containsKey(eventEntry.getKey())
                    || !TextUtils.isEmpty(String.valueOf(eventEntry.getValue()));
        }
    }

    @Override
    public String getHint() {
        return mEventInfo.toString();
    }

    /**
     * The event is saved whether or not EventKeyCache accepts it; a rejected event only adds to
     * the discard counter for its key first.
     */
    @Override
    public void handleEvent(IEvent event) {
        if (EventKeyCache.isValidEvent(event)) {
            EventKeyCache.putEvent(event);
        } else {
            DiscardedEvent.increaseCount(mContext, event.makeKeyByEvent());
        }
        saveEvent(event);
        Logger.d("tag_request", "handleEvent() event: " + event);
    }

    @Override
    public void saveEvent(IEvent event) {
        // Only AppEvent instances are written; any other IEvent passes through without being
        // stored or logged.
        if (event instanceof AppEvent) {
            AppEvent appEvent = (AppEvent) event;

            Logger.d("DfgaSDK save appEvent begin----------" + appEvent);
            if (DBManager.getInstance().saveAppEvent(mContext, appEvent)) {
                Logger.d("DfgaSDK save appEvent success----------" + appEvent);
            } else {
                Logger.e("DfgaSDK save appEvent error!----------" + appEvent);
                // A failed write is attempted once more.
                DBManager.getInstance().saveAppEvent(mContext, appEvent);
            }
        }
    }

    @Override
    public String getNetwork(int i) {
        return null;
    }

    @Override
    public String getType() {
        // "1" marks a client log; completeEvent uses it to pick the client-log stop switch.
        return "1";
    }

    /**
     * Returns the built event even when it is not saved; an empty event key returns null and saves
     * nothing.
     */
    @Override
    public IEvent completeEvent() {
        IEvent event = null;
        if (!TextUtils.isEmpty(mEventKey)) {
            // 只有事件Key不为空的情况下才生成事件
            event = generateEvent();
        }

        Logger.d("tag_request", "completeEvent() generated this: " + this);

        // Source type 0, which EventManager's shorter overloads pass, counts generated events
        // here, while the saved counter below only rises for events that passed the size and stop
        // checks.
        if (mEventSourceType == 0 && event != null) {
            GeneratedEventCounterCache.increaseCountOfEvents(mContext);
        }

        // Events whose JSON data is over 102400 bytes are returned unsaved; getBytes uses the
        // platform default charset, so this counts encoded bytes, not characters.
        if (event != null && ((AppEvent) event).getEventData().getBytes().length > 102400) {
            return event;
        }

        // Since getType returns "1", only the client-log stop switch applies here.
        if ("1".equals(getType())) {
            if (ConfigManager.getInstance().isClientLogUploadStopped(mContext)) {
                return event;
            }
        } else if ("2".equals(getType())) {
            if (ConfigManager.getInstance().isMonitorLogUploadStopped(mContext)) {
                return event;
            }
        }

        if (event != null) {
            handleEvent(event);
        }

        if (mEventSourceType == 0 && event != null) {
            GeneratedEventCounterCache.increaseCountOfSavedEvents(mContext);
        }

        return event;
    }

    @Override
    public IEvent generateEvent() {
        // Set first because makeEventData, called in the chain below, reads it.
        mTimestamp = System.currentTimeMillis();
        // The record's device id comes from DeviceUtils.getDeviceUUID, while the id inside the
        // payload comes from DeviceInfoManager; the two are read separately.
        return new AppEvent()
                .setDeviceId(DeviceUtils.getDeviceUUID(mContext))
                .setEventData(makeEventData())
                .setEventKey(mEventKey)
                .setTimestamp(String.valueOf(mTimestamp))
                .setEventUrl(getEventUrl())
                .setPriority(mPriority)
                .setSourceType(String.valueOf(mEventSourceType));
    }

    /**
     * eventSourceType defaults to 1 when not set, other fields to null or 0; build does no
     * validation.
     */
    public static class Builder {
        public Context context;
        public int taskId;
        public String eventKey;
        public Map<String, Object> eventInfo;
        public int priority;
        public int eventSourceType = 1;

        public AppClientLogEvent build() {
            return new AppClientLogEvent(this);
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setEventInfo(Map<String, Object> eventInfo) {
            this.eventInfo = eventInfo;
            return this;
        }

        public Builder setEventKey(String eventKey) {
            this.eventKey = eventKey;
            return this;
        }

        public Builder setEventSourceType(int eventSourceType) {
            this.eventSourceType = eventSourceType;
            return this;
        }

        public Builder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        public Builder setTaskId(int taskId) {
            this.taskId = taskId;
            return this;
        }
    }
}
