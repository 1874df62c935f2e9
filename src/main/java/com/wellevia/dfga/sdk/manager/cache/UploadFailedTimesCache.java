/*
 * Holds an in-memory failure counter for the life of the process, with no persistence: callers
 * increment it, test whether it has reached 10, and reset it to zero.
 */
package com.wellevia.dfga.sdk.manager.cache;

/**
 * 记录上传数据的异常次数
 */
public class UploadFailedTimesCache {

    public static int failedTimes = 0;

    public static final int LIMITATION = 10;

    public static synchronized void increaseFailedTimer() {

        failedTimes += 1;
    }

    public static synchronized boolean ifReachedFailedLimitation() {

        if (failedTimes >= LIMITATION) {

            return true;
        }

        return false;
    }

    public static synchronized void resetFailedTimer() {

        failedTimes = 0;
    }
}
