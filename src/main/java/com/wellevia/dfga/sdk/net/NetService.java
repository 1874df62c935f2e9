/*
 * Builds and sends the SDK's HTTP requests: config fetches, a URL check, and uploads of event
 * batches, each through a DfgaHttpEngine. Upload requests go through the checkUploadAndGetEngine
 * overloads: the list form wraps device info and events into a JSON body and adds aid/tid query
 * parameters, then the string form sets the POST body, the optional CL-Eve header and the ts/key
 * checksum headers. The static sSeq counter is shared state: a successful upload through the
 * four-argument list overload increments it, and createClientLogHeader reports it as "seq". The
 * synchronous methods block on execute(), while the config fetches return through ConfigCallback.
 */
package com.wellevia.dfga.sdk.net;

import android.content.Context;
import android.text.TextUtils;

import com.wellevia.dfga.sdk.bean.AppEvent;
import com.wellevia.dfga.sdk.bean.DeviceInfo;
import com.wellevia.dfga.sdk.bean.Event;
import com.wellevia.dfga.sdk.bean.ServerResult;
import com.wellevia.dfga.sdk.bean.UploadInfo;
import com.wellevia.dfga.sdk.config.ConfigCallback;
import com.wellevia.dfga.sdk.db.DBManager;
import com.wellevia.dfga.sdk.manager.DeviceInfoManager;
import com.wellevia.dfga.sdk.manager.PreferencesTools;
import com.wellevia.dfga.sdk.manager.cache.GeneratedEventCounterCache;
import com.wellevia.dfga.sdk.net.app.NetType;
import com.wellevia.dfga.sdk.utils.GzipUtils;
import com.wellevia.dfga.sdk.utils.Logger;
import com.wellevia.dfga.sdk.utils.Md5Utils;
import com.wellevia.dfga.sdk.utils.SHA1Utils;
import com.google.gson.reflect.TypeToken;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class NetService {
    public static final String TAG = "NetService";

    /**
     * Count of successful uploads, raised only in uploadEventsSync(context, baseUrl, events,
     * isGzip) and sent as "seq" in the client log header.
     */
    public static int sSeq;

    public static void getConfig(Context context, String baseUrl, int project, int platform, ConfigCallback configCallback) {
        if (configCallback == null) {
            throw new NullPointerException("configCallback can't be null!!!");
        }
        // Here aid and tid come from the caller's project and platform, not from preferences as in
        // the upload path.
        UrlBuilder urlBuilder = new UrlBuilder(baseUrl).addQueryParameter("aid", String.valueOf(project)).addQueryParameter("tid", String.valueOf(platform));
        DfgaHttpEngine engine = new DfgaHttpEngine(urlBuilder.build(), DfgaHttpEngine.HttpMethod.GET).setContext(context);

        engine.enqueue(new NetCallback<String>() {
            @Override
            public void onError(Throwable e) {
                configCallback.onError(e);
            }

            @Override
            public void onResponse(String s) {
                configCallback.onResult(s);
            }
        });
    }

    public static void getAppConfig(Context context, String baseUrl, ConfigCallback configCallback) {
        if (configCallback == null) {
            throw new NullPointerException("configCallback can't be null!!!");
        }
        long timeStamp = System.currentTimeMillis();
        UrlBuilder urlBuilder = new UrlBuilder(baseUrl);
        Logger.e(TAG, "getAppConfig() urlBuilder:" + urlBuilder.build() + ", project:" + PreferencesTools.getDfgaProjectName(context));
        DfgaHttpEngine engine = new DfgaHttpEngine(urlBuilder.build(), DfgaHttpEngine.HttpMethod.POST, true).setContext(context);
        // The body is empty, so the checksum uses only the timestamp, with the same ts/key headers
        // that uploads carry.
        addCheckSum(engine, timeStamp, "", true);
        engine.enqueue(new NetCallback<String>() {
            @Override
            public void onError(Throwable e) {
                configCallback.onError(e);
            }

            @Override
            public void onResponse(String s) {
                configCallback.onResult(s);
            }
        });
    }

    /**
     * The key header is the uppercase SHA-1 of the timestamp joined to a fixed salt, so the server
     * can check it from the ts header alone. The body length, gzipped or raw, is computed only for
     * the log line and is not part of the key; a null body gives a length of 0.
     */
    public static void addCheckSum(DfgaHttpEngine httpEngine, long currentTime, String data, boolean isGzip) {

        int length = 0;
        if (data != null) {
            if (!isGzip) {
                length = data.getBytes().length;
            } else {
                length = GzipUtils.getCompressForGzip(data);
            }
        }
        Logger.d("currentTime: %s, length: %s", String.valueOf(currentTime), String.valueOf(length));
        String key = SHA1Utils.SHA1(String.valueOf(currentTime) + "YOUR_CHECKSUM_SALT").toUpperCase();

        httpEngine.addHeader("ts", String.valueOf(currentTime)).addHeader("key", key);
    }


    /**
     * Sends a blocking GET to the bare URL and counts it valid when the result is non-empty and is
     * not the text "401". For example, a result of "401" returns false.
     */
    public static boolean checkUrlSync(Context context, String baseUrl) {
        // if url valid return true
        UrlBuilder urlBuilder = new UrlBuilder(baseUrl);
        DfgaHttpEngine engine = new DfgaHttpEngine(urlBuilder.build(), DfgaHttpEngine.HttpMethod.GET).setContext(context);
        String result = engine.execute();
        return !TextUtils.isEmpty(result) && !TextUtils.equals(result, String.valueOf(HttpURLConnection.HTTP_UNAUTHORIZED));
    }

    /**
     * Uses the five-argument overload, which attaches the CL-Eve header but leaves sSeq unchanged,
     * unlike uploadNetRequestSuccessEventSync.
     */
    public static ServerResult uploadEventsSync(Context context, List<Event> events) {
        String clientLogHeader = createClientLogHeader(context, events);
        return uploadEventsSync(context, DownloadParams.getUploadEventUrl(), events, true, clientLogHeader);
    }

    public static ServerResult uploadNetRequestSuccessEventSync(Context context, List<Event> events) {
        return uploadEventsSync(context, DownloadParams.getLogxUrl(DownloadParams.getRandomLogxHost()), events, true);
    }

    public static ServerResult uploadAppEventsSync(Context context, List<AppEvent> appEvents) {
        long timeStamp = System.currentTimeMillis();

        UrlBuilder urlBuilder = new UrlBuilder(DownloadParams.getAppUrl(NetType.UPLOAD));
        Logger.e("uploadAppEventsSync() urlBuilder:" + urlBuilder.build() + ", project:" + PreferencesTools.getDfgaProjectName(context));

        // Each event's stored JSON is parsed back into a map first, so the body is a JSON array of
        // objects rather than an array of strings.
        String json = JsonHelper.toJson(extractData(appEvents));
        DfgaHttpEngine engine = new DfgaHttpEngine(urlBuilder.build(), DfgaHttpEngine.HttpMethod.POST, true).setPostBody(json).setContext(context);

        addCheckSum(engine, timeStamp, json, true);
        String result = engine.execute();
        return JsonHelper.parseJson(result, ServerResult.class);
    }

    /**
     * Keeps the input order, one map per AppEvent.
     */
    public static List<Map<String, Object>> extractData(List<AppEvent> events) {
        List<Map<String, Object>> list = new ArrayList<>();
        Map<String, Object> map;
        for (AppEvent appEvent : events) {
            map = JsonHelper.parseJson(appEvent.getEventData(), new TypeToken<Map<String, Object>>() {
            });
            list.add(map);
        }
        return list;
    }

    public static boolean isSuccess(ServerResult serverResult) {
        // A result code of 0 means success; a null result, such as from an unparsable response,
        // counts as failure.
        return serverResult != null && serverResult.getResult() == 0;
    }

    public static DfgaHttpEngine checkUploadAndGetEngine(Context context, String baseUrl, List<Event> events, boolean isGzip) {
        return checkUploadAndGetEngine(context, baseUrl, events, isGzip, "");
    }

    public static DfgaHttpEngine checkUploadAndGetEngine(Context context, String baseUrl, List<Event> events, boolean isGzip, String clientLogHeader) {
        DeviceInfoManager deviceInfoManager = DeviceInfoManager.getInstance();
        DeviceInfo deviceInfo = deviceInfoManager.getDeviceInfo(context);
        Logger.d("uploadEventNormal deviceInfo: " + deviceInfo);
        // A null list becomes an empty one, so the body still carries the device info.
        if (events == null) {
            Logger.d("uploadEventNormal event: null");
            events = new ArrayList<>();
        } else {
            Logger.d("uploadEventNormal event: " + JsonHelper.toJson(events));
        }
        // The aid sent is the app id stored for the current task id, and tid is that task id.
        int taskId = PreferencesTools.getTaskid(context);
        int project = PreferencesTools.getAppId(context, taskId);
        UploadInfo upload = new UploadInfo(deviceInfo, events);
        String json = JsonHelper.toJson(upload);
        Logger.d("upload event param: " + json);
        UrlBuilder urlBuilder = new UrlBuilder(baseUrl);
        urlBuilder.addQueryParameter("aid", String.valueOf(project));
        urlBuilder.addQueryParameter("tid", String.valueOf(taskId));
        return checkUploadAndGetEngine(context, urlBuilder.build(), json, isGzip, clientLogHeader);
    }

    public static ServerResult uploadEventsSync(Context context, String baseUrl, List<Event> events, boolean isGzip) {
        DfgaHttpEngine engine = checkUploadAndGetEngine(context, baseUrl, events, isGzip);
        String result = engine.execute();
        ServerResult serverResult = JsonHelper.parseJson(result, ServerResult.class);
        if (isSuccess(serverResult)) {
            // Only this overload advances sSeq, so the "seq" header value counts successful
            // uploads made through it.
            sSeq++;
        }
        return serverResult;
    }

    public static ServerResult uploadEventsSync(Context context, String baseUrl, String postString) {
        DfgaHttpEngine engine = checkUploadAndGetEngine(context, baseUrl, postString, false, "");
        String result = engine.execute();
        return JsonHelper.parseJson(result, ServerResult.class);
    }

    public static ServerResult uploadEventsSync(Context context, String baseUrl, List<Event> events, boolean isGzip, String clientLogHeader) {
        DfgaHttpEngine engine = checkUploadAndGetEngine(context, baseUrl, events, isGzip, clientLogHeader);
        String result = engine.execute();
        return JsonHelper.parseJson(result, ServerResult.class);
    }

    /**
     * Gzip is applied by the engine according to isGzip, and the checksum uses the same flag for
     * its logged length. The CL-Eve header is added only when clientLogHeader is non-empty.
     */
    public static DfgaHttpEngine checkUploadAndGetEngine(Context context, String url, String postString, boolean isGzip, String clientLogHeader) {
        DfgaHttpEngine engine;

        engine = new DfgaHttpEngine(url, DfgaHttpEngine.HttpMethod.POST, isGzip)
                .setContext(context);
        engine.setPostBody(postString);
        if (!TextUtils.isEmpty(clientLogHeader)) {
            engine.setHeader("CL-Eve", clientLogHeader);
        }
        addCheckSum(engine, System.currentTimeMillis(), postString, isGzip);
        return engine;
    }


    /**
     * Empty keys are dropped and the rest are sorted; their values are joined in key order, with
     * null values as "", then a fixed key is appended and the whole string is MD5-hashed. For
     * example, {"b":"2","a":"1"} hashes "12" followed by the key.
     */
    public static String getSign(Map<String, String> map) {
        ArrayList<String> sortKeyList = new ArrayList<>();

        StringBuilder sb = new StringBuilder();
        for (String key : map.keySet()) {
            if (!TextUtils.isEmpty(key)) {
                sortKeyList.add(key);
            }
        }

        Collections.sort(sortKeyList);
        for (String key : sortKeyList) {
            sb.append(map.get(key) != null ? map.get(key) : "");
        }
        sb.append("YOUR_SIGN_KEY");
        String md5Sign = Md5Utils.md5(sb.toString());
        return md5Sign;
    }

    /**
     * The events list must be non-null, because its size is read. The header is a JSON object
     * built from the device id, app id, event counters, sSeq and the batch size.
     */
    public static String createClientLogHeader(Context context, List<Event> events) {
        DeviceInfoManager mDeviceInfoManager = DeviceInfoManager.getInstance();
        DeviceInfo mDeviceInfo = mDeviceInfoManager.getDeviceInfo(context);
        int taskId = PreferencesTools.getTaskid(context);
        int appId = PreferencesTools.getAppId(context, taskId);
        HashMap<String, String> clientLogHeaderMap = new HashMap<>();
        clientLogHeaderMap.put("aid", String.valueOf(appId));
        clientLogHeaderMap.put("dss", getCounterInfo(context));
        clientLogHeaderMap.put("dtp", getExternalEvents(context, events));
        long lastEcount = DBManager.getInstance().getEventSizeByType(context, "1");
        long ecount = events.size();
        long recount = 0;
        // recount is how many stored type "1" events exceed this batch, never negative. For
        // example, 30 stored with 20 in the batch gives 10, and 15 stored gives 0.
        if (lastEcount > ecount) {
            recount = lastEcount - ecount;
        }
        clientLogHeaderMap.put("ecount", String.valueOf(ecount));
        clientLogHeaderMap.put("recount", String.valueOf(recount));
        clientLogHeaderMap.put("sdk", "1.3.1");
        clientLogHeaderMap.put("seq", String.valueOf(sSeq));
        clientLogHeaderMap.put("os", String.valueOf(2));
        clientLogHeaderMap.put("udid", mDeviceInfo.getUniqueDeviceId());
        return JsonHelper.mapToJson(clientLogHeaderMap);
    }


    /**
     * The four persisted counters, for SDK API calls, generated, saved and uploaded events, go out
     * as p1 to p4.
     */
    public static String getCounterInfo(Context context) {
        Map<String, Integer> counterJsonMap = new HashMap<>(4);
        counterJsonMap.put("p1", GeneratedEventCounterCache.getCountOfSDKApiCall(context));
        counterJsonMap.put("p2", GeneratedEventCounterCache.getCountOfEvents(context));
        counterJsonMap.put("p3", GeneratedEventCounterCache.getCountOfSavedEvents(context));
        counterJsonMap.put("p4", GeneratedEventCounterCache.getCountOfUploadedEvents(context));

        return new JSONObject(counterJsonMap).toString();
    }

    public static String getExternalEvents(Context context, List<Event> events) {
        for (int i = 0; i < events.size(); i++) {
            if (events.get(i).getSourceType().equals(String.valueOf(0))) {

            }
        }
        // Only the stored count of source type 0 events is reported, under "rec".
        Map<String, Long> counterJsonMap = new HashMap<>(4);
        counterJsonMap.put("rec", DBManager.getInstance().getEventSizeBySourceType(context, 0));
        return new JSONObject(counterJsonMap).toString();
    }

    public static class ParamsParser {

        public StringBuilder mStringBuilder = new StringBuilder();

        public ParamsParser addParam(String key, String value) {
            mStringBuilder.append(key).append("=").append(value).append("&");
            return this;
        }

        /**
         * Removes the trailing "&" left by the last addParam.
         */
        public String obtainString() {
            return mStringBuilder.deleteCharAt(mStringBuilder.length() - 1).toString();
        }

    }
}
