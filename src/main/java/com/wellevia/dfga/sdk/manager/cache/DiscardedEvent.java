/*
 * Keeps a persistent count of discards per key in a private SharedPreferences file that is opened
 * on first use by any method. Every method is synchronized on the class, so the read, add and
 * commit in increaseCount cannot interleave across threads.
 */
package com.wellevia.dfga.sdk.manager.cache;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * 记录每一个key被丢弃的累计次数
 */
public class DiscardedEvent {

    public static SharedPreferences mDiscardedKeys;

    public static final String DISCARDED_KEY = "discarded_key";

    public static synchronized void initStore(Context context) {
        if (mDiscardedKeys == null) {
            mDiscardedKeys = context.getSharedPreferences(DISCARDED_KEY, Context.MODE_PRIVATE);
        }
    }

    public static synchronized void increaseCount(Context context, String key) {

        initStore(context);

        // A key with no stored value reads as 0, so its first increase stores 1.
        int value = mDiscardedKeys.getInt(key, 0) + 1;

        mDiscardedKeys.edit().putInt(key, value).commit();
    }

    public static synchronized Map<String, Integer> getAllKeys(Context context) {

        initStore(context);

        // The cast relies on every stored value being an Integer, which holds while increaseCount,
        // which writes only ints, is the only writer here.
        return (Map<String, Integer>) mDiscardedKeys.getAll();

    }

    public static synchronized int getKeyCount(Context context, String key) {

        initStore(context);

        return mDiscardedKeys.getInt(key, 0);
    }

    public static synchronized void clear(Context context) {

        initStore(context);

        mDiscardedKeys.edit().clear().commit();
    }

}
