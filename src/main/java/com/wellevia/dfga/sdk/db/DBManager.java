/*
 * Routes the SDK's database work through one process-wide instance. Each data method first calls
 * registerDB, which builds the event, app-event and device helpers over a shared DBHelper, then
 * makes one helper call and turns caught failures into a default return of false, null, -1 or 0.
 * Caught failures are logged and passed to statisticMethod, which asks DownConverterUtils whether
 * this method and error code may be reported and, if so, adds memory and disk figures before
 * handing off to DatabaseUtils. init must run before handleDbOverflow, because init creates the
 * DBObserver that watches the database file and trims events once the file grows past
 * DBConfig.DATABASE_MAX_SIZE.
 */
package com.wellevia.dfga.sdk.db;

import android.annotation.SuppressLint;
import android.content.Context;

import com.wellevia.dfga.sdk.bean.AppEvent;
import com.wellevia.dfga.sdk.bean.DeviceInfo;
import com.wellevia.dfga.sdk.bean.Event;
import com.wellevia.dfga.sdk.manager.PeriodicTimer;
import com.wellevia.dfga.sdk.service.IOActionType;
import com.wellevia.dfga.sdk.utils.DeviceUtils;
import com.wellevia.dfga.sdk.utils.DownConverterUtils;
import com.wellevia.dfga.sdk.utils.Logger;
import com.wellevia.dfga.sdk.utils.StringUtils;

import java.lang.ref.WeakReference;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * SQLiteOpenHelper 是SQLite数据库的帮助类，用来管理数据库的创建、版本的更新等 这里相当于是代理类
 */
public class DBManager {

    /**
     * Set only by the first registerDB call and never replaced, so only one DBHelper is ever built
     * here; this class holds it through a weak reference.
     */
    public WeakReference<DBHelper> mDBReference;
    /**
     * The three helper fields are rebuilt by registerDB while the DBHelper is reachable and are
     * read right after it, so the synchronized methods run the rebuild and the query under one
     * lock.
     */
    public DeviceHelper mDeviceHelper;
    public EventHelper mEventHelper;

    /**
     * Null until init runs; volatile, so a thread that sees it non-null also sees a fully
     * constructed observer.
     */
    public volatile DBObserver mDbObserver;

    /**
     * DBManagerHolder is initialised on first access to INSTANCE, which makes construction lazy
     * and thread-safe without explicit locking.
     */
    public static DBManager getInstance() {
        return DBManagerHolder.INSTANCE;
    }

    private DBManager() {

    }

    public static class DBManagerHolder {
        /**
         * The suppression covers a process-wide instance that keeps a DBObserver, which stores a
         * Context.
         */
        @SuppressLint("StaticFieldLeak")
        public static final DBManager INSTANCE = new DBManager();
    }

    public AppEventHelper mAppEventHelper;

//===================== observer start ==========================
    public void handleDbOverflow() {
        // Delegates to the observer, which deletes events in proportion to how far the file
        // exceeds the limit; a NullPointerException results if init has not yet created
        // mDbObserver.
        mDbObserver.handleDbOverflow();
    }
//===================== observer end ==========================

//===================== Event start ==========================
    //--------------------- single ---------------
    public synchronized boolean saveEvent(Context context, Event event) {
        // Success means the helper returned a non-null Event; any exception leaves false and is
        // reported under 1008 with the event text, the exception and its stack trace attached.
        boolean result = false;
        try {
            registerDB(context);
            Event evt = mEventHelper.insertUnUploadEvents(event);
            result = evt != null;
        } catch (Exception e) {
            Logger.e(StringUtils.getStackTrace(e));
            Map<String, String> extrasMap = new HashMap<>();
            extrasMap.put("event", event.toString());
            extrasMap.put("exception", e.toString());
            extrasMap.put("stackTrace", StringUtils.getStackTrace(e));
            // The method name at index 2 of the current thread's stack trace, paired with the
            // error code, forms the throttle key that statisticMethod checks.
            statisticMethod(context, Thread.currentThread().getStackTrace()[2].getMethodName(), 1008, e, extrasMap);
        }
        return result;
    }

