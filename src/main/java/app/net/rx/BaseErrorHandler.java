/*
 * Default error hooks: both boolean hooks return false, which in ApiObserver lets the error reach
 * onUnhandledError.
 */
package app.net.rx;

public abstract class BaseErrorHandler {
    public boolean handleNetError(NetException e) {
        return false;
    }

    public boolean handleNeedLogin() {
        return false;
    }

    public void onUnhandledError(Throwable e) {

    }
}
