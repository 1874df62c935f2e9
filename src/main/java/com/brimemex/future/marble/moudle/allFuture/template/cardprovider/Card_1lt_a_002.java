/*
 * Binds the summary, the price and the address of a card. A shown price also makes the address
 * view visible before the address step runs. So when the custom text list is null or empty, the
 * address is emptied instead of hidden. Without a price, the address is hidden in that case.
 */
package com.brimemex.future.marble.moudle.allFuture.template.cardprovider;

import android.text.TextUtils;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedInfo;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedItem;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.TemplateFeedWrapper;

import app.util.ResourceUtils;
import app.util.StringUtils;

public class Card_1lt_a_002 extends BaseCardProvider {

    public Card_1lt_a_002(FeedInfo.FeedStyle feedStyle) {
        super(feedStyle);
    }

    @Override
    public int layout() {
        return R.layout.all_future_item_card_1lt_a_002;
    }

    @Override
    public int viewType() {
        return 205;
    }

    @Override
    public void convert(FeedViewHolder helper, TemplateFeedWrapper<FeedItem> item, int position) {
        super.convert(helper, item, position);

        final FeedItem feedItem = item.getItem();

        if (TextUtils.isEmpty(feedItem.getSummary())) {
            helper.setGone(R.id.desc_group, false);
        } else {
            helper.setVisible(R.id.desc_group, true);
            helper.setText(R.id.desc, feedItem.getSummary());
        }

        if (feedItem.isShowPrice()) {
            helper.setVisible(R.id.price, true);
            helper.setVisible(R.id.address, true);
            // Any price of zero or below shows the free text. A positive price goes through
            // StringUtils.formatPrice and into the price format string.
            helper.setText(R.id.price, feedItem.getPrice() <= 0 ? ResourceUtils.getString(R.string.all_future_price_free) :
                    String.format(ResourceUtils.getString(R.string.all_future_price1), StringUtils.formatPrice(feedItem.getPrice())));
        } else {
            helper.setGone(R.id.price, false);
        }

        if (feedItem.getCustomText() != null && feedItem.getCustomText().size() >= 1) {
            String address = feedItem.getCustomText().get(0);
            helper.setVisible(R.id.address, true);
            // A non-empty role is combined with the address through the role description format.
            // An empty role leaves the address alone, so ["Hall", ""] shows "Hall", and entries
            // after the second are not used.
            if (feedItem.getCustomText().size() >= 2) {
                String role = feedItem.getCustomText().get(1);
                if (!TextUtils.isEmpty(role)) {
                    address = String.format(ResourceUtils.getString(R.string.all_future_role_desc), address, role);
                }
            }
            helper.setText(R.id.address, address);

        } else {
            if (!feedItem.isShowPrice()) {
                helper.setGone(R.id.address, false);
            } else {
                helper.setText(R.id.address, "");
            }
        }
    }
}
