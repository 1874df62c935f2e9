/*
 * Shows a full-screen city picker that starts one pixel below the screen, slides up in lazyInit,
 * and slides back down before reporting a chosen city or a cancel to citySelectListener. initView
 * wires the search box and two lists: a three-column grid of quick-pick cities and a vertical list
 * of search results. initData observes three CityRepository live data streams, which fill the
 * grid, fill the search results and rebuild the region tabs, and then starts the loads. The
 * observers read the adapters that initView creates. Views are found through a per-fragment id
 * cache that onDestroyView empties.
 */
package app.dialog.filter;

import android.animation.Animator;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bratelor.dls.marble.baseui.view.xTabLayout.XTabLayout;
import com.gartanex.future.marble.R;

import app.allfuture.common.paging.City;
import app.allfuture.common.paging.CityIndex;
import app.city.location.CityRepository;
import app.feed.adapter.CitySearchAdapter;
import app.feed.adapter.LocaleCityAdapter;
import app.future.view.GridSpacingDecoration;
import app.ui.share.BaseFragment;
import app.util.ResourceUtils;
import filter.callback.SelectableSection;
import filter.listener.CityPickerListener;
import filter.ui.FilterTabAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * The dialog passes itself as the third argument when setupTabs builds the FilterTabAdapter.
 */
