/*
 * Binds TagInfo items into rows of the artist list layout: name, intro, an optional role remark, a
 * follow or followed button and an avatar. Both buttons are registered as clickable child views,
 * so taps on them are handled by whoever listens on the adapter.
 */
package app.miratix.list.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.gartanex.future.marble.R;
import com.bumptech.glide.Glide;

import app.allfuture.common.paging.TagInfo;
import app.common.adapter.BaseQuickAdapter;
import app.common.adapter.BaseViewHolder2;

import java.util.List;

public class ArtistListAdapter extends BaseQuickAdapter {

    public ArtistListAdapter(List data) {
        super(R.layout.all_future_artist_list_item, data);
    }

    @Override
    public void convert(BaseViewHolder2 helper, Object item) {

        // Every item must be a TagInfo, or this cast fails.
        TagInfo data = (TagInfo) item;

        helper.setText(R.id.name, data.getName());
        helper.setText(R.id.desc, data.getIntro());

        // setGone gets false for an empty remark, and true plus the text when a remark exists.
        if (TextUtils.isEmpty(data.getExtraRemark()))
            helper.setGone(R.id.role, false);
        else {
            helper.setGone(R.id.role, true);
            helper.setText(R.id.role, data.getExtraRemark());
        }
        // The two buttons get opposite flags from isHasFollowed, so only one follow state is
        // shown.
        helper.setGone(R.id.btn_follow, !data.isHasFollowed());
        helper.setGone(R.id.btn_followed, data.isHasFollowed());
        helper.addOnClickListener(R.id.btn_follow);
        helper.addOnClickListener(R.id.btn_followed);

        // Without a cover no load starts, so the avatar is not reset.
        if (data.getCover() != null)
            Glide.with(mContext)
                    .load(data.getCover().getUrl())
                    .into((ImageView) helper.getView(R.id.avatar));
    }
}
