/*
 * Decides whether an event is new enough to keep by comparing it with the last event remembered
 * under the same key. Type "2" events go in one in-memory map and all other types go in another.
 * putEvent calls isValidEvent, which finds the cached event through getEventFromCache. An event
 * with no cached match, or one whose timestamp lies beyond its type's cycle from the cached one,
 * replaces the entry. Each map is then trimmed to its maximum size, evicting the oldest insertion
 * first. The maps are static and shared; only putEvent and isValidEvent lock the class, while the
 * getters return the live maps.
 */
package com.wellevia.dfga.sdk.manager.cache;

import com.wellevia.dfga.sdk.bean.IEvent;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * EventKey 缓存机制：
 * 1、判断是否可以用缓存来确定key相同并且没有超过有效期，的话就丢弃
 * 2、如果key没有重复，则：
 * 1）如果缓存个数未达到最大，则直接放入缓存
 */
public class EventKeyCache {

    // 最大缓存key值的数量
    public static final int MAX_NUMBER_OF_CLIENT_KEY = 1;
    public static final int MAX_NUMBER_OF_LOGX_KEY = 1;

    // 缓冲周期
    public static final long CYCLE_CLIENT_LOG = 3 * 1000;
    public static final long CYCLE_LOGX = 1 * 60 * 1000;

    /**
     * trimSize uses the insertion order of these maps to find the oldest entry.
     */
    public static LinkedHashMap<String, IEvent> mClientKeyStore = new LinkedHashMap<>();
    public static LinkedHashMap<String, IEvent> mLogxKeyStore = new LinkedHashMap<>();

    public static LinkedHashMap<String, IEvent> getLogxKeyStore() {
        return mLogxKeyStore;
    }

    public static LinkedHashMap<String, IEvent> getClientKeyStore() {
        return mClientKeyStore;
    }

    public static IEvent getEventFromCache(IEvent event) {

        if (event == null) {

            return null;
        }

        IEvent cacheEvent = null;

        // "2" 为 logx 事件，其余类型都按客户端事件处理
        switch (event.getType()) {
            case "2":
                cacheEvent = mLogxKeyStore.get(event.makeKeyByEvent());
                break;
            case "1":
            default:
                cacheEvent = mClientKeyStore.get(event.makeKeyByEvent());
                break;
        }

        return cacheEvent;
    }

    public static LinkedHashMap<String, IEvent> getKeyStore(IEvent event) {

        LinkedHashMap<String, IEvent> keyStore = null;

        // "2" 为 logx 事件，其余类型都按客户端事件处理
        switch (event.getType()) {
            case "2":
                keyStore = mLogxKeyStore;
                break;
            case "1":
            default:
                keyStore = mClientKeyStore;
                break;
        }

        return keyStore;
    }

    public static synchronized boolean isValidEvent(IEvent event) {

        IEvent cacheEvent = getEventFromCache(event);

        // Client example: a cached timestamp of 1000 and a new one of 4500 give 3500 > 3000, so
        // the event is valid; a new timestamp of 4000 gives exactly 3000 and is rejected.
        if (cacheEvent == null
            || (cacheEvent != null
                && isLongerCycle(cacheEvent, event))) {

            return true;
        }

        return false;
    }

    public static synchronized void putEvent(IEvent event) {

        if(!isValidEvent(event)){
            return;
        }

        String key = event.makeKeyByEvent();
        String type = event.getType();

        LinkedHashMap<String, IEvent> keyStore = getKeyStore(event);

        // Removing before putting moves an existing key to the end of the insertion order, because
        // put alone keeps the key in its old place in a LinkedHashMap.
        keyStore.remove(key);
        keyStore.put(key, event);

        if("2".equals(type)){

            trimSize(keyStore, MAX_NUMBER_OF_LOGX_KEY);
        }else{
            trimSize(keyStore, MAX_NUMBER_OF_CLIENT_KEY);
        }
    }

    public static void trimSize(LinkedHashMap<String, IEvent> keyStore, final int maxSize) {

        // Only called right after a put, so the map cannot legitimately be empty here.
        if (keyStore.isEmpty()) {

            throw new IllegalStateException("EventKeyCache.sizeOf() is reporting inconsistent results!");
        }

        // With a limit of 1, each insert evicts every other key, so only the latest key is
        // remembered.
        while (keyStore.size() > maxSize) {

            Map.Entry<String, IEvent> toEvict = keyStore.entrySet().iterator().next();
            String key = toEvict.getKey();
            keyStore.remove(key);
        }
    }

    public static boolean isLongerCycle(IEvent oldEvent, IEvent event) {

        // The cycle test matches "1" exactly, while getKeyStore sends every type other than "2" to
        // the client map, so any other type is stored with client events but gets the logx cycle.
        long cycle = CYCLE_LOGX;

        if ("1".equals(event.getType())) {

            cycle = CYCLE_CLIENT_LOG;
        }

        // 获取事件接入时间戳
        long oldEventTime = 0;
        long currentEventTime = 0;

        try {

            oldEventTime = Long.parseLong(oldEvent.getTimestamp());
            currentEventTime = Long.parseLong(event.getTimestamp());
        } catch (Exception e) {
            oldEventTime = 0;
        }

        if (currentEventTime - oldEventTime > cycle) {

            return true;
        }

        return false;
    }
}
