/*
 * Receives a JSON result string through onResult, and a separate close notification.
 */
package wechat.login.bridge;

public interface ResultCallback {
    void onResult(String json);
    void close();
}
