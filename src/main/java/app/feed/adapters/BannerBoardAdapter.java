/*
 * Binds each board banner card as a cover image rounded only at its top corners, above a vertical
 * list of the banner's activity titles that does not scroll. Each convert call builds a fresh
 * BannerBoardTitleAdapter over item.getActivityTitles(). That inner adapter prefixes each title
 * with its 1-based place in the list.
 */
package app.feed.adapters;

import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.Banner;

import app.future.view.VerticalEdgeDecoration;
import app.image.cache.AppRequestBuilder;
import app.common.adapter.BaseQuickAdapter;
import app.common.adapter.BaseViewHolder2;
import app.util.ResourceUtils;
import ui.image.transform.RoundedCornersTransformation;
import app.util6.CommonUtils;

import java.util.List;

public class BannerBoardAdapter extends BaseQuickAdapter<Banner, BaseViewHolder2> {

    public BannerBoardAdapter(List<Banner> data) {
        super(R.layout.all_future_banner_board_item, data);
    }

    @Override
    public void convert(BaseViewHolder2 helper, Banner item) {
        if (null != item.getCover() && null != item.getCover().getUrl()) {
            // The 6dp radius is converted to pixels. Only the top two corners are set to round, so
            // the bottom edge of the picture meets the title list square.
            RoundedCornersTransformation transformations = new RoundedCornersTransformation(mContext, ResourceUtils.dpToPxFloat(6));
            transformations.roundTopLeft = true;
            transformations.roundTopRight = true;
            transformations.roundBottomLeft = false;
            transformations.roundBottomRight = false;
            ((AppRequestBuilder) CommonUtils.getRequestManager(mContext).load(item.getCover().getUrl()).transform(transformations))
                    .placeholder(R.color.color_F7F7F7).into((ImageView) helper.getView(R.id.iv_pic));
        }

        RecyclerView rv_list = helper.getView(R.id.rv_list);
        rv_list.setHasFixedSize(true);
        rv_list.setNestedScrollingEnabled(false);
        rv_list.setLayoutManager(new LinearLayoutManager(rv_list.getContext(), RecyclerView.VERTICAL, false));
        // Holders are recycled, so the 10dp decoration is added only on the first bind; adding it
        // on every bind would stack the spacing.
        if (rv_list.getItemDecorationCount() == 0) {
            rv_list.addItemDecoration(new VerticalEdgeDecoration(0, 0, ResourceUtils.dpToPxInt(10)));
        }
        BannerBoardTitleAdapter toutiaoAdapter = new BannerBoardTitleAdapter(item.getActivityTitles());
        rv_list.setAdapter(toutiaoAdapter);
        // Suppressing layout after the adapter is set stops the inner list from laying out again,
        // scrolling or taking touches, which leaves those to the enclosing list.
        rv_list.suppressLayout(true);
    }

    /**
     * This is a non-static inner class, so each instance keeps a reference to the enclosing
     * adapter.
     */
    public class BannerBoardTitleAdapter extends BaseQuickAdapter<String, BaseViewHolder2> {

        public BannerBoardTitleAdapter(List<String> data) {
            super(R.layout.all_future_banner_board_item_title, data);
        }

        @Override
        public void convert(BaseViewHolder2 helper, String item) {
            // Position 0 shows as "1. " plus the title, and position 2 as "3. ".
            helper.setText(R.id.tv_title, (helper.getBindingAdapterPosition() + 1) + ". " + item);
        }
    }

}
