/*
 * Answers an SDK-version query with a JSON reply built from a fixed sdk_version entry, but only
 * while an AccountLoginView is attached.
 */
package wechat.login.bridge.sender;

import app.util3.Utils;

import java.util.HashMap;

import wechat.login.bridge.js.ResponseCallback;
import app.json.JsonResponse;
import account.login.ui.AccountLoginView;

/**************************************************************
 * 功能说明：返回SDK版本
 *************************************************************/

public final class SdkVersionResponder {
	public AccountLoginView callback;
	
	public SdkVersionResponder(AccountLoginView callback) {
		this.callback = callback;
	}
	
	public void respond(ResponseCallback rc) {
		// With no view attached, nothing is sent, so the ResponseCallback is never invoked.
		if(callback == null ) return;
		HashMap map = Utils.singletonMap("sdk_version", "1.3.0");
		JsonResponse response = new JsonResponse(0, "", map);
		rc.respond(response.toJson());
	}
}
