/*
 * Click handler for the whole NetErrorView: with a listener set, it hides the overlay and then
 * calls onRetry; without one, the click is ignored.
 */
package account.login.ui;

import android.view.View;

/**
 * 异常时，点击重试
 */
public class RetryClickListener implements View.OnClickListener {

    public final NetErrorView errorView;

    public RetryClickListener(NetErrorView netErrorView) {
        this.errorView = netErrorView;
    }

    @Override
    public void onClick(View v) {
        if (errorView.listener != null) {
            NetErrorView errorView = this.errorView;
            errorView.setVisibility(View.GONE);
            errorView.listener.onRetry();
        }
    }
}
