/*
 * Process-wide entry point that builds event objects and hands them to a single background queue.
 * The singleton is created through a holder class, and its constructor creates and starts the
 * GenerateEventQueue, so create methods can enqueue at once. Each create method tags its event
 * "tag_request", which lets cancelUploadEvent cancel them with one call. The app-log overloads
 * take the context from ContextUtils and the APP_TASK id, while the other creators take context
 * and task id from the caller.
 */
package com.wellevia.dfga.sdk.event;

import android.content.Context;

import com.wellevia.dfga.sdk.event.base.BaseEvent;
import com.wellevia.dfga.sdk.manager.queue.GenerateEventQueue;
import com.wellevia.dfga.sdk.utils.Constant;
import com.wellevia.dfga.sdk.utils.ContextUtils;

import java.util.Map;

public class EventManager {

    public static final String TAG = "EventManager";
    public GenerateEventQueue generateEventQueue;

    /**
     * Holder idiom: class initialization runs once, on the first getInstance call, and the JVM
     * makes it thread-safe, so one queue is started per process.
     */
    public static class EventCreateManagerHolder {
        public final static EventManager INSTANCE = new EventManager();
    }

    public static EventManager getInstance() {
        return EventCreateManagerHolder.INSTANCE;
    }

    /**
     * Cancels by tag; every create method in this class applies "tag_request", so events from all
     * of them are affected.
     */
    public void cancelUploadEvent() {
        generateEventQueue.cancelAll("tag_request");
    }

    /**
     * Passes source type 0, which AppClientLogEvent.completeEvent counts in
     * GeneratedEventCounterCache; the Builder's own default would be 1.
     */
    public void createAppClientLogEvent(String eventKey,
                                        Map<String, Object> eventInfo,
                                        int priority) {
        createAppClientLogEvent(eventKey, eventInfo, priority, 0);
    }

    public void createAppClientLogEvent(String eventKey,
                                        Map<String, Object> eventInfo,
                                        int priority,
                                        int eventSourceType) {
        BaseEvent baseEvent = new AppClientLogEvent.Builder()
                .setContext(ContextUtils.getContext())
                .setTaskId(Constant.APP_TASK)
                .setEventKey(eventKey)
                .setEventInfo(eventInfo)
                .setPriority(priority)
                .setEventSourceType(eventSourceType)
                .build();

        // setTag returns the event, so tagging and enqueueing happen in one expression.
        enqueueRequest(baseEvent.setTag("tag_request"));
    }

    public void createClientLogEvent(Context context,
                                     int taskId,
                                     String eventKey,
                                     Map<String, String> hintHashMap,
                                     int priority) {
        // Passes source type 0, overriding the ClientLogEvent Builder's default of 1.
        createClientLogEvent(context, taskId, eventKey, hintHashMap, priority, 0);
    }

    public void createClientLogEvent(Context context,
                                     int taskId,
                                     String eventKey,
                                     Map<String, String> hintHashMap,
                                     int priority,
                                     int eventSourceType) {
        BaseEvent baseEvent = new ClientLogEvent.Builder()
                .setContext(context)
                .setTaskId(taskId)
                .setEventKey(eventKey)
                .setHintHashMap(hintHashMap)
                .setPriority(priority)
                .setEventSourceType(eventSourceType)
                .build();

        enqueueRequest(baseEvent.setTag("tag_request"));
    }

    public void createDfgaErrorEvent(Context context,
                                     int taskId,
                                     String eventKey,
                                     String errorMessage,
                                     Map<String, String> hintMap) {
        // Built directly rather than by a builder, and takes no priority or source type.
        BaseEvent baseEvent = new DfgaErrorEvent(context, taskId, eventKey, errorMessage, hintMap);

        enqueueRequest(baseEvent.setTag("tag_request"));
    }

    public void createGameErrorEvent(Context context,
                                     String errorType,
                                     int response_code,
                                     String msg,
                                     String response_msg,
                                     String request_url,
                                     int priority) {
    }

    public void createNetCorrectEvent(Context context,
                                      int taskId,
                                      String type,
                                      String url,
                                      int code,
                                      Map<String, String> paramsMap,
                                      int priority) {
    }

    public void createNetErrorEvent(Context context,
                                    int taskId,
                                    String type,
                                    String url,
                                    String method,
                                    String responseCode,
                                    String errorMsg,
                                    Map<String, String> paramsMap,
                                    int priority) {
    }

    /**
     * 请求入队列（即添加到任务队列里  入异步线程 发送）
     */
    public void enqueueRequest(BaseEvent baseEvent) {
        generateEventQueue.add(baseEvent);
    }

    /**
     * Private so only the holder creates an instance; the queue is started before any caller can
     * reach it.
     */
    private EventManager() {
        generateEventQueue = new GenerateEventQueue();
        generateEventQueue.start();
    }
}