    public synchronized boolean deleteEvent(Context context, Event event) {
        boolean result = false;
        try {
            registerDB(context);
            // True only when the helper reports at least one removed row; a zero count returns
            // false and is not reported.
            if(mEventHelper.deleteEvent(event) > 0){
                result = true;
            }
        } catch (Exception e) {
            Logger.e(StringUtils.getStackTrace(e));
            Map<String, String> extrasMap = new HashMap<>();
            extrasMap.put("event", event.toString());
            extrasMap.put("stackTrace", StringUtils.getStackTrace(e));
            statisticMethod(context, Thread.currentThread().getStackTrace()[2].getMethodName(), 1010, e, extrasMap);
        }
        return result;
    }

    //--------------------- multi ---------------

    public synchronized void deleteTopEvent(Context context, long size) {
        try {
            registerDB(context);
            // DBObserver passes its computed overflow count here; failures are only logged and
            // reported, so the caller cannot tell whether any rows went.
            mEventHelper.deleteTopEvent(size);
        } catch (Exception e) {
            Logger.e(StringUtils.getStackTrace(e));
            Map<String, String> extrasMap = new HashMap<>();
            extrasMap.put("stackTrace", StringUtils.getStackTrace(e));
            statisticMethod(context, Thread.currentThread().getStackTrace()[2].getMethodName(),
                    1010, e, extrasMap);
        }
    }

    public synchronized List<Event> getTopEvents(Context context, Long piece) {
        // Only SQLException is caught and turned into null; any other exception from registerDB or
        // the helper reaches the caller, unlike getTopEventsByType, which catches every Exception.
        try {
            registerDB(context);
            return mEventHelper.getTopEvents(piece);
        } catch (SQLException e) {
            e.printStackTrace();
            Map<String, String> extrasMap = new HashMap<>();
            extrasMap.put("piece", String.valueOf(piece));
            statisticMethod(context, Thread.currentThread().getStackTrace()[2].getMethodName(), 1009, e, extrasMap);
            return null;
        }
    }

    public synchronized List<Event> getEventsByType(Context context, String type) {
        try {
            registerDB(context);
            return mEventHelper.getEventsByType(type);
        } catch (SQLException e) {
            e.printStackTrace();
            Map<String, String> extrasMap = new HashMap<>();
            // String.valueOf stores a null type as the text null rather than as a null map value.
            extrasMap.put("type", String.valueOf(type));
            statisticMethod(context, Thread.currentThread().getStackTrace()[2].getMethodName(), 1009, e, extrasMap);
            return null;
        }
    }

    public synchronized List<Event> getTopEventsByType(Context context, Long piece, String type) {
        // Stays null when the query fails, so callers must null-check before iterating.
        List<Event> events = null;
        try {
            registerDB(context);
            events = mEventHelper.getTopEventsByType(piece, type);
        } catch (Exception e) {
            Logger.e(StringUtils.getStackTrace(e));
            Map<String, String> extrasMap = new HashMap<>();
            extrasMap.put("piece", String.valueOf(piece));
            extrasMap.put("type", type);
            statisticMethod(context, Thread.currentThread().getStackTrace()[2].getMethodName(), 1009, e, extrasMap);
        }

        return events;
    }

    public synchronized boolean deleteUploadedEvents(Context context, List<Event> events) {
        boolean result = false;
        try {
            registerDB(context);
            // Any positive count from the helper counts as success, even if fewer rows than
            // events.size() were removed.
            if (mEventHelper.deleteUpdateEvent(events) > 0) {
                result = true;
            }
        } catch (Exception e) {
            Logger.e(StringUtils.getStackTrace(e));
            Map<String, String> extrasMap = new HashMap<>();
            // If events is null, this line throws inside the catch block and that exception leaves
            // the method.
            extrasMap.put("events", Arrays.toString(events.toArray()));
            extrasMap.put("stackTrace", StringUtils.getStackTrace(e));
            statisticMethod(context, Thread.currentThread().getStackTrace()[2].getMethodName(), 1010, e, extrasMap);
        }
        return result;
    }

