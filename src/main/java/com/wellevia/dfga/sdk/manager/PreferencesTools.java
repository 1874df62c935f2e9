/*
 * Stores SDK settings and values received from the server in a private SharedPreferences file
 * named after TAG, through static getters and setters that each open the file via the given
 * Context. init copies the DfgaConfig fields and also passes the ad id, the OAID and the SDK type
 * to the framework DeviceUtils. Task details are stored per task under keys built from the task
 * id, plus a current task id. Most setters write synchronously with commit, while putTaskInfo and
 * setAppScanList use apply. Many methods are synchronized on the class, which orders them against
 * each other but not against the unsynchronized ones.
 */
package com.wellevia.dfga.sdk.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.wellevia.dfga.sdk.DfgaConfig;
import com.wellevia.dfga.sdk.bean.ServerIp;
import com.wellevia.dfga.sdk.bean.TaskInfo;
import com.wellevia.dfga.sdk.net.JsonHelper;
import com.wellevia.dfga.sdk.utils.Constant;
import com.wellevia.dfga.sdk.utils.Logger;
import com.wellevia.dfga.sdk.utils.ReflectUtils;
import com.wellevia.dfga.sdk.utils.StringUtils;
import com.wellevia.framework.base.device.DeviceUtils;
import com.google.gson.reflect.TypeToken;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class PreferencesTools {
    public static final String TAG = "PreferencesTools";

    public static final String DFGA_ONE_TASK_ID = "dfga_one_app_id";
    public static final String DFGA_CORE_APP_PROJECT_NAME = "dfga_one_app_project";
    public static final String DFGA_CORE_APP_DOWNLOAD_CHANNEL = "dfga_one_app_download_channel";
    public static final String DFGA_CORE_PLATFORM = "dfga_one_platform";
    public static final String DFGA_CORE_MEDIA_ID = "dfga_one_media_id";
    public static final String DFGA_CORE_CID = "dfga_one_cid";
    public static final String DFGA_CORE_EID = "dfga_one_eid";

    public static final String DFGA_CORE_DELTA_TIME = "dfga_one_delta_time";

    public static final String DFGA_CORE_STOP_REPORTING_LOGX = "dfga_one_stop_reporting";


    public static final String PREFERENCE_TASK_ID = "preference_task_id";
    public static final String PREFERENCE_AD_ID = "preference_ad_id";
    public static final String PREFERENCE_AF_ID = "preference_af_id";
    public static final String PREFERENCE_ADMONITOR_ID = "preference_ad_monitor_id";

    public static final String PREFERENCE_CLIENT_LOG_INTERVAL_TIME = "preference_interval_time";
    public static final String PREFERENCE_CLIENT_LOG_PIECE = "preference_piece";
    public static final String PREFERENCE_MONITOR_LOG_INTERVAL_TIME = "preference_monitor_interval_time";
    public static final String PREFERENCE_MONITOR_LOG_PIECE = "preference_monitor_piece";

    public static final String PREFERENCE_CPU_INFO = "preference_cpu_info";
    public static final String PREFERENCE_GPU_INFO = "preference_gpu_info";
    public static final String PREFERENCE_SERVER_IP_LIST = "preference_server_ip_list";
    public static final String PREFERENCE_SCAN_APP_LIST_INTERVAL = "preference_scan_app_list_interval";
    public static final String PREFERENCE_SCAN_APP_LIST = "preference_scan_app_list";

    /**
     * MODE_PRIVATE limits the preferences file to this app.
     */
    public static final int MODE = Context.MODE_PRIVATE;

    /**
     * Offset in milliseconds between a server-supplied time and the local clock, kept in memory by
     * setDfgaAppDeltaTime. getDfgaAppDeltaTime reads the persisted copy, not this field.
     */
    public static long deltaTime;

    /**
     * 初始化配置
     * @param context
     * @param dfgaConfig
     */
    public synchronized static void init(Context context, DfgaConfig dfgaConfig) {
        // dfgaConfig must be non-null. setOneAppId, setCorePlatform and setCoreMediaId skip 0 or
        // null values, so earlier stored values survive a config that leaves those fields unset.
        // The project name and download channel are written as given, including null.
        Logger.e(TAG, "init() dfgaConfig: " + dfgaConfig);

        setAdId(context, dfgaConfig.adId);
        setAfId(context, dfgaConfig.afId);
        setOaId(context, dfgaConfig.oaId);
        DeviceUtils.setSdkType(context, "SDK_TYPE_APP");
        scanApp(context, dfgaConfig.taskId);
        // dfga one attributes
        setOneAppId(context, dfgaConfig.oneAppId);
        setCorePlatform(context, dfgaConfig.platform);
        setCoreMediaId(context, dfgaConfig.mediaId);
        setDfgaProjectName(context, dfgaConfig.projectName);
        setDfgaDownloadChannel(context, dfgaConfig.appDownloadChannel);
        setDfgaCoreCid(context, dfgaConfig.cid);
        setDfgaCoreEid(context, dfgaConfig.eid);
    }

    public static int getTaskIdIfSaved(final Context context) {
        // Checks task 4 and then task 2, and returns the first one with a nonzero stored app id,
        // or 0 if neither has one. For example, if only task_app_id_2 is set to 17, the result is
        // 2.
        int taskId = 4;
        int aid = getAppId(context, taskId);
        if (aid != 0) {
            return taskId;
        }
        taskId = 2;
        aid = getAppId(context, taskId);
        if (aid != 0) {
            return taskId;
        }
        taskId = 0;
        return taskId;
    }

    public static String getAdId(Context context) {
        String cachedId = getSharedPreferences(context).getString(PREFERENCE_AD_ID, Constant.DefaultValue.NULL);
        // When the cached ad id counts as unset, the framework DeviceUtils.getAdid is called by
        // reflection. Its result is cast to String and returned without being saved back.
        if (StringUtils.isNULL(cachedId)) {
            cachedId = (String) ReflectUtils.invokeStaticMethod("com.wellevia.framework.base.device.DeviceUtils",
                    "getAdid",  new Class[]{Context.class},
                    new Object[]{context});
        }
        return cachedId;
    }

    public static void setAdId(Context context, String adid) {
        SharedPreferences.Editor editor = getEditor(context);

        // Null and empty input both become "" in the preferences and in the framework DeviceUtils.
        editor.putString(PREFERENCE_AD_ID, !TextUtils.isEmpty(adid) ? adid:"").commit();
        DeviceUtils.setAdid(context, TextUtils.isEmpty(adid) ? "":adid);

    }

    public static String getAfId(Context context) {
        return getSharedPreferences(context).getString(PREFERENCE_AF_ID, Constant.DefaultValue.NULL);
    }

    public static void setAfId(Context context, String afId) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putString(PREFERENCE_AF_ID, TextUtils.isEmpty(afId) ? "":afId).commit();
    }

    public static void setOaId(Context context, String oaId) {
        // The OAID is not stored in this file. It only goes to the framework DeviceUtils, with
        // empty input replaced by Constant.DefaultValue.NULL.
        DeviceUtils.setMiitOAID(context, TextUtils.isEmpty(oaId) ? Constant.DefaultValue.NULL:oaId);
    }

    @Deprecated
    public static String getAdmonitorId(Context context) {
        return getSharedPreferences(context).getString(PREFERENCE_ADMONITOR_ID, Constant.DefaultValue.NULL);
    }

    @Deprecated
    public static void setAdmonitorId(Context context, String admonitorId) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putString(PREFERENCE_ADMONITOR_ID, admonitorId).commit();
    }

    public static synchronized int getOneAppId(Context context) {
        // -1 means never set; 0 is never stored because setOneAppId returns early on 0.
        return getSharedPreferences(context).getInt(DFGA_ONE_TASK_ID, -1);
    }

    public static synchronized void setOneAppId(Context context, int oneTaskId) {
        if (oneTaskId == 0) {
            return;
        }
        SharedPreferences.Editor editor = getEditor(context);
        editor.putInt(DFGA_ONE_TASK_ID, oneTaskId).commit();
    }

    public static synchronized void setDfgaDownloadChannel(Context context, String projectDownloadChannel) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putString(DFGA_CORE_APP_DOWNLOAD_CHANNEL, projectDownloadChannel).commit();
    }

    public static synchronized String getDfgaDownloadChannel(Context context) {
        // Returns "" when no channel has been stored.
        String dfgaDownloadChannel = getSharedPreferences(context).getString(DFGA_CORE_APP_DOWNLOAD_CHANNEL, "");
        return dfgaDownloadChannel;
    }

    public static synchronized void setDfgaProjectName(Context context, String projectName) {
        Log.e(TAG, "setDfgaProjectName() projectName:" + projectName);
        SharedPreferences.Editor editor = getEditor(context);
        editor.putString(DFGA_CORE_APP_PROJECT_NAME, projectName).commit();
    }

    public static synchronized String getDfgaProjectName(Context context) {
        String projectName = getSharedPreferences(context).getString(DFGA_CORE_APP_PROJECT_NAME, "");
        Log.e(TAG, "getDfgaProjectName() projectName:" + projectName);
        return projectName;
    }

    public static synchronized void setDfgaAppDeltaTime(Context context, long deltaTime){
        // The argument is a time in milliseconds, and what is stored is that time minus the
        // current local time. For example, passing 1000005000 when the clock reads 1000000000
        // stores 5000. Zero or negative input leaves both the field and the stored value
        // unchanged.
        if(deltaTime > 0) {
            PreferencesTools.deltaTime = deltaTime - System.currentTimeMillis();
            SharedPreferences.Editor editor = getEditor(context);
            editor.putLong(DFGA_CORE_DELTA_TIME, PreferencesTools.deltaTime).commit();
        }
    }

    public static synchronized long getDfgaAppDeltaTime(Context context){
        // Defaults to 0 when the value was never set or after clearDfgaAppDeltaTime.
        long delta = getSharedPreferences(context).getLong(DFGA_CORE_DELTA_TIME, 0);
        return delta;
    }

    public static synchronized void clearDfgaAppDeltaTime(Context context){
        SharedPreferences.Editor editor = getEditor(context);
        editor.remove(DFGA_CORE_DELTA_TIME).commit();
    }

    public static void setStopReportingLogx(Context context, boolean status){
        SharedPreferences.Editor editor = getEditor(context);
        editor.putBoolean(DFGA_CORE_STOP_REPORTING_LOGX, status).commit();
    }

    public static boolean ifStopReportingLogx(Context context){
        // Defaults to false, so reporting stays on until the flag is stored as true.
        return getSharedPreferences(context).getBoolean(DFGA_CORE_STOP_REPORTING_LOGX, false);
    }

    public static synchronized String getCorePlatform(Context context){
        // The null default distinguishes a platform that was never stored from a stored empty
        // string.
        String platform = getSharedPreferences(context).getString(DFGA_CORE_PLATFORM, null);
        return platform;
    }

    public static synchronized void setCorePlatform(Context context, final String platform){
        if(null == platform){
            return;
        }
        SharedPreferences.Editor editor = getEditor(context);
        editor.putString(DFGA_CORE_PLATFORM, platform).commit();
    }

    public static synchronized int geCoreMediaId(Context context){
        // -1 when unset; setCoreMediaId never stores 0.
        int mediaId = getSharedPreferences(context).getInt(DFGA_CORE_MEDIA_ID, -1);
        return mediaId;
    }

    public static synchronized void setCoreMediaId(Context context, int mediaId){
        if(0 == mediaId){
            return;
        }
        SharedPreferences.Editor editor = getEditor(context);
        editor.putInt(DFGA_CORE_MEDIA_ID, mediaId).commit();
    }

    public static void setDfgaCoreCid(Context context, String cid) {
        SharedPreferences.Editor editor = getEditor(context);
        // Empty or null cid is stored as Constant.DefaultValue.NULL, and the same holds for eid
        // below.
        editor.putString(DFGA_CORE_CID, TextUtils.isEmpty(cid) ? Constant.DefaultValue.NULL : cid).commit();
    }

    public static String getDfgaCoreCid(Context context) {
        return getSharedPreferences(context).getString(DFGA_CORE_CID, Constant.DefaultValue.NULL);
    }

    public static void setDfgaCoreEid(Context context, String nEid) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putString(DFGA_CORE_EID, TextUtils.isEmpty(nEid) ? Constant.DefaultValue.NULL : nEid).commit();
    }

    public static String getDfgaCoreEid(Context context) {
        return getSharedPreferences(context).getString(DFGA_CORE_EID, Constant.DefaultValue.NULL);
    }

    public static synchronized void setMonitorLogIntervalTime(Context context, int intervalTime) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putInt(PREFERENCE_MONITOR_LOG_INTERVAL_TIME, intervalTime).commit();
    }

    /**
     * 获取监听日志定时上传时间
     * @param context
     * @return
     */
    public static synchronized int getMonitorLogIntervalTime(Context context) {
        // Defaults to 60 when no interval has been stored; the unit is not fixed in this class.
        return getSharedPreferences(context).getInt(PREFERENCE_MONITOR_LOG_INTERVAL_TIME,
                60);
    }

    /**
     * 设置记录事件数量阈值，达到阈值直接上报
     * @param context
     * @param piece
     */
    public static synchronized void setMonitorLogUpdatePiece(Context context, int piece) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putInt(PREFERENCE_MONITOR_LOG_PIECE, piece).commit();
    }

    /**
     * 获取记录事件数量阈值，默认无阈值，直接到定时上报时上报
     * 0：默认为无阈值，不用根据数量上传日志，达到定时时间上传日志
     * @param context
     * @return
     */
    public static synchronized int getMonitorLogUpdatePiece(Context context) {
        return getSharedPreferences(context).getInt(PREFERENCE_MONITOR_LOG_PIECE, 0);
    }

    public static synchronized void setClientLogIntervalTime(Context context, int intervalTime) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putInt(PREFERENCE_CLIENT_LOG_INTERVAL_TIME, intervalTime).commit();
    }

    /**
     * 获取客户端事件上报时间
     * @param context
     * @return
     */
    public static synchronized int getClientLogIntervalTime(Context context) {
        // The client-log interval defaults to 3, whereas the monitor-log interval defaults to 60.
        return getSharedPreferences(context).getInt(PREFERENCE_CLIENT_LOG_INTERVAL_TIME,
                3);
    }

    /**
     * 设置记录事件数量阈值，达到阈值直接上报
     * @param context
     * @param piece
     */
    public static synchronized void setClientLogUpdatePiece(Context context, int piece) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putInt(PREFERENCE_CLIENT_LOG_PIECE, piece).commit();
    }

    /**
     * 获取事件上传阈值，默认为0，无阈值
     * @param context
     * @return
     */
    public static synchronized int getClientLogUpdatePiece(Context context) {
        return getSharedPreferences(context).getInt(PREFERENCE_CLIENT_LOG_PIECE, 0);
    }

    public static String getGpuInfo(Context context) {
        return getSharedPreferences(context).getString(PREFERENCE_GPU_INFO, Constant.DefaultValue.NULL);
    }

    public static void setGpuInfo(Context context, String gpu) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putString(PREFERENCE_GPU_INFO, TextUtils.isEmpty(gpu) ? "":gpu).commit();
    }

    public static String getCpuInfo(Context context) {
        return getSharedPreferences(context).getString(PREFERENCE_CPU_INFO, Constant.DefaultValue.NULL);
    }

    public static void setCpuInfo(Context context, String cpu) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putString(PREFERENCE_CPU_INFO, TextUtils.isEmpty(cpu) ? "":cpu).commit();
    }

    public static ServerIp getServerIpBean(Context context, String hostUrl) {
        // Only the host of hostUrl is matched, so its scheme, port and path are ignored. It is
        // compared with each stored ServerIp name after trimming both, and the first match is
        // returned. The result is null for a malformed URL, an empty or missing list, or no match.
        List<ServerIp> serverIpList = getServerIpList(context);

        URL url = null;
        String name;
        try {
            url = new URL(hostUrl);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        if (url != null) {
            name = url.getHost();
        } else {
            return null;
        }
        ServerIp ipBean;
        if (serverIpList == null || serverIpList.size() <= 0) {
            return null;
        }
        for (int i = 0; i < serverIpList.size(); i++) {
            ipBean = serverIpList.get(i);
            String ipName = ipBean.getName().trim();
            if (TextUtils.equals(ipName, name.trim())) {
                return ipBean;
            }
        }
        return null;
    }

    public static List<ServerIp> getServerIpList(Context context) {
        String listStr = getSharedPreferences(context).getString(PREFERENCE_SERVER_IP_LIST, "");
        // The stored JSON array is read back as a generic List through a Gson TypeToken; the value
        // is "" when nothing has been saved.
        List<ServerIp> list = JsonHelper.parseJson(listStr, new TypeToken<List<ServerIp>>() {
        });
        return list;
    }

    public static boolean setServerIpList(Context context, List<ServerIp> list) {
        // A null or empty list is not saved and returns false, leaving the previous list in place;
        // otherwise the result is whether commit succeeded.
        if (list == null || list.size() <= 0) {
            return false;
        }
        String listJson = JsonHelper.toJson(list);
        return getEditor(context).putString(PREFERENCE_SERVER_IP_LIST, listJson).commit();
    }

    public static long getAppScanInterval(Context context) {
        return getSharedPreferences(context).getLong(PREFERENCE_SCAN_APP_LIST_INTERVAL, 0);
    }

    public static void setAppScanInterval(Context context, long interval) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putLong(PREFERENCE_SCAN_APP_LIST_INTERVAL, interval).commit();
    }

    public static List<String> getAppScanList(Context context) {
        List<String> list = new ArrayList<>();
        String appListStr = getSharedPreferences(context).getString(PREFERENCE_SCAN_APP_LIST, "");
        // Returns a new empty list when nothing is stored, without parsing an empty string.
        if (TextUtils.isEmpty(appListStr)) {
            return list;
        }
        list = JsonHelper.parseJson(appListStr, new TypeToken<List<String>>() {
        });
        return list;
    }

    public static void setAppScanList(Context context, List<String> appList) {
        if (appList == null) {
            Logger.d(TAG, "setAppScanList list ------- is empty!!!!");
            return;
        }
        SharedPreferences.Editor editor = getEditor(context);
        String scanAppStr = JsonHelper.toJson(appList);
        // apply writes to disk in the background but updates the in-memory copy at once, so an
        // immediate getAppScanList already sees the new list.
        editor.putString(PREFERENCE_SCAN_APP_LIST, scanAppStr).apply();
    }

    public synchronized static void scanApp(Context context, int taskId) {
    }

    public synchronized static SharedPreferences.Editor getEditor(Context context) {
        return getSharedPreferences(context).edit();
    }

    public synchronized static SharedPreferences getSharedPreferences(Context context) {
        // Every getter and setter goes through this single file named "PreferencesTools".
        return context.getSharedPreferences(TAG, MODE);
    }

    public static String generateAppId(int taskId) {
        // Per-task key; task 4, for example, gives "task_app_id_4". The channel and version keys
        // below follow the same pattern.
        return "task_app_id_" + taskId;
    }

    public static String generateChannelId(int taskId) {
        return "task_channel_id_" + taskId;
    }

    public static String generateVersion(int taskId) {
        return "task_task_version_" + taskId;
    }

    public synchronized static void putTaskInfo(Context context, TaskInfo info) {
        // Also records this task as the current one under PREFERENCE_TASK_ID, which getTaskid
        // returns and IllegalCallManager uses for its error events.
        int taskId = info.getTid();
        getEditor(context)
                .putInt(PREFERENCE_TASK_ID, taskId)
                .putInt(generateAppId(taskId), info.getAid())
                .putInt(generateChannelId(taskId), info.getChannelId())
                .putString(generateVersion(taskId), info.getTaskVersion())
                .apply();
    }

    public synchronized static int getTaskid(Context context) {
        // Returns 0 when no task info has been saved yet.
        int taskId = getSharedPreferences(context).getInt(PREFERENCE_TASK_ID, 0);
        return taskId;
    }

    public synchronized static TaskInfo getTaskInfo(Context context, int taskId) {
        // Missing entries come back as 0, 0 and "" rather than null, so a task with no saved data
        // cannot be told apart from one whose stored values are zero.
        return new TaskInfo()
                .setAid(getAppId(context, taskId))
                .setChannelId(getChannelId(context, taskId))
                .setTaskVersion(getTaskVersion(context, taskId))
                .setTid(taskId);
    }

    public synchronized static int getAppId(Context context, int taskId) {
        return getSharedPreferences(context).getInt(generateAppId(taskId), 0);
    }

    public synchronized static int getChannelId(Context context, int taskId) {
        return getSharedPreferences(context).getInt(generateChannelId(taskId), 0);
    }

    public synchronized static String getTaskVersion(Context context, int taskId) {
        return getSharedPreferences(context).getString(generateVersion(taskId), "");
    }
}
