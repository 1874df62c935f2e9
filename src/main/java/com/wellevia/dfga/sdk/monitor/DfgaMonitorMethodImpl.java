/*
 * Rate-checks payloads per method and task id rather than per exact payload. At the end of each
 * window, counted JSON keys are grouped by their "method-taskId" pair, and each group's counts are
 * summed. A group whose total exceeds MAX_COUNT is reported with snapshots of up to 50 of its
 * payloads, each carrying only whitelisted fields plus its count. Every key is removed as it is
 * counted, and anything still left is cleared, so the next window starts from zero.
 */
package com.wellevia.dfga.sdk.monitor;

import android.content.Context;
import android.text.TextUtils;

import com.wellevia.dfga.sdk.net.JsonHelper;
import com.wellevia.dfga.sdk.utils.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class DfgaMonitorMethodImpl extends BaseDfgaMonitor {

    public DfgaMonitorMethodImpl(Context context) {
        super(context);
    }

    /**
     * Reset monitor data at every max period(峰值周期)
     */
    @Override
    public void reset() {
        // The groups are built from the counts as they stand before any removal below.
        Map<String, List<String>> methodMap = getMethodMap();
        Set<Map.Entry<String, List<String>>> methodSet = methodMap.entrySet();
        Iterator methodIterator = methodSet.iterator();
        while (methodIterator.hasNext()) {
            Map.Entry methodEntry = (Map.Entry) methodIterator.next();
            String methodKey = (String) methodEntry.getKey();
            List<String> eventKeys = (List<String>) methodEntry.getValue();
            Logger.v("dfga monitor json methodKey = " + methodKey + ", keys = "
                    + eventKeys.toString());

            // Attachments are keyed "p-1" to "p-50" in group iteration order.
            HashMap linkedHashMap = new HashMap<String, String>();
            int totalCount = 0;
            // loop eventKeys that is the same method and taskId
            int index = 0;
            for (String eventKey : eventKeys) {
                int eventCount = mMonitorMap.get(eventKey);
                totalCount += eventCount;
                index++;
                // at most 50 entries are attached
                if (index <= 50) {
                    // The snapshot keeps only the fields listed in jsonToMap; method and taskId
                    // are already in the group key.
                    Map<String, String> dataMap = jsonToMap(eventKey);
                    dataMap.put("count", String.valueOf(eventCount));
                    String dataJson = JsonHelper.mapToJson(dataMap);
                    linkedHashMap.put("p-" + index, dataJson);
                }
                mMonitorMap.remove(eventKey);
            }
            // Example: payloads for "track-42" counted 10, 9 and 8 give a total of 27, which is
            // over 25, so the group is reported although no single payload is. The base method
            // then takes "42" as the task id and builds the message "track-42-27".
            if (totalCount > MAX_COUNT) {
                Logger.e("dfga error invoked frequently, key = " + methodKey + ", count = " + totalCount);
                // upload error event
                uploadDfgaErrorEvent(methodKey, totalCount, linkedHashMap);
            }
        }
        int size = mMonitorMap.size();
        Logger.v("dfga monitor json size = " + size);
        // any value not removed
        if (size > 0) {
            mMonitorMap.clear();
        }
    }

    /**
     * methodKey, eventKeys
     */
    @SuppressWarnings("unchecked")
    private ConcurrentHashMap<String, List<String>> getMethodMap() {
        // Each key goes into the list for its "method-taskId" pair.
        ConcurrentHashMap<String, List<String>> methodMap = new ConcurrentHashMap();
        Set<Map.Entry<String, Integer>> monitorSet = mMonitorMap.entrySet();
        Iterator iterator = monitorSet.iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            String eventKey = (String) entry.getKey();
            String method = JsonHelper.parse(eventKey, "method");
            String taskid = JsonHelper.parse(eventKey, "taskId");
            String methodKeyTaskId = method + "-" + taskid;

            if (methodMap.containsKey(methodKeyTaskId)) {
                List<String> keys = methodMap.get(methodKeyTaskId);
                // The first list is an immutable singletonList, so each further key goes into a
                // grown copy that replaces the stored list.
                List<String> keys2 = new ArrayList(keys);
                keys2.add(eventKey);

                methodMap.put(methodKeyTaskId, keys2);
            } else {
                methodMap.put(methodKeyTaskId, Collections.singletonList(eventKey));
            }
        }
        return methodMap;
    }

    /**
     * Extracts only the named fields from the payload JSON; all other fields are dropped.
     */
    private Map<String, String> jsonToMap(String jsonString) {
        Map<String, String> map = new HashMap<>();
        List<String> array = Arrays.asList("accessType", "adid", "afid", "appId",
                "channel", "domain", "errorCode", "errorMessage", "eventKey",
                "gameServerName", "netDelay", "netErrorCode", "netLib",
                "netLibVersion", "responseCode", "taskVersion", "type", "url",
                "userId");
        for (String key : array) {
            createMap(map, jsonString, key);
        }

        return map;
    }

    /**
     * TextUtils.isEmpty is true for null and "", so a missing or empty field leaves no entry.
     */
    private void createMap(Map map, String json, String key) {
        String value = JsonHelper.parse(json, key);
        if (!TextUtils.isEmpty(value)) {
            map.put(key, value);
        }
    }
}
