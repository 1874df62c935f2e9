/*
 * A single-layout adapter that can inflate item holders ahead of time on a background thread and
 * hand them out when RecyclerView asks for new ones. Pools are kept per Context and layout id in a
 * static weak-keyed map. speedUpHolder fills them, createViewHolderInternal drains them and starts
 * a refill when one runs dry, and releasePools drops a destroyed activity's pools. Subclasses
 * supply binding through viewBindData.
 */
package app.recycler.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.WeakHashMap;

import app.util4.AppUtils2;
import app.util6.CommonUtils;

public abstract class PreloadAdapter<T> extends BaseAdapter<T> {
    /**
     * Keys are weak, so a pool can disappear once its Context is collected; releasePools removes
     * it sooner, when the activity is destroyed.
     */
    public static WeakHashMap<Context, SparseArray<LinkedList<CommonViewHolder>>> speedUpCache =
            new WeakHashMap<>();

    /** Drops every pool whose context belongs to the destroyed activity; ActivityLifecycleTracker calls it. */
    public static void releasePools(Activity activity) {
        // Entries are removed through the iterator, which lets the loop drop keys while walking
        // the key set without a ConcurrentModificationException.
        Iterator<Context> it = speedUpCache.keySet().iterator();
        while (it.hasNext()) {
            if (AppUtils2.findActivity(it.next()) == activity) {
                it.remove();
            }
        }
    }

    /**
     * Integer.MIN_VALUE means no fixed size; a size is forced only when both width and height were
     * given.
     */
    public int mItemWidth = Integer.MIN_VALUE;
    public int mItemHeight = Integer.MIN_VALUE;

    public int mLayoutId;

    public PreloadAdapter(int layout) {
        super();
        mLayoutId = layout;
    }

    public PreloadAdapter(int layout, List<T> data) {
        super();
        this.mLayoutId = layout;
        // The caller's list is kept, not copied, so later changes to it show up in the adapter.
        this.mDatas = data;
    }

    public PreloadAdapter(int layout, List<T> data, int width, int height) {
        super();
        this.mLayoutId = layout;
        if (data == null) {
            mDatas = new ArrayList<>();
        } else {
            this.mDatas = data;
        }
        mItemWidth = width;
        mItemHeight = height;
    }

    public static void speedUpHolder(RecyclerView view, int layoutId, int length) {
        speedUpHolder(view, layoutId, length, Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    /**
     * 预加载对象池
     *
     * @param recycler 需要预加载到的 recyclerView
     * @param layoutId 预加载的 holder 布局文件 id
     * @param length   需要预加载的个数
     */
    public static void speedUpHolder(
            final RecyclerView recycler,
            final int layoutId,
            final int length,
            final int width,
            final int height) {
        // Holders are inflated on the io scheduler but appended on the main thread, where
        // createViewHolderInternal also takes them from the pool.
        SparseArray<LinkedList<CommonViewHolder>> cache = speedUpCache.get(recycler.getContext());
        if (null == cache) {
            cache = new SparseArray<>();
            speedUpCache.put(recycler.getContext(), cache);
        }
        LinkedList<CommonViewHolder> list = cache.get(layoutId);
        if (null == list) {
            list = new LinkedList<>();
            cache.put(layoutId, list);
        }
        final LinkedList<CommonViewHolder> finalList = list;
        ObservableOnSubscribe<CommonViewHolder> source =
                emitter -> {
                    CommonViewHolder holder;
                    for (int i = 0; i < length; i++) {
                        holder = CommonViewHolder.create(recycler.getContext(), layoutId, recycler);
                        emitter.onNext(holder);
                    }
                    emitter.onComplete();
                };
        // Holders arrive one at a time, so a partly filled pool can already serve requests while
        // the rest are still inflating.
        Observable.create(source)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(finalList::add);
    }


    @Override
    public CommonViewHolder createViewHolderInternal(ViewGroup parent, int viewType) {
        CommonViewHolder holder = null;
        Context context = parent.getContext();
        SparseArray<LinkedList<CommonViewHolder>> cache = speedUpCache.get(context);
        if (null != cache) {
            LinkedList<CommonViewHolder> list = cache.get(mLayoutId);
            if (null != list) {
                // An existing but empty pool schedules eight more holders in the background, and
                // this request still inflates one directly below. When no pool exists for this
                // context or layout, nothing is prefetched.
                if (!list.isEmpty()) {
                    holder = list.removeFirst();
                } else {
                    // 如果没缓存则动态加载
                    speedUpHolder((RecyclerView) parent, mLayoutId, 8);
                }
            }
        }
        if (null == holder) {
            holder = CommonViewHolder.create(parent.getContext(), mLayoutId, parent);
        }
        if (mItemHeight != Integer.MIN_VALUE && mItemWidth != Integer.MIN_VALUE) {
            CommonUtils.setViewSize(holder.itemView, mItemHeight, mItemWidth);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position) {
        viewBindData(holder, mDatas.get(position), position);
    }

    public abstract void viewBindData(CommonViewHolder item, T data, int position);
}
