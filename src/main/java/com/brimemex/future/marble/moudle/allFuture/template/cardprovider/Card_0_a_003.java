/*
 * Match card for view type 222 that shows two sides against each other. Title and subtitle come
 * from the custom text list as in view type 221. Custom data holds the two sides, whose
 * participant names are joined into the host and guest labels. The middle label shows the score or
 * the word "VS", and the summary fills the description.
 */
package com.brimemex.future.marble.moudle.allFuture.template.cardprovider;

import android.text.TextUtils;
import android.widget.TextView;

import com.gartanex.future.marble.R;

import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedInfo;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedItem;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.TemplateFeedWrapper;

import app.util.ResourceUtils;
import app.allfuture.common.paging.ContentGroup;
import app.allfuture.common.paging.ContentItem;
import app.util3.Utils;

import java.util.List;

public class Card_0_a_003 extends BaseCardProvider {


    public Card_0_a_003(FeedInfo.FeedStyle style) {
        super(style);
    }

    @Override
    public int layout() {
        return R.layout.all_future_item_card_0_a_003;
    }

    @Override
    public void convert(FeedViewHolder helper, TemplateFeedWrapper<FeedItem> multiItemEntity, int position) {
        super.convert(helper, multiItemEntity, position);
        FeedItem item = multiItemEntity.getItem();
        List<String> customText = item.getCustomText();
        // The subtitle stays hidden unless the list has at least two entries.
        helper.setGone(R.id.subtitle, false);
        if (customText != null) {
            if (customText != null && customText.size() >= 1) {
                helper.setText(com.gartanex.future.marble.R.id.title, customText.get(0));
            }
            if (customText != null && customText.size() >= 2) {
                helper.setGone(R.id.subtitle, true);
                helper.setText(R.id.subtitle, customText.get(1));
                TextView subtitleTextView = helper.getView(R.id.subtitle);
                // Entry 0 must not be null here, or isEmpty throws; the match-line icon sits left
                // of the subtitle only when entry 0 has text.
                if (customText.get(0).isEmpty()) {
                    subtitleTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                } else {
                    subtitleTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.all_future_card_match_line, 0, 0, 0);
                }
            }
        }
        // At least two groups are needed: group 0 is the host and group 1 the guest, and any
        // further groups are ignored. With null or fewer than two, both name labels are hidden.
        List<ContentGroup> customData = item.getCustomData();

        if (customData != null && customData.size() >= 2) {
            helper.setGone(R.id.host_name, true);
            helper.setGone(R.id.guest_name, true);
            ContentGroup host = customData.get(0);

            // Participants of each side are joined with "/"
            String hostString = "";
            // Each participant title is appended and a "/" follows every one but the last: titles
            // A, B, C give "A/B/C", one title gives no slash, and an empty list gives "". The item
            // list must not be null.
            for (int i = 0; i < host.getItemContentList().size(); i++) {
                ContentItem participator = host.getItemContentList().get(i);
                hostString = Utils.newStringBuilder(hostString).append(participator.getItemTitle()).toString();
                if (i < host.getItemContentList().size() - 1) {
                    hostString = Utils.concat2(hostString, "/");
                }
            }
            helper.setText(R.id.host_name, hostString);

            // The guest side is built the same way from group 1.
            ContentGroup guest = customData.get(1);

            String guestString = "";
            for (int i = 0; i < guest.getItemContentList().size(); i++) {
                ContentItem participator = guest.getItemContentList().get(i);
                guestString = Utils.newStringBuilder(guestString).append(participator.getItemTitle()).toString();
                if (i < guest.getItemContentList().size() - 1) {
                    guestString = Utils.concat2(guestString, "/");
                }
            }
            helper.setText(R.id.guest_name, guestString);
        } else {
            helper.setGone(R.id.host_name, false);
            helper.setGone(R.id.guest_name, false);
        }

        // A score that is not empty and not "VS" in any case, such as "2:1", shows in
        // color_333333. Empty, null or "vs" all show the literal "VS" in color_666666.
        if (!TextUtils.isEmpty(item.getScoreText()) && !item.getScoreText().equalsIgnoreCase("VS")) {
            helper.setTextColor(R.id.tv_mid, ResourceUtils.getColor2(R.color.color_333333));
            helper.setText(R.id.tv_mid, item.getScoreText());
        } else {
            helper.setTextColor(R.id.tv_mid, ResourceUtils.getColor2(R.color.color_666666));
            helper.setText(R.id.tv_mid, "VS");
        }
        // A null or empty summary hides desc.
        if (TextUtils.isEmpty(item.getSummary())) {
            helper.setGone(R.id.desc, false);
        } else {
            helper.setGone(R.id.desc, true);
            helper.setText(R.id.desc, item.getSummary());
        }
    }

    @Override
    public int viewType() {
        return 222;
    }
}
