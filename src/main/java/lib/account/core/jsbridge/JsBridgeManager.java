package lib.account.core.jsbridge;

import account.login.ui.AccountLoginView;

/**
 * Holds the bridge of the login page now shown and the view that shows it.
 */
public class JsBridgeManager {
    public BaseJsBridge bridge;
    public AccountLoginView attachedView;

    public static class Holder {
        public static final JsBridgeManager INSTANCE = new JsBridgeManager();
    }
}
