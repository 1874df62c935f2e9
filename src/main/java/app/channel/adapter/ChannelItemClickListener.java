/*
 * Handles a tap on one channel cell by reporting an analytics event, then either running the
 * adapter's moreCallback or opening the channel's destination. The listener holds the adapter, the
 * bound item and the view holder, all captured when the adapter binds the cell, so it acts on the
 * item bound at that time. The more entry is recognized by comparing its name with the localized
 * "more" string, the same test the adapter uses to choose its icon.
 */
package app.channel.adapter;

import android.view.View;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.common.report.bean.Analysis;
import com.brimemex.future.marble.moudle.allFuture.festival.FestivalActivity;
import com.brimemex.future.marble.moudle.allFuture.template.ChannelModelActivity;
import com.brimemex.future.marble.moudle.allFuture.template.base.beanhelper.ChannelHelperKt;
import com.brimemex.future.marble.moudle.allFuture.template.v2.bean.GoldenPositionBean;
import com.brimemex.future.marble.moudle.webview.model.SchemeHandler;

import app.page.Analytics;
import app.page.JsonPair;
import app.util.ResourceUtils;
import app.util3.Utils;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 频道item的点击事件
 */
public final
class ChannelItemClickListener implements android.view.View.OnClickListener {

  @Override
  public final void onClick(View view) {
    boolean isMore = android.text.TextUtils.equals(item.getName(),
        ResourceUtils.getString(R.string.more));
    if (isMore) {
      // No parameters are given, so this event is reported without a param map.
      JsonPair[] params = new JsonPair[0];
      if ("more".length() != 0) {
        Analysis analysis = Utils.createAnalysis("more", "kindclick");
        if (params.length != 0) {
          com.alibaba.fastjson.JSONObject paramMap = new com.alibaba.fastjson.JSONObject();
          for (JsonPair pair : params) {
            ((Map) paramMap).put(pair.key, pair.value);
          }
          analysis.setParam(paramMap);
        }
        Analytics.INSTANCE.report(analysis);
      }
      Function0<Unit> callback = this.adapter.moreCallback;
      if (callback != null) {
        callback.invoke();
      }
    } else {
      // The report carries the item id as text under the key "to".
      JsonPair[] params = {new JsonPair("to", String.valueOf(item.getId()))};
      if ("kind".length() != 0) {
        Analysis analysis = Utils.createAnalysis("kind", "iconclick");
        if (params.length != 0) {
          com.alibaba.fastjson.JSONObject paramMap = new com.alibaba.fastjson.JSONObject();
          for (JsonPair pair : params) {
            ((Map) paramMap).put(pair.key, pair.value);
          }
          analysis.setParam(paramMap);
        }
        Analytics.INSTANCE.report(analysis);
      }
      String positionType = item.getPositionType();
      // Special-category items open a dedicated screen chosen by code. Every other item hands its
      // action link to SchemeHandler.
      if (positionType != null
          && positionType.hashCode() == 1082338788
          && positionType.equals("SPECIAL_CATEGORY")
      ) {
        String code = item.getCode();
        if (code == null) return;
        // Each branch still requires the string equality shown, so the hash comparisons only pick
        // which check runs. A null code returns early, and a code matching neither branch does
        // nothing.
        int hash = code.hashCode();
        if (hash != 224311672) {
          if (hash == 2079650736 && code.equals("starCalendar")) {
            // Both screens receive a default channel info built from the code and their own feed
            // path.
            ChannelModelActivity.actionStart(holder.context,
                ChannelHelperKt.generateDefaultChannelInfo(item.getCode(),
                    "/api/m/future/starCalendar/v1/n/feed"));
          }
        } else if (code.equals("festival")) {
          FestivalActivity.actionStart(holder.context,
              ChannelHelperKt.generateDefaultChannelInfo(item.getCode(),
                  "/api/m/future/festival/v1/n/feed"));
        }
      } else {
        SchemeHandler.getInstance().handleLink(item.getAction(), true, 0x16);
      }
    }
  }

  public ChannelItemClickListener(final ChannelBannerAdapter $outer, final GoldenPositionBean $item,
      final ChannelBannerAdapter.ChannelViewHolder $holder) {
    this.adapter = $outer;
    this.item = $item;
    this.holder = $holder;
  }

  public final GoldenPositionBean item;
  public final ChannelBannerAdapter adapter;
  public final ChannelBannerAdapter.ChannelViewHolder holder;
}
