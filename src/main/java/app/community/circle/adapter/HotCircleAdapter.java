/*
 * Turns a list of CircleInfo entries into hot-circle rows of a RecyclerView. The constructor fixes
 * which layout onCreateViewHolder inflates, and onBindViewHolder sets the name as the title and
 * loads the cover into a rounded icon. isForViewType answers true for every position, so all items
 * routed to this delegate are treated as CircleInfo. Binding matches CircleCategoryAdapter; only
 * the default layout differs.
 */
package app.community.circle.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartanex.future.marble.R;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.allfuture.common.paging.ImageInfo;
import app.user.bean.CircleInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.zhpan.bannerview.provider.RoundViewOutlineProvider;
import app.recycler.adapter.RecyclerBaseAdapter;
import app.util.ResourceUtils;
import app.util6.CommonUtils;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class HotCircleAdapter extends RecyclerBaseAdapter {
    public final int layoutRes;

    /**
     * layoutRes is the layout id, replaced when bit 0 of flags is set. For example, (x, 1) uses
     * item_all_future_community_hot_circle and (x, 0) uses x.
     */
    public HotCircleAdapter(int layoutRes, int flags) {
        // bit 0 of the flags selects the default layout
        if ((flags & 1) != 0) {
            layoutRes = R.layout.item_all_future_community_hot_circle;
        }
        this.layoutRes = layoutRes;
    }

    @Override
    public boolean isForViewType(Object items, int position) {
        // Only null-checks the list. Because every position is claimed, mixing other item types
        // into the list leads to a ClassCastException in onBindViewHolder.
        List itemList = (List) items;
        Intrinsics.checkNotNullParameter(itemList, "items");
        return true;
    }

    @Override
    public void onBindViewHolder(Object items, int position, RecyclerView.ViewHolder holder, List payloads) {
        List itemList = (List) items;
        Intrinsics.checkNotNullParameter(itemList, "items");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        CircleInfo hotCircle = (CircleInfo) itemList.get(position);
        View findViewById = holder.itemView.findViewById(R.id.tv_title);
        Intrinsics.checkNotNullExpressionValue(findViewById, "holder.itemView.findView…<TextView>(R.id.tv_title)");
        ((TextView) findViewById).setText(hotCircle.getName());
        RequestManager glideRequests = Glide.with(holder.itemView);
        ImageInfo cover = hotCircle.getCover();
        // With no cover, Glide gets a null model and keeps the placeholder icon; otherwise the
        // cover URL is loaded in its place.
        RequestBuilder requestBuilder = glideRequests.load(cover != null ? cover.getUrl() : null).placeholder(R.drawable.future_defult_hot_circle_icon);
        View findViewById2 = holder.itemView.findViewById(R.id.iv_icon);
        requestBuilder.into((ImageView) findViewById2);
        View iconView = holder.itemView.findViewById(R.id.iv_icon);
        // 20 dp becomes the pixel radius of a RoundViewOutlineProvider; with clipToOutline on, the
        // image is drawn with rounded corners.
        float dpToPxFloat = ResourceUtils.dpToPxFloat(20.0f);
        iconView.setClipToOutline(true);
        iconView.setOutlineProvider(new RoundViewOutlineProvider(dpToPxFloat));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return new BaseViewHolder(CommonUtils.inflateView(parent, this.layoutRes, false));
    }
}
