/*
 * Caches a foreground id from DeviceUtils.getForegroundId in a process-wide singleton.
 * getWriteEvent fetches the id on first use and then keeps returning it. resetWriteEvent puts the
 * marker value back, so the next getWriteEvent fetches a fresh id. Both methods use double-checked
 * locking on the class object, and the field is volatile so that the unlocked check sees writes
 * made by other threads.
 */
package com.wellevia.dfga.sdk.manager;

import android.annotation.SuppressLint;
import android.content.Context;

import com.wellevia.dfga.sdk.utils.Constant;
import com.wellevia.dfga.sdk.utils.DeviceUtils;
import com.wellevia.dfga.sdk.utils.Logger;
import com.wellevia.dfga.sdk.utils.StringUtils;

public class ForegroundHelper {
    public static final String TAG = "ForegroundHelper";
    /**
     * Constant.DefaultValue.NULL marks "not fetched"; StringUtils.isNULL decides whether a value
     * counts as unset.
     */
    public volatile String mWriteEvent = Constant.DefaultValue.NULL;


    /**
     * Holder idiom: INSTANCE is built when getInstance first touches this class, and JVM class
     * initialization makes that creation happen exactly once across threads.
     */
    public static class ForegroundHelperHolder {
        @SuppressLint("StaticFieldLeak")
        public static final ForegroundHelper INSTANCE = new ForegroundHelper();
    }

    public static ForegroundHelper getInstance() {
        return ForegroundHelperHolder.INSTANCE;
    }

    private ForegroundHelper() {

    }

    public String getWriteEvent(Context context) {
        Logger.d(new StringBuilder()
                .append("getWriteEvent() In mWriteEvent:").append(mWriteEvent)
                .toString());
        if (StringUtils.isNULL(mWriteEvent)) {
            synchronized (ForegroundHelper.class) {
                // The re-check under the lock stops two threads that both saw an unset value from
                // each calling getForegroundId. If the fetched value still counts as unset, the
                // next call tries again.
                if (StringUtils.isNULL(mWriteEvent)) {
                    mWriteEvent = DeviceUtils.getForegroundId(context);
                }
            }
        }
        return mWriteEvent;
    }

    public void resetWriteEvent() {
        Logger.d(new StringBuilder()
                .append("resetWriteEvent() In mWriteEvent:").append(mWriteEvent)
                .toString());
        if (!StringUtils.isNULL(mWriteEvent)) {
            synchronized (ForegroundHelper.class) {
                if (!StringUtils.isNULL(mWriteEvent)) {
                    mWriteEvent = Constant.DefaultValue.NULL;
                }
            }
        }
    }


}
