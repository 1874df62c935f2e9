/*
 * Shows media posts, each with a thumbnail sized to the media's own aspect ratio, a play button
 * for videos, and the author's avatar and name. Images load from their URL and videos from their
 * thumbnail, and every load goes through the shared Glide options.
 */
package app.feed.adapter;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gartanex.future.marble.R;

import app.allfuture.common.paging.MediaItem;
import app.util6.CommonUtils;
import app.common.adapter.BaseQuickAdapter;
import app.common.adapter.BaseViewHolder2;

import java.util.List;

public class MediaListAdapter extends BaseQuickAdapter<MediaItem, BaseViewHolder2> {
    /**
     * Shared by all three image loads in convert; the memory cache stays enabled.
     */
    public com.bumptech.glide.request.RequestOptions imageOptions = new com.bumptech.glide.request.RequestOptions().skipMemoryCache(false).centerCrop().centerInside();

    public MediaListAdapter(List data) {
        super(R.layout.item_all_future_media_list, data);
    }

    @Override
    public void convert(BaseViewHolder2 helper, MediaItem item) {
        MediaItem mediaItem = (MediaItem) item;

        ImageView pic = helper.getView(R.id.pic);

        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) pic.getLayoutParams();

        // Any type other than exactly "IMAGE" is treated as video, since this match is
        // case-sensitive.
        if (mediaItem.getType().equals("IMAGE")) {
            if (mediaItem.getImage() != null) {
                // The "h," prefix makes ConstraintLayout derive the height from the width. For
                // example, a 800 by 600 image gives "h,800:600", so a pic 400 wide is laid out 300
                // high.
                String ratio = String.format("h,%d:%d", mediaItem.getImage().getWidth(), mediaItem.getImage().getHeight());
                params.dimensionRatio = ratio;//根据比例显示宽高
            }
            CommonUtils.getRequestManager(mContext)
                    .load(mediaItem.getImage().getUrl())
                    .apply(imageOptions)
                    .placeholder(R.drawable.placeholder_rect_normal)
                    .into((ImageView) helper.getView(R.id.pic));
            // Image rows call setGone on the play button, while video rows below make it visible.
            helper.setGone(R.id.btn_play, false);

        } else {
            if (mediaItem.getVideo() != null) {
                String ratio = String.format("h,%d:%d", mediaItem.getVideo().getWidth(), mediaItem.getVideo().getHeight());
                params.dimensionRatio = ratio;//根据比例显示宽高
            }

            CommonUtils.getRequestManager(mContext)
                    .load(mediaItem.getVideo().getThumb())
                    .apply(imageOptions)
                    .placeholder(R.drawable.placeholder_rect_normal)
                    .into((ImageView) helper.getView(R.id.pic));
            helper.setVisible(R.id.btn_play, true);

        }

        // Setting the params back starts a new layout, so the changed ratio takes effect.
        pic.setLayoutParams(params);
        CommonUtils.getRequestManager(mContext)
                .load(mediaItem.getUserImgUrl())
                .apply(imageOptions)
                .placeholder(R.drawable.community_default_head_icon)
                .into((ImageView) helper.getView(R.id.avatar));
        helper.setText(R.id.name, mediaItem.getUserName());
    }
}
