/*
 * Adapter that loads each image into a cell with a placeholder colour and gives every cell a
 * preview click listener. When there are more images than fit, the last shown cell marks how many
 * are hidden. It accepts every item and inflates the same rounded-image layout for each cell.
 */
package community.card;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartanex.future.marble.R;
import com.bratelor.dls.marble.baseui.view.RoundImageView;
import com.brimemex.future.marble.moudle.allFuture.community.widget.MultiImageView;

import app.allfuture.common.paging.ImageInfo;
import app.recycler.adapter.RecyclerBaseAdapter;
import app.common.adapter.BaseViewHolder2;
import app.util3.Utils;
import app.util4.AppUtils2;
import app.util6.CommonUtils;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings("WeakerAccess")
public final class ImageGridAdapter extends RecyclerBaseAdapter {
	public final MultiImageView multiImageView;

	public ImageGridAdapter(MultiImageView multiImageView) {
		this.multiImageView = multiImageView;
	}

	@Override
	public boolean isForViewType(Object items, int position) {
		Intrinsics.checkNotNullParameter((List) items, "items");
		// Returns true for any input, so this adapter takes every item in the list.
		return true;
	}

	@SuppressLint("SetTextI18n")
	@Override
	public void onBindViewHolder(Object items, int position, RecyclerView.ViewHolder holder, List payloads) {
		ImageInfo image = (ImageInfo) Utils.getItem((List) items, "items", holder, "holder", payloads, "payloads", position);
		CommonUtils.getRequestManager(holder.itemView.getContext())
				.load(image.getUrl())
				.placeholder(R.color.color_F7F7F7)
				.into((RoundImageView) holder.itemView.findViewById(R.id.iv_image));
		// the last shown cell tells how many images are not shown
		if (position != this.multiImageView.maxImageCount-1 || this.multiImageView.images.size() <= this.multiImageView.maxImageCount) {
			// The hint is hidden explicitly because a recycled holder may still show it from an
			// earlier bind.
			TextView view = (TextView) holder.itemView.findViewById(R.id.more_hint);
			Intrinsics.checkNotNullExpressionValue(view, "holder.itemView.more_hint");
			view.setVisibility(View.GONE);
		} else {
			// Reached only for cell maxImageCount-1 when there are more images than that count;
			// e.g. with a maximum of 9 and 12 images, cell 8 shows "+3".
			TextView moreView = (TextView) holder.itemView.findViewById(R.id.more_hint);
			Intrinsics.checkNotNullExpressionValue(moreView, "holder.itemView.more_hint");
			moreView.setVisibility(View.VISIBLE);
			TextView moreView2 = (TextView) holder.itemView.findViewById(R.id.more_hint);
			Intrinsics.checkNotNullExpressionValue(moreView2, "holder.itemView.more_hint");
			moreView2.setText("+" + (this.multiImageView.images.size() - this.multiImageView.maxImageCount));
		}

		// A new listener is set on every bind, holding the position and holder of this bind.
		holder.itemView.setOnClickListener(new ImagePreviewClickListener(this, position, holder));
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
		Intrinsics.checkNotNullParameter(parent, "parent");
		return new BaseViewHolder2(AppUtils2.inflateIntoParent(parent, R.layout.item_all_future_rect_image_round_4dp, false));
	}
}
