/*
 * Holds a code, a message and a result object copied from a map, and renders them as a JSON string
 * by concatenation.
 */
package app.json;

import java.util.Map;
import java.util.Set;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonResponse {
    public int code;
    public String message;
    public JSONObject result;

    public JsonResponse(int code, String message, Map<String, Object> params) {
        this.code = code;
        this.message = message;
        try {
            result = new JSONObject();
            // params must be non-null. Each entry is copied into result, and JSONObject.put with a
            // null value drops that key.
            Set<String> keys = params.keySet();
            for (String key : keys) {
                result.put(key, params.get(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * For example, code 0, message "ok" and {"a":1} give
     * {"code":0,"message":"ok","result":{"a":1}}. The constructor always creates result, so the
     * first branch runs only if result was later set to null.
     */
    public String toJson() {
        if (null == result) {
        return "{" +
                        "\"code\":" + code + "," +
                        "\"message\":\"" + message +
                        "\"}";
            }
        return "{" +
                    "\"code\":" + code + "," +
                    "\"message\":\"" + message + "\"," +
                    "\"result\":" + result.toString() +
                "}";
    }
}
