/*
 * Binds feed topics into rows that show a cover image, name, follower count, discussion count and
 * follow button state. Covers are loaded with Glide through shared request options, with a default
 * channel avatar whenever there is no usable cover. The follow button is registered as a clickable
 * child so taps reach the adapter's child-click handling rather than the row click.
 */
package app.channel.feed.item;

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
import com.brimemex.future.marble.common.fragmentation.FutureSupportActivity;
import com.brimemex.future.marble.moudle.allFuture.common.myview.CircleImageView;
import com.brimemex.future.marble.moudle.allFuture.mine.widget.FollowButton;

import app.city.location.CityState;
import app.common.adapter.BaseQuickAdapter;
import app.common.adapter.BaseViewHolder2;
import app.scene.model.TopicItem;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ChannelItemAdapter extends BaseQuickAdapter {

    /**
     * Built once and reused for every bind: resources are cached on disk as transformed results
     * and shown without a fade animation.
     */
    public final RequestOptions requestOptions;

    public ChannelItemAdapter(int layoutId, List data) {
        super(layoutId, data);
        Intrinsics.checkNotNullParameter(data, "data");
        BaseRequestOptions baseOptions = ((RequestOptions) new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)).dontAnimate();
        Intrinsics.checkNotNullExpressionValue(baseOptions, "RequestOptions().diskCac…y.RESOURCE).dontAnimate()");
        this.requestOptions = (RequestOptions) baseOptions;
    }

    @Override
    public void convert(BaseViewHolder2 helper, Object obj) {
        TopicItem item = (TopicItem) obj;
        Intrinsics.checkNotNullParameter(helper, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        // A missing cover, a null URL or a blank one such as "   " all fall back to the default
        // avatar without any network load.
        if (item.getCover() != null) {
            TopicItem.TopicCover cover = item.getCover();
            Intrinsics.checkNotNullExpressionValue(cover, "item.cover");
            String coverUrl = cover.getUrl();
            if (coverUrl == null || StringsKt.isBlank(coverUrl)) {
                ((CircleImageView) helper.getView(R.id.iv_pic)).setImageResource(R.drawable.future_general_avatar_channel);
            } else {
                // Glide is tied to the activity held in CityState; checkNotNull throws if it is
                // null, so binding requires that activity to be set.
                FutureSupportActivity futureSupportActivity = CityState.mainActivity;
                Intrinsics.checkNotNull(futureSupportActivity);
                RequestManager requestManager = Glide.with(futureSupportActivity);
                TopicItem.TopicCover cover2 = item.getCover();
                String url = cover2 != null ? cover2.getUrl() : null;
                Intrinsics.checkNotNull(url);
                // While loading, the loading drawable shows; if the load fails, the default avatar
                // is shown instead, and the image is center-cropped to fill the view.
                Intrinsics.checkNotNullExpressionValue(((RequestBuilder) ((RequestBuilder) ((RequestBuilder) requestManager.load(url).apply(this.requestOptions).placeholder(R.drawable.future_channel_loading)).error(R.drawable.future_general_avatar_channel)).centerCrop()).into((ImageView) helper.getView(R.id.iv_pic)), "Glide.with(AllFutureMana…der.getView(R.id.iv_pic))");
            }
        } else {
            ((CircleImageView) helper.getView(R.id.iv_pic)).setImageResource(R.drawable.future_general_avatar_channel);
        }
        View nameView = helper.getView(R.id.tv_name);
        Intrinsics.checkNotNullExpressionValue(nameView, "holder.getView<TextView>(R.id.tv_name)");
        ((TextView) nameView).setText(item.getName());
        // The label is the formatted follower count followed by two fixed characters given by
        // their codes.
        StringBuilder sb = new StringBuilder();
        sb.append(item.getStringFocusNum());
        sb.append((char) 20851);
        sb.append((char) 27880);
        String followText = sb.toString();
        View followView = helper.getView(R.id.tv_follow);
        Intrinsics.checkNotNullExpressionValue(followView, "holder.getView<TextView>(R.id.tv_follow)");
        ((TextView) followView).setText(followText);
        // The discussion label is built the same way: formatted count, then two fixed characters.
        View discussView = helper.getView(R.id.tv_discuss);
        Intrinsics.checkNotNullExpressionValue(discussView, "holder.getView<TextView>(R.id.tv_discuss)");
        StringBuilder discussText = new StringBuilder();
        discussText.append(item.getStringDiscussNum());
        discussText.append((char) 35752);
        discussText.append((char) 35770);
        ((TextView) discussView).setText(discussText.toString());
        ((FollowButton) helper.getView(R.id.fb_follow)).setFollow(item.isHasFollowed());
        // Registers the follow button for child clicks, so a tap is reported with this row's
        // position to the adapter's child-click listener.
        helper.addOnClickListener(R.id.fb_follow);
    }
}
