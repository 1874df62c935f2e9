package auth.callback;

/**
 * Posted when the quick-login server is asked; ends the attempt with an error when the server has
 * not answered by the time it runs.
 */
public class QuickTask implements Runnable {

    @Override
    public void run() {
        AuthSession session = AuthSession.getInstance();
        if (!session.finished) {
            session.finished = true;
            if (session.loginCallback != null) {
                session.loginCallback.onError("\u4e00\u952e\u767b\u5f55\u8d85\u65f6");
            }
        }
    }
}
