/*
 * Binds TagInfo entries to rows of all_future_item_follow. Each row gets a cover image loaded with
 * Glide, the name, the intro, an official badge and a follow button that reflects the tag's
 * followed flag. This adapter only registers taps on that button, so the code that reacts to them
 * is wherever the adapter's child clicks are handled.
 */
package app.node;

import android.widget.ImageView;

import com.gartanex.future.marble.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.brimemex.future.marble.moudle.allFuture.mine.widget.FollowButton;

import app.common.adapter.BaseQuickAdapter;
import app.common.adapter.BaseViewHolder2;
import app.allfuture.common.paging.ImageInfo;
import app.allfuture.common.paging.TagInfo;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FollowListAdapter extends BaseQuickAdapter<TagInfo, BaseViewHolder2> {
    public FollowListAdapter(List<TagInfo> list) {
        super(list);
        Intrinsics.checkNotNullParameter(list, "data");
        // The layout and data are assigned after the super call, so each row inflates this layout
        // and convert receives items from the given list.
        this.mLayoutResId = R.layout.all_future_item_follow;
        this.mData = list;
    }

    @Override
    public void convert(BaseViewHolder2 holder, TagInfo tagInfo) {
        RequestManager requestManager = Glide.with(this.mContext);
        // A null item or a null cover makes these checks throw, so every TagInfo must carry a
        // cover.
        Intrinsics.checkNotNull(tagInfo);
        ImageInfo cover = tagInfo.getCover();
        Intrinsics.checkNotNullExpressionValue(cover, "item!!.cover");
        // The default avatar placeholder shows while the cover URL loads.
        RequestBuilder requestBuilder = requestManager.load(cover.getUrl()).placeholder(R.drawable.all_future_default_avatar);
        ImageView imageView = (ImageView) holder.getView(R.id.iv_pic);
        Intrinsics.checkNotNull(imageView);
        requestBuilder.into(imageView);
        holder.setText(R.id.tv_name, tagInfo.getName());
        holder.setText(R.id.tv_summary, tagInfo.getIntro());
        holder.setGone(R.id.follow, true);
        // Official tags get the badge flag set to true. They take the blue image when officialType
        // equals "ORGANIZATION" and the orange one for any other type; areEqual also accepts a
        // null type, which falls to orange.
        if (tagInfo.isOfficial()) {
            holder.setGone(R.id.icon_certification, true);
            holder.setImageResource(R.id.icon_certification,
                    Intrinsics.areEqual(tagInfo.getOfficialType(), "ORGANIZATION") ? R.drawable.future_not_my_v_blue
                    : R.drawable.future_not_my_v_orange);
        } else {
            holder.setGone(R.id.icon_certification, false);
        }

        final FollowButton followButton = (FollowButton) holder.getView(R.id.fb_follow);
        boolean isFollowed = tagInfo.isHasFollowed();
        // A missing fb_follow view skips the state update instead of failing.
        if (followButton != null) {
            followButton.setFollow(isFollowed);
        }
        holder.addOnClickListener(R.id.fb_follow);
    }
}