public final class CityPickerDialog extends BaseFragment implements SelectableSection {
    /**
     * Static holder whose newInstance builds a dialog with the no-argument constructor.
     */
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }

        public final CityPickerDialog newInstance() {
            return new CityPickerDialog();
        }
    }

    /**
     * City to pin first in the quick-pick grid when its id is positive. Set it through
     * setSelectedCity before the domestic list arrives, because the observer reads it on each
     * delivery.
     */
    public City selectedCity;
    /**
     * The mainland and out_land strings, read from resources at construction. Their order is the
     * ViewPager page order, and setupTabs opens page 0.
     */
    public final ArrayList<String> tabTitles;

    /**
     * Created in initView. Reading it through getCitySearchAdapter before then throws an
     * uninitialised-property exception.
     */
    public CitySearchAdapter citySearchAdapter;

    /**
     * Backs the quick-pick grid. It is created in initView and replaced wholesale by each
     * domestic-cities delivery.
     */
    public LocaleCityAdapter cityHistoryAdapter;

    /**
     * Receives onCitySelect or onCityCancel when the slide-down ends. If it is still null at that
     * point, an uninitialised-property exception is thrown.
     */
    public CityPickerListener citySelectListener;
    public final CityPickerListener selectListener;

    /**
     * Cache behind _$_findCachedViewById. It is created on the first lookup and emptied in
     * onDestroyView, so views from a destroyed layout are not handed out again.
     */
    public SparseArray cachedViews;

    /**
     * Builds the CitySelectListener bound to this dialog and the two tab titles from string
     * resources.
     */
    public CityPickerDialog(int first, int second, int defaultsMask) {
        int firstDefault = defaultsMask & 1;
        int secondDefault = defaultsMask & 2;
        selectListener = new CitySelectListener(this);
        tabTitles = app.collection.CollectionUtils.arrayListOf(new String[]{ResourceUtils.getString(com.gartanex.future.marble.R.string.mainland), ResourceUtils.getString(com.gartanex.future.marble.R.string.out_land)});
    }

    public CityPickerDialog() {
        this(0, 0, 3);
    }

    /**
     * Returns the picker to its non-search state: it empties the query, hides search_layout, hides
     * the soft keyboard and drops focus from the box. Both CityPickerClick actions start with
     * this.
     */
    public static final void clearSearch(CityPickerDialog dialog) {
        ((EditText) dialog._$_findCachedViewById(R.id.et_search)).setText("");
        LinearLayout searchLayout = (LinearLayout) dialog._$_findCachedViewById(R.id.search_layout);
        Intrinsics.checkNotNullExpressionValue(searchLayout, "search_layout");
        searchLayout.setVisibility(View.GONE);
        dialog.hideSoftInput();
        ((EditText) dialog._$_findCachedViewById(R.id.et_search)).clearFocus();
    }

    /**
     * Static route to animateDismiss with a city, so the listener gets onCitySelect once the
     * slide-down ends.
     */
    public static final void dismissWithCity(CityPickerDialog dialog, City city) {
        dialog.animateDismiss(city);
    }

    /**
     * Null-checked read of citySearchAdapter for code outside the instance, such as the search
     * observer.
     */
    public static final CitySearchAdapter getCitySearchAdapter(CityPickerDialog dialog) {
        CitySearchAdapter adapter = dialog.citySearchAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("citySearchAdapter");
            throw null;
        }

        return adapter;
    }

    public static final void hideKeyboard(CityPickerDialog dialog) {
        dialog.hideSoftInput();
    }

    /**
     * Builds one page per tab title on the child fragment manager, links the tab indicator to the
     * pager, and jumps to page 0 without animation. Each config delivery runs this again and
     * replaces the pager adapter.
     */
    public static final void setupTabs(CityPickerDialog dialog) {
        androidx.fragment.app.FragmentManager childFragmentManager = dialog.getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
        FilterTabAdapter tabs = new FilterTabAdapter(childFragmentManager, dialog.tabTitles, dialog);
        ViewPager pager = (ViewPager) dialog._$_findCachedViewById(R.id.viewpager_cities);
        Intrinsics.checkNotNullExpressionValue(pager, "viewpager_cities");
        pager.setAdapter(tabs);
        ((XTabLayout) dialog._$_findCachedViewById(R.id.tab_indicator)).setupWithViewPager((ViewPager) dialog._$_findCachedViewById(R.id.viewpager_cities));
        ((ViewPager) dialog._$_findCachedViewById(R.id.viewpager_cities)).setCurrentItem(0, false);
    }

    /**
     * Reloads the domestic list each time the dialog is shown, so the quick-pick grid is rebuilt
     * through the observer in initData.
     */
    @Override
    public void onShow() {
        CityRepository.getInstance().loadDomesticCities();
    }

    /**
     * Hiding slides the panel away with no city, so the listener gets onCityCancel.
     */
    @Override
    public void onHide() {
        animateDismiss(null);
    }

    /**
     * Registers the three observers with this fragment as lifecycle owner and then starts both
     * loads. Results reach the views only through these observers.
     */
    @Override
    public void initData(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");


        // “全部地区”加城市列表；已选城市（id > 0）置顶并去重，最多显示 6 个
        CityRepository.getInstance().domesticCitiesLiveData.observe(this, new androidx.lifecycle.Observer() {
            @Override
            public void onChanged(Object value) {
                // The delivered list may be null; each branch below guards it before iterating or
                // adding.
                List<City> cities = (List<City>) value;
                ArrayList history = new ArrayList();
                City allArea = City.allArea();
                Intrinsics.checkNotNullExpressionValue(allArea, "City.allArea()");
                history.add(allArea);

                if (selectedCity != null) {
                    Intrinsics.checkNotNull(selectedCity);

                    // Example: selected city id 7 and delivered ids 3, 7, 9, 11, 12, 15. The loop
                    // gives all-area, 3, 9, 11, 12, 15. Inserting the selected city at index 0
                    // gives 7, all-area, 3, 9, 11, 12, 15, and the cap keeps 7, all-area, 3, 9,
                    // 11, 12. The pinned city therefore comes even before the all-area entry.
                    if (selectedCity.getId() > 0) {
                        if (cities != null) {
                            Iterator iterator = cities.iterator();

                            while (iterator.hasNext()) {
                                City city = (City) iterator.next();
                                Intrinsics.checkNotNullExpressionValue(city, "city");
                                int cityId = city.getId();
                                City current = CityPickerDialog.this.selectedCity;
                                Intrinsics.checkNotNull(current);

                                // Compares ids rather than references, so the list's copy of the
                                // selected city is skipped even when it is a different object.
                                if (cityId != current.getId()) {
                                    history.add(city);
                                }
                            }
                        }

                        City selected = CityPickerDialog.this.selectedCity;
                        Intrinsics.checkNotNull(selected);
                        // Marks the pinned city as the locale entry. This changes the shared
                        // selectedCity object itself, not a copy.
                        selected.setLocale(true);
                        selected = CityPickerDialog.this.selectedCity;
                        Intrinsics.checkNotNull(selected);

                        history.add(0, selected);
                    } else if (cities != null) {
                        history.addAll(cities);
                    }
                } else if (cities != null) {
                    history.addAll(cities);
                }

                List data = history;
                // subList returns a view over history rather than a copy. That is fine here
                // because history is not changed afterwards.
                if (history.size() > 6) {
                    data = history.subList(0, 6);
                }

                LocaleCityAdapter historyAdapter = CityPickerDialog.this.cityHistoryAdapter;
                if (historyAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("cityHistoryHotAdapter");

                    throw null;
                }

                historyAdapter.setNewData(data);
            }
        });
        CityRepository.getInstance().searchResultLiveData.observe(this, new androidx.lifecycle.Observer() {
            @Override
            public void onChanged(Object value) {
                // A null or empty result shows the no_result label, and any hit hides it. The
                // adapter gets the list either way, so an empty result also empties the visible
                // list.
                List it = (List) value;
                CityPickerDialog.getCitySearchAdapter(CityPickerDialog.this).setNewData(it);
                if (it != null && it.size() != 0) {
                    TextView noResult = (TextView) CityPickerDialog.this._$_findCachedViewById(R.id.no_result);
                    Intrinsics.checkNotNullExpressionValue(noResult, "no_result");
                    noResult.setVisibility(View.GONE);
                } else {
                    TextView noResult = (TextView) CityPickerDialog.this._$_findCachedViewById(R.id.no_result);
                    Intrinsics.checkNotNullExpressionValue(noResult, "no_result");
                    noResult.setVisibility(View.VISIBLE);
                }

                // Runs on every delivery, each time replacing the item click listener with a new
                // one bound to this dialog.
                CityPickerDialog.getCitySearchAdapter(CityPickerDialog.this).setOnItemClickListener(new CityItemClickListener(CityPickerDialog.this));
            }
        });
        CityRepository.getInstance().cityConfigLiveData.observe(this, new androidx.lifecycle.Observer() {
            @Override
            public void onChanged(Object value) {
                CityIndex cityIndex = (CityIndex) value;
                CityPickerDialog.setupTabs(CityPickerDialog.this);
            }
        });

        // Both loads start only after all three observers are attached.
        CityRepository.getInstance().loadCities();

        CityRepository.getInstance().loadDomesticCities();
    }



    @Override
    public void initView(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");


        RecyclerView recyclerView = (RecyclerView) this._$_findCachedViewById(R.id.rv_locale_history);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "rv_locale_history");
        // Three cities per row. With the six-entry cap in the domestic observer, the grid shows at
        // most two rows.
        recyclerView.setLayoutManager(new GridLayoutManager(this.getContext(), 3));
        recyclerView = (RecyclerView) this._$_findCachedViewById(R.id.rv_locale_history);
        int spacing = ResourceUtils.dpToPxInt(12.0F);
        recyclerView.addItemDecoration(new GridSpacingDecoration(spacing, false));
        // Starts with no data; the domestic-cities observer supplies the rows later.
        this.cityHistoryAdapter = new LocaleCityAdapter(com.gartanex.future.marble.R.layout.item_all_future_city_short, null);
        recyclerView = (RecyclerView) this._$_findCachedViewById(R.id.rv_locale_history);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "rv_locale_history");
        LocaleCityAdapter historyAdapter = this.cityHistoryAdapter;
        if (historyAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cityHistoryHotAdapter");
            throw null;
        }

        recyclerView.setAdapter(historyAdapter);
        historyAdapter = this.cityHistoryAdapter;
        if (historyAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cityHistoryHotAdapter");
            throw null;
        }

        // Tapping a grid city goes through CityHotItemClickListener, which is bound to this
        // dialog.
        historyAdapter.setOnItemClickListener(new CityHotItemClickListener(this));
        RecyclerView localeHistory = (RecyclerView) this._$_findCachedViewById(R.id.rv_locale_history);
        Intrinsics.checkNotNullExpressionValue(localeHistory, "rv_locale_history");
        // Nested scrolling is off, so the grid scrolls with its parent. With a fixed size, content
        // changes do not force the RecyclerView to re-measure itself.
        localeHistory.setNestedScrollingEnabled(false);
        ((RecyclerView) this._$_findCachedViewById(R.id.rv_locale_history)).setHasFixedSize(true);
        RecyclerView searchResult = (RecyclerView) this._$_findCachedViewById(R.id.rv_search_result);
        Intrinsics.checkNotNullExpressionValue(searchResult, "rv_search_result");
        // Orientation 1 is vertical, and the list is not reversed.
        searchResult.setLayoutManager(new LinearLayoutManager(this.getContext(), 1, false));
        this.citySearchAdapter = new CitySearchAdapter(null);
        searchResult = (RecyclerView) this._$_findCachedViewById(R.id.rv_search_result);
        Intrinsics.checkNotNullExpressionValue(searchResult, "rv_search_result");
        CitySearchAdapter searchAdapter = this.citySearchAdapter;
        if (searchAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("citySearchAdapter");
            throw null;
        }

        searchResult.setAdapter(searchAdapter);
        ((ImageView) this._$_findCachedViewById(R.id.icon_back)).setOnClickListener(new CityPickerClick(0, this));
        ((ImageView) this._$_findCachedViewById(R.id.btn_delete)).setOnClickListener(new CityPickerClick(1, this));
        ((EditText) this._$_findCachedViewById(R.id.et_search)).setText("");
        ((EditText) this._$_findCachedViewById(R.id.et_search)).setOnFocusChangeListener(new SearchFocusListener(this));
        ((EditText) this._$_findCachedViewById(R.id.et_search)).addTextChangedListener(new SearchTextWatcher(this));
        ((EditText) this._$_findCachedViewById(R.id.et_search)).setOnKeyListener(EnterKeyListener.INSTANCE);
    }

    @Override
    public void lazyInit() {
        // Cancels any running slide and drops the listener left by animateDismiss. Otherwise the
        // dismissal callback would fire again when this slide-up ends. The view then slides up to
        // 0 over 300 ms.
        requireView().animate().cancel();
        requireView().animate().setListener(null);
        ViewPropertyAnimator animator = requireView().animate().translationY(0.0F);
        Intrinsics.checkNotNullExpressionValue(animator, "requireView().animate().translationY(0f)");
        animator.setDuration(300L);
    }

    @Override
    public boolean onBackPressedSupport() {
        this.animateDismiss(null);

        return true;
    }

    @Override
    public int getLayoutId() {
        return com.gartanex.future.marble.R.layout.fragment_filter_area;
    }

    @Override
    public void onDestroyView() {
        // Clearing after the base teardown means the next lookup goes back to the current root
        // view.
        super.onDestroyView();
        SparseArray views = cachedViews;
        if (views != null) {
            views.clear();
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");

        super.onViewCreated(view, savedInstanceState);
        // Parks the root one pixel past the screen height so it starts hidden; lazyInit later
        // slides it up to 0.
        view.setTranslationY(ResourceUtils.getScreenHeight() + 1.0F);
    }

    public final void setSelectedCity(City city) {
        this.selectedCity = city;
    }

    public final void setCitySelectListener(CityPickerListener listener) {
        this.citySelectListener = listener;
    }

    /**
     * Slides the root below the screen over 300 ms. When the slide ends, city goes to
     * citySelectListener: null reports a cancel, and any other value a selection. A running slide
     * is cancelled first, and the new listener replaces the old one.
     */
    public final void animateDismiss(final City city) {
        requireView().animate().cancel();
        ViewPropertyAnimator animator = requireView().animate().setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (city == null) {
                    CityPickerListener listener = citySelectListener;
                    if (listener == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("citySelectListener");
                        throw null;
                    }

                    listener.onCityCancel();
                } else {
                    CityPickerListener listener = citySelectListener;
                    if (listener == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("citySelectListener");
                        throw null;
                    }

                    listener.onCitySelect(city);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        }).translationY(ResourceUtils.getScreenHeight() + 1.0F);
        Intrinsics.checkNotNullExpressionValue(animator, "requireView().animate()\n…s.getScreenHeight() + 1f)");
        animator.setDuration(300L);
    }

    /**
     * Returns the view for viewId from the cache, or else finds it under the fragment's root and
     * caches it. With no root view, it returns null and caches nothing. A null from findViewById
     * is stored but still misses on the next call, so that id is looked up again.
     */
    public View _$_findCachedViewById(int viewId) {
        if (this.cachedViews == null) {
            cachedViews = new SparseArray();
        }
        View cached = (View) this.cachedViews.get(viewId);
        if (cached == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }
            cached = root.findViewById(viewId);
            this.cachedViews.put(viewId, cached);
        }
        return cached;
    }

}
