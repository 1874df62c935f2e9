/*
 * Binds ActivityInfo rows into the item_activity layout: the tag name, a title that prefers the
 * short title over the full one, and optional colors from the item's color scheme. Font and
 * background colors get a fixed alpha through insertAlpha before parsing, while the title color is
 * parsed as given. Each bound row also gets a clipped outline and a click listener that opens the
 * item's jump URL.
 */
package app.feed.provider;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.gartanex.future.marble.R;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brimemex.future.marble.R$id;

import app.recycler.adapter.RecyclerBaseAdapter;
import app.scene.model.ActivityInfo;
import app.util.ResourceUtils;
import app.util6.CommonUtils;
import com.zhpan.bannerview.provider.RoundViewOutlineProvider;

import java.util.List;

public final class ActivityItemProvider extends RecyclerBaseAdapter {
	// Inserts the given alpha hex digits right after the leading '#' of a color string
	public final String insertAlpha(String color, String alphaHex) {
		// Example: "#1a2b3c" with "cc" gives "#cc1a2b3c", an 8-digit ARGB string. An empty color
		// throws from substring.
		String substring = color.substring(1);
		return "#" + alphaHex + substring;
	}

	@Override // app.base.adapter.RecyclerBaseAdapter
	public boolean isForViewType(Object items, int position) {
		// Claims every position, so the cast to ActivityInfo in onBindViewHolder needs the
		// received list to hold only ActivityInfo.
		return true;
	}

	@Override // app.base.adapter.RecyclerBaseAdapter
	public void onBindViewHolder(Object items, int position, RecyclerView.ViewHolder viewHolder, List payloads) {
		ActivityInfo item = (ActivityInfo) ((List) items).get(position);
		TextView nameView = (TextView) ((BaseViewHolder) viewHolder).itemView.findViewById(R$id.name);
		nameView.setText(item.getCommonTagName());
		ActivityInfo.ColorScheme titleColors = item.getFullViewColor();
		// Each color is applied only when its string is non-empty, and an absent color is not
		// reset on a recycled view. getFullViewColor must return a non-null scheme here.
		if (!TextUtils.isEmpty(titleColors.getTitleColor())) {
			TextView titleView = (TextView) ((BaseViewHolder) viewHolder).itemView.findViewById(R$id.title);
			titleView.setTextColor(Color.parseColor(item.getFullViewColor().getTitleColor()));
		}
		// Clips the row to the outline from RoundViewOutlineProvider, built from 2 dp converted to
		// pixels.
		viewHolder.itemView.setClipToOutline(true);
		viewHolder.itemView.setOutlineProvider(new RoundViewOutlineProvider(ResourceUtils.dpToPxFloat(2.0f)));
		String shortTitle = item.getShortTitle();
		if ((shortTitle == null || shortTitle.length() == 0 ? 1 : 0) == 0) {
			TextView titleView = (TextView) ((BaseViewHolder) viewHolder).itemView.findViewById(R$id.title);
			titleView.setText(item.getShortTitle());
		} else {
			TextView titleView = (TextView) ((BaseViewHolder) viewHolder).itemView.findViewById(R$id.title);
			titleView.setText(item.getTitle());
		}
		ActivityInfo.ColorScheme fontColors = item.getFullViewColor();
		if (!TextUtils.isEmpty(fontColors.getFontColor())) {
			TextView nameTextView = (TextView) ((BaseViewHolder) viewHolder).itemView.findViewById(R$id.name);
			String fontColor = item.getFullViewColor().getFontColor();
			// Example: "#1a2b3c" becomes "#cc1a2b3c", with alpha 0xcc out of 0xff. The scheme's
			// font color must be six hex digits, because an eight-digit value would grow to ten
			// and parseColor rejects that.
			nameTextView.setTextColor(Color.parseColor(insertAlpha(fontColor, "cc")));
		}
		ActivityInfo.ColorScheme bgColors = item.getFullViewColor();
		if (!TextUtils.isEmpty(bgColors.getBgColor())) {
			ConstraintLayout activityView = (ConstraintLayout) ((BaseViewHolder) viewHolder).itemView.findViewById(R$id.activity);
			String bgColor = item.getFullViewColor().getBgColor();
			// The background uses the same insertion with alpha 0x2e, so it is drawn as a light
			// tint of the scheme color.
			activityView.setBackgroundColor(Color.parseColor(insertAlpha(bgColor, "2e")));
		}
		viewHolder.itemView.setOnClickListener(new LinkClickListener(item));
	}

	@Override // app.base.adapter.RecyclerBaseAdapter
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
		return new BaseViewHolder(CommonUtils.inflateView(viewGroup, R.layout.item_activity, false));
	}
}
