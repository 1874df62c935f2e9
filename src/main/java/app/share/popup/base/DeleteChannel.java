/*
 * Abstract share item titled from R.string.delete, throwing if that string is null; it uses the
 * same future_share_jubao icon as ReportChannel, and order 1 where ShareChannel uses 0.
 */
package app.share.popup.base;

import com.gartanex.future.marble.R;

import app.share.ShareItem;
import app.util.ResourceUtils;

import kotlin.jvm.internal.Intrinsics;

public abstract class DeleteChannel extends ShareItem {
	@Override
	public String getTitle() {
		String str = ResourceUtils.getString(R.string.delete);
		Intrinsics.checkNotNullExpressionValue(str, "ResourceUtils.getString(R.string.delete)");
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
