/*
 * Binds one thumbnail row of a game's media strip. A still image shows its own URL, while a video
 * shows its thumbnail plus a video badge. Every row except the selected one is covered by a mask.
 * Sizes are fixed at 80 by 60 dp, converted to pixels once per delegate and passed to the holder's
 * image loader.
 */
package app.game.describe;

import android.view.View;

import com.gartanex.future.marble.R;

import app.allfuture.common.paging.ImageInfo;
import app.allfuture.common.paging.VideoInfo;
import app.feed.dto.GameMedia;
import app.recycler.adapter.CommonViewHolder;
import app.recycler.adapter.PreloadAdapter;
import app.util.ResourceUtils;
import app.util6.CommonUtils;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final public class SmallImageDelegate extends PreloadAdapter {

    /**
     * Compared with each row's position while binding, so the mask only updates for rows bound
     * again after this changes; it starts at 0, leaving the first row unmasked.
     */
    public int selectedIndex;

    public final int imageWidth = ResourceUtils.dpToPxInt(80f);
    public final int imageHeight = ResourceUtils.dpToPxInt(60f);

    public SmallImageDelegate() {
        super(R.layout.item_game_detail_small_image);
    }

    @Override
    public void viewBindData(@NotNull CommonViewHolder holder, @Nullable Object item,
                             int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        GameMedia data = (GameMedia) item;
        // A null item returns before any view is touched.
        if (data == null) {
            return;
        }
        String url;
        if (data.isImage()) {
            ImageInfo image = data.getImage();
            Intrinsics.checkNotNullExpressionValue(image, "t.image");
            url = image.getUrl();
            Intrinsics.checkNotNullExpressionValue(url, "t.image.url");
        } else {
            VideoInfo video = data.getVideo();
            Intrinsics.checkNotNullExpressionValue(video, "t.video");
            url = video.getThumb();
            Intrinsics.checkNotNullExpressionValue(url, "t.video.thumb");
        }
        // 图片
        holder.bindImageItem(
                R.id.iv_cover,
                url,
                R.color.gray,
                imageWidth,
                imageHeight
        );
        // 视频标志
        View videoFlag = holder.getView(R.id.iv_videoFlag);
        Intrinsics.checkNotNullExpressionValue(videoFlag, "holder.getView<View>(R.id.iv_videoFlag)");
        CommonUtils.setVisibleOrGone(videoFlag, !data.isImage());
        // 设置遮罩
        View mask = holder.getView(R.id.view_mask);
        Intrinsics.checkNotNullExpressionValue(mask, "holder.getView<View>(R.id.view_mask)");
        CommonUtils.setVisibleOrGone(mask, selectedIndex != position);
    }
}
