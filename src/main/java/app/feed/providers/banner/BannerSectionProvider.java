/*
 * Binds a feed item of the square banner type as a horizontal list: the wrapper's banners feed a
 * ConcertCardProvider adapter on a RecyclerView, and taps go to a BannerItemClickListener built on
 * the same list, so tap positions match the banners shown.
 */
package app.feed.providers.banner;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.Banner;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.TemplateFeedWrapper;
import com.brimemex.future.marble.moudle.allFuture.template.base.constant.Constant;

import app.common.adapter.BaseQuickAdapter;
import app.common.adapter.BaseViewHolder2;
import d.b.a.a.a.a.c.g.a.a.adapter.ItemViewDelegate;
import app.feed.adapters.ConcertCardProvider;

import java.util.List;

public class BannerSectionProvider extends ItemViewDelegate {
    @Override
    public int viewType() {
        return Constant.FEED_ITEM_TYPE_BANNER_SQUARE;
    }

    @Override
    public int layout() {
        return R.layout.item_all_future_banner;
    }

    @Override
    public void convert(BaseViewHolder2 helper, Object item, int position) {
        List<Banner> banners = ((TemplateFeedWrapper) item).getBanners();
        RecyclerView rv = (RecyclerView) helper.getView(R.id.banner_rv);
        rv.setHasFixedSize(true);
        rv.setNestedScrollingEnabled(false);
        // Horizontal and not reversed; the layout manager and the adapter are set again on every
        // bind of a recycled view.
        LinearLayoutManager layoutManager = new LinearLayoutManager(rv.getContext(), RecyclerView.HORIZONTAL, false);
        rv.setLayoutManager(layoutManager);

        BaseQuickAdapter<Banner, BaseViewHolder2> adapter = new ConcertCardProvider(banners);
        rv.setAdapter(adapter);
        // The list given here must be the one given to the adapter, or a tap position would index
        // a different banner.
        adapter.setOnItemClickListener(new BannerItemClickListener(this, banners));
    }
}
