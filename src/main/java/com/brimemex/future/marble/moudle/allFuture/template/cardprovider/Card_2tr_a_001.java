/*
 * Binds a match-style feed card with a title and optional subtitle, two teams' names and logos, a
 * middle label showing the score or "VS", and an optional summary. The constructor passes the feed
 * style to BaseCardProvider. convert calls super.convert first and then fills this card's views
 * from the FeedItem, reading texts by index and teams from the first two content groups.
 */
package com.brimemex.future.marble.moudle.allFuture.template.cardprovider;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedInfo;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedItem;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.TemplateFeedWrapper;

import com.bumptech.glide.Glide;
import app.util.ResourceUtils;
import app.allfuture.common.paging.ContentGroup;
import app.allfuture.common.paging.ContentItem;
import app.allfuture.common.paging.ImageInfo;

import java.util.List;

/**
 * 含标题，描述，队A-比分（`score`）-队B
 */
public class Card_2tr_a_001 extends BaseCardProvider {

    public Card_2tr_a_001(FeedInfo.FeedStyle feedStyle) {
        super(feedStyle);
    }

    @Override
    public int viewType() {
        // The adapter uses this view type to pair items with this provider, so it has to differ
        // from the other providers' values.
        return 220;
    }

    @Override
    public int layout() {
        return R.layout.all_future_item_card_2t_a_001;
    }

    @Override
    public void convert(FeedViewHolder helper, TemplateFeedWrapper<FeedItem> item, int pos) {
        super.convert(helper, item, pos);
        FeedItem feedItem = item.getItem();
        // Index 0 is the title and index 1 the subtitle. With fewer than two entries, the views
        // they would fill are left as they were from any earlier bind.
        List<String> texts = feedItem.getCustomText();
        if (texts.size() >= 1) {
            helper.setText(R.id.title, texts.get(0));
        }
        if (texts.size() >= 2) {
            // For example, texts ["Final", ""] set the title and toggle the subtitle off. Texts
            // ["", "Group A"] show the subtitle with no leading drawable.
            if (TextUtils.isEmpty(texts.get(1))) {
                helper.setGone(R.id.subtitle, false);
            } else {
                helper.setGone(R.id.subtitle, true);
                helper.setText(R.id.subtitle, texts.get(1));
                TextView tv_subTitle = (TextView) helper.getView(R.id.subtitle);
                // The divider drawable sits left of the subtitle only when there is a title before
                // it.
                if (texts.get(0).isEmpty()) {
                    tv_subTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                } else {
                    tv_subTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.all_future_card_match_line, 0, 0, 0);
                }
            }
        }
        List<ContentGroup> contents = feedItem.getCustomData();
        // Both teams are needed. With zero or one group, all team views and the middle label are
        // toggled together, so one team never shows alone.
        if (contents == null || contents.size() < 2) {
            helper.setGone(R.id.host_name, false);
            helper.setGone(R.id.guest_name, false);
            helper.setGone(R.id.host_img, false);
            helper.setGone(R.id.guest_img, false);
            helper.setGone(R.id.tv_mid, false);
        } else {
            helper.setGone(R.id.host_name, true);
            helper.setGone(R.id.guest_name, true);
            helper.setGone(R.id.host_img, true);
            helper.setGone(R.id.guest_img, true);
            helper.setGone(R.id.tv_mid, true);
            renderTeam(contents.get(0), helper, R.id.host_name, R.id.host_img);
            renderTeam(contents.get(1), helper, R.id.guest_name, R.id.guest_img);
        }
        // For example, a score text "2:1" is shown in the darker 333333 color. A null, empty, "vs"
        // or "VS" score falls back to the literal "VS" in the lighter 666666 color.
        if (!TextUtils.isEmpty(feedItem.getScoreText())
                && !feedItem.getScoreText().equalsIgnoreCase("VS")) {
            helper.setTextColor(R.id.tv_mid, ResourceUtils.getColor2(R.color.color_333333));
            helper.setText(R.id.tv_mid, feedItem.getScoreText());
        } else {
            helper.setTextColor(R.id.tv_mid, ResourceUtils.getColor2(R.color.color_666666));
            helper.setText(R.id.tv_mid, "VS");
        }
        // The description view is toggled by whether the summary is empty, and it is filled only
        // when there is text.
        if (TextUtils.isEmpty(feedItem.getSummary())) {
            helper.setGone(R.id.desc, false);
        } else {
            helper.setGone(R.id.desc, true);
            helper.setText(R.id.desc, feedItem.getSummary());
        }
    }

    /**
     * A null group or an empty item list leaves the team views untouched. Only the first item is
     * used. The logo loads only when the cover has a non-empty URL; otherwise the placeholder is
     * shown.
     */
    private void renderTeam(ContentGroup content, FeedViewHolder helper, int teamNameId, int teamNameImgId) {
        if (content == null) {
            return;
        }
        List<ContentItem> hostContents = content.getItemContentList();
        if (hostContents != null && hostContents.size() > 0) {
            ContentItem hostItem = hostContents.get(0);
            helper.setText(teamNameId, hostItem.getItemTitle());
            ImageInfo image = hostItem.getCover();
            String logoUrl = image != null && !TextUtils.isEmpty(image.getUrl()) ? image.getUrl() : null;
            // mContext is inherited from BaseCardProvider. A null logoUrl makes Glide show the
            // placeholder instead of a fetched image.
            Glide.with(mContext)
                    .load(logoUrl)
                    .placeholder(R.drawable.icon_place_holder)
                    .into((ImageView) helper.getView(teamNameImgId));
        }

    }
}
