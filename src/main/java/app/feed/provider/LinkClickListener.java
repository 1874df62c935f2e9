/*
 * Opens an ActivityInfo's jump URL when its row is clicked, handing the URL to the SchemeHandler
 * singleton with the flag true and the FROM_OTHERS source.
 */
package app.feed.provider;

import android.view.View;

import com.brimemex.future.marble.moudle.webview.model.SchemeHandler;

import app.scene.model.ActivityInfo;

public final class LinkClickListener implements View.OnClickListener {
	public final ActivityInfo item;

	public LinkClickListener(ActivityInfo activityInfo) {
		this.item = activityInfo;
	}

	@Override // android.view.View.OnClickListener
	public final void onClick(View view) {
		SchemeHandler schemeHandler = SchemeHandler.getInstance();
		String jumpUrl = this.item.getJumpUrl();
		schemeHandler.handleLink(jumpUrl, true, SchemeHandler.FROM_OTHERS);
	}
}
