/*
 * Abstract share channel with the R.string.sinaWeibo title and the future_share_weibo icon,
 * inheriting order 0 from ShareChannel.
 */
package app.share.popup.base;

import com.gartanex.future.marble.R;

import app.util.ResourceUtils;

public abstract class WeiboChannel extends ShareChannel {
	@Override
	public String getTitle() {
		return ResourceUtils.getString(R.string.sinaWeibo);
	}
	
	@Override
	public int getIconRes() {
		return R.drawable.future_share_weibo;
	}
}
