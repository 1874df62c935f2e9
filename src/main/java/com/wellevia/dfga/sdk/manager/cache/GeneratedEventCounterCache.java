/*
 * Keeps four int counters under fixed keys in one private SharedPreferences file, which initStore
 * opens lazily. Every method is synchronized on the class and calls initStore first, so any of
 * them can be the first call, and each increment is a read, add and commit that no other thread
 * can interleave. Three increments add one; the upload counter adds a quantity the caller passes
 * in. clearCache wipes all four at once.
 */
package com.wellevia.dfga.sdk.manager.cache;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 记录用户生成的事件/做过的操作累计次数。
 */
public class GeneratedEventCounterCache {

    public static SharedPreferences mGeneratedKeys;

    public static final String KEY_GENERATED_EVENTS = "key_generated_events_SDK_TYPE_APP";
    public static final String KEY_CALLED_SDK_API = "key_called_sdk_api_SDK_TYPE_APP";
    public static final String KEY_EVENTS_SAVED_TO_DB = "key_saved_to_db_SDK_TYPE_APP";
    public static final String KEY_EVENTS_UPLOADED_EVENTS = "key_events_uploaded_events_SDK_TYPE_APP";

    public static final String GENERATED_KEYS = "generated_keys_SDK_TYPE_APP";

    public static synchronized void initStore(Context context) {
        if (mGeneratedKeys == null) {
            mGeneratedKeys = context.getSharedPreferences(GENERATED_KEYS, Context.MODE_PRIVATE);
        }
    }

    public static synchronized void increaseCountOfEvents(Context context) {

        initStore(context);

        // A missing key reads as 0, so the first call stores 1.
        int sum = mGeneratedKeys.getInt(KEY_GENERATED_EVENTS, 0) + 1;

        mGeneratedKeys.edit().putInt(KEY_GENERATED_EVENTS, sum).commit();
    }

    public static synchronized void increaseCountOfSDKApiCall(Context context) {

        initStore(context);

        int sum = mGeneratedKeys.getInt(KEY_CALLED_SDK_API, 0) + 1;

        mGeneratedKeys.edit().putInt(KEY_CALLED_SDK_API, sum).commit();
    }

    public static synchronized void increaseCountOfSavedEvents(Context context) {

        initStore(context);

        int sum = mGeneratedKeys.getInt(KEY_EVENTS_SAVED_TO_DB, 0) + 1;

        mGeneratedKeys.edit().putInt(KEY_EVENTS_SAVED_TO_DB, sum).commit();
    }

    public static synchronized void increaseCountOfUploadedEvents(Context context, int quantity) {

        initStore(context);

        // quantity is added as given: zero leaves the count unchanged, a negative value lowers it,
        // and int addition wraps past Integer.MAX_VALUE.
        int sum = mGeneratedKeys.getInt(KEY_EVENTS_UPLOADED_EVENTS, 0) + quantity;

        mGeneratedKeys.edit().putInt(KEY_EVENTS_UPLOADED_EVENTS, sum).commit();
    }

    public static synchronized void clearCache(Context context) {

        initStore(context);

        // clear() removes every key in this file, after which each getter returns its default of
        // 0.
        mGeneratedKeys.edit().clear().commit();
    }

    public static synchronized int getCountOfEvents(Context context) {

        initStore(context);

        // Reads take the same class lock, so they see the last committed increment.
        return mGeneratedKeys.getInt(KEY_GENERATED_EVENTS, 0);
    }

    public static synchronized int getCountOfSDKApiCall(Context context) {

        initStore(context);

        return mGeneratedKeys.getInt(KEY_CALLED_SDK_API, 0);
    }

    public static synchronized int getCountOfSavedEvents(Context context) {

        initStore(context);

        return mGeneratedKeys.getInt(KEY_EVENTS_SAVED_TO_DB, 0);
    }

    public static synchronized int getCountOfUploadedEvents(Context context) {

        initStore(context);

        return mGeneratedKeys.getInt(KEY_EVENTS_UPLOADED_EVENTS, 0);
    }

}
