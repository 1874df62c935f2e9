/*
 * Keeps TaskInfo records keyed by task id, both in memory and on disk through PreferencesTools.
 * init builds a record from DfgaConfig and writes it to both places. getTaskInfo prefers memory
 * and falls back to disk, so a record saved by an earlier process is still found. checkTaskInfo
 * validates the ids, throwing in debug mode and returning false otherwise. The single instance is
 * created by the holder class on the first getInstance.
 */
package com.wellevia.dfga.sdk.manager;

import android.content.Context;

import com.wellevia.dfga.sdk.DfgaConfig;
import com.wellevia.dfga.sdk.bean.TaskInfo;
import com.wellevia.dfga.sdk.utils.Logger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class TaskInfoManager {

    /**
     * Keys are String.valueOf(taskId), for example 7 becomes "7"; lookups must use the same
     * conversion.
     */
    public HashMap<String, TaskInfo> mTaskInfoMap = new HashMap<>();

    private TaskInfoManager() {
    }

    public static TaskInfoManager getInstance() {
        return TaskInfoManagerHolder.INSTANCE;
    }

    public static class TaskInfoManagerHolder {
        public static final TaskInfoManager INSTANCE = new TaskInfoManager();
    }

    public boolean checkTaskInfo(TaskInfo taskInfo) {

        if (null == taskInfo) {
            return false;
        }

        // A tid of zero or below marks a record that was not initialized; debug mode fails loudly,
        // while release mode only rejects it.
        if (taskInfo.getTid() <= 0) {
            Logger.e("taskInfo: tid = " + taskInfo.getTid());
            if (Logger.isDebugMode()) {
                throw new IllegalStateException("please call init app info first. tid = " + taskInfo.getTid());
            }
            return false;
        }

        if (taskInfo.getAid() <= 0) {
            Logger.e("taskInfo: aid = " + taskInfo.getAid());
            if (Logger.isDebugMode()) {
                throw new IllegalStateException("please call initAppInfo first. aid:" + taskInfo.getAid());
            }
            return false;
        }

        return true;
    }

    /**
     * Joins each record's toString with ", " and no trailing separator, in HashMap iteration
     * order; an empty map gives "".
     */
    public String getAllTaskInfo() {
        StringBuilder str = new StringBuilder();
        Iterator<Map.Entry<String, TaskInfo>> entries = mTaskInfoMap.entrySet().iterator();
        while (entries.hasNext()) {
            Map.Entry<String, TaskInfo> entry = entries.next();
            str.append(entry.getValue().toString());
            if (entries.hasNext()) {
                str.append(", ");
            }
        }

        return str.toString();
    }

    public synchronized TaskInfo getTaskInfo(Context context, int taskId) {
        TaskInfo taskInfo;
        if (mTaskInfoMap.containsKey(String.valueOf(taskId))) {
            taskInfo = mTaskInfoMap.get(String.valueOf(taskId));
            Logger.v("get TaskInfo from memory taskInfo:" + taskInfo);
        } else {
            // A disk hit is not cached in the map, so each later miss reads storage again.
            taskInfo = PreferencesTools.getTaskInfo(context, taskId);
            Logger.v("get TaskInfo from disk taskInfo:" + taskInfo);
        }
        return taskInfo;
    }

    public synchronized void init(Context context, DfgaConfig dfgaConfig) {
        int taskId = dfgaConfig.taskId;
        TaskInfo taskInfo = new TaskInfo(taskId, dfgaConfig.appId, dfgaConfig.channelId, dfgaConfig.taskVersion);
        mTaskInfoMap.put(String.valueOf(taskId), taskInfo);
        PreferencesTools.putTaskInfo(context, taskInfo);

        // Reads the just-written record back from disk and logs it.
        Logger.e(PreferencesTools.getTaskInfo(context, taskId).toString());
    }
}
