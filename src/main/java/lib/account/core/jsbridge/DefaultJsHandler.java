package lib.account.core.jsbridge;

import wechat.login.bridge.js.JsMessageHandler;
import wechat.login.bridge.js.ResponseCallback;

/**
 * Handles the messages that name no handler: hands them to the bridge's action listener (which
 * acts on "login_result").
 */
public class DefaultJsHandler implements JsMessageHandler {
    public final BaseJsBridge bridge;

    public DefaultJsHandler(BaseJsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void dispatch(String data, ResponseCallback cb) {
        if (bridge.actionListener != null) {
            bridge.actionListener.handleJsAction(data);
        }
    }
}
