package app.home.location;

import android.view.View;

import com.brimemex.future.marble.moudle.webview.model.SchemeHandler;

import app.config2.AppConfig;

public final class LinkClickListener implements View.OnClickListener {
    /**
     * Stateless, so one shared INSTANCE serves every view that uses it.
     */
    public static final LinkClickListener INSTANCE = new LinkClickListener();

    @Override
    public final void onClick(View view) {
        // Same arguments (true, FROM_OTHERS) as the banner click listeners use for their links.
        SchemeHandler.getInstance().handleLink(AppConfig.redPacketUrl, true, SchemeHandler.FROM_OTHERS);
    }
}
