package lib.account.core.callback;

/**
 * Receives what the login page sends through the JS bridge, as the raw JSON message
 * ({"funcname": ..., "data": {...}}).
 */
public interface JsActionListener {
    void handleJsAction(String response);
}
