/*
 * Schedules periodic uploads of tracked events and owns the upload request queue, which is created
 * and started on the first getInstance. init stores the context and action type once and sends a
 * first PeriodicTimer event after 2000 ms. On its first call in the process, setAlarms schedules a
 * 5000 ms round through startAlarm. On later calls it reschedules with the interval, in seconds,
 * read from ConfigManager. release stops the timers for five action types and cancels queued
 * requests tagged "tag_request".
 */
package com.wellevia.dfga.sdk.manager;

import android.content.Context;

import com.wellevia.dfga.sdk.config.ConfigManager;
import com.wellevia.dfga.sdk.manager.queue.UploadEventQueue;
import com.wellevia.dfga.sdk.manager.request.UploadRequest;
import com.wellevia.dfga.sdk.service.IOActionType;
import com.wellevia.dfga.sdk.utils.ContextUtils;
import com.wellevia.dfga.sdk.utils.DeviceUtils;
import com.wellevia.dfga.sdk.utils.Logger;

import java.util.concurrent.TimeUnit;

/**
 * 控制上传打点数据策略的管理类
 *
 */
public class UploadStrategyManager {

    /**
     * Static and only compared with zero, so it separates the first setAlarms call in the process
     * from all later ones.
     */
    public static int sequence = 0;
    public static final String TAG = "UploadStrategyManager";

    /**
     * Once true, later init calls only replace the context; the action type cannot change.
     */
    public boolean isInit = false;
    public IOActionType mIOActionType;

    /**
     * Set by init; repeatAlarm reads the configured intervals through it, so init must run before
     * setAlarms reschedules.
     */
    public Context context;
    public UploadEventQueue uploadEventQueue;

    public static class UploadStrategyManagerHolder {
        public static final UploadStrategyManager INSTANCE = new UploadStrategyManager();
    }

    private UploadStrategyManager() {
        // 创建并启动上传请求队列
        uploadEventQueue = new UploadEventQueue();
        uploadEventQueue.start(ContextUtils.getContext());
    }

    public static UploadStrategyManager getInstance() {
        return UploadStrategyManagerHolder.INSTANCE;
    }

    /**
     * 取消队列中所有上传请求
     */
    private synchronized void cancelUploadEvent() {
        uploadEventQueue.cancelAll("tag_request");
    }

    /**
     * 设置第二次及以后的定时任务，频率使用的是读取配置的频率
     */
    private void repeatAlarm(IOActionType actionType) {
        // Stays 0 for action types without a case below, and then nothing is rescheduled.
        int configInterval = 0;
        switch (actionType) {
            case CLIENT_AND_MONITOR:
                configInterval = ConfigManager.getInstance().getClientLogInterval(context);
                break;
            case CLIENT:
                configInterval = ConfigManager.getInstance().getClientLogInterval(context);
                break;
            case MONITOR:
                configInterval = ConfigManager.getInstance().getLogxInterval(context);
                break;
        }

        // A non-positive interval stops rescheduling; for example, 30 seconds gives a 30000 ms
        // delay.
        if(configInterval > 0) {
            PeriodicTimer.sendEvent(actionType, TimeUnit.SECONDS.toMillis(configInterval));
            Logger.d("action:" + actionType + ", upload service interval = " + TimeUnit.SECONDS.toMillis(configInterval));
        }
    }

    /**
     * 设置第一次定时任务，频率是默认的频率。
     */
    private void startAlarm() {
        Logger.d("startAlarm action:" + mIOActionType + ", upload service interval = " + 5000);
        // CLIENT_OR_MONITOR starts two separate timers, while CLIENT_AND_MONITOR uses one combined
        // timer.
        if (mIOActionType == IOActionType.CLIENT_OR_MONITOR) {
            PeriodicTimer.sendEvent(IOActionType.CLIENT, 5000);
            PeriodicTimer.sendEvent(IOActionType.MONITOR, 5000);
        } else if (mIOActionType == IOActionType.CLIENT) {
            PeriodicTimer.sendEvent(IOActionType.CLIENT, 5000);
        } else if (mIOActionType == IOActionType.MONITOR) {
            PeriodicTimer.sendEvent(IOActionType.MONITOR, 5000);
        } else if (mIOActionType == IOActionType.CLIENT_AND_MONITOR){
            PeriodicTimer.sendEvent(IOActionType.CLIENT_AND_MONITOR, 5000);
        }
    }

    public void enqueueRequest(UploadRequest uploadRequest) {
        Logger.d("enqueueRequest() request:" + uploadRequest);
        uploadEventQueue.add(uploadRequest);
    }

    /**
     * 设置定时上传打点数据
     */
    public synchronized void init(Context context, IOActionType actionType) {
        this.context = context;

        Logger.d("isInit = " + isInit + ", currentTime = " + DeviceUtils.getCurrentFormatTime() + ", type = " + actionType);
        // A null action type is ignored and leaves isInit false, so a later call can still
        // initialize.
        if (!isInit && null != actionType) {
            isInit = true;
            mIOActionType = actionType;
            PeriodicTimer.sendEvent(actionType, 2000);
        }
    }

    /**
     * 停止所有定时任务并取消上传请求
     */
    public synchronized void release() {
        PeriodicTimer.quitPeriodicTimer(IOActionType.REACHED_DB_FILE_LIMITATION);
        PeriodicTimer.quitPeriodicTimer(IOActionType.DELETE_OLDER_EVENTS);
        PeriodicTimer.quitPeriodicTimer(IOActionType.CLIENT);
        PeriodicTimer.quitPeriodicTimer(IOActionType.MONITOR);
        PeriodicTimer.quitPeriodicTimer(IOActionType.CLIENT_AND_MONITOR);

        cancelUploadEvent();
    }

    /**
     * 设置定时发送网络数据的循环任务
     */
    public void setAlarms(IOActionType actionType) {
        // startAlarm uses the type stored by init rather than the argument; later calls use the
        // argument with the configured interval.
        if (sequence == 0) {
            startAlarm();
            sequence++;
        } else {
            repeatAlarm(actionType);
        }
    }

}