    public synchronized long getEventSize(Context context) {
        // -1 marks failure, distinct from a real count of zero; DBObserver.handleDbOverflow reads
        // this value to scale how many events to delete.
        long databaseSize = -1;
        try {
            registerDB(context);
            databaseSize = mEventHelper.getEventSize();
        } catch (Exception e) {
            Logger.e(StringUtils.getStackTrace(e));
            Map<String, String> extrasMap = new HashMap<>();
            extrasMap.put("stackTrace", StringUtils.getStackTrace(e));
            statisticMethod(context, Thread.currentThread().getStackTrace()[2].getMethodName(), 1009, e, extrasMap);
        }

        return databaseSize;
    }

    /**
     * Same -1 failure convention as getEventSize, counting only rows of the given type.
     */
    public synchronized long getEventSizeByType(Context context, String type) {
        long sizeByType = -1;
        try {
            registerDB(context);
            sizeByType = mEventHelper.getEventSizeByType(type);
        } catch (Exception e) {
            Logger.e(StringUtils.getStackTrace(e));
            Map<String, String> extrasMap = new HashMap<>();
            extrasMap.put("type", type);
            extrasMap.put("stackTrace", StringUtils.getStackTrace(e));
            statisticMethod(context, Thread.currentThread().getStackTrace()[2].getMethodName(), 1009, e, extrasMap);
        }
        return sizeByType;
    }

    /**
     * Same -1 failure convention, keyed by the integer source type instead of the type string.
     */
    public synchronized long getEventSizeBySourceType(Context context, int sourceType) {
        long sizeByType = -1;
        try {
            registerDB(context);
            sizeByType = mEventHelper.getEventSizeBySourceType(sourceType);
        } catch (Exception e) {
            Logger.e(StringUtils.getStackTrace(e));
            Map<String, String> extrasMap = new HashMap<>();
            extrasMap.put("sourceType", String.valueOf(sourceType));
            extrasMap.put("stackTrace", StringUtils.getStackTrace(e));
            statisticMethod(context, Thread.currentThread().getStackTrace()[2].getMethodName(), 1009, e, extrasMap);
        }
        return sizeByType;
    }

    public synchronized boolean clearEvent(Context context) {
        boolean result = false;
        try {
            registerDB(context);
            // Returns false both when nothing was cleared and when an SQLException occurred; other
            // exceptions propagate to the caller.
            if (mEventHelper.clearEvent() > 0) {
                result = true;
            }
        } catch (SQLException e) {
            e.printStackTrace();
            statisticMethod(context, Thread.currentThread().getStackTrace()[2].getMethodName(), 1010, e, new HashMap<String, String>());
        }
        return result;
    }

//===================== Event end ==========================

//===================== App Event start ==========================
    //--------------------- single ---------------

    public synchronized boolean saveAppEvent(Context context, AppEvent event) {
        // Mirrors saveEvent for the app-event table and shares code 1008, so the two are told
        // apart in the throttle key only by method name.
        boolean result = false;
        try {
            registerDB(context);
            AppEvent evt = mAppEventHelper.insertUnUploadEvents(event);
            result = evt != null;
        } catch (Exception e) {
            Logger.e(StringUtils.getStackTrace(e));
            Map<String, String> extrasMap = new HashMap<>();
            extrasMap.put("event", event.toString());
            extrasMap.put("exception", e.toString());
            extrasMap.put("stackTrace", StringUtils.getStackTrace(e));
            statisticMethod(context, Thread.currentThread().getStackTrace()[2].getMethodName(), 1008, e, extrasMap);
        }
        return result;
    }

    //--------------------- multi ---------------


