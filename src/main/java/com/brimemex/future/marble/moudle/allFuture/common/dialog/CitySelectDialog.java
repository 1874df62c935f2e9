/*
 * Full-screen city picker with a short city grid, a mainland and overseas tab pager, and a search
 * box with its own result list. The current location comes from the arguments and is put first in
 * the short grid. onViewReady subscribes to three CityRepository LiveData streams, for city
 * configuration, domestic cities and search results, and then starts the loads. The config stream
 * builds the tabs and wires the search field. Picks from the tabs, the grid and the search results
 * go through listener helper classes that are handed this dialog.
 */
package com.brimemex.future.marble.moudle.allFuture.common.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.util.ResourceUtils;
import app.feed.adapter.CitySearchAdapter;
import app.feed.adapter.LocaleCityAdapter;
import app.future.view.GridSpacingDecoration;
import allfuture.profile.dialog.CityItemClickListener;
import allfuture.profile.dialog.CityPickDelegate;
import allfuture.profile.dialog.CityPickListener;
import allfuture.profile.dialog.CitySearchFocusListener;
import allfuture.profile.dialog.CitySearchTextWatcher;
import allfuture.profile.dialog.CitySelectItemClickListener;
import allfuture.profile.dialog.EnterKeyListener;
import allfuture.profile.dialog.FullScreenDialogFragment;
import app.allfuture.common.paging.City;
import app.city.location.CityRepository;
import app.base.fragment.TabPagerAdapter;
import butterknife.BindView;
import butterknife.OnClick;

import com.gartanex.future.marble.R;
import com.bratelor.dls.marble.baseui.view.xTabLayout.XTabLayout;
import com.brimemex.future.marble.moudle.allFuture.common.fragment.CityListFragment;
import com.brimemex.future.marble.moudle.allFuture.common.fragment.OverSeaCitiesFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import androidx.lifecycle.Observer;
import app.util6.CommonUtils;

public class CitySelectDialog extends FullScreenDialogFragment {

    /**
     * Resolved once when the class is initialised, in the same order as the two tab fragments
     * built in onViewReady.
     */
    public static final String[] cityTabTitles = new String[]{
            ResourceUtils.getString(R.string.mainland),
            ResourceUtils.getString(R.string.out_land)};

    @BindView(R.id.icon_back)
    public ImageView iconBack;
    @BindView(R.id.search_layout)
    public LinearLayout searchLayout;
    @BindView(R.id.et_search)
    public EditText etSearch;
    @BindView(R.id.rv_locale_history)
    public RecyclerView rvLocaleHistory;
    @BindView(R.id.no_result)
    public TextView noResult;
    @BindView(R.id.rv_search_result)
    public RecyclerView rvSearchResult;

    @BindView(R.id.tab_indicator)
    public XTabLayout tabIndicator;
    @BindView(R.id.viewpager_cities)
    public ViewPager viewpagerCities;

    public LocaleCityAdapter shortAdapter;
    public CitySearchAdapter searchAdapter;

    /**
     * May be null; only a location with an id above 0 is added to the short list.
     */
    public City location;

