package app.common.adapter;

import android.util.SparseArray;

import d.b.a.a.a.a.c.g.a.a.adapter.ItemViewDelegate;
import d.b.a.a.a.a.c.g.a.a.holder.NullDataException;

/**
 * The item delegates of a BaseMultiItemAdapter, keyed by their viewType().
 */
public class ProviderDelegate {

    protected SparseArray<ItemViewDelegate> mItemProviders = new SparseArray<>();

    public void registerProvider(ItemViewDelegate provider) {
        if (provider == null) {
            throw new NullDataException("ItemProvider can not be null");
        }
        int viewType = provider.viewType();
        if (mItemProviders.get(viewType) == null) {
            mItemProviders.put(viewType, provider);
        }
    }

    public SparseArray<ItemViewDelegate> getItemProviders() {
        return mItemProviders;
    }
}
