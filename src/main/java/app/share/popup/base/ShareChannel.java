/*
 * Base for share channels, giving each subclass order 0 unless it overrides getOrder.
 */
package app.share.popup.base;

import app.share.ShareItem;

public abstract class ShareChannel extends ShareItem {
	@Override
	public int getOrder() {
		return 0;
	}
}