    public void deleteOlderEvents(Context context, long timestamp) {
        // Acts on the event table through mEventHelper; unlike most methods here it is not
        // synchronized, so only registerDB runs under the lock.
        try {
            registerDB(context);
            mEventHelper.deleteOlderEvents(timestamp);
        } catch (Exception e) {
            Logger.e(StringUtils.getStackTrace(e));
            Map<String, String> extrasMap = new HashMap<>();
            extrasMap.put("timeStamp", String.valueOf(timestamp));
            extrasMap.put("stackTrace", StringUtils.getStackTrace(e));
            statisticMethod(context, Thread.currentThread().getStackTrace()[2].getMethodName(),
                    1008, e, extrasMap);
        }
    }

    public void deleteOlderAppEvents(Context context, long timestamp) {
        try {
            registerDB(context);
            mAppEventHelper.deleteOlderAppEvents(timestamp);
        } catch (Exception e) {
            Logger.e(StringUtils.getStackTrace(e));
            Map<String, String> extrasMap = new HashMap<>();
            extrasMap.put("timeStamp", String.valueOf(timestamp));
            extrasMap.put("stackTrace", StringUtils.getStackTrace(e));
            statisticMethod(context, Thread.currentThread().getStackTrace()[2].getMethodName(),
                    1008, e, extrasMap);
        }
    }

    public long deleteOlderEventsIfExceed(Context context) {
        // Returns the helper's deleted count, or 0 on failure, so a caller cannot tell a failure
        // from nothing deleted.
        long deleteSize = 0;
        try {
            registerDB(context);
            deleteSize = mAppEventHelper.deleteOlderEventsIfExceed();
        } catch (Exception e) {
            Logger.e(StringUtils.getStackTrace(e));
            Map<String, String> extrasMap = new HashMap<>();

            extrasMap.put("stackTrace", StringUtils.getStackTrace(e));
            statisticMethod(context, Thread.currentThread().getStackTrace()[2].getMethodName(),
                    1008, e, extrasMap);
        }
        return deleteSize;
    }

    public synchronized List<AppEvent> getTopAppEventsByType(Context context, Long piece, String type) {
        List<AppEvent> events = null;
        try {
            registerDB(context);
            events = mAppEventHelper.getTopAppEventsByType(piece, type);
        } catch (Exception e) {
            Logger.e(StringUtils.getStackTrace(e));
            Map<String, String> extrasMap = new HashMap<>();
            extrasMap.put("piece", String.valueOf(piece));
            extrasMap.put("type", type);
            statisticMethod(context, Thread.currentThread().getStackTrace()[2].getMethodName(),
                    1009, e, extrasMap);
        }

        return events;
    }

    public synchronized boolean deleteUploadedAppEvents(Context context, List<AppEvent> events) {
        boolean result = false;
        try {
            registerDB(context);
            if (mAppEventHelper.deleteUpdateEvent(events) > 0) {
                result = true;
            }
        } catch (Exception e) {
            Logger.e(StringUtils.getStackTrace(e));
            Map<String, String> extrasMap = new HashMap<>();
            extrasMap.put("events", Arrays.toString(events.toArray()));
            extrasMap.put("stackTrace", StringUtils.getStackTrace(e));
            statisticMethod(context, Thread.currentThread().getStackTrace()[2].getMethodName(),
                    1010, e, extrasMap);
        }
        return result;
    }

    /**
     * -1 on failure, following the same convention as getEventSize.
     */
    public synchronized long getAppEventSize(Context context) {
        long databaseSize = -1;
        try {
            registerDB(context);
            databaseSize = mAppEventHelper.getEventSize();
        } catch (Exception e) {
            Logger.e(StringUtils.getStackTrace(e));
            Map<String, String> extrasMap = new HashMap<>();
            extrasMap.put("stackTrace", StringUtils.getStackTrace(e));
            statisticMethod(context, Thread.currentThread().getStackTrace()[2].getMethodName(),
                    1009, e, extrasMap);
        }

        return databaseSize;
    }

    public synchronized boolean clearAppEvent(Context context) {
        boolean result = false;
        try {
            registerDB(context);
            if (mAppEventHelper.clearEvent() > 0) {
                result = true;
            }
        } catch (SQLException e) {
            e.printStackTrace();
            statisticMethod(context, Thread.currentThread().getStackTrace()[2].getMethodName(), 1010, e, new HashMap<String, String>());
        }
        return result;
    }

