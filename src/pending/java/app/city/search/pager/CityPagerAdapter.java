package app.city.search.pager;

import androidx.fragment.app.Fragment;

import com.brimemex.future.marble.moudle.allFuture.common.fragment.CityListFragment;
import com.brimemex.future.marble.moudle.allFuture.common.fragment.OverSeaCitiesFragment;

import app.allfuture.common.paging.City;
import app.pager.fragment.CachedFragmentPagerAdapter;

import java.util.List;

import p0.Unit;
import p0.y.b.Function1;
import p0.y.c.Intrinsics;

import x0.l.a.o;

/**
 * One page per tab title, so the tab list fixes the page count.
 */
public final class CityPagerAdapter extends CachedFragmentPagerAdapter {
    public final List<String> tabs;
    /**
     * When this is null, selections from the pages are dropped.
     */
    public Function1<? super City, Unit> onCitySelected;

    public CityPagerAdapter(o oVar, List<String> list) {
        super(oVar);
        Intrinsics.e(oVar, "fm");
        Intrinsics.e(list, "tabs");
        this.tabs = list;
    }

    @Override
    public Fragment getItem(int i) {
        // Position 0 is the city list; every other position builds an overseas-cities page.
        if (i != 0) {
            OverSeaCitiesFragment overSeaCitiesFragment = new OverSeaCitiesFragment();
            // The listener reads the callback at selection time, so it can be assigned after pages
            // are built.
            overSeaCitiesFragment.listener = new CityPagerSelectListener(1, this);
            Intrinsics.d(overSeaCitiesFragment, "fragment");
            return overSeaCitiesFragment;
        }
        CityListFragment cityListFragment = new CityListFragment();
        cityListFragment.listener = new CityPagerSelectListener(0, this);
        Intrinsics.d(cityListFragment, "fragment");
        return cityListFragment;
    }

    @Override
    public CharSequence getPageTitle(int i) {
        // Positions outside the tab list throw.
        return this.tabs.get(i);
    }

    @Override
    public int getCount() {
        return this.tabs.size();
    }
}
