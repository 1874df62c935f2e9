/*
 * Pager adapter that gives each tab a new CelebrityListFragment built from its UiTabItem and
 * titles the page with the tab's title.
 */
package app.feed.follow;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.brimemex.future.marble.moudle.allFuture.template.uibean.UiTabItem;

import app.celebrity.channel.CelebrityListFragment;
import app.pager.fragment.CachedFragmentPagerAdapter;

import java.util.List;

public final class TabPagerAdapter extends CachedFragmentPagerAdapter {

  public final List<UiTabItem> tabItems;

  public TabPagerAdapter(FragmentManager fm, List<? extends UiTabItem> tabItems) {
    super(fm);
    // Cast, not copied; the caller's list stays the source for count, pages and titles.
    this.tabItems = (List<UiTabItem>) tabItems;
  }

  @Override
  public int getCount() {
    return tabItems.size();
  }

  @Override
  public Fragment getItem(int position) {
    UiTabItem innerChannel = tabItems.get(position);
    return new CelebrityListFragment(innerChannel);
  }

  /**
   * Like getItem, this indexes tabItems directly, so position must be below getCount.
   */
  @Override public CharSequence getPageTitle(int position) {
    UiTabItem uiTabItem = tabItems.get(position);
    return uiTabItem.getTitle();
  }
}
