/*
 * Pager adapter that maps each tab label to a fragment: one literal label yields a
 * RecommendFragment, a second yields a CommunityGuessFragment, and any other label yields a
 * CircleRecommendPageFragment. The same tab list also supplies the page count and each page title,
 * and getItem builds a new fragment on every call.
 */
package app.social.feed.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.community.circle.page.CircleRecommendPageFragment;
import app.future.guess.popup.CommunityGuessFragment;
import app.pager.fragment.CachedFragmentPagerAdapter;
import app.social.feed.recommend.RecommendFragment;

import java.util.List;

public final class CommunityPagerAdapter extends CachedFragmentPagerAdapter {
    public List<String> tabList;

    public CommunityPagerAdapter(FragmentManager fm, List<String> tabList) {
        super(fm);
        this.tabList = tabList;
    }

    @Override
    public int getCount() {
        return tabList.size();
    }

    @Override
    public Fragment getItem(int position) {
        String tab = tabList.get(position);
        // A switch on a String compares labels with equals, so a label must match exactly to pick
        // a special tab; a null entry throws NullPointerException.
        switch (tab) {
            case "\u63a8\u8350":
                return new RecommendFragment();
            case "\u7ade\u731c":
                return new CommunityGuessFragment();
            default:
                return new CircleRecommendPageFragment();
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabList.get(position);
    }
}
