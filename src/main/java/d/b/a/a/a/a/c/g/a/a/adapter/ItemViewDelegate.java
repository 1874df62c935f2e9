/*
 * Base for binding one row type in a list: subclasses supply a view type id, a layout id and a
 * convert step that fills the holder for one item, with no-op click handlers to override.
 */
package d.b.a.a.a.a.c.g.a.a.adapter;

import android.content.Context;

import app.common.adapter.BaseViewHolder2;

import java.util.List;

/**
 * item布局代理类
 *
 */
public abstract class ItemViewDelegate<T, V extends BaseViewHolder2> {

    public List<T> mData;
    public Context mContext;

    public abstract int viewType();

    public abstract int layout();

    public abstract void convert(V holder, T item, int pos);

    public boolean onLongClick(V holder, T item,int pos){
        return false;
    }

    public void onClick(V holder, T item, int pos){
    }
}
