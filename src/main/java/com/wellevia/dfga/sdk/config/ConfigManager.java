/*
 * Process-wide holder that turns log-upload configs into upload timing and a timer type. init
 * stores the context once and starts the app-level fetch. When that fetch finishes, updateFinish
 * reads the intervals and stop flags and hands the chosen IOActionType to UploadStrategyManager.
 * update fetches the client and monitor configs and calls updateFinish once both report finished.
 * The interval and piece-size getters clamp raw values into fixed ranges with defaults.
 */
package com.wellevia.dfga.sdk.config;

import android.annotation.SuppressLint;
import android.content.Context;

import com.wellevia.dfga.sdk.bean.Config;
import com.wellevia.dfga.sdk.manager.UploadStrategyManager;
import com.wellevia.dfga.sdk.service.IOActionType;
import com.wellevia.dfga.sdk.utils.Constant;
import com.wellevia.dfga.sdk.utils.Logger;

public class ConfigManager {
    public Context mContext;
    public ClientLogConfig mClientLogConfig;//客户端日志配置
    public LogxConfig mLogxConfig;//上报日志配置
    public IOActionType mAlarmType;//启动定时器的事件类型

    public AppClientLogConfig mAppClientLogConfig;

    private ConfigManager() {

    }

    /**
     * Holder idiom: INSTANCE is created on the first call to getInstance, and JVM class
     * initialization guarantees that happens once.
     */
    public static class ConfigManagerHolder {
        @SuppressLint("StaticFieldLeak")
        public static final ConfigManager INSTANCE = new ConfigManager();
    }

    public static ConfigManager getInstance() {
        return ConfigManagerHolder.INSTANCE;
    }

    /**
     * Client-log values come from mClientLogConfig when it exists, otherwise from the app-level
     * config. If neither exists the result is null, which callers read as interval 0 and piece
     * size 0.
     */
    private Config getClientLogConfig(Context context) {
        if (mClientLogConfig != null) {
            return mClientLogConfig.getConfig(context);
        }
        if (mAppClientLogConfig != null) {
            return mAppClientLogConfig.getConfig(context);
        }
        return null;
    }

    private Config getLogxConfig(Context context) {
        if (mLogxConfig != null) {
            return mLogxConfig.getConfig(context);
        }
        return null;
    }

    public IOActionType getAlarmType() {
        return mAlarmType;
    }

    /**
     * 获取上报间隔
     *
     * @param client  是否是客户端日志
     */
    private int getInterval(Context context, boolean client) {
        // Negative intervals pass through unchanged and act as signals: -1 and -2 stop uploads,
        // and -3 is checked by ifNeedLoadMiitSDK. Other values must lie in 3..3600 for client logs
        // or 60..3600 for monitor logs. For example, client 2 gives 3, monitor 30 gives 60, 600
        // stays 600, and 5000 or a null config gives the default.
        Config config = client ? getClientLogConfig(context) : getLogxConfig(context);
        int interval = config != null ? config.getInterval() : 0;
        int min = client ? 3 : 60;
        int defaultVal = client ? 3 : 60;
        // && binds tighter than ||, so this reads as interval < 0 || (interval >= min && interval
        // <= 3600).
        if (interval < 0 || interval >= min && interval <= 3600) {
            return interval;
        }
        return defaultVal;
    }

    public int getClientLogInterval(Context context) {
        return getInterval(context, true);
    }

    public int getLogxInterval(Context context) {
        return getInterval(context, false);
    }

    /**
     * 获取上报设置，返回值默认*5
     */
    private int getPiece(Context context, boolean client) {
        // The stored value is multiplied by 5 and must land in 50..2500, which means a raw value
        // of 10..500. For example, 20 gives 100, while 0, a null config, or 600 (which gives 3000)
        // falls back to 50.
        Config config = client ? getClientLogConfig(context) : getLogxConfig(context);
        int piecesize = config != null ? config.getPieceSize() : 0;
        piecesize = piecesize * 5;
        if (piecesize < 50 || piecesize > 2500) {
            return 50;
        }
        return piecesize;
    }

    public int getClientLogPieces(Context context) {
        return getPiece(context, true);
    }

    public int getLogxPieces(Context context) {
        return getPiece(context, false);
    }

    /**
     * 是否需要加载 Miit SDK
     */
    public boolean ifNeedLoadMiitSDK(Context context) {
        // Returns true unless the client-log interval is exactly -3, which survives the clamp
        // because negative values pass through unchanged.
        return -3 != getClientLogInterval(context);
    }

