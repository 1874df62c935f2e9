/*
 * Card for view type 221 that reads the item's custom text list by position. Entry 0 replaces the
 * title, entry 1 fills a subtitle and entry 2 fills the middle label. After those, the summary
 * fills the description as in other cards.
 */
package com.brimemex.future.marble.moudle.allFuture.template.cardprovider;

import android.text.TextUtils;
import android.widget.TextView;

import com.gartanex.future.marble.R;

import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedInfo;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedItem;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.TemplateFeedWrapper;

import java.util.List;

public class Card_0_a_002 extends BaseCardProvider {


    public Card_0_a_002(FeedInfo.FeedStyle style) {
        super(style);
    }

    @Override
    public int layout() {
        return R.layout.all_future_item_card_0_a_002;
    }

    @Override
    public void convert(FeedViewHolder helper, TemplateFeedWrapper<FeedItem> multiItemEntity, int position) {
        super.convert(helper, multiItemEntity, position);
        FeedItem item = multiItemEntity.getItem();
        List<String> customText = item.getCustomText();
        // The subtitle is hidden first, so it only appears when the list has at least two entries.
        helper.setGone(R.id.subtitle, false);
        if (customText != null) {
            if (customText != null && customText.size() >= 1) {
                // Runs after super.convert, so this overwrites the title the base set from
                // item.getTitle().
                helper.setText(com.gartanex.future.marble.R.id.title, customText.get(0));
            }
            if (customText != null && customText.size() >= 2) {
                helper.setGone(R.id.subtitle, true);
                helper.setText(R.id.subtitle, customText.get(1));
                TextView subtitleTextView = helper.getView(R.id.subtitle);
                // Entry 0 must not be null here, or isEmpty throws. The match-line icon sits left
                // of the subtitle only when entry 0 has text: ["", "Final"] shows "Final" with no
                // icon.
                if (customText.get(0).isEmpty()) {
                    subtitleTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                } else {
                    subtitleTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.all_future_card_match_line, 0, 0, 0);
                }
            }
            // With fewer than three entries tv_mid is left unchanged here; with three, an empty or
            // null entry 2 hides it.
            if (customText != null && customText.size() >= 3) {
                if (TextUtils.isEmpty(customText.get(2))) {
                    helper.setGone(R.id.tv_mid, false);
                } else {
                    helper.setGone(R.id.tv_mid, true);
                    helper.setText(R.id.tv_mid, customText.get(2));
                }
            }
        }
        // Same rule as the other cards: a null or empty summary hides desc.
        if (TextUtils.isEmpty(item.getSummary())) {
            helper.setGone(R.id.desc, false);
        } else {
            helper.setGone(R.id.desc, true);
            helper.setText(R.id.desc, item.getSummary());
        }
    }

    @Override
    public int viewType() {
        return 221;
    }
}
