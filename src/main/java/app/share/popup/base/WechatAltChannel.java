/*
 * Abstract share channel with the R.string.share_wechat title and the future_share_wechat icon,
 * the same pair WechatChannel returns.
 */
package app.share.popup.base;

import com.gartanex.future.marble.R;

import app.util.ResourceUtils;

public abstract class WechatAltChannel extends ShareChannel {
	@Override
	public String getTitle() {
		return ResourceUtils.getString(R.string.share_wechat);
	}
	
	@Override
	public int getIconRes() {
		return R.drawable.future_share_wechat;
	}
}
