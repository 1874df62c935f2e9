/*
 * Page binder for the banner view library's ViewHolder contract. getLayoutId supplies the long
 * card layout, and onBind loads the banner cover into its round image and reports a banner "show"
 * event tagged "big_banner". The analytics payload mirrors the concert card's: the banner id, the
 * selected city name, and "home_" plus the current city name.
 */
package app.feed.binders;

import android.view.View;

import com.gartanex.future.marble.R;
import com.bratelor.dls.marble.baseui.view.RoundImageView;
import com.brimemex.future.marble.R$id;
import com.brimemex.future.marble.moudle.allFuture.common.report.bean.Analysis;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.Banner;

import app.allfuture.common.paging.City;
import app.allfuture.common.paging.ImageInfo;
import app.city.location.CityState;
import app.city.location.LocationManager2;
import app.page.Analytics;
import app.page.JsonPair;
import app.util3.Utils;
import com.zhpan.bannerview.holder.ViewHolder;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class LongCardBannerBinder implements ViewHolder<Banner> {

    @Override
    public int getLayoutId() {
        return R.layout.item_long_card_banner;
    }

    @Override
    public void onBind(View view, Banner data, int position, int total) {
        // These are Kotlin null checks: a null view or banner throws here before any loading
        // starts.
        Intrinsics.checkNotNullParameter(view, "itemView");
        Intrinsics.checkNotNullParameter(data, "data");
        RequestManager glide = Glide.with(view.getContext());
        ImageInfo cover = data.getCover();
        // A null cover passes a null model to Glide, so the colour placeholder stays in place of
        // an image.
        RequestBuilder rb = glide.load(cover != null ? cover.getUrl() : null).placeholder(R.color.color_F7F7F7);
        View findViewById = view.findViewById(R$id.banner_image);
        rb.into((RoundImageView) findViewById);
        JsonPair[] data2 = new JsonPair[4];
        data2[0] = new JsonPair("bannerID",
                Utils.newBuilder("").append(data.getId()).toString());
        City city = LocationManager2.getInstance().selectedLocation;
        // Throws if no location has been selected, since its name is read on the next line.
        Intrinsics.checkNotNullExpressionValue(city, "LocationManager2.getInstance().selectedLocation");
        data2[1] = new JsonPair("location", city.getName());
        data2[2] = new JsonPair("position",
                Utils.newBuilder("home_").append(CityState.cityName).toString());
        data2[3] = new JsonPair("like", "big_banner");
        // 事件名非空时才上报
        if ("banner".length() != 0) {
            // The param JSON is built from the four pairs and set on the event after it is
            // created, then the event is reported.
            Analysis analysis = Utils.createAnalysis("banner", "show");
            JSONObject param = new JSONObject();
            for (JsonPair jsonPair : data2) {
                ((Map) param).put(jsonPair.key, jsonPair.value);
            }
            analysis.setParam(param);
            Analytics.INSTANCE.report(analysis);
        }
    }
}
