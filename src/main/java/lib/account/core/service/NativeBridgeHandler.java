package lib.account.core.service;

import account.login.ui.AccountLoginView;

/**
 * The native side of a login page: the view that shows it.
 */
public class NativeBridgeHandler {
    public final AccountLoginView view;

    public NativeBridgeHandler(AccountLoginView view) {
        this.view = view;
    }
}
