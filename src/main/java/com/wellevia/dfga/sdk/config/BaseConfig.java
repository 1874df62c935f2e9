/*
 * Shared flow for fetching a log-upload configuration from the server, with a fallback built from
 * preferences. getConfigFromNet looks up the task and requests the config. handleResult parses the
 * response, keeps it in mConfig, lets the subclass persist it through updateConfig, then calls
 * finishUpdate. finishUpdate records the END_UPDATE state and the result before invoking the
 * callback, so a callback can query isFinish and getUpdateResult on this config or a sibling.
 * Subclasses supply the URL, the stored interval and piece size, and the persistence step.
 */
package com.wellevia.dfga.sdk.config;

import android.content.Context;

import com.wellevia.dfga.sdk.bean.Config;
import com.wellevia.dfga.sdk.bean.ConfigResult;
import com.wellevia.dfga.sdk.bean.TaskInfo;
import com.wellevia.dfga.sdk.manager.PreferencesTools;
import com.wellevia.dfga.sdk.manager.TaskInfoManager;
import com.wellevia.dfga.sdk.net.JsonHelper;
import com.wellevia.dfga.sdk.net.NetService;
import com.wellevia.dfga.sdk.utils.Logger;

public abstract class BaseConfig {
    /**
     * Lifecycle values held in mState: START_UPDATE at construction, UPDATEING while a base-class
     * request is pending, END_UPDATE once finishUpdate has run.
     */
    public static final int START_UPDATE = 10;
    public static final int UPDATEING = 11;
    public static final int END_UPDATE = 12;

    /**
     * Result codes of the server's config response, matched in handleResult; any other code ends
     * as a failure without a log line of its own.
     */
    public static final int OK = 0;
    public static final int FAIL = 1;
    public static final int NOT_FOUND = 2;

    public Context mContext;
    /**
     * Stays null until a response with result OK and non-null data arrives. While it is null,
     * getConfig builds a new Config from preferences on every call.
     */
    public Config mConfig = null;
    public int mState = START_UPDATE;
    public boolean mUpdateResult;

    public BaseConfig(Context context) {
        mContext = context;
    }

    /**
     * 终止更新，设置结果
     *
     * @param result         标记是否更新成功
     */
    public void finishUpdate(OnConfigFinish onConfigFinish, boolean result) {
        // State and result are written before the callback because ConfigManager's callbacks read
        // the sibling config's isFinish and getUpdateResult.
        mState = END_UPDATE;
        this.mUpdateResult = result;
        // onConfigFinish must be non-null; a null callback throws here, after the state has
        // already been set to END_UPDATE.
        onConfigFinish.onFinish(result);
    }

    /**
     * 获取配置
     */
    public Config getConfig(Context context) {
        if (mConfig == null) {
            // The stored task ID from PreferencesTools decides whose app ID goes into the fallback
            // config.
            return getConfigFromDisk(context, PreferencesTools.getTaskid(context));
        }
        return mConfig;
    }

    /**
     * 获取指定任务的配置，未从网络获取时读本地配置
     */
    public Config getConfig(Context context, int tid) {
        if (mConfig == null) {
            return getConfigFromDisk(context, tid);
        }
        return mConfig;
    }

    /**
     * 从本地获取配置
     *
     * @param tid     任务ID
     */
    public Config getConfigFromDisk(Context context, int tid) {
        // Built fresh on each call and never cached, so changed preferences show up on the next
        // call. It carries only tid, aid, interval and piece size.
        Config config = new Config();
        config.setTid(tid);
        config.setAid(String.valueOf(PreferencesTools.getAppId(context, tid)));
        config.setInterval(getInterval(context));
        config.setPieceSize(getPiece(context));
        return config;
    }

    /**
     * 从网络获取配置
     */
    public void getConfigFromNet(Context context, int tid, final OnConfigFinish onConfigFinish) {
        TaskInfo taskInfo = TaskInfoManager.getInstance().getTaskInfo(context, tid);
        // When the task is unknown or a server config is already held, nothing happens: no
        // request, no state change, and the callback is never invoked.
        if (taskInfo != null && mConfig == null) {
            mState = UPDATEING;
            NetService.getConfig(context, getBaseUrl(), taskInfo.getAid(), taskInfo.getTid(), new ConfigCallback() {
                @Override
                public void onError(Throwable e) {
                    finishUpdate(onConfigFinish, false);
                }

                @Override
                public void onResult(String result) {
                    handleResult(result, onConfigFinish);
                }
            });
        }
    }

    /**
     * 获取更新结果
     */
    public boolean getUpdateResult() {
        return mUpdateResult;
    }

    /**
     * 处理返回的配置数据
     */
    public void handleResult(String result, OnConfigFinish onConfigFinish) {
        ConfigResult configResult = JsonHelper.parseJson(result, ConfigResult.class);
        Logger.e("result: %s configResult:%s", result, configResult);
        if (configResult == null) {
            Logger.e("get config from server failed.");
            finishUpdate(onConfigFinish, false);
            return;
        }

        boolean configUpdate = false;
        int resultCode = configResult.getResult();
        // FAIL and NOT_FOUND only log the server message. Those two codes and unknown codes all
        // reach the shared finishUpdate below with false.
        switch (resultCode) {
            case FAIL:
                Logger.e("get config failed:" + configResult.getMessage());
                break;
            case NOT_FOUND:
                Logger.e("get config failed:" + configResult.getMessage());
                break;
            case OK:
                Config serverConfig = configResult.getData();
                // An OK response without data ends the update early as a failure and leaves
                // mConfig unchanged.
                if (serverConfig == null) {
                    finishUpdate(onConfigFinish, false);
                    return;
                }

                Logger.e("get config success:" + serverConfig.toString());
                // mConfig is assigned before updateConfig persists the values, so getConfig
                // returns the server object from here on even if persisting throws.
                mConfig = serverConfig;
                updateConfig(serverConfig);
                break;
        }

        // Recomputed from the response rather than tracked inside the switch. For example, result
        // 0 with data gives true, while result 1 or an unknown code 5 gives false.
        configUpdate = resultCode == BaseConfig.OK && configResult.getData() != null;
        finishUpdate(onConfigFinish, configUpdate);
    }

    /**
     * Subclass hooks: getInterval and getPiece read the stored values used by the disk fallback,
     * getBaseUrl names the request target, and updateConfig persists a server config.
     */
    public abstract int getInterval(Context context);

    public abstract int getPiece(Context context);

    public abstract String getBaseUrl();

    public abstract void updateConfig(Config config);

    /**
     * 是否结束更新
     */
    public boolean isFinish() {
        return mState == END_UPDATE;
    }


    public static interface OnConfigFinish {
        public void onFinish(boolean result);
    }
}
