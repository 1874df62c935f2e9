/*
 * Binds RecommendTag rows into the item_recommend_focus layout: it loads the cover into the avatar
 * with Glide and fills in the name and intro. The follow button gets a fresh FollowClickListener
 * on every bind, so a click reports the item currently shown on that row. What following does is
 * left to whoever sets onFollowClick.
 */
package app.feed.provider;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartanex.future.marble.R;
import com.bratelor.dls.marble.baseui.view.RoundImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brimemex.future.marble.R$id;
import com.brimemex.future.marble.moudle.allFuture.mine.widget.FollowButton;

import app.recycler.adapter.RecyclerBaseAdapter;
import app.allfuture.common.paging.RecommendTag;
import app.util6.CommonUtils;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Binds RecommendTag rows: avatar, name, intro and a follow button whose clicks are routed to
 * onFollowClick.
 */
public final class RecommendFocusProvider extends RecyclerBaseAdapter {
	/**
	 * Set from outside this class. FollowClickListener reads it on each click and skips the call
	 * while it is null.
	 */
	public Function2<? super RecommendTag, ? super FollowButton, Unit> onFollowClick;

	@Override // app.base.adapter.RecyclerBaseAdapter
	public boolean isForViewType(Object items, int position) {
		// Matches every position, so the cast in onBindViewHolder relies on the list holding only
		// RecommendTag.
		return true;
	}

	@Override // app.base.adapter.RecyclerBaseAdapter
	public void onBindViewHolder(Object items, int position, RecyclerView.ViewHolder viewHolder, List payloads) {
		RecommendTag item = (RecommendTag) ((List) items).get(position);
		View view = viewHolder.itemView;
		RequestManager requestManager = Glide.with(view.getContext());
		app.allfuture.common.paging.ImageInfo cover = item.getCover();
		// A missing cover passes null to Glide, which leaves the default avatar placeholder
		// showing instead of a picture.
		RequestBuilder requestBuilder = requestManager.load(cover != null ? cover.getUrl() : null).placeholder(R.drawable.all_future_default_avatar);
		requestBuilder.into((RoundImageView) viewHolder.itemView.findViewById(R$id.riv_avatar));
		TextView nameView = (TextView) viewHolder.itemView.findViewById(R$id.tv_name);
		nameView.setText(item.getName());
		TextView introView = (TextView) viewHolder.itemView.findViewById(R$id.tv_intro);
		introView.setText(item.getIntro());
		FollowButton followButton = (FollowButton) viewHolder.itemView.findViewById(R$id.btn_follow);
		// The button itself is passed along, so the callback receives exactly the button that was
		// tapped.
		followButton.setOnClickListener(new FollowClickListener(this, item, followButton));
	}

	@Override // app.base.adapter.RecyclerBaseAdapter
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
		return new BaseViewHolder(CommonUtils.inflateView(viewGroup, R.layout.item_recommend_focus, false));
	}
}
