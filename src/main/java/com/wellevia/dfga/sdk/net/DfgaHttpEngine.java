/*
 * Wraps one HttpURLConnection per instance to send a single GET, raw POST or multipart form POST
 * and return the response body as a UTF-8 string. The constructor opens and configures the
 * connection, and the chained setters add headers, a body and form parts. execute then runs the
 * request on the caller's thread, while enqueue runs it on a shared pool and posts the result to
 * the main thread. request picks requestGet, requestWithData or requestForm from the method and
 * the form lists, and each of them ends in getResult, which reads the body and reports non-200
 * codes and slow steps as events. Headers must be set before request runs, and request disconnects
 * the connection when it finishes.
 */
package com.wellevia.dfga.sdk.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;

import com.wellevia.dfga.sdk.event.EventManager;
import com.wellevia.dfga.sdk.manager.PreferencesTools;
import com.wellevia.dfga.sdk.utils.AppEventKey;
import com.wellevia.dfga.sdk.utils.GzipUtils;
import com.wellevia.dfga.sdk.utils.Logger;
import com.wellevia.dfga.sdk.utils.MonitoringExceptionUtils;
import com.wellevia.dfga.sdk.utils.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executor;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DfgaHttpEngine {
    /**
     * Optional; when null, the exception and non-200 reports through monitorNetError are skipped.
     */
    public Context mContext;

    /**
     * Raw payload for requestWithData; an empty body is written when setPostBody is never called.
     */
    public String mBody = "";
    /**
     * Key/path pairs, where entries from addMultipartFileList have a null key; a non-empty list
     * sends a POST down the form path.
     */
    public List<Pair<String, String>> mMultipartPathList = new ArrayList<>();
    /**
     * Name/value pairs that writeFormData writes as multipart parts, in insertion order.
     */
    public List<Pair<String, String>> mFormList = new ArrayList<>();

    /**
     * Controls the summary log in request and the header logging in printRequest and
     * printResponse; on by default.
     */
    public boolean mShowDetail = true;
    public static final String CRLF = "\r\n";
    public HttpURLConnection mConnection;
    /**
     * Shared by all instances; the static block below gives it two core threads, no practical
     * maximum and a SynchronousQueue, so a task that finds no idle thread gets a new one, and
     * threads beyond the core two exit after 60 seconds idle.
     */
    public static Executor sExecutorService = null;

    public NetCallback<String> mCallback;
    /**
     * Bound to the main looper, so runnables posted through it run on the UI thread.
     */
    public Handler mHandler;

    public static final String DEFAULT_CONTENT_ENCODING = "gzip";
    public static final String DEFAULT_URL_ENCODE = "application/x-www-form-urlencoded;charset=UTF-8;json";
    public static final String GZIP_URL_ENCODE = "application/x-gzip;charset=UTF-8;";

    public boolean mIsGzip;
    /**
     * Compared with the time spent in getOutputStream and in getResponseCode; a time at or above
     * it triggers an event.
     */
    public static final long LATENCY_TIME_TO_TRIGGER_TRACKING = 3000l;//延迟超过3秒时埋点

    static {
        //带工厂，可指定名称的线程池
        sExecutorService = new ThreadPoolExecutor(2, Integer.MAX_VALUE,
                60L, TimeUnit.SECONDS,
                new SynchronousQueue<>(),
                new DfgaThreadFactory("DfgaHttp-Thread"));
    }

    /**
     * If opening the connection or setting the method throws, the exception is logged and
     * mConnection stays null, which turns the setters into no-ops and makes request return an
     * empty string. Any method other than GET is sent as POST with output enabled.
     */
    public DfgaHttpEngine(String url, HttpMethod method) {
        try {
            mHandler = new Handler(Looper.getMainLooper());
            mConnection = openConnection(url);
            if (method == HttpMethod.GET) {
                mConnection.setRequestMethod("GET");
            } else {
                mConnection.setRequestMethod("POST");
                //设置可以写入post数据
                mConnection.setDoOutput(true);
            }
            mConnection.setUseCaches(false);

        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e){
            Logger.e(StringUtils.getStackTrace(e));
        }
    }

    public DfgaHttpEngine(String url, HttpMethod method, boolean isGZip) {
        this(url, method);
        // Returns early when the delegated constructor could not open a connection.
        if (mConnection == null) {
            return;
        }
        // requestWithData reads this Content-Encoding header later to decide whether to gzip the
        // body.
        if (isGZip) {
            mConnection.setRequestProperty("Content-Encoding", DEFAULT_CONTENT_ENCODING);
        }
        mConnection.setRequestProperty("Content-Type", isGZip ? GZIP_URL_ENCODE : DEFAULT_URL_ENCODE);
    }

    public DfgaHttpEngine(UrlBuilder urlBuilder, HttpMethod method) {
        this(urlBuilder.build(), method);
    }

    public DfgaHttpEngine setContext(Context context) {
        mContext = context;
        return this;
    }

    /**
     * Replaces any existing value for the header, while addHeader appends another value; both do
     * nothing when no connection was opened.
     */
    public DfgaHttpEngine setHeader(String k, String v) {
        if (mConnection != null) {
            mConnection.setRequestProperty(k, v);
        }
        return this;
    }

    public DfgaHttpEngine addHeader(String k, String v) {
        if (mConnection != null) {
            mConnection.addRequestProperty(k, v);
        }
        return this;
    }

    public DfgaHttpEngine addMultipartFile(String key, String pathName) {
        mMultipartPathList.add(new Pair<>(key, pathName));
        return this;
    }

    public DfgaHttpEngine addMultipartFileList(List<String> stringList) {
        if (stringList == null) {
            return this;
        }

        // Each path becomes a pair with a null key.
        ArrayList<Pair<String, String>> resultList = new ArrayList<>();
        for (String filePath : stringList) {
            Pair<String, String> filePair = new Pair<>(null, filePath);
            resultList.add(filePair);
        }

        mMultipartPathList.addAll(resultList);

        return this;
    }

    public DfgaHttpEngine addFormDataPart(String name, String value) {
        mFormList.add(new Pair<>(name, value));
        return this;
    }

    /**
     * For a name that appears more than once, the later value wins.
     */
    public HashMap<String, String> getFormDataMap() {
        HashMap<String, String> formDataMap = new HashMap<>();

        int size = mFormList.size();
        for (int i = 0; i < size; i++) {
            Pair<String, String> formData = mFormList.get(i);
            formDataMap.put(formData.first, formData.second);
        }

        return formDataMap;
    }

    public DfgaHttpEngine setPostBody(String body) {
        mBody = body;
        return this;
    }

    /**
     * Opens the response stream directly, outside request; returns null when there is no
     * connection or the stream cannot be opened.
     */
    public InputStream obtainInputStream() {
        if(mConnection == null) return null;
        try {
            return mConnection.getInputStream();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Runs request on a pool thread and posts its result to the callback on the main thread; the
     * callback must be non-null because the posted runnable calls it without a check.
     */
    public void enqueue(NetCallback<String> callback) {
        mCallback = callback;
        sExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                final String result = request();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mCallback.onResponse(result);
                    }
                });
            }
        });
    }

    /**
     * Runs the whole request synchronously on the calling thread.
     */
    public String execute() {
        String content = request();
        Logger.d("request raw content: " + content);
        return content;
    }

    /**
     * Returns an empty string when there is no connection or when any step throws. On an exception
     * it posts onError and, if a context is set, a network-error report to the main thread.
     */
    private String request() {
        final long startTime = System.currentTimeMillis();
        if (mConnection == null) {
            return "";
        }
        try {
            if (mShowDetail) {
                Logger.v("request %s sent:%s mBody:%s mMultipartPathList:%d, %d",
                        mConnection.getRequestMethod(),
                        mConnection.getURL().toString(),
                        mBody,
                        mMultipartPathList.size(),
                        mFormList.size());
            }

            if (mConnection.getRequestMethod().equals("GET")) {
                return requestGet();
            }else if (mConnection.getRequestMethod().equals("POST")) {
                // A POST with at least one file path or form field is sent as multipart; otherwise
                // mBody is sent as is.
                if (mMultipartPathList.size() > 0 || mFormList.size() > 0) {
                    return requestForm();
                }
                return requestWithData();
            }
        } catch (final Exception e) {
            e.printStackTrace();
            Logger.w("dfga http error :" + e.getMessage());
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onError(e);
                    }
                    if (mContext != null) {
                        String exception = "Failed to connect to the server";
                        // Reported with code -1 because no HTTP status was obtained.
                        monitorNetError("request()", startTime, -1, mConnection.getURL().toString(), exception, e);
                    }
                }
            });
        } finally {
            // Runs after the return value is computed, so getResult has read the whole body before
            // the disconnect.
            if (mConnection != null) {
                mConnection.disconnect();
            }
        }
        return "";
    }

    /**
     * 以 GET 方式请求数据
     * @throws IOException
     */
    private String requestGet() throws IOException {
        String requestConTent = printRequest();
        return getResult(requestConTent);
    }

    /**
     * 直接发送带参数的 Post
     * @throws IOException
     */
    private String requestWithData() throws IOException {
        // Headers are read before getOutputStream, because that call connects and request
        // properties cannot be read after connecting.
        String requestConTent = printRequest();

        final long startTime = System.currentTimeMillis();
        // Opening the output stream connects, so its duration is effectively the connect time
        // checked against the threshold.
        OutputStream out = mConnection.getOutputStream();
        trackHighLatencyRequest("getOutputStream", startTime);

        String contentEncode = mConnection.getRequestProperty("Content-Encoding");
        // For example, the gzip constructor sets this header, so its body goes through
        // compressForGzip.
        if (contentEncode != null && contentEncode.equals("gzip")) {
            out.write(GzipUtils.compressForGzip(mBody));
        } else {
            out.write(mBody.getBytes());
        }

        return getResult(requestConTent);
    }

    /**
     * 以 multipart/form-data 方式发送表单
     * @throws IOException
     */
    private String requestForm() throws IOException {
        boolean isForm = mMultipartPathList.size() > 0 || mFormList.size() > 0;
        String requestContent = "";

        if (isForm) {
            String boundary = genBoundary();
            //设置编码集
            mConnection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            requestContent = printRequest();
            DataOutputStream outputStream = new DataOutputStream(mConnection.getOutputStream());

            //写入数据
            writeFormData(boundary, outputStream);
            //写入表尾
            writeUTF(outputStream, "--" + boundary + "--");
            //刷新缓冲区
            outputStream.flush();
        }

        if (!isForm) {
            requestContent = printRequest();
        }
        return getResult(requestContent);
    }

    /**
     * Times how long getResponseCode blocks, then reads the full body in 2048-byte chunks and
     * decodes it as UTF-8. Codes of 400 and above are read from getErrorStream because
     * getInputStream throws for them. A null stream, such as an error response with no body,
     * yields an empty string.
     */
    private String getResult(String requestContent) throws IOException {
        final long startTime = System.currentTimeMillis();
        int httpCode = mConnection.getResponseCode();
        trackHighLatencyRequest("getResponseCode", startTime);

        ByteArrayOutputStream bos = new ByteArrayOutputStream();

        InputStream inputStream = null;
        if (httpCode >= 400) {
            inputStream = mConnection.getErrorStream();
        } else {
            inputStream = mConnection.getInputStream();
        }

        if (inputStream == null) {
            Logger.e("inputStream is null and code is " + httpCode);
            return "";
        }

        byte[] data = new byte[2048];
        int count = -1;

        while ((count = inputStream.read(data, 0, 2048)) != -1) {
            bos.write(data, 0, count);
        }
        printResponse();

        byte[] bytes = bos.toByteArray();
        String result = new String(bytes, "utf8");

        String url = mConnection.getURL().toString();
        // Any status other than 200 is reported when a context is set, including other 2xx codes
        // such as 204; the time covers the span from before getResponseCode to the end of the
        // read.
        if (httpCode != 200 && mContext != null) {
            monitorNetError("getResult()", startTime, httpCode, url, mConnection.getResponseMessage(),
                    new Exception("Exception"));
        }

        Logger.v("httpCode = " + httpCode + ", url = " + url);

        return result;
    }

    /**
     * 16 random bytes in Base64 without line breaks give a 24-character boundary that ends in two
     * '=' padding characters.
     */
    public static String genBoundary() {
        Random random = new Random();
        byte [] bytes = new byte[16];
        random.nextBytes(bytes);

        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /**
     * Writes each field as a boundary line, a Content-Disposition header naming the field, a blank
     * line, the value and a closing CRLF.
     */
    private void writeFormData(String boundary, DataOutputStream outputStream) throws IOException {
        int length = mFormList.size();
        for (int i = 0; i < length; i++) {
            Pair<String, String> formData = mFormList.get(i);

            //标识数据的开始
            writeUTF(outputStream, "--" + boundary + CRLF);

            String formString = "Content-Disposition: form-data; name=\"" + formData.first + "\"" + CRLF;

            //字段的 Content-Disposition 和字段名
            writeUTF(outputStream, formString);

            //头部与内容之间的空行
            writeUTF(outputStream, CRLF);

            //字段值
            writeUTF(outputStream, formData.second);

            //换行
            writeUTF(outputStream, CRLF);

            outputStream.flush();
        }
    }

    /**
     * Logs each header value and returns the whole property map as text, or an empty string when
     * detail logging is off; it must run before connecting.
     */
    private String printRequest() {
        String result = "";

        if (!mShowDetail) {
            return result;
        }

        Map<String, List<String>> requestProperties = mConnection.getRequestProperties();
        for (Map.Entry<String, List<String>> entry : requestProperties.entrySet()) {
            for (String value : entry.getValue()) {
                Logger.i("%s: %s", entry.getKey(), value);
            }
        }

        result = String.valueOf(requestProperties);
        return result;
    }

    private String printResponse() {
        String result = "";
        if (!mShowDetail) {
            return result;
        }

        // Runs after getResult has consumed the body; in HttpURLConnection the status line appears
        // under a null key.
        Map<String, List<String>> headerFields = mConnection.getHeaderFields();
        if (headerFields != null) {
            for (String key : headerFields.keySet()) {
                for (String value : mConnection.getHeaderFields().get(key)) {
                    Logger.d("%s: %s", key, value);
                }
            }
        }

        result = String.valueOf(headerFields);
        return result;
    }

    /**
     * The 5-second connect and read timeouts make a stalled connect or read throw, which ends in
     * the error path of request.
     */
    private HttpURLConnection openConnection(String urlString) throws IOException {
        URL url = new URL(urlString);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setDoInput(true);//允许读取响应
        connection.setRequestProperty("Connection", "Keep-Alive");
        connection.setConnectTimeout(5 * 1000);
        connection.setReadTimeout(5 * 1000);
        return connection;
    }

    /**
     * Writes plain UTF-8 bytes instead of calling DataOutputStream.writeUTF, which would add a
     * length prefix to the multipart body.
     */
    private void writeUTF(DataOutputStream outputStream, String text) throws IOException {
        outputStream.write(text.getBytes("utf8"));
    }

    private void runOnUiThread(Runnable runnable) {  // 投递到主线程执行
        mHandler.post(runnable);
    }

    /**
     * 耗时超过阈值时上报打点
     * @param method
     * @param startTime
     */
    private void trackHighLatencyRequest(String method, long startTime) {
        // For a latency of 3200 ms, event 2009 is created with the CL-Eve header (backslashes
        // removed), the URL and "3200"; below 3000 ms only the debug log is written.
        long latency = System.currentTimeMillis() - startTime;
        Logger.d("trackHighLatencyRequest() method:" + method
                + ", latency:" + latency);
        if (latency >= LATENCY_TIME_TO_TRIGGER_TRACKING) {
            int taskId = PreferencesTools.getTaskid(mContext);
            String eve = "";
            String url = "";
            if (mConnection != null) {
                eve = mConnection.getRequestProperty("CL-Eve");//原生 eve，不做加密解密处理
                url = mConnection.getURL().toString();
            }

            Map<String, String> params = new HashMap<>();
            if (!TextUtils.isEmpty(eve)) {//eve 附加项，判断是否有值
                params.put("CL-Eve",
                        eve.replace("\\", ""));//删除 eve 中的转义字符
            }
            params.put("url", url);
            params.put("latency", String.valueOf(latency));

            EventManager.getInstance().createDfgaErrorEvent(mContext, taskId,
                    String.valueOf(2009), method, params);
        }
    }

    /**
     * Turns the report fields into strings; exceptionObj must be non-null, and both callers pass
     * one.
     */
    private Map<String, String> makeParams(String httpCode, String requestUrl,
                                           String exception, float requestTime, Exception exceptionObj) {
        Map<String, String> params = new HashMap<>();
        params.put(AppEventKey.EVENT_NET_ERROR_CODE, httpCode);
        params.put(AppEventKey.EVENT_NET_ERROR_URL, requestUrl);
        params.put(AppEventKey.EVENT_NET_ERROR_MSG, exception);
        params.put(AppEventKey.EVENT_NET_ERROR_TIME, String.valueOf(requestTime));
        params.put(AppEventKey.EVENT_EXCEPTION, exceptionObj.toString());
        return params;
    }

    /**
     * 上报网络异常
     * @param methodName 方法名
     * @param startTime 请求开始时间（用以计算网络请求耗时）
     * @param httpCode http 错误码
     * @param requestUrl 请求的 URL
     * @param exception 异常信息
     * @param exceptionObj 异常对象
     */
    private void monitorNetError(String methodName, final long startTime, int httpCode, String requestUrl, String exception, Exception exceptionObj) {
        String tempHttpCode = String.valueOf(httpCode);
        // The long division runs before the float conversion, so the value is in whole seconds:
        // 2500 ms becomes 2.0.
        float requestTime = (System.currentTimeMillis() - startTime) / 1000;

        MonitoringExceptionUtils.networkError(mContext, methodName, httpCode,
            makeParams(tempHttpCode, requestUrl, exception, requestTime, exceptionObj));
    }

    public enum HttpMethod {
        POST, GET
    }

    /**
     * Adds CL-Eve when present and creates a net-error event, but returns without reporting when
     * the URL is empty or contains either monitor host string.
     */
    private void uploadNetError(String exception, Map<String, String> params) {
        int taskId = PreferencesTools.getTaskid(mContext);
        String eve = "";
        String url = "";
        if (mConnection != null) {
            eve = mConnection.getRequestProperty("CL-Eve");//原生 eve，不做加密解密处理
            url = mConnection.getURL().toString();
        }

        if (params == null) {
            params = new HashMap<>();
        }
        if (!TextUtils.isEmpty(eve)) {//eve 附加项，判断是否有值
            params.put("CL-Eve",
                    eve.replace("\\", ""));//删除 eve 中的转义字符
        }

        if (TextUtils.isEmpty(url)
            || url.contains(DownloadParams.getMonitorLogHost1())
            || url.contains(DownloadParams.getMonitorLogHost2())) {
            Logger.e("monitor fail, url = " + url);
            return;
        }

        EventManager.getInstance().createNetErrorEvent(mContext, taskId, url,
            String.valueOf(exception), "", "",
            "", params, 2);
    }
}
