package com.wellevia.dfga.sdk.monitor;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

public interface IDfgaMonitorInterface {
    void validateContext(Context context, int taskId, int code, Map<String, String> map);

    void validateTaskId(int taskId, int code, Map<String, String> map);

    void uploadDfgaErrorEvent(String taskId, int code, String message, Map<String, String> map);

    void addEvent(LinkedHashMap<String, String> dataMap);

    void reset();
}
