/*
 * Callback that receives a single string message as its result.
 */
package app.lifecycle;

public interface MessageCallback {

    void onResult(String message);
}
