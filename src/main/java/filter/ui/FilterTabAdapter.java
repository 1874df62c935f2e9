/*
 * Pager adapter for a city picker with one page per title in tabs. Page 0 is a CityListFragment
 * and every other page is an OverSeaCitiesFragment. Each time a page is instantiated, it attaches
 * a CitySelectListener that points back at this adapter, so picks reach the listener of the host
 * CityPickerDialog.
 */
package filter.ui;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.pager.fragment.CachedFragmentPagerAdapter;

import com.brimemex.future.marble.moudle.allFuture.common.fragment.CityListFragment;
import com.brimemex.future.marble.moudle.allFuture.common.fragment.OverSeaCitiesFragment;

import app.dialog.filter.CityPickerDialog;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.FragmentManager;

public final class FilterTabAdapter extends CachedFragmentPagerAdapter {
    public final List<String> tabs;
    public final CityPickerDialog hostFragment;

    public FilterTabAdapter(FragmentManager fm, List<String> tabs, CityPickerDialog hostFragment) {
        super(fm);
        Intrinsics.checkNotNullParameter(fm, "fm");
        Intrinsics.checkNotNullParameter(tabs, "tabs");
        Intrinsics.checkNotNullParameter(hostFragment, "hostFragment");
        this.tabs = tabs;
        this.hostFragment = hostFragment;
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public Fragment getItem(int position) {
        // With three titles, pages 1 and 2 would both be OverSeaCitiesFragment; only position 0
        // gets CityListFragment.
        return position == 0 ? new CityListFragment() : new OverSeaCitiesFragment();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Intrinsics.checkNotNullParameter(container, "container");
        // The listener is set on every result returned here, so a fragment gets it whether or not
        // getItem has just created it.
        Object result = super.instantiateItem(container, position);
        if (result instanceof CityListFragment) {
            CityListFragment fragment = (CityListFragment) result;
            fragment.listener = new CitySelectListener(0, this);
        }

        if (result instanceof OverSeaCitiesFragment) {
            OverSeaCitiesFragment fragment = (OverSeaCitiesFragment) result;
            fragment.listener = new CitySelectListener(1, this);
        }

        return result;
    }
}
