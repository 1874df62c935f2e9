/*
 * Counts how often identical event payloads arrive within one-second windows and reports error
 * events through EventManager. addEvent keys each payload by its JSON and increments that key's
 * count in mMonitorMap, then checks the window. Once more than a second has passed since the
 * window began, the subclass reset runs to report and clear the counts, and a new window starts.
 * The window is checked only inside addEvent, so counts from a quiet period wait until the next
 * event arrives. The validation helpers build error events whose task id falls back to the stored
 * preference.
 */
package com.wellevia.dfga.sdk.monitor;

import android.content.Context;
import android.text.TextUtils;

import com.wellevia.dfga.sdk.event.EventManager;
import com.wellevia.dfga.sdk.manager.PreferencesTools;
import com.wellevia.dfga.sdk.net.JsonHelper;
import com.wellevia.dfga.sdk.utils.Logger;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public abstract class BaseDfgaMonitor implements IDfgaMonitorInterface {

    public Context mContext;
    /**
     * -1 means no window has started yet; the first monitor call sets it.
     */
    public long mStartTime = -1;
    // invocation count per event, keyed by the event data as json
    public ConcurrentHashMap<String, Integer> mMonitorMap = new ConcurrentHashMap<>();

    /**
     * Subclasses treat counts strictly above 25 within one window as too frequent.
     */
    public static final int MAX_COUNT = 25;    // the count of max tolerance
    /**
     * One second in nanoseconds, compared against System.nanoTime differences.
     */
    public static final long PERIOD = TimeUnit.SECONDS.toNanos(1);

    public BaseDfgaMonitor(Context context) {
        mContext = context;
    }

    /**
     * Reports only a null context. A taskId of 0 or less becomes an empty string, which the report
     * method replaces with the stored id.
     */
    @Override
    public void validateContext(Context context, int taskId, int code, Map<String, String> map) {
        if (context == null) {
            String msg = "context is null!!!";
            String taskid = taskId > 0 ? String.valueOf(taskId) : "";
            uploadDfgaErrorEvent(taskid, code, msg, map);
        }
    }

    /**
     * The text after the first "-" becomes the task id. For example, "track-42" with count 27
     * gives task id "42" and the message "track-42-27" under code 1012. Without a "-", the stored
     * preference id is kept.
     */
    public void uploadDfgaErrorEvent(String methodAndTaskId, int count, Map<String, String> map) {
        String taskid = "" + PreferencesTools.getTaskid(mContext);
        if (methodAndTaskId.contains("-")) {
            String[] keys = methodAndTaskId.split("-");
            if (keys.length > 1) {
                taskid = keys[1];
            }
        }
        uploadDfgaErrorEvent(taskid, 1012, methodAndTaskId + "-" + count, map);
    }

    /**
     * Example: taskId -3 becomes "-3", which is not digits-only, so the stored id is used. taskId
     * 0 becomes "0", which passes the check, so 0 is reported.
     */
    @Override
    public void validateTaskId(int taskId, int code, Map<String, String> map) {
        if (taskId < 1) {
            String msg = "the input taskId is " + taskId + " which is illegal!!!";
            uploadDfgaErrorEvent(String.valueOf(taskId), code, msg, map);
        }
    }

    @Override
    public void uploadDfgaErrorEvent(String taskId, int code, String message, Map<String, String> map) {
        Logger.e("code = " + code + ", msg = " + message);
        // TextUtils.isEmpty and isDigitsOnly guard parseInt below, but a digit string beyond int
        // range still makes parseInt throw NumberFormatException.
        if (TextUtils.isEmpty(taskId) || !TextUtils.isDigitsOnly(taskId)) {
            taskId = "" + PreferencesTools.getTaskid(mContext); //安全取值
        }
        if (map == null) {
            map = new HashMap<>();
        }
        // A non-null map passed in by the caller is modified. The value is the concrete subclass
        // name.
        map.put("class", this.getClass().getName());
        EventManager.getInstance().createDfgaErrorEvent(mContext, Integer.parseInt(taskId), String.valueOf(code), message, map);
    }

    /**
     * Example: the first add at 0 s opens the window, and an add at 0.4 s does nothing more. An
     * add at 1.2 s is counted first, then reset reports and clears the counts, and a new window
     * starts at 1.2 s.
     */
    private void monitor() {
        if (mStartTime == -1) {
            mStartTime = System.nanoTime();
        }
        long now = System.nanoTime();
        if (now - mStartTime > PERIOD) {
            reset();
            mStartTime = System.nanoTime();
        }
    }

    /**
     * A null or empty map is ignored; it is neither counted nor used to advance the window.
     */
    @Override
    public void addEvent(LinkedHashMap<String, String> dataMap) {
        if (dataMap == null || dataMap.size() < 1) {
            return;
        }
        // ConcurrentHashMap does not make this read-then-put atomic, so the lock on this
        // serializes the increment and the window check across callers.
        synchronized (this) {
            String key = JsonHelper.mapToJson(dataMap);
            if (mMonitorMap.containsKey(key)) {
                int value = mMonitorMap.get(key);
                mMonitorMap.put(key, value + 1);
            } else {
                mMonitorMap.put(key, 1);
            }
            monitor();
        }
    }


}
