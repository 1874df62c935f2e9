package app.common.adapter;

import android.util.SparseIntArray;
import android.view.ViewGroup;

import java.util.List;

/**
 * A BaseQuickAdapter over ListItems whose row layout is chosen by the item's type, as registered
 * with addItemType(type, layout).
 */
public abstract class MultiItemListAdapter<T extends ListItem, K extends BaseViewHolder2> extends BaseQuickAdapter<T, K> {

    private SparseIntArray layouts;

    public MultiItemListAdapter(List<T> data) {
        super(data);
    }

    protected void addItemType(int type, int layoutResId) {
        if (layouts == null) {
            layouts = new SparseIntArray();
        }
        layouts.put(type, layoutResId);
    }

    @Override
    protected int getDefItemViewType(int position) {
        T item = mData.get(position);
        return item != null ? item.getItemType() : -255;
    }

    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, layouts.get(viewType, 0));
    }
}
