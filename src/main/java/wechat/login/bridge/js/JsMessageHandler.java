/*
 * Handles one bridge call: it receives the call's data string and may reply through the
 * ResponseCallback.
 */
package wechat.login.bridge.js;

public interface JsMessageHandler {
	
	void dispatch(String data, ResponseCallback cb);

}
