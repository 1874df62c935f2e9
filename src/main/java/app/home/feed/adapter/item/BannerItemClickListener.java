/*
 * Opens the web list screen for a tapped banner in a banner row. The position indexes the same
 * banner list the row's adapter was built from. The call passes the section's banner item type,
 * that banner's id and a fixed 0 as the last argument.
 */
package app.home.feed.adapter.item;

import android.view.View;

import app.allfuture.common.paging.ListEntry;
import com.brimemex.future.marble.moudle.allFuture.common.h5.AllFutureH5Activity;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.Banner;
import app.common.adapter.BaseQuickAdapter;

import java.util.List;

public class BannerItemClickListener implements BaseQuickAdapter.OnItemClickListener {

  public final BannerItemProvider provider;
  public final ListEntry section;
  public final List banners;

  public BannerItemClickListener(BannerItemProvider provider, ListEntry section, List banners) {
    this.provider = provider;
    this.section = section;
    this.banners = banners;
  }

  @Override
  public void onItemClick(BaseQuickAdapter<?, ?> adapter1, View view, int position) {
    AllFutureH5Activity.actionStartList(provider.mContext, section.getBannerItemType(), ((Banner) banners.get(position)).getId(), 0);
  }
}
