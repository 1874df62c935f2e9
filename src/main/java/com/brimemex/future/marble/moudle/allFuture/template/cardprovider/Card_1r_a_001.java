/*
 * Binds a card with a description and a row of labels. The summary fills the description, or the
 * view is hidden when it is empty. The first content group of the custom data becomes labels
 * through the adapter nested in Card_1lt_a_003, so label taps follow that adapter's link handling.
 * Null or empty custom data hides the container.
 */
package com.brimemex.future.marble.moudle.allFuture.template.cardprovider;

import android.text.TextUtils;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.common.myview.CardLabelContainer;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedInfo;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedItem;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.TemplateFeedWrapper;

import app.allfuture.common.paging.ContentGroup;
import app.allfuture.common.paging.ContentItem;

import java.util.List;

public class Card_1r_a_001 extends BaseCardProvider {

    public Card_1r_a_001(FeedInfo.FeedStyle feedStyle) {
        super(feedStyle);
    }

    @Override
    public int layout() {
        return R.layout.all_future_item_card_1r_a_001;
    }

    @Override
    public int viewType() {
        return 215;
    }

    @Override
    public void convert(FeedViewHolder helper, TemplateFeedWrapper<FeedItem> item, int position) {
        super.convert(helper, item, position);

        final FeedItem feedItem = item.getItem();
        if (TextUtils.isEmpty(feedItem.getSummary())) {
            helper.setGone(R.id.desc, false);
        } else {
            // Here setGone with true is the shown case, the counterpart of the false call in the
            // empty branch.
            helper.setGone(R.id.desc, true);
            helper.setText(R.id.desc, feedItem.getSummary());
        }

        List<ContentGroup> contentGroups = feedItem.getCustomData();
        CardLabelContainer labelContainer = helper.getView(R.id.label_container);
        if (contentGroups == null || contentGroups.size() == 0) {
            helper.setGone(R.id.label_container, false);
        } else {
            helper.setGone(R.id.label_container, true);
            helper.addOnClickListener(R.id.label_container);
            // Groups after the first are ignored, and a new adapter on each bind drops the labels
            // a recycled row held.
            List<ContentItem> contentItemList = contentGroups.get(0).getItemContentList();
            Card_1lt_a_003.CardLabelAdapter labelAdapter = new Card_1lt_a_003.CardLabelAdapter(mContext, contentItemList);
            labelContainer.setAdapter(labelAdapter);
        }

    }
}
