/*
 * Renders a fixed separator row in the template feed: view type 7 maps to the separator layout,
 * and `convert` does nothing because no feed data is bound into it.
 */
package com.brimemex.future.marble.moudle.allFuture.template.cardprovider;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.TemplateFeedWrapper;

import app.common.adapter.BaseViewHolder2;
import d.b.a.a.a.a.c.g.a.a.adapter.ItemViewDelegate;

public class SeparatorItemProvider extends ItemViewDelegate<TemplateFeedWrapper, BaseViewHolder2> {

    @Override
    public int viewType() {
        return 7;
    }

    @Override
    public int layout() {
        return R.layout.all_future_feed_item_history_separator;
    }

    @Override
    public void convert(BaseViewHolder2 holder, TemplateFeedWrapper item, int position) {

    }
}