    /**
     * 刷新配置
     */
    private void update(final int taskId) {
        // Both configs are created lazily and fetched for the same task. Each callback checks
        // whether the other config has finished, so whichever finishes second triggers
        // updateFinish. If a config already holds a server result, its getConfigFromNet returns
        // without calling back.
        if (mClientLogConfig == null) {
            mClientLogConfig = new ClientLogConfig(mContext);
        }
        if (mLogxConfig == null) {
            mLogxConfig = new LogxConfig(mContext);
        }

        mClientLogConfig.getConfigFromNet(mContext, taskId, new BaseConfig.OnConfigFinish() {
            @Override
            public void onFinish(boolean result) {
                if (mLogxConfig.isFinish()) {
                    updateFinish(result, mLogxConfig.getUpdateResult());
                }
            }
        });
        mLogxConfig.getConfigFromNet(mContext, taskId, new BaseConfig.OnConfigFinish() {
            @Override
            public void onFinish(boolean result) {
                if (mClientLogConfig.isFinish()) {
                    updateFinish(mClientLogConfig.getUpdateResult(), result);
                }
            }
        });
    }

    private void updateAppConfig() {
        if (mAppClientLogConfig == null) {
            mAppClientLogConfig = new AppClientLogConfig(mContext);
        }
        // The app result is passed as the client result and the monitor result is fixed at false.
        // updateFinish only logs these flags and decides from the stored configs.
        mAppClientLogConfig.getConfigFromNet(mContext, Constant.APP_TASK, new BaseConfig.OnConfigFinish() {
            @Override
            public void onFinish(boolean result) {
                updateFinish(result, false);
            }
        });
    }

    /**
     * 更新完配置后，确定定时器任务的类型
     */
    private void updateFinish(boolean clientLogResult, boolean logxResult) {
        Logger.e("clientLogResult = " + clientLogResult + ", logxResult = " + logxResult);

        boolean isClientLogUploadStoped;
        boolean isMonitorLogUploadStoped;
        int clientInterval;
        int monitorInterval;

        // Reset first so that a type from an earlier run cannot survive when both streams are
        // stopped.
        mAlarmType = null;
        clientInterval = getClientLogInterval(mContext);
        monitorInterval = getLogxInterval(mContext);
        isClientLogUploadStoped = isClientLogUploadStopped(mContext);
        isMonitorLogUploadStoped = isMonitorLogUploadStopped(mContext);

        Logger.e("updateFinish() isClientLogUploadStoped = " + isClientLogUploadStoped
                + ", isMonitorLogUploadStopped = " + isMonitorLogUploadStoped
                + ", clientInterval  = " + clientInterval
                + ", monitorInterval = " + monitorInterval
        );
        // Client stopped only gives MONITOR. Monitor stopped only gives CLIENT. Both stopped
        // leaves null for UploadStrategyManager. Neither stopped gives CLIENT_AND_MONITOR when the
        // intervals match, otherwise CLIENT_OR_MONITOR. For example, with only the app config, the
        // monitor side defaults to 60 against a client interval of 3, giving CLIENT_OR_MONITOR.
        if (isClientLogUploadStoped || isMonitorLogUploadStoped) {
            if (isClientLogUploadStoped && !isMonitorLogUploadStoped) { // 停客户端日志，不停上报日志
                mAlarmType = IOActionType.MONITOR;
            } else if (!isClientLogUploadStoped) { // 停上报日志，不停客户端日志
                mAlarmType = IOActionType.CLIENT;
            }
        } else {
            mAlarmType = IOActionType.CLIENT_AND_MONITOR;
            if (clientInterval != monitorInterval) {
                mAlarmType = IOActionType.CLIENT_OR_MONITOR;
            }
        }
        // 根据alarm类型 配置定时任务
        UploadStrategyManager.getInstance().init(mContext, mAlarmType);
    }

    /**
     * 客户端日志：是否停止上传策略
     */
    public boolean isClientLogUploadStopped(Context context) {
        Config config = getClientLogConfig(context);
        return stopUpload(config);
    }

    /**
     * 上报日志：是否停止上传策略
     */
    public boolean isMonitorLogUploadStopped(Context context) {
        Config config = getLogxConfig(context);
        return stopUpload(config);
    }

    /**
     * Only -1 and -2 mean stop. A null config or any other value, including -3, keeps uploads
     * running.
     */
    private boolean stopUpload(Config config) {
        if (config != null) {
            int interval = config.getInterval();
            if (interval == -1 || interval == -2) {
                return true;
            }
        }
        return false;
    }

    public void init(Context context, final int taskId) {
        // A non-null mContext marks the manager as initialized, so only the first call takes
        // effect and later contexts are ignored.
        if (mContext != null) {
            return;
        }
        mContext = context;

        Logger.e("sdktype: ", "SDK_TYPE_APP");
        updateAppConfig();
    }
}
