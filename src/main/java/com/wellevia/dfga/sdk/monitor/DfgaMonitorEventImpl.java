package com.wellevia.dfga.sdk.monitor;

import android.content.Context;

import com.wellevia.dfga.sdk.net.JsonHelper;
import com.wellevia.dfga.sdk.utils.Logger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class DfgaMonitorEventImpl extends BaseDfgaMonitor {

    public DfgaMonitorEventImpl(Context context) {
        super(context);
    }

    /**
     * Reports each distinct payload separately. The strict comparison means a count of 25 passes
     * and 26 is reported. Entries are removed during iteration, which ConcurrentHashMap's weakly
     * consistent iterator permits, so every window starts empty.
     */
    @Override
    public void reset() {
        Set<Map.Entry<String, Integer>> monitorSet = mMonitorMap.entrySet();
        Iterator iterator = monitorSet.iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            String eventKey = (String) entry.getKey();
            int eventCount = mMonitorMap.get(eventKey);
            Logger.v("key: " + eventKey + ", value: " + eventCount);
            if (eventCount > MAX_COUNT) {
                Logger.e("invoked frequently, key = " + eventKey + ", count = " + eventCount);
                // upload error event
                uploadDfgaErrorEvent(eventKey, eventCount);
            }
            mMonitorMap.remove(eventKey);
        }
    }

    /**
     * Reads method and taskId back out of the payload JSON and attaches the raw JSON under "key".
     * The message has the form "method-taskId-count", sent under code 1012.
     */
    private void uploadDfgaErrorEvent(String eventKey, int eventCount) {
        Map<String, String> map = new HashMap<>();
        map.put("key", eventKey);
        String eventName = JsonHelper.parse(eventKey, "method");
        String taskid = JsonHelper.parse(eventKey, "taskId");
        uploadDfgaErrorEvent(taskid, 1012, eventName + "-" + taskid + "-" + eventCount, map);
    }
}
