/*
 * Shows a placeholder row when the feed has no content. The delegate claims only positions holding
 * an EmptyFeedItem, inflates the community_feed_empty layout for them and binds nothing, since the
 * layout needs no item data.
 */
package app.community.feed.card;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gartanex.future.marble.R;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.recycler.adapter.RecyclerBaseAdapter;
import app.social.feed.model.EmptyFeedItem;
import app.util6.CommonUtils;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * 当 Feed 为空时候展示的占位图
 */
public final class EmptyFeedDelegate extends RecyclerBaseAdapter {

    @Override
    public boolean isForViewType(Object items, int position) {
        List itemList = (List) items;
        Intrinsics.checkNotNullParameter(itemList, "items");
        // Only an EmptyFeedItem at the position matches. Unlike the circle adapters, this delegate
        // does not claim every position.
        return itemList.get(position) instanceof EmptyFeedItem;
    }

    @Override
    public void onBindViewHolder(Object items, int position, RecyclerView.ViewHolder holder, List payloads) {
        // There is nothing to fill in; only the parameter null checks run.
        Intrinsics.checkNotNullParameter((List) items, "items");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return new BaseViewHolder(CommonUtils.inflateView(parent, R.layout.community_feed_empty, false));
    }
}
