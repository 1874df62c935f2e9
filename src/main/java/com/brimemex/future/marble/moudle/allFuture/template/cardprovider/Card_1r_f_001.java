/*
 * Binds the header extra and the description of a card. A non-empty header extra goes through a
 * format string, and otherwise the view is cleared. The description group appears only when the
 * item has no board and has a non-empty summary.
 */
package com.brimemex.future.marble.moudle.allFuture.template.cardprovider;

import android.text.TextUtils;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedInfo;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedItem;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.TemplateFeedWrapper;

import app.util.ResourceUtils;

public class Card_1r_f_001 extends BaseCardProvider {

    public Card_1r_f_001(FeedInfo.FeedStyle style) {
        super(style);
    }

    @Override
    public int layout() {
        return R.layout.all_future_item_card_1r_f_001;
    }

    @Override
    public int viewType() {
        return 201;
    }

    @Override
    public void convert(FeedViewHolder helper, TemplateFeedWrapper<FeedItem> item, int position) {
        super.convert(helper, item, position);

        final FeedItem feedItem = item.getItem();
        if(!TextUtils.isEmpty(feedItem.getHeaderExtra())){
            // With header extra "X", the view shows card_sub_time_format1 with "X" filled in. An
            // empty or null value sets "", so a recycled row shows nothing there.
            helper.setText(R.id.tv_header_extra, String.format(ResourceUtils.getString(R.string.card_sub_time_format1), feedItem.getHeaderExtra()));
        }else {
            helper.setText(R.id.tv_header_extra, "");
        }

        // A board on the item hides the description even when a summary exists.
        if (feedItem.getBoard() ==null&& !TextUtils.isEmpty(feedItem.getSummary())) {
            helper.setGone(R.id.desc_group, true);
            helper.setText(R.id.desc, feedItem.getSummary());
        } else {
            helper.setGone(R.id.desc_group, false);
        }
    }
}
