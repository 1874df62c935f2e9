/*
 * WebView with JavaScript enabled and both scrollbars hidden. It holds a list of startup messages
 * that can be replaced through a getter and a setter.
 */
package wechat.login.bridge.js;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("SetJavaScriptEnabled")
public class JsWebView extends WebView {
	
	private Map<String,JsMessageHandler> messageHandlers = new HashMap<>();
	private Map<String, ResponseCallback> responseCallbacks = new HashMap<>();
	
	/**
	 * This field is public and replaceable, so getStartupMessage returns whatever list was last
	 * set, not a copy. After setStartupMessage(null), the getter returns null.
	 */
	public List<JsMessage> startupMessages = new ArrayList<JsMessage>();
	
	public JsWebView(Context context) {
		super(context);
		this.setVerticalScrollBarEnabled(false);
		this.setHorizontalScrollBarEnabled(false);
		this.getSettings().setJavaScriptEnabled(true);
	}

	public void setDefaultHandler(JsMessageHandler handler) {
		// no-op
	}
	
	public List<JsMessage> getStartupMessage() {
		return startupMessages;
	}
	
	public void setStartupMessage(List<JsMessage> list) {
		startupMessages = list;
	}

}
