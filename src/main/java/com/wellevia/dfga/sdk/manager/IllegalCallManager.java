/*
 * Turns exceptions thrown inside the SDK, and improper calls to its public API, into error events
 * created by EventManager.createDfgaErrorEvent. handleException logs the exception, fills in the
 * stored task id when none is given, and adds the method name and stack trace to the parameters.
 * uploadIllegalErrorEvent sends the fixed code "2005" with the caller's message and the stored
 * task id. A null context stops both methods before any event is created.
 */
package com.wellevia.dfga.sdk.manager;

import android.content.Context;
import android.text.TextUtils;

import com.wellevia.dfga.sdk.event.EventManager;
import com.wellevia.dfga.sdk.utils.Logger;
import com.wellevia.dfga.sdk.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class IllegalCallManager {

    /**
     * 自身SDK内部的异常处理;
     * @param context
     * @param method
     * @param taskId
     * @param error_code
     * @param e
     * @param params
     */
    public static void handleException(Context context, String method, String taskId, int error_code,
                                        Exception e, Map<String, String> params) {
        // The exception is printed and logged before the context check, so even a null-context
        // failure leaves a trace.
        e.printStackTrace();
        Logger.e("m = " + method + ", msg = " + e.toString());

        if (context == null) {
            return;
        }
        // taskId must be a decimal integer string because it is parsed with Integer.parseInt
        // below. When it is empty, the stored task id is used instead, which is 0 if none was
        // saved.
        if (TextUtils.isEmpty(taskId)) {
            taskId = "" + PreferencesTools.getTaskid(context);
        }
        if (params == null) {
            params = new HashMap<>();
        }

        // The caller's map is changed in place: "method" and "stackTrace" are added, replacing any
        // existing entries with those keys.
        params.put("method", method);
        String stack = StringUtils.getStackTrace(e);
        params.put("stackTrace", stack);

        EventManager.getInstance().createDfgaErrorEvent(context, Integer.parseInt(taskId), String.valueOf(error_code),
                e.toString(), params);
    }
    public static void handleInnerException(Context context, String method, int error_code, Exception e){
        // Passing an empty task id and null params makes handleException use the stored task id
        // and a new map.
        handleException(context, method, "", error_code, e, null);
    }

    /**
     * DFGA SDK接口调用的非法情况
     * @param context
     * @param what
     */
    public static void uploadIllegalErrorEvent(Context context, String what) {
        uploadIllegalErrorEvent(context, what, null);
    }

    public static void uploadIllegalErrorEvent(Context context, String what, Map<String, String> params) {
        if (context == null) {
            Logger.e("Context is null");
            return;
        }
        int taskId = PreferencesTools.getTaskid(context);
        EventManager.getInstance().createDfgaErrorEvent(context, taskId,
                "2005", what, params);
    }
}
