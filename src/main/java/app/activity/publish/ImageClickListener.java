/*
 * Forwards a click on an image row to CoverMultiAdapter.onItemClick, passing the row's ImageInfo.
 */
package app.activity.publish;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.allfuture.common.paging.ImageInfo;
import app.allfuture.comment.model.ImageItem;
import app.common.adapter.BaseViewHolder2;
import app.common.adapter.ListItem;

public final class ImageClickListener implements View.OnClickListener {
	
	public final CoverMultiAdapter host;
	public final ListItem item;
	
	public ImageClickListener(CoverMultiAdapter host, BaseViewHolder2 holder, ListItem item) {
		super();
		this.host = host;
		this.item = item;
	}
	
	
	@Override
	public final void onClick(View it) {
		Function1<? super ImageInfo, ?> l = host.onItemClick;
		// When no handler is set, the click does nothing. Otherwise the item must be an ImageItem
		// with a non-null image, or the cast or the null check throws.
		if (l != null) {
			var item = this.item;
			var image = (ImageItem) item;
			ImageInfo imageInfo = image.getImage();
			Intrinsics.checkNotNullExpressionValue(imageInfo, "item.image");
			l.invoke(imageInfo);
		}
	}
}
