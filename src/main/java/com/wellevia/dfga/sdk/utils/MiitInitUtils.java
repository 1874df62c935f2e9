/*
 * Keeps per-day init counts in SharedPreferences, with one counter for when a device OAID is
 * available and another for when it is not. It reports the limit as reached at one init with an
 * OAID and three without. ifReachedLoadLimitation and updateInitStatus both first call
 * setLastInitedTime, which wipes every counter once the stored date falls on a different day from
 * now. A limit check followed by updateInitStatus counts one init, and both calls re-read the OAID
 * so the counter used follows its current value.
 */
package com.wellevia.dfga.sdk.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Map;

/**
 * ClassName: MiitInitUtils
 * Description: 在有读取OAID权限的情况下，MIIT初始化调用1次，否则3次
 */
public class MiitInitUtils {

    public static final String MIIT_INIT_UTILS = "miit_init_utils";
    public static final String KEY_DATE = "inited_date";
    public static final String TIMES_CACHED = "times_cached";
    public static final String TIMES_NO_CACHED = "times_no_cached";

    public static final int INIT_3_TIMES = 3;
    public static final int INIT_1_TIME = 1;

    public final Context mContext;
    public SharedPreferences mShare;

    public MiitInitUtils(Context context) {
        mContext = context;
        mShare = context.getSharedPreferences(MIIT_INIT_UTILS, Context.MODE_PRIVATE);
    }
    @SuppressLint("CommitPrefEdits")
    private SharedPreferences.Editor getEditor() {
        return mShare.edit();
    }

    public static MiitInitUtils instance;

    /**
     * Only the first context passed is kept; later arguments are ignored.
     */
    public static synchronized MiitInitUtils getInstance(Context context) {
        if (instance == null) {
            instance = new MiitInitUtils(context);
        }
        return instance;
    }

    public void clearCache() {
        // clear also removes KEY_DATE, so setLastInitedTime writes the date again right after
        // clearing.
        getEditor().clear().commit();
    }

    /**
     * 遍历所有Cache
     */
    public Map<String, ?> getAllCache() {
        return mShare.getAll();
    }

    public long getLastInitedTime() {
        // Returns -1 when no date has been stored yet.
        return mShare.getLong(KEY_DATE, -1);
    }

    public int getLastInitedTimes(boolean hasCached) {
        return mShare.getInt(getKey(hasCached), 0);
    }

    public boolean hasDateKey() {
        return mShare.contains(KEY_DATE);
    }

    /**
     * 判断Init次数是否达到上限
     */
    public synchronized boolean ifReachedLoadLimitation() {
        boolean ifReach = false;

        setLastInitedTime();
        String oaid = DeviceUtils.getOaid(mContext);
        // An OAID counts as present only when it is non-empty and not the framework NULL marker.
        boolean hasCached = !TextUtils.isEmpty(oaid)
                && !com.wellevia.framework.base.device.DeviceUtils.NULL.equals(oaid);
        if (hasCached) {
            // Example: with an OAID and one init recorded today, 1 >= 1 means the limit is
            // reached; without an OAID, counts 0, 1 and 2 pass and 3 blocks.
            if ((getLastInitedTimes(hasCached) >= INIT_1_TIME)) {
                ifReach = true;
            }
        } else {
            if ((getLastInitedTimes(hasCached) >= INIT_3_TIMES)) {
                ifReach = true;
            }
        }
        return ifReach;
    }

    /**
     * 递增Init次数
     */
    public void increaseInitedTimes(boolean hasCached) {
        // This is a read-modify-write; the synchronized updateInitStatus serializes it with the
        // limit check.
        int currInitedTime = getLastInitedTimes(hasCached) + 1;
        getEditor().putInt(getKey(hasCached), currInitedTime).commit();
    }

    /**
     * 设置上次Init的时间
     */
    public void setLastInitedTime() {
        long now = System.currentTimeMillis();
        if (hasDateKey()) {
            // Once the stored date is a different day from now, the counters are cleared and now
            // is stored, so counts restart at 0 each day.
            if (!TimeUtils.isSameDay(getLastInitedTime(), now)) {
                clearCache();
                getEditor().putLong(KEY_DATE, now).commit();
            }
        } else {
            getEditor().putLong(KEY_DATE, now).commit();
        }
    }

    /**
     * 更新Init次数和时间
     */
    public synchronized void updateInitStatus() {
        setLastInitedTime();

        String oaid = DeviceUtils.getOaid(mContext);
        increaseInitedTimes(!TextUtils.isEmpty(oaid)
                && !com.wellevia.framework.base.device.DeviceUtils.NULL.equals(oaid));
    }

    /**
     * 设置上次Init的时间
     *
     * @param lastInitedTime 指定时间戳
     */
    public void setLastInitedTime(long lastInitedTime) {
        // Writes the timestamp directly without clearing any counters.
        getEditor().putLong(KEY_DATE, lastInitedTime).commit();
    }

    public String getKey(boolean hasCached) {
        return hasCached ? TIMES_CACHED : TIMES_NO_CACHED;
    }
}
