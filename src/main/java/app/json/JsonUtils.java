package app.json;

import com.alibaba.fastjson.JSON;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * JSON helpers over fastjson: a bean as a JSON tree for a request body, as JSON text, or as an
 * OkHttp RequestBody, and JSON text back into a bean.
 */
public final class JsonUtils {

    private static final MediaType JSON_TYPE = MediaType.get("application/json; charset=UTF-8");

    private JsonUtils() {
    }

    /** The bean as a fastjson JSONObject (its toString is the JSON text). */
    public static Object toRequest(Object bean) {
        return JSON.toJSON(bean);
    }

    public static RequestBody toRequestBody(Object bean) {
        return RequestBody.create(JSON_TYPE, JSON.toJSONString(bean));
    }

    public static String toJson(Object bean) {
        return JSON.toJSONString(bean);
    }

    public static String toJsonString(Object bean) {
        return JSON.toJSONString(bean);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return JSON.parseObject(json, type);
    }
}
