/*
 * Binds the description and a location line. The summary fills the description, or the view is
 * hidden when it is empty. The location uses a non-empty header extra first, then falls back to
 * the custom text list, and is hidden when neither has anything.
 */
package com.brimemex.future.marble.moudle.allFuture.template.cardprovider;

import android.text.TextUtils;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedInfo;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedItem;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.TemplateFeedWrapper;

import app.util3.Utils;

public class Card_1r_f_003 extends BaseCardProvider {

    public Card_1r_f_003(FeedInfo.FeedStyle feedStyle) {
        super(feedStyle);
    }

    @Override
    public int layout() {
        return R.layout.all_future_item_card_1r_f_003;
    }

    @Override
    public int viewType() {
        return 212;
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

        if(!TextUtils.isEmpty(feedItem.getHeaderExtra())){
            helper.setGone(R.id.tv_location, true);
            helper.setText(R.id.tv_location, feedItem.getHeaderExtra());
        }else if(feedItem.getCustomText() != null && feedItem.getCustomText().size() > 0){
            String locationText =  feedItem.getCustomText().get(0);
            if (feedItem.getCustomText().size() >= 2) {
                String secondText = feedItem.getCustomText().get(1);
                locationText = Utils.newBuilderPair(locationText, " ").append(TextUtils.isEmpty(secondText) ? "" : secondText).toString();
            }
            helper.setGone(R.id.tv_location, true);
            helper.setText(R.id.tv_location, locationText);
        } else {
            helper.setGone(R.id.tv_location, false);
        }
    }
}
