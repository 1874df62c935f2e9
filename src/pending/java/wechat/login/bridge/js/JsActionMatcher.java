/*
 * Adds to JsActionHost a check that is true on the first name equal to the BaseInfo's funcName,
 * and false if none match or no names are given.
 */
package wechat.login.bridge.js;

import app.json.BaseInfo;

public final class JsActionMatcher extends JsActionHost {

	public final boolean matches(BaseInfo resp, String... functionNames) {
		boolean flag = false;
		for(String functionName : functionNames) {
			if( flag = (functionName.equals(resp.funcName))) break;
		}
		return flag;
	}
}
