/*
 * Renders a card for a single recommended tag, view type 300, from the first tag of the feed item.
 * It fills the avatar through Glide, then the name and optional intro. It lays out the name two
 * ways, depending on whether an intro exists. It resets the follow button to not-followed and
 * registers that button for child clicks, with no listener of its own.
 */
package com.brimemex.future.marble.moudle.allFuture.template.cardprovider;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gartanex.future.marble.R;
import com.bratelor.dls.marble.baseui.view.RoundImageView;
import com.bumptech.glide.Glide;
import com.brimemex.future.marble.moudle.allFuture.mine.widget.FollowButton;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.TemplateFeedWrapper;

import app.city.location.CityState;
import app.util.ResourceUtils;
import app.common.adapter.BaseViewHolder2;
import d.b.a.a.a.a.c.g.a.a.adapter.ItemViewDelegate;
import app.allfuture.common.paging.RecommendTag;

public class SingleRecommendProvider extends ItemViewDelegate<TemplateFeedWrapper, BaseViewHolder2> {

    @Override
    public int viewType() {
        return 300;
    }

    @Override
    public int layout() {
        return R.layout.item_single_recommend;
    }

    @Override
    public void convert(BaseViewHolder2 helper, TemplateFeedWrapper item, int position) {
        // Only the first tag is shown; `getTags` must be non-null and non-empty, or this throws
        // before anything is bound.
        RecommendTag tag = (RecommendTag) item.getTags().get(0);
        RoundImageView rivAvatar = helper.getView(R.id.riv_avatar);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvIntro = helper.getView(R.id.tv_intro);
        FollowButton btnFollow = helper.getView(R.id.btn_follow);
        // Reset on every bind, whatever the tag's `isSelected` state.
        btnFollow.setFollow(false);
        Glide.with(CityState.mainActivity).load(tag.getCover() == null ? "" : tag.getCover().getUrl())
                .placeholder(R.drawable.future_general_avatar_channel)
                .into(rivAvatar);
        tvName.setText(tag.getName());
        if (TextUtils.isEmpty(tag.getIntro())) {
            tvIntro.setVisibility(View.GONE);
            // Width 0 with start and end constraints stretches the name between the avatar and the
            // follow button, and -2 is `WRAP_CONTENT` height. With no intro, the name is tied to
            // the avatar's top and bottom, which centres it beside the avatar.
            ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(0, -2);
            lp.topToTop = R.id.riv_avatar;
            lp.bottomToBottom = R.id.riv_avatar;
            lp.startToEnd = R.id.riv_avatar;
            lp.endToStart = R.id.btn_follow;
            lp.setMarginStart(ResourceUtils.dpToPxRounded(12.0F));
            tvName.setLayoutParams(lp);
        } else {
            tvIntro.setVisibility(View.VISIBLE);
            tvIntro.setText(tag.getIntro());
            // With an intro, only the name's top is tied to the avatar, so the name sits at the
            // avatar's top edge.
            ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(0, -2);
            lp.topToTop = R.id.riv_avatar;
            lp.startToEnd = R.id.riv_avatar;
            lp.endToStart = R.id.btn_follow;
            lp.setMarginStart(ResourceUtils.dpToPxRounded(12.0F));
            tvName.setLayoutParams(lp);
        }
        helper.addOnClickListener(R.id.btn_follow);
    }
}
