/*
 * Binds each user profile to a follow-list row. The avatar is loaded with Glide, showing a default
 * placeholder until it arrives. The row also shows the name and summary, and a follow button whose
 * state comes from the relation type. The button is registered with addOnClickListener so its
 * clicks are handled apart from row clicks.
 */
package app.mine.tiding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import android.widget.ImageView;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.mine.widget.FollowButton;

import app.common.adapter.BaseQuickAdapter;
import app.common.adapter.BaseViewHolder2;
import app.user.bean.UserProfile;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class FansAdapter extends BaseQuickAdapter<UserProfile, BaseViewHolder2> {
  @Override
  public void convert(BaseViewHolder2 helper, UserProfile item) {
    FollowButton followButton = null;
    UserProfile user = item;
    // The follow button is registered for every row, even when item is null.
    helper.addOnClickListener(R.id.fb_follow);
    if (user != null) {
      RequestBuilder request = Glide.with(mContext)
          .load(user.getAvatar())
          .placeholder(R.drawable.all_future_default_avatar);
      ImageView avatarView = helper.getView(R.id.iv_pic);
      Intrinsics.checkNotNull(avatarView);
      request.into(avatarView);
      helper.setText(R.id.tv_name, user.getUsername());
      helper.setText(R.id.tv_summary, user.getSummary());
      followButton = helper.getView(R.id.fb_follow);
      // Relation types 1 and 2 show the button as followed; any other value, such as 0, shows it
      // as not followed.
      if (user.getRelationType() == 1 || user.getRelationType() == 2) {
        if (followButton != null) {
          followButton.setFollow(true);
        }
      } else if (followButton != null) {
        followButton.setFollow(false);
      }
    }
  }

  public FansAdapter(List<UserProfile> mData) {
    super(mData);
    mLayoutResId = R.layout.all_future_item_follow;
    this.mData = mData;
  }
}
