/*
 * Holds the parts of one HTTP request as public mutable fields and turns a sorted parameter map
 * into a URL query string. Because a TreeMap is used, parameters come out in key order.
 */
package net.jalvovia.cache;

import app.util4.AppUtils2;
import net.jalvovia.callback.ResponseCallback;
import net.jalvovia.config.Config2;
import net.jalvovia.util.crypto.ParamCrypto;

import java.io.File;
import java.io.Serializable;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * the model of http request
 */
public class HttpRequest<T> implements Serializable {

    public final static String TAG = HttpRequest.class.getName();
    public static final Boolean DEBUG_FLAG = Config2.debug;

    /**
     * request url
     */
    public String url;
    /**
     * request method
     */
    public String method = Http.Method.GET.value;
    /**
     * request headers
     */
    public HashMap<String, Object> headers;
    /**
     * request params.key(name),value(data).
     */
    public TreeMap<String,Object> params;
    /**
     * number of retries
     */
    public int retryCount = 0;
    /**
     * callback for the response
     */
    public ResponseCallback<T> callback;
    /**
     * http请求文件
     */
    public ArrayList<File> files;

    public HttpRequest() {

    }

    /**
     * Works on the map passed in, not on the params field. A null map returns null, while a map
     * with no usable entries returns an empty string.
     */
    public String buildQuery(TreeMap<String,Object> params)
            throws Exception {
        StringBuilder stringBuilder = null;
        try {
            if (params != null) {
                stringBuilder = new StringBuilder();
                for (Map.Entry<String,Object> entry : params.entrySet()) {
                    String key = entry.getKey();
                    Object value = entry.getValue();
                    // An entry is skipped, with no separator added, when its value is null or its
                    // key fails AppUtils2.isNotBlankFlag.
                    if (value != null && AppUtils2.isNotBlankFlag(key)) {
                        // Values are URL-encoded as UTF-8 before any encryption, so a map {a=1,
                        // b="x y"} gives a=1&b=x+y. When encryption is on, it is applied to the
                        // encoded text.
                        String pramaValue = URLEncoder.encode(value.toString(), "UTF-8");
                        if (Config2.encryptParams) {
                            // The sign and unikey entries keep their plain encoded values even
                            // when Config2.encryptParams is set.
                            if (!"sign".equals(key) && !"unikey".equals(key)) {
                                stringBuilder.append(key).append("=").append(ParamCrypto.encrypt(pramaValue));
                            } else {
                                stringBuilder.append(key).append("=").append(pramaValue);
                            }
                        } else {
                            stringBuilder.append(key).append("=").append(pramaValue);
                        }
                        stringBuilder.append("&");
                    }
                }
                // drop the trailing "&"
                if (stringBuilder.length() > 0) {
                    stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                }
            }
        } catch (Exception e) {
            AppUtils2.logErrorIf(TAG, e.getMessage(), DEBUG_FLAG);
            // Any failure during building, such as an encoding or encryption error, is logged when
            // debugging and rethrown as a new generic Exception without the original as its cause.
            throw new Exception("http请求参数出错");
        }
        return stringBuilder != null ? stringBuilder.toString() : null;
    }
}
