/*
 * Shows channel entries in a grid where each cell takes a fifth of the screen width and shows an
 * icon, a name and an add icon. Icons load through Glide without disk caching. Taps on the add
 * icon go through AddIconClickListener to the onAddClick callback, which callers set and may leave
 * null.
 */
package app.channel.header.grid;

import android.widget.ImageView;

import com.gartanex.future.marble.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brimemex.future.marble.common.fragmentation.FutureSupportActivity;
import com.brimemex.future.marble.moudle.allFuture.template.v2.bean.GoldenPositionBean;

import app.city.location.CityState;
import app.util.ResourceUtils;
import app.util6.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ChannelGridAdapter extends BaseQuickAdapter {

    /**
     * Shared by all binds: no disk caching, so icons are fetched again once gone from memory, and
     * no animation.
     */
    public final RequestOptions requestOptions;

    /**
     * Receives the tapped item's bean; null means add taps are ignored.
     */
    public Function1<? super GoldenPositionBean, Unit> onAddClick;

    public ChannelGridAdapter(int layoutResId, List<GoldenPositionBean> data) {
        super(layoutResId, data);
        Intrinsics.checkNotNullParameter(data, "data");
        BaseRequestOptions baseOptions = ((RequestOptions) new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).dontAnimate();
        Intrinsics.checkNotNullExpressionValue(baseOptions, "RequestOptions().diskCac…ategy.NONE).dontAnimate()");
        this.requestOptions = (RequestOptions) baseOptions;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object obj) {
        GoldenPositionBean goldenPositionBean = (GoldenPositionBean) obj;
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        Intrinsics.checkNotNullParameter(goldenPositionBean, "item");
        // Width is set per bind from the screen width, so 1080 pixels gives cells of 216, five to
        // a row.
        CommonUtils.setViewWidth(baseViewHolder.itemView, ResourceUtils.getScreenWidth() / 5);
        // checkNotNull throws if the activity in CityState is unset, so binding needs it present.
        FutureSupportActivity futureSupportActivity = CityState.mainActivity;
        Intrinsics.checkNotNull(futureSupportActivity);
        ((RequestBuilder) ((RequestBuilder) Glide.with(futureSupportActivity).load(goldenPositionBean.getIconUrl()).apply(this.requestOptions).placeholder(R.drawable.future_channel_loading)).error(R.drawable.future_general_avatar_channel)).into((ImageView) baseViewHolder.getView(R.id.channel_image_view));
        // A new listener is set on every bind, so a recycled cell always reports the bean it
        // currently shows.
        baseViewHolder.setText(R.id.channel_text_view, goldenPositionBean.getName());
        ((ImageView) baseViewHolder.getView(R.id.icon_add)).setOnClickListener(new AddIconClickListener(this, goldenPositionBean));
    }
}
