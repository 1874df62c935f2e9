/*
 * Forwards every call on a proxy to one fixed WxApi target by reflection. When the target throws,
 * the handler logs the error and rethrows the underlying exception, so callers of the proxy see
 * the target's own exception rather than a reflection wrapper.
 */
package wechat.login.bridge;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class DelegatingInvocationHandler implements InvocationHandler {
	public final WxApi target;

	public DelegatingInvocationHandler(WxLoginApi wxLoginApi, WxApi target) {
		this.target = target;
	}

	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
		try {
			
			return method.invoke(target, args);
			
		} catch (InvocationTargetException e) {

			e.printStackTrace();
			// Unwraps the exception that the target method itself threw.
			throw e.getCause();
			
		} catch (Exception e) {
			
			e.printStackTrace();
			throw e.getCause();
			
		}
	}
	
}
