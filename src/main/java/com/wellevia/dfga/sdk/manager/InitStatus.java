/*
 * Process-wide initialization flags. isInit can only be set to true, while hasFinishedInit can be
 * set either way. The accessors are synchronized on the single instance, and getInstance creates
 * that instance lazily with double-checked locking on a volatile field.
 */
package com.wellevia.dfga.sdk.manager;

public class InitStatus {
    public static volatile InitStatus mInstance = null;
    public boolean isInit = false;
    public boolean hasFinishedInit = false;

    public static InitStatus getInstance() {
        if (mInstance == null) {
            synchronized (InitStatus.class) {
                if (mInstance == null) {
                    mInstance = new InitStatus();
                }
            }
        }

        return mInstance;
    }

    public synchronized boolean hasFinishedInit() {
        return hasFinishedInit;
    }

    public synchronized boolean isInited() {
        return isInit;
    }

    public synchronized void setFinishedInit(boolean isBegin) {
        hasFinishedInit = isBegin;
    }

    public synchronized void setInited() {
        isInit = true;
    }
}
