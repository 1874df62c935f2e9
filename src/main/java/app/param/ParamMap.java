package app.param;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/**
 * The key/value map of a report's params or a request body: a fastjson JSONObject (what
 * Analysis.setParam takes and the JSON converter writes), serialized as JSON text.
 */
public class ParamMap extends JSONObject {

    public Map<String, Object> getMap() {
        return getInnerMap();
    }

    public String serialize() {
        return toJSONString();
    }

    public String toJsonString() {
        return toJSONString();
    }
}
