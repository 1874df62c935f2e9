/*
 * Routes a bridge call to an action using the funcName parsed from its data string. The host must
 * be a JsActionMatcher, and a login_result payload is turned into a TicketInfo. The call then
 * closes the attached login view, passes the payload to the matcher's action handler, answers an
 * SDK-version or third-party config query through the callback, or starts a WeChat authorization
 * request. Several branches read the shared BridgeHolder responder, so it must be set before
 * dispatch.
 */
package wechat.login.bridge.js;

import android.text.TextUtils;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.HashMap;

import app.json.BaseInfo;
import app.json.JsonResponse;
import app.json.TicketInfo;
import wechat.login.bridge.sender.BridgeHolder;
import account.login.ui.AccountLoginView;
import account.login.ui.JsActionHandler;
import wechat.login.bridge.util.Logger;
import app.util2.WxManager;
import app.util2.SdkState;

public class JsEventDispatcher implements JsMessageHandler {
	
	public final JsActionHost actionHost;
	
	public JsEventDispatcher(JsActionHost actionHost) {
		this.actionHost = actionHost;
	}

	@Override
	public void dispatch(String data, ResponseCallback callback) {
		// The cast throws ClassCastException for any other JsActionHost subtype.
		JsActionMatcher matcher = (JsActionMatcher) actionHost;
		Logger.log(3, "js", "dispatchEvent data --> " + data);
		BaseInfo info = new BaseInfo(data);
		String[] ticketActions = {"login_result"};
		boolean isTicketAction = false;
		for (int i = 0; i < ticketActions.length; i++) {
			isTicketAction = ticketActions[i].equals(info.funcName);
			if (isTicketAction) break;
		}
		if (isTicketAction) {
			// Only login_result is upgraded, so later branches see a TicketInfo for it and a plain
			// BaseInfo for every other name.
			info = new TicketInfo(info);
		}
		Logger.debug(info.toString() + "-" + info.funcName);
		if (matcher.matches(info, "close")) {
			AccountLoginView view = BridgeHolder.InstanceHolder.instance.sender.callback;
			if (view != null) {
				view.close();
			}
		} else if (matcher.matches(info, "login_result")) {
			((JsActionHandler) matcher.actionHandler).handleAction(info.data);
		} else if (matcher.matches(info, "go_back")) {
			((JsActionHandler) matcher.actionHandler).handleAction(info.data);
		} else if (matcher.matches(info, "logout")) {
			((JsActionHandler) matcher.actionHandler).handleAction(info.data);
		} else if (matcher.matches(info, "sdk_version")) {
			// Replies through the responder, which stays silent when no view is attached.
			BridgeHolder.InstanceHolder.instance.sender.respond(callback);
		} else if (matcher.matches(info, "weixin_login")) {
			if (BridgeHolder.InstanceHolder.instance.sender.callback != null) {
				WxManager manager = WxManager.getInstance();
				// Builds an authorization request with user-info scope. The callback is not
				// answered in this branch.
				SendAuth.Req req = new SendAuth.Req();
				req.scope = "snsapi_userinfo";
				req.state = "wechat_sdk_demo_test";
				manager.api.sendReq(req);
			}
		} else if (matcher.matches(info, "get_third_oauth_config")) {
			HashMap<String, Object> map = new HashMap<>();
			IWXAPI api = WxManager.getInstance().api;
			// False when the SDK handle has not been created or WeChat is not installed.
			map.put("is_installed_weixin", api != null && api.isWXAppInstalled());
			map.put("is_support_weixin", !TextUtils.isEmpty(((SdkState) null).settings.weixin.appId));
			callback.respond(new JsonResponse(0, "", map).toJson());
		} else {
			// Unknown function names get a fixed escaped-text reply rather than a JSON response.
			callback.respond("\u65b9\u6cd5\u672a\u5b9e\u73b0");
		}
	}
}
