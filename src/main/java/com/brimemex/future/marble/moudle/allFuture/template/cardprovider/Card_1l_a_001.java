/*
 * Binds a feed item into this card after the base provider's shared binding. The summary fills the
 * description view, or the view is hidden when the summary is empty. The item's custom text
 * strings become labels in the label container, which is hidden when that list is null or empty.
 */
package com.brimemex.future.marble.moudle.allFuture.template.cardprovider;

import android.text.TextUtils;
import android.view.View;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.common.myview.CardLabelContainer;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedInfo;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedItem;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.TemplateFeedWrapper;

import java.util.ArrayList;
import java.util.List;

public class Card_1l_a_001 extends BaseCardProvider {

    public Card_1l_a_001(FeedInfo.FeedStyle feedStyle) {
        super(feedStyle);
    }

    @Override
    public int layout() {
        return R.layout.all_future_item_card_1l_a_001;
    }

    @Override
    public int viewType() {
        // Fixed view type for this card; each provider shown here returns a different value.
        return 204;
    }

    @Override
    public void convert(FeedViewHolder helper, TemplateFeedWrapper<FeedItem> item, int position) {
        // This call runs first, so anything set below on the same views replaces what the base
        // binding put there.
        super.convert(helper, item, position);

        final FeedItem feedItem = item.getItem();

        if (TextUtils.isEmpty(feedItem.getSummary())) {
            helper.setGone(R.id.desc, false);
        } else {
            helper.setVisible(R.id.desc, true);
            helper.setText(R.id.desc, feedItem.getSummary());
        }


        List<String> customText = feedItem.getCustomText();
        CardLabelContainer labelContainer = helper.getView(R.id.label_container);
        // A new label adapter is built on every bind, so a recycled card never keeps the labels of
        // the item it showed before.
        if (customText != null && customText.size() > 0) {
            labelContainer.setVisibility(View.VISIBLE);
            CardLabelAdapter cardLabelAdapter = new CardLabelAdapter(mContext, (ArrayList<String>) customText);
            labelContainer.setAdapter(cardLabelAdapter);
        } else {
            labelContainer.setVisibility(View.GONE);
        }
    }
}
