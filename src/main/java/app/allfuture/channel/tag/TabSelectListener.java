/*
 * Sets the node page's tabChangedByUser flag when a tapped tab differs from the current one.
 * TabPageChangeListener then reports the change as click_tab.
 */
package app.allfuture.channel.tag;

import com.bratelor.dls.marble.baseui.view.xTabLayout.XTabLayout;

public final class TabSelectListener implements XTabLayout.OnTabClickListener {
  @Override
  public final void onTabClick(int tabIndex) {
    // Tapping the tab that is already current leaves the flag unset, since no page change will
    // follow.
    if (tabIndex != fragment.getCurTab()) {
      fragment.tabChangedByUser = true;
    }
  }

  public final NodePageFragment fragment;

  public TabSelectListener(NodePageFragment fragment) {
    this.fragment = fragment;
  }
}
