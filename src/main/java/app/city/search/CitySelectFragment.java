/*
 * Lets the user choose a city from a grid of hot cities, from tabbed city pages, or by typing a
 * search. initView creates both list adapters and wires the search box and buttons. The LiveData
 * observers registered in initData write into those adapters and throw if initView has not yet
 * created them. A tapped search result ends in selectCity, which may store the city in
 * LocationManager2, puts it in the result Bundle and pops the fragment. Views are found through a
 * per-id cache that is emptied in onDestroyView, and lazyInit reports a page-show event with the
 * current city and permission state.
 */
package app.city.search;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.gartanex.future.marble.R;
import com.bratelor.dls.marble.baseui.view.xTabLayout.XTabLayout;
import com.brimemex.future.marble.R$id;
import com.brimemex.future.marble.moudle.allFuture.common.report.bean.Analysis;

import app.city.search.pager.CityPagerAdapter;
import app.feed.adapter.CitySearchAdapter;
import app.feed.adapter.LocaleCityAdapter;
import app.common.adapter.BaseQuickAdapter;
import app.city.location.CityRepository;
import app.city.location.LocationManager2;
import app.allfuture.common.paging.City;
import app.allfuture.common.paging.CityIndex;
import app.page.Analytics;
import app.page.JsonPair;
import app.future.view.GridSpacingDecoration;
import app.locale.location.ui.LocationDialog;
import app.ui.share.BaseFragment;
import app.ui.share.args.RequiredArgumentDelegate;
import app.util.ResourceUtils;
import app.util3.Utils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;
import com.zalrotro.fragmentation.ExtraTransaction;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CitySelectFragment extends BaseFragment {
    /**
     * Companion that carries the newInstance factory; it holds no state of its own.
     */
    public static final CitySelectFragmentFactory Companion = new CitySelectFragmentFactory(null);
    /**
     * Created in initView and read through getCitySearchAdapter, which throws while it is still
     * null.
     */
    public CitySearchAdapter citySearchAdapter;
    /**
     * Hot-city grid adapter, created in initView and refilled each time the domestic-cities
     * observer runs.
     */
    public LocaleCityAdapter cityHistoryAdapter;
    /**
     * View cache keyed by view id. _$_findCachedViewById creates it lazily, and onDestroyView
     * clears it so a recreated view is searched afresh.
     */
    public SparseArray cachedViews;


    /**
     * Two tab titles built once per fragment from the mainland and out_land strings, passed as
     * they are to each new CityPagerAdapter.
     */
    public final ArrayList<String> cityTabTitles = kotlin.collections.CollectionsKt.arrayListOf(new String[]{ResourceUtils.getString(R.string.mainland),
            ResourceUtils.getString(R.string.out_land)});
    /**
     * Holds one KProperty, for updateGlobal. It is the key used when the delegate is written in
     * newInstance and read in selectCity.
     */
    public static final KProperty[] propertyReferences;
    /**
     * Stores the updateGlobal flag that newInstance supplies.
     */
    public final ReadWriteProperty updateGlobalDelegate = new RequiredArgumentDelegate<>();

    /**
     * Non-null accessor for the search adapter; a call made before initView has created it throws
     * the uninitialized-property exception.
     */
    public static final CitySearchAdapter getCitySearchAdapter(final CitySelectFragment citySelectFragment) {
        final CitySearchAdapter citySearchAdapter = citySelectFragment.citySearchAdapter;
        if (citySearchAdapter != null) {
            return citySearchAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("citySearchAdapter");
        throw null;
    }

    public static final void dismissKeyboard(final CitySelectFragment citySelectFragment) {
        citySelectFragment.hideSoftInput();
    }

    /**
     * Ends the screen with the chosen city. The city is written into LocationManager2 as the
     * selected location only when the updateGlobal flag is true. In every case it is put under the
     * key selected_city in the result Bundle, and the result is set before pop is called.
     */
    public static final void selectCity(final CitySelectFragment citySelectFragment, final City city) {
        if (((Boolean) citySelectFragment.updateGlobalDelegate.getValue(citySelectFragment, propertyReferences[0])).booleanValue()) {
            LocationManager2.getInstance().selectedLocation = city;
        }
        final Bundle bundle = new Bundle();
        bundle.putSerializable("selected_city", city);
        citySelectFragment.setFragmentResult(102, bundle);
        citySelectFragment.pop();
    }

    /**
     * Clears the text, hides search_layout, hides the keyboard and drops focus.
     */
    public static final void clearSearch(final CitySelectFragment citySelectFragment) {
        ((EditText) citySelectFragment._$_findCachedViewById(R$id.et_search)).setText("");
        final LinearLayout linearLayout = (LinearLayout) citySelectFragment._$_findCachedViewById(R$id.search_layout);
        Intrinsics.checkNotNullExpressionValue(linearLayout, "search_layout");
        linearLayout.setVisibility(View.GONE);
        citySelectFragment.hideSoftInput();
        ((EditText) citySelectFragment._$_findCachedViewById(R$id.et_search)).clearFocus();
    }

    /**
     * Builds a fresh CityPagerAdapter on each call and hands it a CityLocationHandler for page
     * selections. The tab indicator is bound after the adapter is set, and the pager jumps to the
     * first tab without animation. It runs every time cityConfigLiveData emits.
     */
    public static final void setupViewPager(final CitySelectFragment citySelectFragment) {
        final FragmentManager childFragmentManager = citySelectFragment.getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
        final CityPagerAdapter cityPagerAdapter = new CityPagerAdapter(childFragmentManager, citySelectFragment.cityTabTitles);
        cityPagerAdapter.onCitySelected = new CityLocationHandler(citySelectFragment);
        final ViewPager viewPager = (ViewPager) citySelectFragment._$_findCachedViewById(R$id.viewpager_cities);
        Intrinsics.checkNotNullExpressionValue(viewPager, "viewpager_cities");
        viewPager.setAdapter(cityPagerAdapter);
        ((XTabLayout) citySelectFragment._$_findCachedViewById(R$id.tab_indicator)).setupWithViewPager((ViewPager) citySelectFragment._$_findCachedViewById(R$id.viewpager_cities));
        ((ViewPager) citySelectFragment._$_findCachedViewById(R$id.viewpager_cities)).setCurrentItem(0, false);
    }

    @Override
    public void initData(final View view, final Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Builds the hot-city grid. The list starts with an all-city entry of id 0. Only when the
        // current location has a positive id are the domestic cities added, skipping the one with
        // that id, and the location itself, flagged as locale, is put in front. Example: location
        // id 5 and domestic ids 3, 5, 7, 9, 11, 13 give 5, all-city, 3, 7, 9, 11, 13, cut to the
        // first six, or to the first three without permission. Without a usable location the grid
        // shows only the all-city entry.
        CityRepository.getInstance().domesticCitiesLiveData.observe(this, new Observer<List<City>>() {
            @Override
            public void onChanged(final List<City> domesticCities) {
                final ArrayList<City> hotCities = new ArrayList<City>();
                hotCities.add(new City(0, ResourceUtils.getString(R.string.all_city)));
                final LiveData<City> locationLiveData = LocationManager2.getInstance().locationLiveData;
                Intrinsics.checkNotNullExpressionValue(locationLiveData, "LocationManager.getInstance().cityLiveData");
                final City city = locationLiveData.getValue();
                if (city != null && city.getId() > 0) {
                    if (domesticCities != null) {
                        for (final City domesticCity : domesticCities) {
                            Intrinsics.checkNotNullExpressionValue(domesticCity, "city");
                            if (domesticCity.getId() != city.getId()) {
                                hotCities.add(domesticCity);
                            }
                        }
                    }
                    // Sets the flag on the City object held by locationLiveData itself, so every
                    // later reader of that value sees it.
                    city.setLocale(true);
                    hotCities.add(0, city);
                }
                // with location on six cities are shown, else three
                List<City> shownCities;
                // In the 3-column grid, six cities fill two rows and three fill one row. subList
                // returns a view of hotCities, not a copy.
                if (LocationManager2.getInstance().permissionGranted) {
                    shownCities = hotCities;
                    if (hotCities.size() > 6) {
                        shownCities = hotCities.subList(0, 6);
                    }
                } else {
                    shownCities = hotCities;
                    if (hotCities.size() > 3) {
                        shownCities = hotCities.subList(0, 3);
                    }
                }
                // Throws if initView has not yet created the grid adapter; the exception names
                // cityHistoryHotAdapter.
                final BaseQuickAdapter cityHistoryAdapter = CitySelectFragment.this.cityHistoryAdapter;
                if (cityHistoryAdapter != null) {
                    cityHistoryAdapter.setNewData(shownCities);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("cityHistoryHotAdapter");
                throw null;
            }
        });
        CityRepository.getInstance().searchResultLiveData.observe(this, new Observer<List<City>>() {
            @Override
            public void onChanged(final List<City> list) {
                // Null or empty results show no_result. Otherwise it is hidden
                // and a citysearch show event is reported; the literal name is never empty, so the
                // report always runs.
                getCitySearchAdapter(CitySelectFragment.this).setNewData(list);
                if (list == null || list.size() == 0) {
                    final TextView noResult = (TextView) CitySelectFragment.this._$_findCachedViewById(R$id.no_result);
                    Intrinsics.checkNotNullExpressionValue(noResult, "no_result");
                    noResult.setVisibility(View.VISIBLE);
                }
                else {
                    final TextView noResult = (TextView) CitySelectFragment.this._$_findCachedViewById(R$id.no_result);
                    Intrinsics.checkNotNullExpressionValue(noResult, "no_result");
                    noResult.setVisibility(View.GONE);
                    Intrinsics.checkNotNullParameter(new JsonPair[0], "params");
                    if (!("citysearch".length() == 0)) {
                        final Analysis analysisWithPageEvent = Utils.createAnalysisWithPageEvent("citysearch", "show");
                        Analytics.report(analysisWithPageEvent);
                    }
                }
                // Installed again on each emission, replacing the previous listener; none is set
                // until the first search result arrives.
                getCitySearchAdapter(CitySelectFragment.this).setOnItemClickListener(new CityItemClickListener(CitySelectFragment.this));
            }
        });
        // Every city-config emission rebuilds the tab pager; the CityIndex value itself is never
        // read.
        CityRepository.getInstance().cityConfigLiveData.observe(this, new Observer<CityIndex>() {
            @Override
            public void onChanged(final CityIndex cityIndex) {
                setupViewPager(CitySelectFragment.this);
            }
        });
        final TextView textView = (TextView) this._$_findCachedViewById(R$id.tv_current_location);
        Intrinsics.checkNotNullExpressionValue(textView, "tv_current_location");
        // selectedLocation must be non-null here or the check throws; its name is shown as the
        // current location.
        final City defaultCity = LocationManager2.getInstance().selectedLocation;
        Intrinsics.checkNotNullExpressionValue(defaultCity, "LocationManager.getInstance().selectedLocation");
        textView.setText(defaultCity.getName());
        CityRepository.getInstance().loadCities();
        // On each location change the location-unavailable banner is shown only while permission
        // is off. Then loadDomesticCities is called again, since the hot-city observer reads the
        // location only when it builds its list.
        LocationManager2.getInstance().locationLiveData.observe(this, new Observer<City>() {
            @Override
            public void onChanged(final City city) {
                if (LocationManager2.getInstance().permissionGranted) {
                    final ConstraintLayout constraintLayout = (ConstraintLayout) CitySelectFragment.this._$_findCachedViewById(R$id.cl_location_unavailable);
                    Intrinsics.checkNotNullExpressionValue(constraintLayout, "cl_location_unavailable");
                    constraintLayout.setVisibility(View.GONE);
                } else {
                    final ConstraintLayout constraintLayout = (ConstraintLayout) CitySelectFragment.this._$_findCachedViewById(R$id.cl_location_unavailable);
                    Intrinsics.checkNotNullExpressionValue(constraintLayout, "cl_location_unavailable");
                    constraintLayout.setVisibility(View.VISIBLE);
                }
                CityRepository.getInstance().loadDomesticCities();
            }
        });
        // Without location permission the LocationDialog opens as soon as data setup runs. The
        // tv_setting button opens the same dialog on demand.
        if (!LocationManager2.getInstance().permissionGranted) {
            final ExtraTransaction transaction = extraTransaction();
            final String desc = ResourceUtils.getString(R.string.home_location_unenabled_desc);
            Intrinsics.checkNotNullExpressionValue(desc, "ResUtils.getString(R.str\u2026_location_unenabled_desc)");
            transaction.startDontHideSelf(new LocationDialog(desc));
        }
    }

    @Override
    public void initView(final View view, final Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        final RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R$id.rv_locale_history);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "rv_locale_history");
        // Three columns, matching the six-or-three cut made in the hot-city observer.
        recyclerView.setLayoutManager(new GridLayoutManager(this.getContext(), 3));
        final RecyclerView recyclerView2 = (RecyclerView) this._$_findCachedViewById(R$id.rv_locale_history);
        // 12dp converted to pixels for the gaps between grid cells.
        final int spacing = ResourceUtils.dpToPx(12.0F);
        recyclerView2.addItemDecoration(new GridSpacingDecoration(spacing, false));
        // Starts with no data; the hot-city observer fills it.
        this.cityHistoryAdapter = new LocaleCityAdapter(R.layout.item_all_future_city_short, null);
        final RecyclerView recyclerView3 = (RecyclerView) this._$_findCachedViewById(R$id.rv_locale_history);
        Intrinsics.checkNotNullExpressionValue(recyclerView3, "rv_locale_history");
        final LocaleCityAdapter cityHistoryAdapter = this.cityHistoryAdapter;
        if (cityHistoryAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cityHistoryHotAdapter");
            throw null;
        }
        recyclerView3.setAdapter(cityHistoryAdapter);
        final BaseQuickAdapter cityHistoryAdapter2 = this.cityHistoryAdapter;
        if (cityHistoryAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cityHistoryHotAdapter");
            throw null;
        }
        cityHistoryAdapter2.setOnItemClickListener(new CityHistoryItemClickListener(this));
        final RecyclerView recyclerView4 = (RecyclerView) this._$_findCachedViewById(R$id.rv_locale_history);
        Intrinsics.checkNotNullExpressionValue(recyclerView4, "rv_locale_history");
        recyclerView4.setNestedScrollingEnabled(false);
        ((RecyclerView) this._$_findCachedViewById(R$id.rv_locale_history)).setHasFixedSize(true);
        final RecyclerView recyclerView5 = (RecyclerView) this._$_findCachedViewById(R$id.rv_search_result);
        Intrinsics.checkNotNullExpressionValue(recyclerView5, "rv_search_result");
        recyclerView5.setLayoutManager(new LinearLayoutManager(this.getContext()));
        // Starts empty and is filled by the search-result observer.
        this.citySearchAdapter = new CitySearchAdapter(null);
        final RecyclerView recyclerView6 = (RecyclerView) this._$_findCachedViewById(R$id.rv_search_result);
        Intrinsics.checkNotNullExpressionValue(recyclerView6, "rv_search_result");
        final CitySearchAdapter citySearchAdapter = this.citySearchAdapter;
        if (citySearchAdapter != null) {
            // Wires the controls. Back (type 0) clears the search and pops, delete (type 1)
            // reports a close click and clears the search, and tv_setting (type 2) reports a reset
            // click and opens the LocationDialog. The search box is emptied before its listeners
            // are attached.
            recyclerView6.setAdapter(citySearchAdapter);
            ((ImageView) this._$_findCachedViewById(R$id.icon_back)).setOnClickListener(new ViewClickListener(0, this));
            ((ImageView) this._$_findCachedViewById(R$id.btn_delete)).setOnClickListener(new ViewClickListener(1, this));
            ((EditText) this._$_findCachedViewById(R$id.et_search)).setText("");
            ((EditText) this._$_findCachedViewById(R$id.et_search)).setOnFocusChangeListener(new SearchFocusListener(this));
            ((EditText) this._$_findCachedViewById(R$id.et_search)).addTextChangedListener(new SearchTextWatcher(this));
            ((EditText) this._$_findCachedViewById(R$id.et_search)).setOnKeyListener(EnterKeyListener.INSTANCE);
            ((TextView) this._$_findCachedViewById(R$id.tv_setting)).setOnClickListener(new ViewClickListener(2, this));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("citySearchAdapter");
        throw null;
    }

    @Override
    public void lazyInit() {
        // Reports a locate page-show event with two params. Example: with permission off and a
        // selected city named Paris, the params are city Paris and location_permission off.
        final boolean permissionGranted = LocationManager2.getInstance().permissionGranted;
        final JsonPair[] array = new JsonPair[2];
        final City defaultCity = LocationManager2.getInstance().selectedLocation;
        Intrinsics.checkNotNullExpressionValue(defaultCity, "LocationManager.getInstance().selectedLocation");
        array[0] = new JsonPair("city", defaultCity.getName());
        array[1] = new JsonPair("location_permission", permissionGranted ? "on" : "off");
        Intrinsics.checkNotNullParameter(array, "params");
        if (!("locate".length() == 0)) {
            final Analysis analysisWithPageEvent = Utils.createAnalysisWithPageEvent("locate", "pageshow");
            // Always true here, since the array has two entries. Each pair is copied into a
            // fastjson JSONObject, which is set as the event's params.
            if (!(array.length == 0)) {
                final com.alibaba.fastjson.JSONObject paramMap = new com.alibaba.fastjson.JSONObject();
                for (int length = array.length, i = 0; i < length; ++i) {
                    final JsonPair jsonPair = array[i];
                    paramMap.put(jsonPair.key, jsonPair.value);
                }
                analysisWithPageEvent.setParam(paramMap);
            }
            Analytics.report(analysisWithPageEvent);
        }
    }

    @Override
    public void onDestroyView() {
        // Clearing the cache after the view is destroyed drops the references to the old views;
        // the next lookup fills entries from the new view.
        super.onDestroyView();
        final SparseArray cachedViews = this.cachedViews;
        if (cachedViews != null) {
            cachedViews.clear();
        }
    }

    /**
     * Returns the view with the given id, searching the root view once and then caching the
     * result. It returns null, without caching, while the fragment has no root view. A failed
     * findViewById stores null, which the next call treats as a miss and searches again.
     */
    public View _$_findCachedViewById(final int i) {
        if (this.cachedViews == null) {
            this.cachedViews = new SparseArray();
        }
        final SparseArray cachedViews = this.cachedViews;
        Object o;
        if ((o = cachedViews.get(i)) == null) {
            o = this.getView();
            if (o == null) {
                return null;
            }
            o = ((View) o).findViewById(i);
            cachedViews.put(i, o);
        }
        return (View) o;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_location;
    }

    static {
        // Entry 0 is the updateGlobal property, the entry that both newInstance and selectCity
        // use.
        propertyReferences = new KProperty[] { Utils.createProxy(CitySelectFragment.class, "updateGlobal", "getUpdateGlobal()Z", 0) };
    }

    public static final class CitySelectFragmentFactory {
        public CitySelectFragmentFactory(final DefaultConstructorMarker marker) {
        }

        /**
         * Creates the fragment and stores updateGlobal through the delegate. Example: mask 1
         * forces true whatever value was passed; with mask 0 the given value is kept, so false
         * with mask 0 stores false. A null factory throws NullPointerException.
         */
        public static CitySelectFragment newInstance(final CitySelectFragmentFactory citySelectFragmentFactory, boolean updateGlobal, final int mask) {
            // bit 1 of the mask marks updateGlobal as omitted
            if ((mask & 0x1) != 0x0) {
                updateGlobal = true;
            }
            if (citySelectFragmentFactory == null) {
                throw null;
            }
            final CitySelectFragment citySelectFragment = new CitySelectFragment();
            citySelectFragment.updateGlobalDelegate.setValue(citySelectFragment, propertyReferences[0], updateGlobal);
            return citySelectFragment;
        }
    }
}
