/*
 * Card for view type 218 that adds nothing to the shared binding and only supplies its own layout.
 * Because of its view type, the base uses a plain colour instead of the default picture when the
 * cover fails to load.
 */
package com.brimemex.future.marble.moudle.allFuture.template.cardprovider;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedInfo;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedItem;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.TemplateFeedWrapper;

public class Card_1_t_001 extends BaseCardProvider {


    public Card_1_t_001(FeedInfo.FeedStyle style) {
        super(style);
    }

    @Override
    public int layout() {
        return R.layout.all_future_item_card_1_t_001;
    }

    @Override
    public void convert(FeedViewHolder helper, TemplateFeedWrapper<FeedItem> multiItemEntity, int position) {
        // Only the base binding runs, so every view in this layout is set by BaseCardProvider.
        super.convert(helper, multiItemEntity, position);
    }

    @Override
    public int viewType() {
        return 218;
    }
}
