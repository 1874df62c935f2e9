/*
 * Abstract share channel titled from R.string.share_link, throwing if that string is null, with
 * the icon_share_link icon; its getOrder repeats the 0 it would inherit from ShareChannel.
 */
package app.share.popup.base;

import com.gartanex.future.marble.R;

import app.util.ResourceUtils;

import kotlin.jvm.internal.Intrinsics;

public abstract class ShareLinkChannel extends ShareChannel {
	@Override
	public String getTitle() {
		String str = ResourceUtils.getString(R.string.share_link);
		Intrinsics.checkNotNullExpressionValue(str, "ResourceUtils.getString(R.string.share_link)");
		return str;
	}
	
	@Override
	public int getIconRes() {
		return R.drawable.icon_share_link;
	}
	
	@Override
	public int getOrder() {
		return 0;
	}
}
