/*
 * Abstract share item whose title is a hard-coded literal rather than a string resource, with the
 * future_share_jubao icon and order 1.
 */
package app.share.popup.base;

import com.gartanex.future.marble.R;

import app.share.ShareItem;

public abstract class ReportChannel extends ShareItem {
	@Override
	public int getIconRes() {
		return R.drawable.future_share_jubao;
	}
	
	@Override
	public String getTitle() {
		return "举报";
	}
	
	@Override
	public int getOrder() {
		return 1;
	}
}
