/*
 * Implements WebBrowserView.BrowserListener with no overrides and keeps a reference to its
 * AccountLoginView.
 */
package account.login.ui;

public class WebEventListener implements WebBrowserView.BrowserListener {
    public final AccountLoginView owner;

    public WebEventListener(AccountLoginView owner) {
        this.owner = owner;
    }
}
