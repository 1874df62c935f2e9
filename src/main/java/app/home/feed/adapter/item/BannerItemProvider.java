/*
 * Binds a banner section row as a horizontal strip. The section's banner list feeds a new
 * ConcertBannerAdapter, and a BannerItemClickListener holding the same list and section handles
 * taps. The row is declared with view type 3 and the banner layout.
 */
package app.home.feed.adapter.item;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.allfuture.common.paging.ListEntry;
import app.feed.adapter.ConcertBannerAdapter;
import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.Banner;
import app.common.adapter.BaseQuickAdapter;
import app.common.adapter.BaseViewHolder2;

import java.util.List;

public class BannerItemProvider extends d.b.a.a.a.a.c.g.a.a.adapter.ItemViewDelegate {

  @Override
  public void convert(BaseViewHolder2 helper, Object item, int position) {
    final ListEntry section = (ListEntry) item;
    List banners = section.getBanners();
    RecyclerView mRvBanner = (RecyclerView) helper.getView(R.id.banner_rv);
    // Fixed size tells RecyclerView that content changes do not resize the strip; turning off
    // nested scrolling keeps its scrolls from being passed on to the parent list.
    mRvBanner.setHasFixedSize(true);
    mRvBanner.setNestedScrollingEnabled(false);

    LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
    mRvBanner.setLayoutManager(manager);
    BaseQuickAdapter<Banner, BaseViewHolder2> mAdapter = new ConcertBannerAdapter(banners);
    mRvBanner.setAdapter(mAdapter);
    mAdapter.setOnItemClickListener(new BannerItemClickListener(this, section, banners));
  }

  @Override
  public int layout() {
    return R.layout.item_all_future_banner;
  }

  @Override
  public int viewType() {
    return 3;
  }

}
