/*
 * Message record for the JavaScript bridge. It is decoded from a JSON array in which each element
 * becomes one JsMessage with up to five string fields.
 */
package wechat.login.bridge.js;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsMessage {
	public String callbackId;
	public String responseId;
	public String responseData;
	public String data;
	public String handlerName;
	
	/**
	 * Returns the messages in array order. On a JSON error it logs the error and returns the
	 * messages parsed before the failure, so input that is not a JSON array yields an empty list.
	 */
	public static List<JsMessage> parseMessages(String messageJson) {
		List<JsMessage> messageList = new ArrayList<>();
		try {
			JSONArray array = new JSONArray(messageJson);
			for(int i = 0; i < array.length(); i++) {
				JsMessage message = new JsMessage();
				JSONObject object = array.getJSONObject(i);

				// An absent key becomes null instead of throwing. For example, a reply element
				// with only responseId and responseData still parses, and its handlerName,
				// callbackId and data are null.
				message.handlerName = object.has("handlerName") ? object.getString("handlerName") : null;
				message.callbackId = object.has("callbackId") ? object.getString("callbackId") : null;
				message.responseData = object.has("responseData") ? object.getString("responseData") : null;
				message.responseId = object.has("responseId") ? object.getString("responseId") : null;
				message.data = object.has("data") ? object.getString("data") : null;

				messageList.add(message);
			}
		} catch ( JSONException e ) {
			
			e.printStackTrace();
		}
		
		return messageList;
	}
}
