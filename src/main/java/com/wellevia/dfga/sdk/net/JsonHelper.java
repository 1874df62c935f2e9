/*
 * Static helpers around Gson and org.json that turn JSON text into objects or single values, and
 * objects or maps into JSON text. The parse helpers return null or an empty string when parsing
 * fails, and empty inputs map to "{}" or "".
 */
package com.wellevia.dfga.sdk.net;

import android.text.TextUtils;

import com.wellevia.dfga.sdk.gson.ExcludeExclusionStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonHelper {

    /**
     * Removes escaping and unquotes embedded objects: {"a":"{\"b\":1}"} becomes {"a":{"b":1}};
     * null or empty input gives "{}".
     */
    @Deprecated
    public static String formatJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return "{}";
        }
        return json.replace("\\\\", "").replace("\\\"", "\"").replace("\"[\"", "\"[").replace("\"]\"", "]\"")
            .replace("\"{", "{").replace("}\"", "}");
    }

    public static <T> T parseJson(String json, Class<T> t) {
        try {
            return new Gson().fromJson(json, t);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> T parseJson(String json, TypeToken<T> t) {
        try {
            return new GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .create()
                .fromJson(json, t.getType());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns an empty string when the JSON is invalid or the key is missing; a non-string value
     * comes back as its text.
     */
    public static String parse(String json, String key) {
        String value = "";
        try {
            JSONObject jsonObject = new JSONObject(json);
            value = jsonObject.getString(key);
        } catch (JSONException ignore) {
        }
        return value;
    }

    /**
     * 将Map类型数据转换成Json字符串。
     *
     * @param map 数据
     * @return JSON字符串
     */
    public static String mapToJson(Map<String, String> map) {
        if (map == null || map.size() < 1) {
            return "{}";
        }

        JSONObject jsonObject = new JSONObject(map);
        return jsonObject.toString();
    }

    /**
     * 转成指定 json 字符串
     *
     * @param o 数据对象
     * @return json 字符串
     */
    public static <T> String toJson(T o) {
        // A null object gives an empty string rather than "null"; null fields are still written,
        // and HTML characters stay unescaped.
        if (o == null)
            return "";
        ExcludeExclusionStrategy strategy = new ExcludeExclusionStrategy();
        return new GsonBuilder().serializeNulls().disableHtmlEscaping().setExclusionStrategies(strategy).create().toJson(o);
    }

}
