/*
 * Adapter for followable figure rows built on the all_future_item_follow layout. convert loads the
 * cover image through Glide with an avatar placeholder, sets name and intro, and sets the follow
 * button from hasFollowed.
 */
package app.feed.follow;

import android.widget.ImageView;

import com.gartanex.future.marble.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import app.common.adapter.BaseQuickAdapter;
import app.common.adapter.BaseViewHolder2;
import com.brimemex.future.marble.moudle.allFuture.mine.widget.FollowButton;

import app.feed.follow.model.RecommendItem;

import java.util.List;

public final class FollowListAdapter extends BaseQuickAdapter<RecommendItem, BaseViewHolder2> {

  public FollowListAdapter(List<RecommendItem> list) {
    super(list);
    mLayoutResId = R.layout.all_future_item_follow;
    this.mData = list;
  }

  @Override public void convert(BaseViewHolder2 helper, RecommendItem item) {
    // Registered before the null check, so even a row with a null item reports follow-button
    // clicks.
    helper.addOnClickListener(R.id.fb_follow);
    if (item != null) {
      helper.setGone(R.id.fb_follow, true);
      // A missing cover passes a null URL to Glide; with no fallback or error drawable set, the
      // placeholder stays shown.
      RequestBuilder requestBuilder =
          Glide.with(mContext).load(item.getCover() != null ? item.getCover().getUrl() : null)
              .placeholder(R.drawable.placeholder_user_avatar);
      ImageView picView = helper.getView(R.id.iv_pic);
      requestBuilder.into(picView);
      helper.setText(R.id.tv_name, item.getName());
      helper.setText(R.id.tv_summary, item.getIntro());
      FollowButton button = (FollowButton) helper.getView(R.id.fb_follow);
      // Skipped when getView finds no FollowButton in the row.
      if (button != null) {
        button.setFollow(item.isHasFollowed());
      }
    }
  }
}
