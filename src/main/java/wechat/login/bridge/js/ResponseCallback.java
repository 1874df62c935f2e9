/*
 * Sends one reply string back to the caller of the bridge.
 */
package wechat.login.bridge.js;

public interface ResponseCallback {
	void respond(String data);
}
