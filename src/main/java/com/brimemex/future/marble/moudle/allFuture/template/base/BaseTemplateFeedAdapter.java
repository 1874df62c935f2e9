/*
 * Base multi-type RecyclerView adapter for template feeds. Every constructor chains to the
 * four-argument one, which installs a CardProviderDelegate so card types can be registered by
 * string name, stores the feed style and the listeners, and then calls finishInitialize. It also
 * replaces the load-more check so that a list too short to fill the screen shows a placeholder
 * footer instead of load-more.
 */
package com.brimemex.future.marble.moudle.allFuture.template.base;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedInfo;

import app.feed.adapters.TemplateFeedAdapter;
import app.common.adapter.BaseViewHolder2;
import app.common.adapter.BaseMultiItemAdapter;

import java.util.List;

public abstract class BaseTemplateFeedAdapter<T, V extends BaseViewHolder2> extends BaseMultiItemAdapter<T,V> {

    public FeedInfo.FeedStyle style;
    public TemplateFeedAdapter.FeedAdapterListener nestedAdapterListener;
    public RecyclerView.OnItemTouchListener onItemTouchListener;

    public BaseTemplateFeedAdapter(List data) {
        this(data, null);
    }

    public BaseTemplateFeedAdapter(List data, FeedInfo.FeedStyle style) {
        this(data, style, null, null);

    }

    public BaseTemplateFeedAdapter(List data, FeedInfo.FeedStyle style, TemplateFeedAdapter.FeedAdapterListener listener) {
        this(data, style,listener, null);
    }

    public BaseTemplateFeedAdapter(List data, FeedInfo.FeedStyle style, TemplateFeedAdapter.FeedAdapterListener listener, RecyclerView.OnItemTouchListener onItemTouchListener) {
        super(data);
        // The delegate and all fields are set before finishInitialize runs.
        setProviderDelegate(new CardProviderDelegate());
        this.style = style;
        nestedAdapterListener = listener;
        this.onItemTouchListener = onItemTouchListener;
        finishInitialize();
    }


    @Override
    public void disableLoadMoreIfNotFullPage(RecyclerView recyclerView) {
        // Load-more is turned off first and turned back on after a short delay only when the items
        // overflow the screen. Otherwise a footer placeholder is added and load-more stays off.
        setEnableLoadMore(false);
        if (recyclerView == null) return;
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager == null) return;
        if (manager instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) manager;
            // The delay lets the layout finish before measuring; isFullScreen decides between the
            // two outcomes.
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isFullScreen(linearLayoutManager)) {
                        setEnableLoadMore(true);
                    } else {
                        addPlaceHolderFooter(recyclerView, R.layout.all_future_template_feed_footer);
                    }
                }
            }, 100);
        } else if (manager instanceof StaggeredGridLayoutManager) {
            final StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) manager;
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // One entry per span, and the largest is the last fully visible position. For
                    // example, 2 spans with [8, 9] and 10 items give 9 + 1 == 10, so everything
                    // fits and the footer is added.
                    int[] lastCompletelyVisibleItems = new int[staggeredGridLayoutManager.getSpanCount()];
                    staggeredGridLayoutManager.findLastCompletelyVisibleItemPositions(lastCompletelyVisibleItems); // 获取最后一个可见view的索引地址
                    int lastItem = getTheBiggestNumber(lastCompletelyVisibleItems);
                    if (lastItem + 1 == getItemCount()) {
                        addPlaceHolderFooter(recyclerView, R.layout.all_future_template_feed_footer);
                    } else {
                        setEnableLoadMore(true);
                    }
                }
            }, 50);
        }
    }

    /** Redraws the row at a data position (the header rows come first in the adapter). */
    public void refreshNotifyItemChanged(int position) {
        notifyItemChanged(position + getHeaderLayoutCount());
    }
}
