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

    /**
     * Claims a position only when the item there is an EmptyFeedItem; the items object must be a
     * List or the cast throws.
     */
    @Override
    public boolean isForViewType(Object items, int position) {
        List items2 = (List) items;
        Intrinsics.checkNotNullParameter(items2, "items");
        return items2.get(position) instanceof EmptyFeedItem;
    }

    /**
     * The placeholder layout is static, so binding only null-checks its arguments.
     */
    @Override
    public void onBindViewHolder(Object obj, int i, RecyclerView.ViewHolder holder, List list) {
        Intrinsics.checkNotNullParameter((List) obj, "items");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(list, "payloads");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflated without attaching, because RecyclerView attaches the holder's view itself.
        return new BaseViewHolder(CommonUtils.inflateView(parent, R.layout.community_feed_empty, false));
    }
}
