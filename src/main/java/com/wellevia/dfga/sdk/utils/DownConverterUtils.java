/*
 * Rate-limits reports per method name with daily counters kept in the "down_converter"
 * SharedPreferences file. ifShouldUpload first checks the stored date, wiping every counter when
 * the day has changed, then increments the method's counter and allows the report for the first
 * 100 calls of the day and every 100th call after that. Access to the counters goes through
 * synchronized methods on the shared instance returned by getInstance.
 */
package com.wellevia.dfga.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class DownConverterUtils {
    public SharedPreferences mShare;
    public static final String DOWN_CONVERTER = "down_converter";
    /**
     * Created on the first getInstance call and reused afterwards; later contexts are ignored.
     */
    public static DownConverterUtils instance;
    /**
     * The date is stored in the same file as the counters, so clearing the file also removes it.
     */
    public static final String KEY_DATE = "dc_date";
    public static final int TIMES_100 = 100;

    public DownConverterUtils(Context context) {
        mShare = context.getSharedPreferences(DOWN_CONVERTER, Context.MODE_PRIVATE);
    }

    private SharedPreferences.Editor getEditor() {
        return mShare.edit();
    }

    public static synchronized DownConverterUtils getInstance(Context context) {
        if (instance == null) {
            instance = new DownConverterUtils(context);
        }
        return instance;
    }

    private synchronized long getLastTime() {
        return mShare.getLong(KEY_DATE, -1);
    }

    private synchronized boolean hasDateKey() {
        return mShare.contains(KEY_DATE);
    }

    /**
     * Builds a per-id counter key, for example "upload_3" for method "upload" and id 3.
     */
    public static String makeMethodKey(String methodName, int id) {
        return methodName + "_" + id;
    }

    private synchronized void setCurrentDate() {
        long currentTime = System.currentTimeMillis();
        if (hasDateKey()) {
            if (!TimeUtils.isSameDay(getLastTime(), currentTime)) {
                //不是同一天就将所有记录清除
                getEditor().clear().commit();
                getEditor().putLong(KEY_DATE, currentTime).commit();
            }
        } else {
            // First use ever: only the date is recorded, since there are no counters yet to clear.
            getEditor().putLong(KEY_DATE, currentTime).commit();
        }
    }

    private synchronized void setMethodTimes(String methodName, int times) {
        getEditor().putInt(methodName, times).commit();
    }

    public synchronized int getMethodTimes(String methodName) {
        return mShare.getInt(methodName, 0);
    }

    /**
     * @return true:上传，false:不上报
     */
    public synchronized boolean ifShouldUpload(String methodName) {
        // Must run before the counter is read, so the first call on a new day starts from zero
        // rather than yesterday's count.
        setCurrentDate();

        int times = getMethodTimes(methodName);
        times++;

        setMethodTimes(methodName, times);

        if (times <= TIMES_100) {
            return true;
        }

        // After the first 100, only exact multiples pass: call 150 returns false, call 200 returns
        // true.
        if (times % TIMES_100 == 0) {
            return true;
        }
        return false;
    }
}
