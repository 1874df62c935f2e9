/*
 * Forwards a follow-button click to the onFollowClick callback of the RecommendFocusProvider that
 * created it, passing the row's RecommendTag and the tapped button. The callback is read at click
 * time, so a value assigned after binding still takes effect. While it is null, a click does
 * nothing.
 */
package app.feed.provider;

import android.view.View;

import com.brimemex.future.marble.moudle.allFuture.mine.widget.FollowButton;

import app.allfuture.common.paging.RecommendTag;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FollowClickListener implements View.OnClickListener {
	public final RecommendFocusProvider provider;
	public final RecommendTag item;
	public final FollowButton button;

	public FollowClickListener(RecommendFocusProvider recommendFocusProvider, RecommendTag focusItem, FollowButton followButton) {
		this.provider = recommendFocusProvider;
		this.item = focusItem;
		this.button = followButton;
	}

	@Override // android.view.View.OnClickListener
	public final void onClick(View view) {
		Function2<? super RecommendTag, ? super FollowButton, Unit> onFollowClick = this.provider.onFollowClick;
		if (onFollowClick != null) {
			onFollowClick.invoke(this.item, this.button);
		}
	}
}
