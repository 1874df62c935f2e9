/*
 * Single shared instance holding a volatile JsActionHost and an AccountLoginView. It is created
 * when the nested Instance class is first used.
 */
package wechat.login.bridge.js;

import android.annotation.SuppressLint;

import account.login.ui.AccountLoginView;

public class JsServiceHolder {
	
	public volatile JsActionHost instance;
	
	public AccountLoginView callback;
	
	// 单例模式
	public static final class Instance {
		@SuppressLint("StaticFieldLeak")
		public final static JsServiceHolder instance = new JsServiceHolder();
	}

}
