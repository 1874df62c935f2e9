/*
 * On click, builds a web share for a game and shows it in a share popup. It picks a cover picture
 * URL from the game data and passes it through ImageCache.loadImage with 90, 90 and true. Then it
 * packs the title, summary, a detail page link and that image into a ShareContent, which
 * SharePopupBuilder shows through a single ShareAction.
 */
package app.allfuture.dalvaren.ui.detail.handler;

import android.view.View;

import app.allfuture.common.paging.ImageInfo;
import app.allfuture.common.paging.VideoInfo;
import app.feed.dto.GameDetail;
import app.feed.dto.GameMedia;
import app.image.ImageCache;
import app.url.BaseUrlManager;
import app.share.ShareAction;
import app.share.SharePopupBuilder;
import app.share.popup.mini.ShareContent;
import app.share.popup.mini.ShareMedia;
import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.dalvaren.ui.GameDetailActivity;

import java.util.Iterator;

public final class ShareClickListener implements View.OnClickListener {
    public final GameDetailActivity activity;
    public final GameDetail data;

    public ShareClickListener(GameDetailActivity gameDetailActivity, GameDetail gameDetail) {
        this.activity = gameDetailActivity;
        this.data = gameDetail;
    }

    @Override
    public final void onClick(View view) {
        // Cover URL choice: an image cover uses its image URL, a video cover its thumbnail, and no
        // cover the first image among the media. Any missing piece along the way leaves the URL
        // null.
        String str;
        if (this.data.getCoverMedia() != null && this.data.getCoverMedia().isImage()) {
            GameMedia coverMedia = this.data.getCoverMedia();
            ImageInfo image = coverMedia.getImage();
            if (image != null) {
                str = image.getUrl();
            } else {
                str = null;
            }
        } else if (this.data.getCoverMedia() != null && !this.data.getCoverMedia().isImage()) {
            VideoInfo video = this.data.getCoverMedia().getVideo();
            str = video.getThumb();
        } else {
            Iterable<GameMedia> media = this.data.getMedia();
            if (media != null) {
                // Cover falls back to the first image among the media
                Iterator<GameMedia> iterator = media.iterator();
                GameMedia firstImage;
                while (true) {
                    if (!iterator.hasNext()) {
                        firstImage = null;
                        break;
                    }
                    GameMedia gameMedia = iterator.next();
                    if (gameMedia.isImage()) {
                        firstImage = gameMedia;
                        break;
                    }
                }
                ImageInfo image;
                // Only the first image-type media counts. For example, with media [video, image
                // with no ImageInfo, image with info], firstImage is the second entry, getImage
                // returns null, and the URL ends up null without checking the third.
                if (firstImage != null && (image = firstImage.getImage()) != null) {
                    str = image.getUrl();
                } else {
                    str = null;
                }
            } else {
                str = null;
            }
        }
        // The URL may be null at this point and is passed on as is.
        String loadImage = ImageCache.loadImage(str, 90, 90, true);
        ShareContent.Builder builder = new ShareContent.Builder(ShareContent.ShareType.WEB);
        builder.title = this.data.getTitle();
        builder.content(this.data.getSummary());
        BaseUrlManager urlManager = BaseUrlManager.getInstance();
        // The link joins the current base URL with the activity's game id, e.g. base +
        // "/detail?id=42&type=game".
        builder.shareUrl = urlManager.getBaseUrl() + "/detail?id=" + this.activity.gameId + "&type=game";
        // The share media pairs the loaded image string with the app_logo drawable, and the same
        // string is also stored as the description.
        builder.media = new ShareMedia((String) null, loadImage, R.drawable.app_logo);
        builder.description = loadImage;
        ShareContent shareContent = builder.build();
        SharePopupBuilder sharePopup2 = new SharePopupBuilder(this.activity);
        // The two null arguments are passed as given.
        sharePopup2.addPlatforms(new ShareAction(shareContent), null, null);
        sharePopup2.show();
    }
}
