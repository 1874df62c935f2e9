/*
 * Binds topic items to a two-layout list. Type 0 uses the no-result header layout and gets no
 * binding. Every other type is bound as a channel row: cover avatar, name with the search keyword
 * highlighted, follow and discussion counts, and the follow button state. The follow button is
 * registered as a child click target, so taps go to the adapter's child-click handler.
 * searchKeyword is read at bind time, so setting it should come before refreshing the rows.
 */
package app.channel.search.follow.adapter;

import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartanex.future.marble.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.brimemex.future.marble.moudle.allFuture.common.myview.CircleImageView;
import com.brimemex.future.marble.moudle.allFuture.mine.widget.FollowButton;

import app.city.location.CityState;
import app.common.adapter.BaseViewHolder2;
import app.common.adapter.MultiItemListAdapter;
import app.scene.model.TopicItem;
import app.util.ResourceUtils;
import app.util.StringUtils;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ChannelSearchAdapter extends MultiItemListAdapter {

    /**
     * Built once in the constructor and applied to every cover load: caches the decoded resource
     * on disk and turns off the load animation.
     */
    public final RequestOptions imageOptions;
    public String searchKeyword;

    @Override
    public void convert(BaseViewHolder2 holder, Object o) {
        TopicItem item = (TopicItem) o;
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        // Only type 0, the header, is skipped; any other type value falls through to channel-row
        // binding.
        if (item.getItemType() != 0) {
            if (item.getCover() != null) {
                TopicItem.TopicCover cover = item.getCover();
                Intrinsics.checkNotNullExpressionValue(cover, "item.cover");
                String url = cover.getUrl();
                // A null or blank URL, or a missing cover, shows the default channel avatar and
                // starts no network load.
                if (url == null || StringsKt.isBlank(url)) {
                    ((CircleImageView) holder.getView(R.id.iv_pic)).setImageResource(R.drawable.future_general_avatar_channel);
                } else {
                    // Glide is tied to the stored main activity, not to the row's view, so the
                    // load's lifetime follows that activity.
                    RequestManager requestManager = Glide.with(CityState.mainActivity);
                    String url2 = item.getCover() != null ? item.getCover().getUrl() : null;
                    Intrinsics.checkNotNull(url2);
                    // Shows the loading drawable until the image arrives, falls back to the
                    // default avatar on failure and center-crops the result.
                    Intrinsics.checkNotNullExpressionValue(((RequestBuilder) ((RequestBuilder) ((RequestBuilder) requestManager.load(url2).apply(imageOptions).placeholder(R.drawable.future_channel_loading))
                            .error(R.drawable.future_general_avatar_channel)).centerCrop()).into((ImageView) holder.getView(R.id.iv_pic)),
                            "Glide.with(AllFutureMana…der.getView(R.id.iv_pic))");
                }
            } else {
                ((CircleImageView) holder.getView(R.id.iv_pic)).setImageResource(R.drawable.future_general_avatar_channel);
            }
            // The item name is colored wherever it matches the current searchKeyword.
            SpannableString highlightedName = StringUtils.highlightKeyword(item.getName(), searchKeyword, ResourceUtils.getColor2(R.color.color_3975f6));
            View nameView = holder.getView(R.id.tv_name);
            Intrinsics.checkNotNullExpressionValue(nameView, "holder.getView<TextView>(R.id.tv_name)");
            ((TextView) nameView).setText(highlightedName);
            View followView = holder.getView(R.id.tv_follow);
            Intrinsics.checkNotNullExpressionValue(followView, "holder.getView<TextView>(R.id.tv_follow)");
            ((TextView) followView).setText(item.getStringFocusNum() + "关注");
            View discussView = holder.getView(R.id.tv_discuss);
            Intrinsics.checkNotNullExpressionValue(discussView, "holder.getView<TextView>(R.id.tv_discuss)");
            ((TextView) discussView).setText(item.getStringDiscussNum() + "讨论");
            ((FollowButton) holder.getView(R.id.fb_follow)).setFollow(item.isHasFollowed());
            // Lets the host's child-click handler receive follow-button taps, which is where
            // follow toggling starts.
            holder.addOnClickListener(R.id.fb_follow);
        }
    }

    public ChannelSearchAdapter(List<TopicItem> list) {
        super(list);
        // These type ids must match the values returned by TopicItem.getItemType() for the right
        // layout to be chosen.
        addItemType(0, R.layout.layout_channel_search_no_result_head);
        addItemType(1, R.layout.layout_channel_feed_item);
        BaseRequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).dontAnimate();
        Intrinsics.checkNotNullExpressionValue(options, "RequestOptions().diskCac…y.RESOURCE).dontAnimate()");
        imageOptions = (RequestOptions) options;
    }

}
