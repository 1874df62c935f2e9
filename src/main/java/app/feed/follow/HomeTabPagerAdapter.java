/*
 * Pager adapter that builds one CategoryChannelFragment per tab from the tab's current channel.
 * The first tab's feed style is flagged as the node special page before its fragment is built.
 * History is enabled on every page only when the adapter is not for home.
 */
package app.feed.follow;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.brimemex.future.marble.moudle.allFuture.template.CategoryChannelFragment;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.Channel;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedInfo;
import com.brimemex.future.marble.moudle.allFuture.template.uibean.UiTabItem;

import java.util.List;

import app.pager.fragment.CachedFragmentPagerAdapter;

public final class HomeTabPagerAdapter extends CachedFragmentPagerAdapter {

  public final List<UiTabItem> tabItems;

  public final boolean home;

  public HomeTabPagerAdapter(FragmentManager fm, List<? extends UiTabItem> tabItems, boolean home) {
    super(fm);
    // The wildcard list is cast, not copied, so later changes to the caller's list show up in
    // getCount.
    this.tabItems = (List<UiTabItem>) tabItems;
    this.home = home;
  }

  @Override
  public int getCount() {
    return tabItems.size();
  }

  @Override
  public Fragment getItem(int position) {
    UiTabItem uiTabItem = tabItems.get(position);
    Channel channel = uiTabItem.getCurChannel();
    // Done before newInstance, so the channel passed to the first fragment already carries the
    // flag.
    if (position == 0) {
      FeedInfo feedInfo = channel.getFeeds();
      FeedInfo.FeedStyle feedStyle = feedInfo.getStyle();
      feedStyle.setNodeSpecialPage(true);
    }
    CategoryChannelFragment newInstance = CategoryChannelFragment.newInstance(channel);
    newInstance.setEnableHistory(!home);
    return newInstance;
  }
}
