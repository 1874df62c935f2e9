/*
 * Binds each GoldenPositionBean of a list as one grid cell with a title and a rounded icon, and
 * wires each cell's clicks to ChannelItemClickListener. The adapter works as a delegate:
 * isForViewType accepts every list, onCreateViewHolder inflates the cell layout into a
 * ChannelViewHolder, and onBindViewHolder fills it by position. The cell whose name equals the
 * localized "more" string gets a bundled drawable instead of a remote icon. Its click runs
 * moreCallback, which the owner sets after construction.
 */
package app.channel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartanex.future.marble.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.brimemex.future.marble.moudle.allFuture.template.v2.bean.GoldenPositionBean;

import app.recycler.adapter.RecyclerBaseAdapter;
import com.zhpan.bannerview.provider.RoundViewOutlineProvider;
import app.util.ResourceUtils;
import app.util3.Utils;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ChannelBannerAdapter extends RecyclerBaseAdapter {
  /**
   * Run when the "more" cell is clicked; it may stay null, and then the click only reports
   * analytics.
   */
  public Function0<Unit> moreCallback;
  /**
   * Built once in the constructor with animations off, and shared by every image load of this
   * adapter.
   */
  public final RequestOptions requestOptions;

  @Override
  public boolean isForViewType(Object data, int viewType) {
    // Only checks that the data is non-null, so every list is accepted and this delegate handles
    // all positions of its host.
    Intrinsics.checkNotNullParameter((List) data, "items");
    return true;
  }

  @Override
  public void onBindViewHolder(Object data, int position, RecyclerView.ViewHolder holder,
      List payloads) {
    List items = (List) data;
    Utils.checkNonNullArgs(items, "items", holder, "holder", payloads, "payloads");
    ChannelViewHolder vh = (ChannelViewHolder) holder;
    GoldenPositionBean dataItem = (GoldenPositionBean) items.get(position);
    vh.titleView.setText(dataItem.getName());
    // Matched by display text, so any channel whose name equals the localized "more" string is
    // shown and handled as the more entry.
    if (android.text.TextUtils.equals(dataItem.getName(), ResourceUtils.getString(R.string.more))) {
      Glide.with(vh.context)
          .load(R.drawable.all_future_channel_item_more)
          .apply(requestOptions)
          .centerCrop()
          .into(vh.imageView);
    } else {
      Glide.with(vh.context)
          .load(dataItem.getIconUrl())
          .apply(requestOptions)
          .centerCrop()
          .placeholder(R.drawable.future_homepage_defult)
          .into(vh.imageView);
    }
    // Clips the icon to a 20 dp rounded outline converted to pixels, e.g. 60 px at density 3. This
    // is redone on every bind because the holder may be reused.
    View outlineView = vh.imageView;
    float radius = (float) 20;
    radius = (float) ResourceUtils.dpToPxFloat(radius);
    outlineView.setClipToOutline(true);
    outlineView.setOutlineProvider(new RoundViewOutlineProvider(radius));
    vh.itemView.setOnClickListener(new ChannelItemClickListener(this, dataItem, vh));
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
    View itemView = Utils.inflateLayout(parent, "parent", R.layout.layout_home_channel_item, parent, false);
    return new ChannelViewHolder(Utils.getContextChecked(parent, "parent.context", itemView, "itemView"), itemView);
  }


  public static final class ChannelViewHolder extends RecyclerView.ViewHolder {
    public final Context context;
    public final ImageView imageView;
    public final TextView titleView;

    public ChannelViewHolder(Context context, View itemView) {
      super(itemView);
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(itemView, "itemView");
      this.context = context;
      ImageView image = (ImageView) itemView.findViewById(com.gartanex.future.marble.R.id.channel_image_view);
      Intrinsics.checkNotNullExpressionValue(image, "itemView.channel_image_view");
      this.imageView = image;
      TextView title = (TextView) itemView.findViewById(com.gartanex.future.marble.R.id.channel_text_view);
      Intrinsics.checkNotNullExpressionValue(title, "itemView.channel_text_view");
      this.titleView = title;
    }
  }

  public ChannelBannerAdapter() {
    BaseRequestOptions options = (new RequestOptions()).dontAnimate();
    Intrinsics.checkNotNullExpressionValue(options, "RequestOptions().dontAnimate()");
    this.requestOptions = (RequestOptions) options;
  }
}
