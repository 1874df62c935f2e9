/*
 * Tracks one in-memory analytics session whose id is a random UUID. The id is renewed when it is
 * missing, or when more than SESSION_TIMOUT milliseconds have passed since the last recorded
 * activity. The class also holds the first-time and resume-from-background flags and the app start
 * time. getSession is the only place renewal happens, and saveSessionTime marks activity.
 * getAppDuration reports zero until setAppStartTime has been called. Nothing is persisted, so all
 * state starts over with the process.
 */
package com.wellevia.dfga.sdk.manager;

import android.text.TextUtils;

import com.wellevia.dfga.sdk.utils.Logger;

import java.util.UUID;

public class SessionManager {

    public String session;
    /**
     * Updated only by refreshSession and saveSessionTime; a getSession call that keeps the session
     * does not move it, so expiry counts from the last saveSessionTime.
     */
    public long lastActiveTime;
    public long startedTime;
    public boolean isFirstTime;
    public boolean isResumeFromBackground = true;
    public static volatile SessionManager mInstance = null;

    // 0x36EE80 is timeout of session in milliseconds
    public static final int SESSION_TIMOUT = 0x36EE80;

    public static SessionManager getInstance() {
        if (mInstance == null) {
            synchronized (SessionManager.class) {
                if (mInstance == null) {
                    mInstance = new SessionManager();
                }
            }
        }
        return mInstance;
    }

    private boolean isSessionTimeout() {
        return ((System.currentTimeMillis() - lastActiveTime) > SESSION_TIMOUT);
    }

    private void refreshSession() {
        session = UUID.randomUUID().toString();
        lastActiveTime = System.currentTimeMillis();
    }

    /**
     * 获取应用启动后的时长（秒）
     */
    public synchronized float getAppDuration() {
        // Integer division truncates to whole seconds, so 2500 ms after start gives 2.0.
        return startedTime > 0 ? Long.valueOf((System.currentTimeMillis() - startedTime) / 1000).floatValue() : 0;
    }

    public long getLastActiveTime() {
        return lastActiveTime;
    }

    public synchronized String getSession() {
        Logger.e("getSession() IN session:" + session);

        // The session is empty only before the first call, so isFirstTime is set once per process
        // here.
        if (TextUtils.isEmpty(session)) {
            isFirstTime = true;

            refreshSession();
        } else if (isSessionTimeout()) {
            refreshSession();
        }

        Logger.e("getSession() OUT session:" + session);

        return session;
    }

    public boolean isFirstTime() {
        return isFirstTime;
    }

    public boolean isResumeFromBackground() {
        return isResumeFromBackground;
    }

    public synchronized void saveSessionTime() {
        lastActiveTime = System.currentTimeMillis();
    }

    public synchronized void setAppStartTime() {
        startedTime = System.currentTimeMillis();
    }

    public void setFirstTime(boolean firstTime) {
        isFirstTime = firstTime;
    }

    public void updateResumeFromBackground() {
        // True once a session exists; false before the first getSession.
        isResumeFromBackground = !TextUtils.isEmpty(session) ? true : false;
    }
}