    public List<Fragment> fragments = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            this.location = (City) args.getSerializable("location");
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_all_future_city_select;
    }

    @OnClick({R.id.icon_back, R.id.btn_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.icon_back:
                dismiss();
                break;
            case R.id.btn_delete:
                etSearch.setText("");
                searchLayout.setVisibility(View.GONE);
                CommonUtils.hideSoftInput(etSearch.getWindowToken());
                etSearch.clearFocus();
                break;
            default:
                break;
        }
    }

    @Override
    public void initViews() {
        // Three columns with 12dp spacing; both adapters start without data and are filled by the
        // observers in onViewReady.
        rvLocaleHistory.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvLocaleHistory.addItemDecoration(new GridSpacingDecoration(ResourceUtils.dpToPxInt(12), false));
        shortAdapter = new LocaleCityAdapter(R.layout.item_all_future_city_short, null);
        rvLocaleHistory.setAdapter(shortAdapter);
        shortAdapter.setOnItemClickListener(new CityItemClickListener(this));
        // The domestic observer hands this list at most six cities.
        rvLocaleHistory.setNestedScrollingEnabled(false);
        rvLocaleHistory.setHasFixedSize(true);

        rvSearchResult.setLayoutManager(new LinearLayoutManager(getContext()));
        searchAdapter = new CitySearchAdapter(null);
        rvSearchResult.setAdapter(searchAdapter);
    }

    @Override
    public void onViewReady() {
        CityRepository.getInstance().cityConfigLiveData.observe(this, new Observer() {
            @Override
            public void onChanged(Object config) {
                CityListFragment mainlandFragment;
                OverSeaCitiesFragment overSeaCitiesFragment;

                CitySelectDialog self = CitySelectDialog.this;
                // Cleared first so that each config emission rebuilds exactly two tabs instead of
                // appending more.
                self.fragments.clear();
                mainlandFragment = new CityListFragment();
                mainlandFragment.listener = new CityPickListener(self);
                overSeaCitiesFragment = new OverSeaCitiesFragment();
                overSeaCitiesFragment.listener = new CityPickDelegate(self);
                self.fragments.add(mainlandFragment);
                self.fragments.add(overSeaCitiesFragment);
                TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getChildFragmentManager(), self.fragments, cityTabTitles);
                self.viewpagerCities.setAdapter(tabPagerAdapter);
                self.tabIndicator.setupWithViewPager(self.viewpagerCities);
                // The search listeners are attached here, so the search field reacts only after
                // the first config emission.
                self.etSearch.setOnFocusChangeListener(new CitySearchFocusListener(self));
                self.etSearch.addTextChangedListener(new CitySearchTextWatcher(self));
                self.etSearch.setOnKeyListener(new EnterKeyListener(self));
            }
        });

        CityRepository.getInstance().domesticCitiesLiveData.observe(this, new Observer() {
            @Override
            public void onChanged(Object cities) {
                List<City> result = (List<City>) cities;
                // the current location goes first, without a duplicate entry
                if (location != null && location.getId() > 0) {
                    if (result != null) {
                        Iterator<City> iterator = result.iterator();
                        while (iterator.hasNext()) {
                            if (iterator.next().getId() == location.getId()) {
                                iterator.remove();
                                break;
                            }
                        }
                    } else {
                        result = new ArrayList<>();
                    }
                    location.setLocale(true);
                    result.add(0, location);
                }

                // Lists of six or fewer pass through whole; longer ones are cut to their first
                // six, so with 9 cities entries 0 to 5 are shown. subList is a view of the list,
                // not a copy.
                List<City> shortList = result == null || result.size() <= 6 ? result : result.subList(0, 6);
                shortAdapter.setNewData(shortList);
            }
        });

        // DialogHolder lets the click listener created below reach the dialog through the observer
        // passed as this.
        CityRepository.getInstance().searchResultLiveData.observe(this, new DialogHolder() {
            @Override
            public void onChanged(Object cities) {
                List<City> result = (List<City>) cities;
                searchAdapter.setNewData(result);
                // A null or empty result shows the no-result text.
                if (result == null || result.size() == 0) {
                    noResult.setVisibility(View.VISIBLE);
                } else {
                    noResult.setVisibility(View.GONE);
                }
                // A fresh click listener is set on every emission.
                searchAdapter.setOnItemClickListener(new CitySelectItemClickListener(this));
            }
        });

        // Both loads start after all three observers are registered.
        CityRepository.getInstance().loadCities();
        CityRepository.getInstance().loadDomesticCities();
    }

    public OnCitySelectListener listener;

    /** The search results' observer, which the result clicks reach the dialog through. */
    public abstract class DialogHolder implements Observer {
        /**
         * Captured from the enclosing dialog when the observer is created.
         */
        public final CitySelectDialog dialog = CitySelectDialog.this;
    }

    /**
     * Callback type for the listener field, receiving the chosen City.
     */
    public interface OnCitySelectListener {

        void onCitySelect(City city);
    }
}
