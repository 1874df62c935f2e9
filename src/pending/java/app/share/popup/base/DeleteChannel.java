package app.share.popup.base;

import com.gartanex.future.marble.R;

import app.share.ShareItem;
import app.util.ResUtils;

import p0.y.c.Intrinsics;

/**
 * A removable entry rather than a share channel. Its order of 1 is shared with ReportChannel,
 * while share channels use 0.
 */
public class DeleteChannel extends ShareItem {
	@Override
	public String getTitle() {
		String str = ResUtils.getString(R.string.delete);
		Intrinsics.d(str, "ResUtils.getString(R.string.delete)");
		return str;
	}
	
	@Override
	public int getIconRes() {
		return R.drawable.future_share_jubao;
	}
	
	@Override
	public int getOrder() {
		return 1;
	}
}
