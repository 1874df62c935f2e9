package app.allfuture.common.adapter;

import java.util.List;

import app.common.adapter.BaseQuickAdapter;
import app.common.adapter.BaseViewHolder2;

/**
 * A one-layout list adapter whose rows are also bound with their place in the data
 * (convertWithPosition), after convert; the address picker marks its chosen row this way.
 */
public abstract class BaseSimpleAdapter extends BaseQuickAdapter<Object, BaseViewHolder2> {
    public BaseSimpleAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    public abstract void convertWithPosition(BaseViewHolder2 helper, Object item, int position);

    @Override
    public void onBindViewHolder(BaseViewHolder2 holder, int position) {
        super.onBindViewHolder(holder, position);
        int index = position - getHeaderLayoutCount();
        if (index >= 0 && index < getData().size()) {
            convertWithPosition(holder, getItem(index), index);
        }
    }
}
