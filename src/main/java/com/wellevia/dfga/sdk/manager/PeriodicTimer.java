/*
 * Schedules upload requests on the main looper. sendEvent posts a delayed message whose what is
 * the IOActionType ordinal and whose obj is the type itself. When the message fires, handleMessage
 * wraps the type in an UploadRequest tagged "tag_request" and hands it to UploadStrategyManager's
 * queue. Each message fires once and nothing here posts it again. actionStore remembers the
 * scheduled types so that quitPeriodicTimer() can cancel all of them, while the one-argument
 * overload cancels a single type.
 */
package com.wellevia.dfga.sdk.manager;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.wellevia.dfga.sdk.manager.request.UploadRequest;
import com.wellevia.dfga.sdk.service.IOActionType;
import com.wellevia.dfga.sdk.utils.Logger;

import java.util.HashSet;
import java.util.Set;

public class PeriodicTimer {
    /**
     * Holds types that may have pending messages. A type stays in the set after its message fires
     * until one of the quit methods removes it.
     */
    public static Set<IOActionType> actionStore = new HashSet<>(5);
    /**
     * 周期性任务执行Handler
     */
    public static Handler timerHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Logger.d(new StringBuilder().append("handleMessage() action: ").append(msg.obj).toString());
            Object payload = msg.obj;
            // Messages whose obj is not an IOActionType are ignored.
            if (payload != null && payload instanceof IOActionType) {
                IOActionType action = (IOActionType) payload;
                UploadRequest request = new UploadRequest(action);
                request.setTag("tag_request");
                UploadStrategyManager.getInstance().enqueueRequest(request);
            }
        }
    };

    // 停止周期性上报事件
    public static synchronized void quitPeriodicTimer(){
        // Cancels by what value, so every queued message for each stored type is removed before
        // the set is cleared.
        for (IOActionType action : actionStore) {
            timerHandler.removeMessages(action.ordinal());
        }
        actionStore.clear();
    }

    /**
     * 循环发送消息，实现定时上报
     * @param type
     * @param delayMillis
     */
    public static synchronized void sendEvent(IOActionType type, long delayMillis) {
        actionStore.add(type);
        // Using the ordinal as what ties each message to its type. Calling sendEvent twice for one
        // type queues two messages, and a single removeMessages(ordinal) cancels both.
        Message message = timerHandler.obtainMessage(type.ordinal());
        message.obj = type;
        timerHandler.sendMessageDelayed(message, delayMillis);
    }

    /**
     * 移除定时任务
     * @param type
     */
    public static synchronized void quitPeriodicTimer(IOActionType type) {
        actionStore.remove(type);
        timerHandler.removeMessages(type.ordinal());
    }
}
