/*
 * Opens the image browser on a single image URL, animating in and out from the card's iv_image
 * view.
 */
package card.imageclick;

import android.view.View;

import com.bratelor.dls.marble.baseui.view.SelectableRoundedImageView;
import com.gartanex.future.marble.R;
import com.brimemex.future.marble.common.fragmentation.FutureSupportActivity;
import com.brimemex.future.marble.moudle.allFuture.community.widget.cardimage.CardImageView;

import app.browse.image.BrowseImageBuilder;
import app.city.location.CityState;
import app.media.model.MediaItem;

import java.util.ArrayList;

@SuppressWarnings("WeakerAccess")
public final class SingleImageClickListener implements View.OnClickListener {
	public final CardImageView cardImageView;
	public final String imageUrl;

	public SingleImageClickListener(CardImageView cardImageView, String imageUrl) {
		this.cardImageView = cardImageView;
		this.imageUrl = imageUrl;
	}

	@Override
	public final void onClick(View view) {
		ArrayList infos = new ArrayList();
		// The list has one item, so the browser shows only this URL, and first position 0 points
		// at it.
		MediaItem mediaItem = new MediaItem();
		mediaItem.setLDUrl(this.imageUrl);
		infos.add(mediaItem);
		CityState state = CityState.EMPTY;
		// The browser gets the activity held in the static CityState.mainActivity, not the view's
		// own context, so it depends on that field being set when the click happens.
		FutureSupportActivity activity = CityState.mainActivity;
		BrowseImageBuilder imageBuilder = new BrowseImageBuilder(activity);
		imageBuilder.setNeedTransformIn(true);
		imageBuilder.needTransformOut = true;
		imageBuilder.setImageInfos(infos);
		imageBuilder.setFirstPosition(0);
		imageBuilder.setSourceView((SelectableRoundedImageView) this.cardImageView.findViewById(R.id.iv_image));
		imageBuilder.start();
	}
}
