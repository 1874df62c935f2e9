/*
 * Supplies the pages of a city picker. Position 0 gets a CityListFragment and every other position
 * gets an OverSeaCitiesFragment; tab titles and the page count come from the tabs list. Each
 * fragment receives a CityPagerSelectListener that forwards its picked city to this adapter's
 * onCitySelected callback. Because that callback is read when a pick happens, it may be set or
 * replaced after the fragments exist.
 */
package app.city.search.pager;

import androidx.fragment.app.Fragment;

import com.brimemex.future.marble.moudle.allFuture.common.fragment.CityListFragment;
import com.brimemex.future.marble.moudle.allFuture.common.fragment.OverSeaCitiesFragment;

import app.allfuture.common.paging.City;
import app.pager.fragment.CachedFragmentPagerAdapter;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.FragmentManager;

public final class CityPagerAdapter extends CachedFragmentPagerAdapter {
    public final List<String> tabs;
    /**
     * Stays null until a caller assigns it, and picks made while it is null are dropped.
     */
    public Function1<? super City, Unit> onCitySelected;

    public CityPagerAdapter(FragmentManager fm, List<String> tabs) {
        super(fm);
        Intrinsics.checkNotNullParameter(fm, "fm");
        Intrinsics.checkNotNullParameter(tabs, "tabs");
        this.tabs = tabs;
    }

    @Override
    public Fragment getItem(int position) {
        // Any non-zero position builds an overseas page; with three tabs, positions 1 and 2 would
        // both get an OverSeaCitiesFragment.
        if (position != 0) {
            OverSeaCitiesFragment overSeaCitiesFragment = new OverSeaCitiesFragment();
            overSeaCitiesFragment.listener = new CityPagerSelectListener(1, this);
            Intrinsics.checkNotNullExpressionValue(overSeaCitiesFragment, "fragment");
            return overSeaCitiesFragment;
        }
        CityListFragment cityListFragment = new CityListFragment();
        cityListFragment.listener = new CityPagerSelectListener(0, this);
        Intrinsics.checkNotNullExpressionValue(cityListFragment, "fragment");
        return cityListFragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.tabs.get(position);
    }

    @Override
    public int getCount() {
        return this.tabs.size();
    }
}
