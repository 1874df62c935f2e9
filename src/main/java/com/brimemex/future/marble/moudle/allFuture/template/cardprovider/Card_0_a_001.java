/*
 * Text card for view type 210: after the shared binding it shows the item's summary and formats
 * the header-extra text into the card_sub_time_format1 string resource.
 */
package com.brimemex.future.marble.moudle.allFuture.template.cardprovider;

import android.text.TextUtils;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedInfo;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedItem;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.TemplateFeedWrapper;

import app.util.ResourceUtils;

public class Card_0_a_001 extends BaseCardProvider {


    public Card_0_a_001(FeedInfo.FeedStyle style) {
        super(style);
    }

    @Override
    public int layout() {
        return R.layout.all_future_item_card_0_a_001;
    }

    @Override
    public void convert(FeedViewHolder helper, TemplateFeedWrapper<FeedItem> multiItemEntity, int position) {
        super.convert(helper, multiItemEntity, position);
        FeedItem item = multiItemEntity.getItem();
        // TextUtils.isEmpty is true for both null and "", so either one hides the description.
        if (TextUtils.isEmpty(item.getSummary())) {
            helper.setGone(R.id.desc, false);
        } else {
            helper.setGone(R.id.desc, true);
            helper.setText(R.id.desc, item.getSummary());
        }
        // The text is cleared when empty so a reused row drops the last item's text; the base
        // hides this view when tag names are shown.
        if (!TextUtils.isEmpty(item.getHeaderExtra())) {
            helper.setText(R.id.tv_header_extra, String.format(ResourceUtils.getString(R.string.card_sub_time_format1), item.getHeaderExtra()));
        } else {
            helper.setText(R.id.tv_header_extra, "");
        }
    }

    @Override
    public int viewType() {
        return 210;
    }
}
