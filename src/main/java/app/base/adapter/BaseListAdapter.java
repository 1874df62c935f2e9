package app.base.adapter;

import java.util.List;

import app.common.adapter.BaseQuickAdapter;
import app.common.adapter.BaseViewHolder2;

/**
 * A list adapter of one row layout whose rows are bound knowing their position in the data (the
 * home tab strip marks the selected one).
 */
public abstract class BaseListAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder2> {

    public BaseListAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder2 helper, T item) {
        convert(helper, item, helper.getAdapterPosition() - getHeaderLayoutCount());
    }

    public abstract void convert(BaseViewHolder2 helper, T item, int position);
}
