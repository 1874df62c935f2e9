/*
 * Login contract shared by WxLoginApi and its proxy target. It exposes the IWXAPI handle, logs in
 * with app credentials and reports through ResultCallback, and authorizes with AuthParams.
 */
package wechat.login.bridge;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;

public interface WxApi {
	
	IWXAPI getWxApi();
	
	void login(Context context, String appId, String appSecret, ResultCallback call);
	
	void authorize(Context context, AuthParams params);

	void loginWithParams(Context context, String appId, String appSecret, String params, ResultCallback call);
}
