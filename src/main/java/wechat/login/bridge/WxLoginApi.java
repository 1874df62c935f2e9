/*
 * Implements WxApi by forwarding each call to a dynamic proxy, and that proxy invokes a
 * LoginManager through DelegatingInvocationHandler. The proxy is built once in the constructor.
 * SingletonHolder creates one shared instance when the holder class is first accessed.
 */
package wechat.login.bridge;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.lang.reflect.Proxy;

import account.login.ui.LoginManager;

public class WxLoginApi implements WxApi {
	
	public WxApi delegate;
	
	public static class SingletonHolder{
		public static WxApi instance = new WxLoginApi();
	}

	public WxLoginApi() {
		init();
	}
	
	private void init() {
		// This guard stops init from replacing a proxy that is already built.
		if(delegate != null) return;
		WxApi target = new LoginManager();
		ClassLoader loader = WxLoginApi.class.getClassLoader();
		// The proxy implements only WxApi, so delegate can be used only through that interface's
		// methods.
		delegate = (WxApi) Proxy.newProxyInstance(loader, new Class[]{WxApi.class}, new DelegatingInvocationHandler(this, target));
	}
	


	@Override
	public void login(Context context, String appId, String appSecret, ResultCallback call) {
		delegate.login(context, appId, appSecret, call);
	}

	@Override
	public void authorize(Context context, AuthParams params) {
		delegate.authorize(context, params);
	}

	@Override
	public IWXAPI getWxApi() {
		return delegate.getWxApi();
	}


	@Override
	public void loginWithParams(Context context, String appId, String appSecret, String params, ResultCallback call) {
		delegate.loginWithParams(context, appId, appSecret, params, call);
	}
}
