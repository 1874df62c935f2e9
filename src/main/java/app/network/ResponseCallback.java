/*
 * Receives either the reply text or a failure message for a request.
 */
package app.network;

/**
 * 网络响应的回调
 */
public abstract class ResponseCallback {
    public abstract void onSuccess(String resp);
    public abstract void onFailure(String msg);
}