    public synchronized long getAppEventSizeByType(Context context, String type) {
        long sizeByType = -1;
        try {
            registerDB(context);
            sizeByType = mAppEventHelper.getEventSizeByType(type);
        } catch (Exception e) {
            Logger.e(StringUtils.getStackTrace(e));
            Map<String, String> extrasMap = new HashMap<>();
            extrasMap.put("type", type);
            extrasMap.put("stackTrace", StringUtils.getStackTrace(e));
            statisticMethod(context, Thread.currentThread().getStackTrace()[2].getMethodName(),
                    1009, e, extrasMap);
        }
        return sizeByType;
    }

//===================== App Event end ==========================

//===================== Device start ==========================

    //--------------------- single ---------------
    public synchronized boolean saveDevice(Context context, DeviceInfo deviceInfo) {
        // Unlike saveEvent, the device object itself is not added to the extras; only the
        // exception text and stack trace are.
        boolean result = false;

        try {
            registerDB(context);
            DeviceInfo info = mDeviceHelper.insertUnUploadDevices(deviceInfo);
            result = info != null;
        } catch (Exception e) {
            Logger.e(StringUtils.getStackTrace(e));
            Map<String, String> extrasMap = new HashMap<>();
            extrasMap.put("exception", e.toString());
            extrasMap.put("stackTrace", StringUtils.getStackTrace(e));
            statisticMethod(context, Thread.currentThread().getStackTrace()[2].getMethodName(), 1008, e, extrasMap);
        }
        return result;
    }

    /**
     * Private and unsynchronized; its caller getFirstDevice already holds the lock, and
     * registerDB's lock on the same object is reentrant.
     */
    private List<DeviceInfo> getDeviceInfo(Context context) {
        List<DeviceInfo> deviceInfo = null;
        try {
            registerDB(context);
            deviceInfo = mDeviceHelper.getDeviceTop();
        } catch (Exception e) {
            Logger.e(StringUtils.getStackTrace(e));
            Map<String, String> extrasMap = new HashMap<>();
            extrasMap.put("stackTrace", StringUtils.getStackTrace(e));
            statisticMethod(context, Thread.currentThread().getStackTrace()[2].getMethodName(), 1009, e, extrasMap);
        }
        return deviceInfo;
    }

    //--------------------- multi ---------------

    public synchronized DeviceInfo getFirstDevice(Context context) {
        // Null covers both a failed query and an empty list; otherwise the first element of the
        // helper's list is returned.
        List<DeviceInfo> devices = getDeviceInfo(context);
        if (devices != null && !devices.isEmpty()) {
            return devices.get(0);
        }
        return null;
    }

    public synchronized boolean updateDevice(Context context, DeviceInfo info, long id) {
        boolean result = false;
        try {
            registerDB(context);
            // Success here requires a helper result of exactly 0, the opposite test from the
            // delete methods, which need a positive count.
            if (mDeviceHelper.updateDeviceInfo(info, id) == 0) {
                result = true;
            }
        } catch (Exception e) {
            Logger.e(StringUtils.getStackTrace(e));
            Map<String, String> extrasMap = new HashMap<>();
            extrasMap.put("exception", e.toString());
            extrasMap.put("stackTrace", StringUtils.getStackTrace(e));
            statisticMethod(context, Thread.currentThread().getStackTrace()[2].getMethodName(),
                    1008, e, extrasMap);
        }
        return result;
    }

    public synchronized boolean deleteUploadedDevices(Context context) {
        boolean result = false;
        try {
            registerDB(context);
            if (mDeviceHelper.deleteUploadedDevices() > 0) {
                result = true;
            }
        } catch (SQLException e) {
            e.printStackTrace();
            statisticMethod(context, Thread.currentThread().getStackTrace()[2].getMethodName(), 1010, e, new HashMap<String, String>());
        }
        return result;
    }

