/*
 * Reads a login-result message: its funcname plus the ticket under data.ticket, reusing the JSON
 * object a BaseInfo has already parsed.
 */
package app.json;

import wechat.login.bridge.util.Logger;
import org.json.JSONException;
import org.json.JSONObject;

public class TicketInfo extends BaseInfo {
    public String ticket;

    public TicketInfo(BaseInfo info) {
        super(info);
        // Without parsed JSON there is nothing to read, so ticket stays null.
        if (info.json == null) {
            return;
        }
        try {
            parseFields(info.json);
        } catch (JSONException e) {
            Logger.error(e.toString());
        }
    }

    @Override
    public void parseFields(JSONObject json) throws JSONException {
        funcName = json.getString("funcname");
        // optJSONObject returns null when "data" is absent or not an object. getString on it then
        // throws, which is logged and leaves ticket null. A missing "funcname" throws earlier, so
        // ticket is never read.
        JSONObject data = json.optJSONObject("data");
        try {
            ticket = data.getString("ticket");
        } catch (Exception e) {
            Logger.error(e.toString());
        }
    }

    @Override
    public String toString() {
        return "CustomInfo{" +
                "ticket='" + ticket + '\'' +
                '}';
    }
}
