/*
 * Tracks page changes in the node page's tab pager. Each selection reports a "changetab" analytics
 * event. The event is marked click_tab when TabSelectListener flagged a user tap, or scroll_tab
 * otherwise, with the tab names before and after. The listener then records the new current tab
 * and sets the two post buttons. On the first tab only the activity button can show, on the last
 * tab only the circle button shows and a circle page "show" event is reported, and on other tabs
 * both are hidden.
 */
package app.allfuture.channel.tag;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.common.report.bean.Analysis;

import app.community.feed.CommunityFeedFragment;
import app.page.Analytics;
import app.page.JsonPair;
import app.tag.CommonTag;
import app.util3.Utils;

import com.alibaba.fastjson.JSONObject;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class TabPageChangeListener implements ViewPager.OnPageChangeListener {
  public final NodePageFragment fragment;
  /**
   * Only its size is read; the last index marks the circle tab.
   */
  public final List<?> tabListHolder;

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }

  @Override
  public void onPageSelected(int position) {
    // The flag is reset right away, so a later swipe that follows a tap is reported as scroll_tab.
    if (fragment.tabChangedByUser) {
      fragment.tabChangedByUser = false;
      JsonPair[] params = new JsonPair[]{
          new JsonPair("way", "click_tab"),
          new JsonPair("from_tab", fragment.tabNames.get(fragment.getCurTab())),
          new JsonPair("to_tab", fragment.tabNames.get(position))
      };
      Intrinsics.checkNotNullParameter(params, "params");
      boolean isEmpty = "nodepage".length() == 0;
      if (!isEmpty) {
        Analysis analysis = Utils.createAnalysis("nodepage", "changetab");
        JSONObject map = new JSONObject();
        for(int i = 0; i < 3; ++i) {
          JsonPair param = params[i];
          map.put(param.key, param.value);
        }
        analysis.setParam(map);
        Analytics.AnalysisReporter.report(analysis);
      }
    } else {
      JsonPair[] params = new JsonPair[]{
          new JsonPair("way", "scroll_tab"),
          new JsonPair("from_tab", fragment.tabNames.get(fragment.getCurTab())),
          new JsonPair("to_tab", fragment.tabNames.get(position))
      };
      Intrinsics.checkNotNullParameter(params, "params");
      boolean isEmpty = "nodepage".length() == 0;
      if (!isEmpty) {
        Analysis analysis = Utils.createAnalysis("nodepage", "changetab");
        JSONObject map = new JSONObject();
        for(int i = 0; i < 3; ++i) {
          JsonPair param = params[i];
          map.put(param.key, param.value);
        }
        analysis.setParam(map);
        Analytics.AnalysisReporter.report(analysis);
      }
    }

    // stores the selected tab through the fragment's delegated property
    fragment.setCurTab(position);
    // First tab: the circle post button is hidden. The activity post button is shown only for a
    // node that is not an official channel. For official channels its visibility is left
    // unchanged. The node must be non-null here, or checkNotNull throws.
    if (position == 0) {
      ImageView btn_post_circle = (ImageView)fragment.requireView().findViewById(R.id.btn_post_circle);
      Intrinsics.checkNotNullExpressionValue(btn_post_circle, "btn_post_circle");
      btn_post_circle.setVisibility(View.GONE);
      CommonTag node = fragment.getNode();
      Intrinsics.checkNotNull(node);
      if (!node.isOfficialChannel()) {
        ImageView btn_post_activity = (ImageView)fragment.requireView().findViewById(R.id.btn_post_activity);
        Intrinsics.checkNotNullExpressionValue(btn_post_activity, "btn_post_activity");
        btn_post_activity.setVisibility(View.VISIBLE);
      }
    } else if (position == tabListHolder.size() - 1) {
      ImageView btn_post_circle = (ImageView)fragment.requireView().findViewById(R.id.btn_post_circle);
      Intrinsics.checkNotNullExpressionValue(btn_post_circle, "btn_post_circle");
      btn_post_circle.setVisibility(View.VISIBLE);
      ImageView btn_post_activity = (ImageView)fragment.requireView().findViewById(R.id.btn_post_activity);
      Intrinsics.checkNotNullExpressionValue(btn_post_activity, "btn_post_activity");
      btn_post_activity.setVisibility(View.GONE);
      CommunityFeedFragment circleFragment = fragment.circleFragment;
      if (circleFragment == null) {
        // Throws if the circle fragment was never assigned, after the buttons have already been
        // updated.
        Intrinsics.throwUninitializedPropertyAccessException("circleFragment");
        throw null;
      }

      String pageName = circleFragment.getPageName();
      JsonPair[] params = new JsonPair[]{
          new JsonPair("circleID", String.valueOf(fragment.getNodeId()))
      };
      Intrinsics.checkNotNullParameter(params, "params");
      // True when the circle fragment's page name is null or empty, and then no show event is
      // sent.
      boolean isEmpty = pageName != null && pageName.length() != 0 ? ((CharSequence)pageName).length() == 0 : true;
      if (!isEmpty) {
        // The event is filed under the circle fragment's page name with the node id as circleID.
        Analysis analysis = Utils.createAnalysis(pageName, "show");
        JSONObject map = new JSONObject();
        for(int i = 0; i < 1; ++i) {
          JsonPair param = params[i];
          map.put(param.key, param.value);
        }
        analysis.setParam(map);
        Analytics.AnalysisReporter.report(analysis);
      }
    } else {
      // Middle tabs show neither post button.
      ImageView btn_post_circle = (ImageView)fragment.requireView().findViewById(R.id.btn_post_circle);
      Intrinsics.checkNotNullExpressionValue(btn_post_circle, "btn_post_circle");
      btn_post_circle.setVisibility(View.GONE);
      ImageView btn_post_activity = (ImageView)fragment.requireView().findViewById(R.id.btn_post_activity);
      Intrinsics.checkNotNullExpressionValue(btn_post_activity, "btn_post_activity");
      btn_post_activity.setVisibility(View.GONE);
    }
  }

  public TabPageChangeListener(NodePageFragment fragment, List<?> tabListHolder) {
    this.fragment = fragment;
    this.tabListHolder = tabListHolder;
  }
}