    /**
     * Works through the event helper although it sits among the device methods; it returns false
     * on a zero count or an SQLException, as clearEvent does.
     */
    public synchronized boolean clearRcEvent(Context context) {
        boolean result = false;
        try {
            registerDB(context);
            if (mEventHelper.clearRcEvent()>0) {
                result = true;
            }
        } catch (SQLException e) {
            e.printStackTrace();
            statisticMethod(context, Thread.currentThread().getStackTrace()[2].getMethodName(), 1010, e, new HashMap<String, String>());
        }
        return result;
    }

    //===================== device end ==========================

    public void init(Context context, int useId) {
        // Queues a DELETE_OLDER_EVENTS action with PeriodicTimer on every call, even when the
        // observer already exists; only the observer's creation is guarded.
        PeriodicTimer.sendEvent(IOActionType.DELETE_OLDER_EVENTS, 0L);
        // The unlocked check skips the monitor once the observer exists, and the locked re-check
        // stops two threads from each constructing a DBObserver, whose constructor starts watching
        // the file.
        if (mDbObserver == null) {
            synchronized (this) {
                if (mDbObserver == null) {
                    mDbObserver = new DBObserver(context);
                }
            }
        }
    }

    //===================== others start ==========================

    private synchronized void registerDB(Context context) throws SQLException {
        // Builds a DBHelper only while no reference exists; later calls reuse the same weak
        // reference.
        if (mDBReference == null) {
            DBHelper dbHelper = new DBHelper(context);
            mDBReference = new WeakReference<>(dbHelper);
        }
        DBHelper helper = mDBReference.get();
        // If the referent has been collected, the fields keep the wrappers from an earlier call;
        // while it is alive, every call replaces all three with fresh wrappers.
        if (helper != null) {
            mDeviceHelper = new DeviceHelper(helper);
            mEventHelper = new EventHelper(helper);
            mAppEventHelper = new AppEventHelper(helper);
        }
    }

    private void statisticMethod(Context context, String methodName, int errorCode, Exception e, Map<String, String> extrasMap) {
        // The key combines method name and error code; only when DownConverterUtils allows it is a
        // report sent, carrying that key's times count. The caller's map is modified in place.
        String col = DownConverterUtils.makeMethodKey(methodName, errorCode);
        if (DownConverterUtils.getInstance(context).ifShouldUpload(col)) {
            extrasMap.put("times", String.valueOf(DownConverterUtils.getInstance(context).getMethodTimes(col)));
            uploadDfgaErrorEvent(context, methodName, errorCode, e.toString(), extrasMap);
        }
    }

    private void uploadDfgaErrorEvent(Context context, String methodName, int errorCode, String msg,
                                      Map<String, String> extrasMap) {
        // Passes an empty class string; the class name reaches the report through the extras map
        // instead.
        uploadDfgaErrorEvent(context, methodName, "", errorCode, msg, extrasMap);
    }

    private void uploadDfgaErrorEvent(Context context, String methodName, String cls, int errorCode,
                                      String msg, Map<String, String> extrasMap) {
        // A null map is replaced so the puts below cannot throw.
        if (extrasMap == null) {
            extrasMap = new HashMap<>();
        }

        // Overwrites any class key already in the map, so every report from this method names
        // DBManager.
        extrasMap.put("class", DBManager.class.getName());

        extrasMap.put("method", methodName);
        // These memory and disk figures are sampled when the report is built, which may be later
        // than the failure that triggered it.
        extrasMap.put("nativeHeapFree", DeviceUtils.getAvailableNativeHeap());
        extrasMap.put("nativeHeapSize", DeviceUtils.getTotalNativeHeap());
        extrasMap.put("availableMemSize", DeviceUtils.getAvailableMemory(context));
        extrasMap.put("totalMemSize", DeviceUtils.getTotalMemory(context));
        extrasMap.put("availableSdSize", DeviceUtils.getAvailableDisk());
        extrasMap.put("totalSdSize", DeviceUtils.getDisk());
        // Forwards the cls argument unchanged, which is empty when the five-argument overload is
        // used.
        DatabaseUtils.uploadDfgaErrorEvent(context, cls, errorCode, msg, extrasMap);
    }
    //===================== others end ==========================
}
