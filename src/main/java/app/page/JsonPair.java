/*
 * Holds one final key and value and turns them into a one-entry JSON object string, so key k and
 * value v print as {"k":"v"}.
 */
package app.page;

import com.alibaba.fastjson.JSONObject;

public final class JsonPair {

    public final String key;
    public final String value;

    public JsonPair(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        json.put(key, value);
        return json.toJSONString();
    }
}
