/*
 * Feeds a fragment pager from a caller-supplied list, so the page count and each page come
 * straight from that list. Page titles are fixed: position 0 shows 频道 and every other position
 * shows 分类.
 */
package app.channel.home.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.pager.fragment.CachedFragmentPagerAdapter;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ChannelPagerAdapter extends CachedFragmentPagerAdapter {

    /**
     * Held as given, not copied, so later changes to the caller's list change the pages.
     */
    public final List<Fragment> fragments;

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Position must be below getCount(); the list throws for any other index.
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title;
        // With two pages, position 0 gets 频道 and position 1 gets 分类; a third page would also get
        // 分类.
        if (position != 0) {
            title = "分类";
        } else {
            title = "频道";
        }
        return title;
    }

    public ChannelPagerAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        Intrinsics.checkNotNullParameter(fm, "fm");
        Intrinsics.checkNotNullParameter(list, "list");
        this.fragments = list;
    }
}
