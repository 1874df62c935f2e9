package app.common.adapter;

import android.util.SparseArray;
import android.view.ViewGroup;

import d.b.a.a.a.a.c.g.a.a.adapter.ItemViewDelegate;

import java.util.List;

/**
 * A BaseQuickAdapter whose rows are drawn by item delegates: subclasses register them in
 * registerItemProvider() and map each item to a view type in getViewType(); the constructor of a
 * subclass calls finishInitialize() once its own fields are set. A row tap goes to the delegate's
 * onClick unless the adapter has its own item click listener.
 */
public abstract class BaseMultiItemAdapter<T, V extends BaseViewHolder2> extends BaseQuickAdapter<T, V> {

    public ProviderDelegate mProviderDelegate;
    private SparseArray<ItemViewDelegate> mItemProviders;

    public BaseMultiItemAdapter(List<T> data) {
        super(data);
    }

    public void setProviderDelegate(ProviderDelegate providerDelegate) {
        mProviderDelegate = providerDelegate;
    }

    public void finishInitialize() {
        if (mProviderDelegate == null) {
            mProviderDelegate = new ProviderDelegate();
        }
        registerItemProvider();
        mItemProviders = mProviderDelegate.getItemProviders();
    }

    public abstract int getViewType(T item);

    public abstract void registerItemProvider();

    @Override
    protected int getDefItemViewType(int position) {
        return getViewType(mData.get(position));
    }

    @Override
    protected V onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, mItemProviders.get(viewType).layout());
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void convert(V helper, T item) {
        ItemViewDelegate<T, V> provider = mItemProviders.get(helper.getItemViewType());
        provider.mContext = helper.itemView.getContext();
        provider.mData = mData;
        int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        provider.convert(helper, item, position);
        if (getOnItemClickListener() == null) {
            helper.itemView.setOnClickListener(v -> provider.onClick(helper, item, position));
        }
        if (getOnItemLongClickListener() == null) {
            helper.itemView.setOnLongClickListener(v -> provider.onLongClick(helper, item, position));
        }
    }
}
