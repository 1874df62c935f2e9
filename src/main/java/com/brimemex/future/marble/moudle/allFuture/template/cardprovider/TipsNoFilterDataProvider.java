/*
 * Adds a list row, view type 3, that shows the no-filter-data layout and takes no data from its
 * wrapper.
 */
package com.brimemex.future.marble.moudle.allFuture.template.cardprovider;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.TemplateFeedWrapper;

import app.common.adapter.BaseViewHolder2;
import d.b.a.a.a.a.c.g.a.a.adapter.ItemViewDelegate;

public class TipsNoFilterDataProvider extends ItemViewDelegate<TemplateFeedWrapper, BaseViewHolder2> {
    public TipsNoFilterDataProvider() {
    }

    @Override
    public int viewType() {
        return 3;
    }

    @Override
    public int layout() {
        return R.layout.all_future_item_no_filter_data;
    }

    @Override
    public void convert(BaseViewHolder2 holder, TemplateFeedWrapper wrapper, int position) {

    }
}
