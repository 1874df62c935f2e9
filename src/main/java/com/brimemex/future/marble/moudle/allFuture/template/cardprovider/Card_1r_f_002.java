/*
 * Binds the summary into the description, which is hidden when the summary is empty, and builds
 * the custom line from the custom text list. One entry is shown as it is, and two or more are
 * formatted together through the role description string. A null or empty list turns the line off
 * with setVisible(false).
 */
package com.brimemex.future.marble.moudle.allFuture.template.cardprovider;

import android.text.TextUtils;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedInfo;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedItem;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.TemplateFeedWrapper;

import app.util.ResourceUtils;

public class Card_1r_f_002 extends BaseCardProvider {

    public Card_1r_f_002(FeedInfo.FeedStyle feedStyle) {
        super(feedStyle);
    }

    @Override
    public int layout() {
        return R.layout.all_future_item_card_1r_f_002;
    }

    @Override
    public int viewType() {
        return 209;
    }

    @Override
    public void convert(FeedViewHolder helper, TemplateFeedWrapper<FeedItem> item, int position) {
        super.convert(helper, item, position);

        final FeedItem feedItem = item.getItem();

        if (TextUtils.isEmpty(feedItem.getSummary())) {
            helper.setGone(R.id.desc, false);
        } else {
            helper.setGone(R.id.desc, true);
            helper.setText(R.id.desc, feedItem.getSummary());
        }

        if (feedItem.getCustomText() == null || feedItem.getCustomText().size() < 1) {
            // This line uses setVisible here, not setGone as the description step does.
            helper.setVisible(R.id.tv_custom, false);
        } else {
            helper.setVisible(R.id.tv_custom, true);
            String customStr;
            // For ["A", "B", "C"] the format gets "A" and "B"; the third entry and any after it
            // are dropped.
            if (feedItem.getCustomText().size() == 1) {
                customStr = feedItem.getCustomText().get(0);
            } else {
                customStr = ResourceUtils.getFormattedString(R.string.all_future_role_desc, feedItem.getCustomText().get(0), feedItem.getCustomText().get(1));
            }
            helper.setText(R.id.tv_custom, customStr);
        }

    }
}
