/*
 * ViewPager adapter that serves prebuilt fragments looked up by tab key: tabs gives the order of
 * the keys, and fragmentMap holds the fragment for each key.
 */
package app.feed.tabs;

import androidx.fragment.app.Fragment;

import app.ui.share.BaseFragment;
import app.util.Logger;
import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fragment适配器
 *
 */
public final class HomeTabAdapter extends FragmentStatePagerAdapter {

    public List<String> tabs;
    public HashMap<String, BaseFragment> fragmentMap;

    public HomeTabAdapter(FragmentManager fm, List<String> tabs, HashMap<String, BaseFragment> fragmentMap, long currentTime) {
        super(fm, 1);
        Intrinsics.checkNotNullParameter(fm, "fm");
        Intrinsics.checkNotNullParameter(tabs, "tabs");
        Intrinsics.checkNotNullParameter(fragmentMap, "fragmentMap");
        this.tabs = tabs;
        this.fragmentMap = fragmentMap;
    }


    @Override
    public int getCount() {
        // The page count is the map size while getItem indexes tabs, so each position below the
        // count needs a tab key.
        return fragmentMap.size();
    }

    @Override
    public Fragment getItem(int position) {

        Logger.debug("home_fragment", "position=" + position + " key=" + tabs.get(position));

        Fragment f = fragmentMap.get(tabs.get(position));
        // Throws if the tab key has no fragment in the map.
        Intrinsics.checkNotNull(f);
        return f;
    }

    @Override
    public int getItemPosition(Object fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // Finds the fragment's key and returns that key's index in tabs; a fragment not found in
        // the map falls back to the default position.
        for (Map.Entry<String, BaseFragment> entry : fragmentMap.entrySet()) {
            if (Intrinsics.areEqual(entry.getValue(), fragment))
                return tabs.indexOf(entry.getKey());
        }
        return super.getItemPosition(fragment);
    }
}
