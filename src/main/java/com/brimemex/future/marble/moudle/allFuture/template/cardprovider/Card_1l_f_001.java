/*
 * Fills the description with the summary as it is and builds the role line from the custom text
 * list. Two or more entries are formatted together, one entry is shown alone, and a null or empty
 * list hides the role line.
 */
package com.brimemex.future.marble.moudle.allFuture.template.cardprovider;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedInfo;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedItem;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.TemplateFeedWrapper;

import app.util.ResourceUtils;

public class Card_1l_f_001 extends BaseCardProvider {

    public Card_1l_f_001(FeedInfo.FeedStyle feedStyle) {
        super(feedStyle);
    }

    @Override
    public int layout() {
        return R.layout.all_future_item_card_1l_f_001;
    }

    @Override
    public int viewType() {
        return 202;
    }

    @Override
    public void convert(FeedViewHolder helper, TemplateFeedWrapper<FeedItem> item, int position) {
        super.convert(helper, item, position);

        final FeedItem feedItem = item.getItem();

        // The summary is set without an empty check, so this step leaves the description view's
        // visibility as it was.
        helper.setText(R.id.desc, feedItem.getSummary());

        if (feedItem.getCustomText() != null) {
            helper.setGone(R.id.role_desc, true);
            // Only the first two entries are used: for ["A", "B", "C"] the role format string gets
            // "A" and "B", and "C" is dropped.
            if (feedItem.getCustomText().size() >= 2) {
                String customStr = ResourceUtils.getFormattedString(R.string.all_future_role_desc, feedItem.getCustomText().get(0), feedItem.getCustomText().get(1));
                customStr = String.format("%s", customStr);
                helper.setText(R.id.role_desc, customStr);
            } else if (feedItem.getCustomText().size() == 1) {
                helper.setText(R.id.role_desc, feedItem.getCustomText().get(0));
            } else {
                helper.setGone(R.id.role_desc, false);
            }
        } else {
            helper.setGone(R.id.role_desc, false);
        }

    }
}
