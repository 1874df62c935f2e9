/*
 * Click handler for a vertical card that opens the image browser on all images of a feed item. It
 * starts at the first image and animates in and out from the card's iv_image view.
 */
package card.imageclick;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bratelor.dls.marble.baseui.view.SelectableRoundedImageView;
import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.community.widget.cardimage.CardVerticalImageView;

import app.allfuture.common.paging.ImageInfo;
import app.browse.image.BrowseImageBuilder;
import app.media.model.MediaItem;
import app.social.feed.model.SocialFeedInfo;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings("WeakerAccess")
public final class VerticalImageClickListener implements View.OnClickListener {
	public final CardVerticalImageView verticalImageView;
	public final SocialFeedInfo imageGroup;

	public VerticalImageClickListener(CardVerticalImageView verticalImageView, SocialFeedInfo imageGroup) {
		this.verticalImageView = verticalImageView;
		this.imageGroup = imageGroup;
	}

	@Override
	public final void onClick(View view) {
		// Each image URL is wrapped in one MediaItem in the feed's order, so position 0 is the
		// group's first image.
		ArrayList infos = new ArrayList();
		for (ImageInfo image : imageGroup.getImages()) {
			MediaItem item = new MediaItem();
			Intrinsics.checkNotNullExpressionValue(image, "image");
			item.setLDUrl(image.getUrl());
			infos.add(item);
		}
		Context context = this.verticalImageView.getContext();
		// The context is passed on only when it is an Activity; a wrapped or application context
		// gives null.
		Activity activity = (Activity) (!(context instanceof Activity) ? null : context);
		BrowseImageBuilder builder = new BrowseImageBuilder(activity);
		builder.setNeedTransformIn(true);
		builder.needTransformOut = true;
		builder.setImageInfos(infos);
		builder.setFirstPosition(0);
		// The transition always starts from the card's one image view, whatever the size of the
		// group.
		builder.setSourceView((SelectableRoundedImageView) this.verticalImageView.findViewById(R.id.iv_image));
		builder.start();
	}
}
