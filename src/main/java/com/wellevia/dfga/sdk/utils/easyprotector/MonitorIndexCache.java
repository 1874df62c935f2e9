/*
 * Keeps string-valued counters in a private SharedPreferences file, opened lazily through one
 * static handle by each public method, so the first Context passed in wins. Writes merge entries;
 * reads return the raw map or the sum of its numeric values.
 */
package com.wellevia.dfga.sdk.utils.easyprotector;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class MonitorIndexCache {
    public static final String MONITOR_INDEX = "monitor_index";
    public static SharedPreferences mMonitorIndexes;

    public static synchronized void initStore(Context context) {
        if (mMonitorIndexes == null) {
            mMonitorIndexes = context.getSharedPreferences(MONITOR_INDEX, Context.MODE_PRIVATE);
        }
    }

    public static synchronized int getMonitorIndexValue(Context context) {
        initStore(context);
        Map<String, ?> map = mMonitorIndexes.getAll();
        int indexCount = 0;
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            try {
                // Non-string values fail the cast and non-numeric strings fail valueOf; both are
                // skipped, so values "2", "x", "3" sum to 5.
                int index = Integer.valueOf((String) entry.getValue());
                indexCount += index;
            } catch (Exception e){
                // values that are not numeric strings are skipped
            }
        }

        return indexCount;
    }

    public static synchronized Map<String, String> getMonitorIndexes(Context context) {
        initStore(context);
        return (Map<String, String>) mMonitorIndexes.getAll();
    }

    public static synchronized void saveMonitorIndex(Context context, Map<String, String> indexes) {
        initStore(context);
        SharedPreferences.Editor editor = mMonitorIndexes.edit();
        for (Map.Entry<String, String> entry : indexes.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }

        // commit writes synchronously before returning; keys not in indexes keep their old values.
        editor.commit();
    }

    public static synchronized void clear(Context context){
        initStore(context);
        mMonitorIndexes.edit().clear().commit();
    }
}
