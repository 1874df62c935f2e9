/*
 * Binds a concert card with a title and poster, and reports a banner "show" analytics event each
 * time a card is bound, so a card scrolled back into view is reported again. The event carries the
 * banner id, the selected city name, a "home_" position tag and the fixed list kind "little_list".
 */
package app.feed.adapters;

import android.widget.ImageView;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.common.report.bean.Analysis;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.Banner;

import app.city.location.CityState;
import app.city.location.LocationManager2;
import app.page.Analytics;
import app.page.JsonPair;
import app.common.adapter.BaseQuickAdapter;
import app.common.adapter.BaseViewHolder2;
import app.util3.Utils;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.List;
import java.util.Map;

public class ConcertCardProvider extends BaseQuickAdapter<Banner, BaseViewHolder2> {

    public ConcertCardProvider(List<Banner> data) {
        super(R.layout.item_all_future_concert_card, data);
    }

    @Override
    public void convert(BaseViewHolder2 helper, Banner item) {
        // getCover() may be null; the poster then shows the placeholder.
        helper.setText(R.id.desc, item.getTitle());
        Glide.with(mContext).load(item.getCover() != null ? item.getCover().getUrl() : null)
                .placeholder(R.color.color_F7F7F7).into((ImageView) helper.getView(R.id.post));
        //分析图片出现
        JsonPair[] jsonPairs = new JsonPair[]{
                new JsonPair("bannerID", Utils.newBuilder("").append(item.getId()).toString()),
                new JsonPair("location", LocationManager2.getInstance().selectedLocation.getName()),
                new JsonPair("position", Utils.newBuilder("home_").append(CityState.cityName).toString()),
                new JsonPair("like", "little_list"),
        };

        // The pairs are handed to createAnalysisWithArray and then copied into a JSONObject, which
        // setParam attaches before the event is reported.
        Analysis analysis = Utils.createAnalysisWithArray(jsonPairs, "params", "banner", "show");
        JSONObject param = new JSONObject();
        for (JsonPair jsonPair : jsonPairs) {
            ((Map) param).put(jsonPair.key, jsonPair.value);
        }
        analysis.setParam(param);
        Analytics.INSTANCE.report(analysis);
    }
}
