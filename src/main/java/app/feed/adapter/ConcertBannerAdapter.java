/*
 * Binds concert banner cards, showing each banner's title and cover image, and reports a banner
 * show event to analytics each time a card is bound.
 */
package app.feed.adapter;

import android.widget.ImageView;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.common.report.bean.Analysis;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.Banner;

import java.util.List;

import app.city.location.LocationManager2;
import app.page.Analytics;
import app.page.JsonPair;
import app.util3.Utils;
import app.common.adapter.BaseQuickAdapter;
import app.common.adapter.BaseViewHolder2;

public class ConcertBannerAdapter extends BaseQuickAdapter {

    public ConcertBannerAdapter(List data) {
        super(R.layout.item_all_future_concert_card, data);
    }

    @Override
    public void convert(BaseViewHolder2 helper, Object item) {
        Banner banner = (Banner) item;
        helper.setText(R.id.desc, banner.getTitle());
        // Glide loads the cover into the post image, showing a colour placeholder until it arrives
        // and centre-cropping it to fit.
        com.bumptech.glide.Glide.with(mContext).load(((Banner) item).getCover().getUrl())
                .placeholder(R.color.color_F7F7F7)
                .centerCrop()
                .into((ImageView) helper.getView(R.id.post));

        //进入曝光
        JsonPair[] params = new JsonPair[3];
        params[0] = new JsonPair("bannerID", banner.getId() + "");
        // The location is the name of the default city, read from the location manager singleton
        // at the moment of binding.
        params[1] = new JsonPair("location", LocationManager2.getInstance().getDefaultCity().getName());
        params[2] = new JsonPair("like", "little_list");
        Analysis analysis = Utils.createAnalysisWithArray(params, "params", "banner", "show");
        // The same pairs are also copied into a JSON map that is set as the analysis param, so the
        // report carries them as key-value fields as well as whatever Utils built from the array.
        com.alibaba.fastjson.JSONObject paramMap = new com.alibaba.fastjson.JSONObject();
        for (JsonPair pair : params) {
            paramMap.put(pair.key, pair.value);
        }
        analysis.setParam(paramMap);
        // This runs on every bind, so a card that scrolls away and back is reported again.
        Analytics.AnalysisReporter.report(analysis);
    }
}
