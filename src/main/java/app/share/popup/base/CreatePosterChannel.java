/*
 * Concrete share channel titled from R.string.create_post with the future_share_poster icon and
 * order 0; getTitle throws if that string is null, and onClick does nothing.
 */
package app.share.popup.base;

import android.widget.ImageView;
import android.widget.TextView;

import com.gartanex.future.marble.R;

import app.share.SharePopup;
import app.util.ResourceUtils;

import kotlin.jvm.internal.Intrinsics;

public final class CreatePosterChannel extends ShareChannel {
	@Override
	public String getTitle() {
		String str = ResourceUtils.getString(R.string.create_post);
		Intrinsics.checkNotNullExpressionValue(str, "ResourceUtils.getString(R.string.create_post)");
		return str;
	}
	
	@Override
	public int getIconRes() {
		return R.drawable.future_share_poster;
	}
	
	@Override
	public void onClick(ImageView iv, TextView tv, SharePopup popup) {
	}
	
	@Override
	public int getOrder() {
		return 0;
	}
}
