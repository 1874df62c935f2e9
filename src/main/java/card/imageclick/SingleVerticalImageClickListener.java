/*
 * Opens the image browser on a single image URL from a vertical card, animating in and out from
 * its iv_image view.
 */
package card.imageclick;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bratelor.dls.marble.baseui.view.SelectableRoundedImageView;
import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.community.widget.cardimage.CardVerticalImageView;

import app.browse.image.BrowseImageBuilder;
import app.media.model.MediaItem;

import java.util.ArrayList;

@SuppressWarnings("WeakerAccess")
public final class SingleVerticalImageClickListener implements View.OnClickListener {
	public final CardVerticalImageView verticalImageView;
	public final String imageUrl;

	public SingleVerticalImageClickListener(CardVerticalImageView verticalImageView, String imageUrl) {
		this.verticalImageView = verticalImageView;
		this.imageUrl = imageUrl;
	}

	@Override
	public final void onClick(View view) {
		ArrayList infos = new ArrayList();
		// The list has one item, so first position 0 points at this URL.
		MediaItem mediaItem = new MediaItem();
		mediaItem.setLDUrl(this.imageUrl);
		infos.add(mediaItem);
		Context context = this.verticalImageView.getContext();
		// The context is cast only when it really is an Activity; any other context gives null to
		// the builder.
		Activity activity = (Activity) (!(context instanceof Activity) ? null : context);
		BrowseImageBuilder builder = new BrowseImageBuilder(activity);
		builder.setNeedTransformIn(true);
		builder.needTransformOut = true;
		builder.setImageInfos(infos);
		builder.setFirstPosition(0);
		// The view is looked up inside the vertical card and cast to SelectableRoundedImageView to
		// serve as the transition source.
		builder.setSourceView((SelectableRoundedImageView) this.verticalImageView.findViewById(R.id.iv_image));
		builder.start();
	}
}
