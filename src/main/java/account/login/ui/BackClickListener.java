/*
 * Back-button handler for NetErrorView: with a listener registered, it hides the overlay and then
 * calls onBack; with no listener, a click does nothing.
 */
package account.login.ui;

import android.view.View;

public class BackClickListener implements View.OnClickListener {
    public final NetErrorView errorView;

    public BackClickListener(NetErrorView netErrorView) {
        this.errorView = netErrorView;
    }

    @Override
    public void onClick(View v) {
        if (errorView.listener != null) {
            NetErrorView errorView = this.errorView;
            errorView.setVisibility(View.GONE);
            errorView.listener.onBack();
        }
    }
}
