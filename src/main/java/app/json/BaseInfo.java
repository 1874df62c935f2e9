/*
 * Wraps a JSON message from the web bridge, keeping the raw text, the parsed object and its
 * "funcname" value; subclasses override parseFields to read more keys.
 */
package app.json;

import wechat.login.bridge.util.Logger;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseInfo {
    public String rawJson;
    public JSONObject json;
    public String funcName;

    /**
     * Copies only rawJson, so json and funcName stay null until a subclass parses again, as
     * TicketInfo does.
     */
    public BaseInfo(BaseInfo info) {
        rawJson = info.rawJson;
    }

    public BaseInfo(String rawJson) {
        this.rawJson = rawJson;
        // Malformed JSON leaves json null; a missing "funcname" key leaves json set but funcName
        // null. Both cases are only logged.
        try {
            json = new JSONObject(rawJson);
            parseFields(json);
        } catch (JSONException e) {
            Logger.error(e.toString());
        }
    }

    public void parseFields(JSONObject json) throws JSONException {
        funcName = json.getString("funcname");
    }

    @Override
    public String toString() {
        return "BaseInfo{" +
                "funcname='" + funcName + '\'' +
                '}';
    }
}
