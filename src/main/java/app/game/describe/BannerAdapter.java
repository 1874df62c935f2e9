/*
 * Shows a list of banners as cards, each with a title and a cover image loaded through Glide. The
 * adapter keeps the caller's list and one shared set of Glide options. onCreateViewHolder inflates
 * a card and wraps it in the nested ViewHolder, which looks up its title and image views once.
 * onBindViewHolder fills those views for a position and attaches a BannerClickListener holding
 * that holder and banner, so a tap opens the page for that banner.
 */
package app.game.describe;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartanex.future.marble.R;
import com.bratelor.dls.marble.baseui.view.RoundImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.brimemex.future.marble.R$id;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.Banner;

import app.allfuture.common.paging.ImageInfo;
import app.util3.Utils;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public final class BannerAdapter extends RecyclerView.Adapter {

    public final List<Banner> banners;

    /**
     * Built once and reused for every bind: disk caching is turned off and Glide's transition
     * animation is skipped.
     */
    public final RequestOptions requestOptions;

    public BannerAdapter(@NotNull List<? extends Banner> dataList) {
        super();
        Intrinsics.checkNotNullParameter(dataList, "dataList");
        // The caller's list is kept by reference, so the item count and contents follow whatever
        // that list holds when the RecyclerView asks.
        banners = (List<Banner>) dataList;
        BaseRequestOptions opt =
                new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate();
        Intrinsics.checkNotNullExpressionValue(opt, "RequestOptions().diskCac…ategy.NONE).dontAnimate()");
        this.requestOptions = (RequestOptions) opt;
    }

    @Override
    public int getItemCount() {
        return banners.size();
    }

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder holderE = (ViewHolder) holder;
        Intrinsics.checkNotNullParameter(holderE, "holder");
        Banner banner = banners.get(position);
        TextView textView = holderE.desc;
        String title = banner.getTitle();
        // A missing title becomes empty text, so a recycled card never keeps the previous banner's
        // title.
        if (title == null) {
            title = "";
        }
        textView.setText(title);
        RequestManager requestManagerE = Glide.with(holderE.context);
        ImageInfo imageInfo = banner.getCover();
        // A banner without a cover still goes through Glide with a null URL, so the load into the
        // recycled image view replaces its earlier request instead of leaving the old cover in
        // place.
        String coverUrl = null;
        if (imageInfo != null) {
            coverUrl = imageInfo.getUrl();
        }
        requestManagerE
            .load(coverUrl)
            .apply(requestOptions)
            .into(holderE.postImage);
        // A new listener on each bind ties the click to the banner now at this position.
        holderE.itemView.setOnClickListener(new BannerClickListener(holderE, banner));
    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        View view = Utils.inflateLayout(parent, "parent", R.layout.item_future_game_card, parent, false);

        return new ViewHolder(Utils.getContextChecked(parent, "parent.context", view, "itemView"), view);
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {

        public final Context context;

        public final TextView desc;

        public final ImageView postImage;

        public ViewHolder(@NotNull Context context, @NotNull View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            this.context = context;
            this.desc = (TextView) itemView.findViewById(R$id.desc);
            Intrinsics.checkNotNullExpressionValue(desc, "itemView.desc");
            this.postImage = (RoundImageView) itemView.findViewById(R$id.post);
            Intrinsics.checkNotNullExpressionValue(postImage, "itemView.post");
        }
    }
}
