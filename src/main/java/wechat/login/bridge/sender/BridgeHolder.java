/*
 * Static single instance that holds the current SdkVersionResponder in a volatile field, so a new
 * assignment is visible to other threads.
 */
package wechat.login.bridge.sender;

import android.annotation.SuppressLint;

public class BridgeHolder {
	public volatile SdkVersionResponder sender;
	
	public static class InstanceHolder {
		@SuppressLint("StaticFieldLeak")
		public static BridgeHolder instance = new BridgeHolder();
	}
}
