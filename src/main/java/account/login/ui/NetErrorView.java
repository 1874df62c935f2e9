/*
 * Error overlay inflated from a layout looked up by name, hidden at start. A click anywhere on it
 * retries, and its back view goes back. Both actions hide the overlay and call the ErrorListener,
 * and do nothing while no listener is set.
 */
package account.login.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 网络连接异常布局
 */
public class NetErrorView extends FrameLayout {

    public ErrorListener listener;

    public NetErrorView(Context context) {
        super(context, null, -1);

        LayoutInflater.from(context).inflate(getResources().getIdentifier("wmac_layout_net_error", "layout", context.getPackageName()), this);
        this.setVisibility(GONE);
        this.setOnClickListener(new RetryClickListener(this));

        View back = findViewById(getResources().getIdentifier("wmac_tv_back", "id", context.getPackageName()));
        back.setOnClickListener(new BackClickListener(this));
    }

    public interface ErrorListener {

        void onRetry();

        void onBack();

    }

}
