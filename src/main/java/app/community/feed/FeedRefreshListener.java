/*
 * Connects the fragment's refresh layout to feed loading. A pull-to-refresh reloads through the
 * fragment's loadFeed, and a load-more picks a view model request by the fragment's URL.
 */
package app.community.feed;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

public final class FeedRefreshListener implements OnRefreshLoadMoreListener {

  public final CommunityFeedFragment fragment;

  public FeedRefreshListener(CommunityFeedFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onRefresh(RefreshLayout refreshLayout) {
    this.fragment.loadFeed();
  }

  @Override
  public void onLoadMore(RefreshLayout refreshLayout) {
    CommunityFeedFragment fragment = this.fragment;
    // The two circle feed URLs also pass tags and region id, the recommend feed passes neither,
    // and any other URL uses the generic request. Each call passes the current time in
    // milliseconds.
    switch (fragment.getUrl2()) {
      case "api/m/future/social/circle/v1/n/recommend/feed":
      case "api/m/future/social/circle/v1/n/feed":
        fragment.viewModel.getCircleDataList(fragment.getUrl2(), null, fragment.getTags2(), false, System.currentTimeMillis(), false, false, fragment.getRegionId());
        return;
      case "api/m/future/social/recommend/v1/n/feed":
        fragment.viewModel.getRecommendDataList(fragment.getUrl2(), null, null, false, System.currentTimeMillis(), false, false);
        break;
      default:
        fragment.viewModel.request(fragment.getUrl2(), null, null, false, System.currentTimeMillis(), false);
    }

  }
}
