/*
 * Fills one banner page with a five-column grid of channel cells. Each onBind builds a fresh list
 * adapter with a ChannelBannerAdapter delegate and gives it the page's channel list. The
 * delegate's "more" clicks are routed through BannerMoreCallback to this binder's moreCallback.
 */
package app.channel.banner;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.common.fragmentation.FutureSupportActivity;

import app.channel.adapter.ChannelBannerAdapter;
import app.channel.decoration.ChannelItemDecoration;
import app.city.location.CityState;
import app.home.banner.ChannelBannerBean;
import com.zhpan.bannerview.holder.ViewHolder;
import app.util.ResourceUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ChannelBannerBinder implements ViewHolder {
  public Function0<Unit> moreCallback;

  @Override
  public void onBind(View itemView, Object dataObject, int position, int item) {
    ChannelBannerBean data = (ChannelBannerBean) dataObject;
    Intrinsics.checkNotNullParameter(itemView, "itemView");
    Intrinsics.checkNotNullParameter(data, "data");
    RecyclerView channelRec = itemView.findViewById(com.gartanex.future.marble.R.id.channel_rec);
    GoldenPositionListType dataAdapter = new GoldenPositionListType();
    ChannelBannerAdapter channelAdapter = new ChannelBannerAdapter();
    channelAdapter.moreCallback = new BannerMoreCallback(this);
    Intrinsics.checkNotNullExpressionValue(channelRec, "channelRec");
    // The grid needs CityState.mainActivity to be set before binding; a null activity throws here.
    FutureSupportActivity activity = CityState.mainActivity;
    Intrinsics.checkNotNull(activity);
    channelRec.setLayoutManager(new GridLayoutManager(activity, 5));
    // The decoration is added only once, because the RecyclerView can be bound again and each call
    // would otherwise stack another decoration.
    if (channelRec.getItemDecorationCount() == 0) {
      // This is the width left after 16 dp and 10 dp margins on both sides and five 55 dp icons,
      // split over four gaps. For example, a 360 px screen at density 1 leaves 360 − 52 − 275 = 33
      // px, which gives 8 px per gap.
      int totalSpace = ResourceUtils.getScreenWidth()
          - (ResourceUtils.dpToPxRounded(16f) + ResourceUtils.dpToPxRounded(10f)) * 2
          - ResourceUtils.dpToPxRounded(55f) * 5;
      int spaceInternal = (int) (totalSpace / 4f);
      int spaceIconText = ResourceUtils.dpToPxInt(16f);
      channelRec.addItemDecoration(new ChannelItemDecoration(spaceInternal, spaceIconText));
    }
    dataAdapter.delegateManager.addDelegate(channelAdapter);
    dataAdapter.items = data.getChannelList();
    channelRec.setAdapter(dataAdapter);
    dataAdapter.notifyDataSetChanged();
  }

  @Override
  public int getLayoutId() {
    return R.layout.item_channel_banner;
  }
}
