/*
 * Game card for view type 211. After the shared binding it shows the English name in brackets, a
 * developer line, a recommendation and a media count. If the first cover is a video, it hides the
 * picture the base loaded and sets up an inline video control in its place. Tapping that control
 * passes it to the shared VideoPlayerController.
 */
package com.brimemex.future.marble.moudle.allFuture.template.cardprovider;

import android.text.TextUtils;
import android.view.View;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedInfo;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedItem;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.TemplateFeedWrapper;

import app.allfuture.common.paging.CoverInfo;
import app.allfuture.common.paging.VideoInfo;
import app.player.core.VideoModel;
import app.player.core.VideoPlayerController;
import d.b.a.a.a.h.e.controlview.BaseVideoControlView;
import app.util3.Utils;

public class Card_1_t_002 extends BaseCardProvider {

    public Card_1_t_002(FeedInfo.FeedStyle style) {
        super(style);
    }

    @Override
    public int layout() {
        return R.layout.all_future_item_card_1_t_002;
    }

    @Override
    public void convert(FeedViewHolder helper, TemplateFeedWrapper<FeedItem> multiItemEntity, int position) {
        super.convert(helper, multiItemEntity, position);
        FeedItem item = multiItemEntity.getItem();
        // A name such as "Foo" shows as "(Foo)"; an empty or null name clears the label so a
        // reused row keeps no old text.
        if (!TextUtils.isEmpty(item.getEnName())) {
            helper.setText(R.id.future_game_english_name, Utils.newStringBuilder("(").append(item.getEnName()).append(")").toString());
        } else {
            helper.setText(R.id.future_game_english_name, "");
        }
        // The developer line uses the list only when it has exactly one entry; a list of zero, two
        // or more entries hides it.
        if (item.getCustomText() != null && item.getCustomText().size() == 1) {
            helper.setGone(R.id.future_game_developer, true);
            helper.setText(R.id.future_game_developer, item.getCustomText().get(0));
        } else {
            helper.setGone(R.id.future_game_developer, false);
        }

        if (!TextUtils.isEmpty(item.getSummary())) {
            helper.setGone(R.id.future_game_recommend, true);
            helper.setText(R.id.future_game_recommend, item.getSummary());
        } else {
            helper.setGone(R.id.future_game_recommend, false);
        }

        // The count uses setVisible, so a zero count hides the badge but keeps its space in the
        // layout.
        if (item.getMediaNum() > 0) {
            helper.setVisible(R.id.ll_img_num, true);
            helper.setText(R.id.tv_img_num, String.valueOf(item.getMediaNum()));
        } else {
            helper.setVisible(R.id.ll_img_num, false);
        }

        // Only the first cover is checked, and it must not be null here, unlike in the base, which
        // checks for null. With no covers, setSupportVideo is not called at all.
        if (item.getCoverMedias() != null && item.getCoverMedias().size() > 0) {
            CoverInfo coverInfo = item.getCoverMedias().get(0);
            if (coverInfo.isVideo()) {
                helper.setSupportVideo(true);
                BaseVideoControlView videoControlView = helper.getView(R.id.videoControlView);
                // The play view is linked to the control view before setVideoModel is called on
                // it.
                videoControlView.playView = helper.getView(R.id.videoPlayView);
                VideoInfo videoInfo = coverInfo.getVideo();
                helper.setGone(R.id.pic, false);
                helper.setVisible(R.id.future_game_video_container, true);

                // The model key is the item id followed by the URL, so the same video in two items
                // gets two different keys; the duration is narrowed to int by the cast.
                VideoModel videoModel = new VideoModel(item.getId() + videoInfo.getUrl(), videoInfo.getUrl(), videoInfo.getThumb());
                videoModel.width = videoInfo.getWidth();
                videoModel.height = videoInfo.getHeight();
                videoModel.videoLength = (int) videoInfo.getDuration();

                videoControlView.setVideoModel(videoModel);

                videoControlView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // On tap the control view goes to the shared player controller through
                        // pushHistory, with true as its flag.
                        VideoPlayerController.getInstance().pushHistory(videoControlView, true);
                    }
                });
            } else {
                // Image covers mark the holder as not supporting video; the picture the base
                // loaded stays as the cover.
                helper.setSupportVideo(false);
            }
        }
    }

    @Override
    public int viewType() {
        return 211;
    }
}
