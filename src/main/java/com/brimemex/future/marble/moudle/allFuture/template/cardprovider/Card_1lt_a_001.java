/*
 * Binds a card with a description, an address line, a distance and a price. The summary shows or
 * hides the description group. The custom text list supplies the address (entry 0), an optional
 * role appended after it (entry 1) and the distance (entry 2), each used only when the list is
 * long enough. The price view appears only when the item asks for it, with separate handling for
 * positive, zero and negative prices.
 */
package com.brimemex.future.marble.moudle.allFuture.template.cardprovider;

import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedInfo;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedItem;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.TemplateFeedWrapper;

import app.util.ResourceUtils;
import app.util3.Utils;

public class Card_1lt_a_001 extends BaseCardProvider {

    public Card_1lt_a_001(FeedInfo.FeedStyle feedStyle) {
        super(feedStyle);
    }

    @Override
    public int layout() {
        return R.layout.all_future_item_card_1lt_a_001;
    }

    @Override
    public int viewType() {
        return 203;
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

        // Example: ["Main Hall", "Guide"] seeds the builder with "Main Hall" and a space, then
        // appends "Guide"; an empty role appends nothing. With no entries, the address text is
        // cleared rather than the view hidden.
        if (feedItem.getCustomText() != null && feedItem.getCustomText().size() >= 1) {
            String address = feedItem.getCustomText().get(0);
            if (feedItem.getCustomText().size() >= 2) {
                String role = feedItem.getCustomText().get(1);
                address = Utils.newBuilderPair(address, " ").append(TextUtils.isEmpty(role) ? "" : role).toString();
            }
            helper.setText(R.id.address, address);

        } else {
            helper.setText(R.id.address, "");
        }


        // The distance needs a third entry; for a list of one or two entries the distance view is
        // hidden.
        if (feedItem.getCustomText() != null && feedItem.getCustomText().size() >= 3) {
            helper.setVisible(R.id.distance, true);
            String distanceStr = feedItem.getCustomText().get(2);
            helper.setText(R.id.distance, distanceStr);
        } else {
            helper.setGone(R.id.distance, false);
        }

        if (feedItem.isShowPrice()) {
            helper.setVisible(R.id.price, true);
            // Positive prices go to the spannable price formatter. Zero shows the free text and a
            // negative price shows the unknown-price text, both restyled to 14sp with color_999999
            // first.
            if (feedItem.getPrice() > 0) {
                helper.setPriceSpannableText(R.id.price, feedItem.getPrice());
            } else {
                TextView priceView = helper.getView(R.id.price);
                priceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                priceView.setTextColor(ResourceUtils.getColor2(R.color.color_999999));
                if (feedItem.getPrice() == 0) {
                    helper.setText(R.id.price, ResourceUtils.getString(R.string.all_future_price_free));
                } else {
                    helper.setText(R.id.price, ResourceUtils.getString(R.string.all_future_unkown_price));
                }
            }
        } else {
            helper.setGone(R.id.price, false);
        }


    }
}
