/*
 * Creates client-log events whose hint is a string map serialized to JSON. The constructor adds a
 * miitErrorCode entry from DeviceUtils for every event key except "getemn". handleEvent records
 * the event in EventKeyCache when it is valid, otherwise increments the discard count for its key,
 * and saves it in both cases through the inherited saveEvent.
 */
package com.wellevia.dfga.sdk.event;

import android.content.Context;

import com.wellevia.dfga.sdk.bean.IEvent;
import com.wellevia.dfga.sdk.event.base.BaseEvent;
import com.wellevia.dfga.sdk.manager.cache.DiscardedEvent;
import com.wellevia.dfga.sdk.manager.cache.EventKeyCache;
import com.wellevia.dfga.sdk.net.JsonHelper;
import com.wellevia.framework.base.device.DeviceUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * description 生成客户端事件
 *
 */

public final class ClientLogEvent extends BaseEvent {

    /**
     * Not null after construction; a non-null caller map is used directly, so the miitErrorCode
     * entry also shows up in the map the caller passed.
     */
    public Map<String, String> mHintHashMap;

    private ClientLogEvent(Builder builder) {
        super(builder.context, builder.taskId, builder.eventKey, builder.priority, builder.eventSourceType);
        this.mHintHashMap = builder.hintHashMap;
        if (mHintHashMap == null) {
            mHintHashMap = new HashMap<>();
        }
        if (!"getemn".equals(builder.eventKey)) {
            mHintHashMap.put("miitErrorCode", DeviceUtils.getCoreMiitErrorCode(builder.context));
        }
    }

    @Override
    public String getHint() {
        return JsonHelper.mapToJson(mHintHashMap);
    }

    @Override
    public void handleEvent(IEvent event) {
        if (EventKeyCache.isValidEvent(event)) {
            EventKeyCache.putEvent(event);
        } else {
            DiscardedEvent.increaseCount(mContext, event.makeKeyByEvent());
        }
        saveEvent(event);
    }

    @Override
    public String getNetwork(int i) {
        return null;
    }

    @Override
    public String getType() {
        return "1";
    }

    public static class Builder {
        public Context context;
        public int taskId;
        public String eventKey;
        public Map<String, String> hintHashMap;
        public int priority;
        /**
         * Defaults to 1 when not set; EventManager's overloads always set it, to 0 unless the
         * caller gives another value.
         */
        public int eventSourceType = 1;

        public ClientLogEvent build() {
            return new ClientLogEvent(this);
        }

        public Builder setContext(Context context) {
            this.context = context;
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

        public Builder setHintHashMap(Map<String, String> hintHashMap) {
            this.hintHashMap = hintHashMap;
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
