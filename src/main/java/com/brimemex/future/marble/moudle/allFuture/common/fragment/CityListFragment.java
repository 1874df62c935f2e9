/*
 * Shows the domestic city picker: a vertical list of letter sections and city rows, topped by a
 * three-column grid of hot cities, with a side index of initials. initView reads the
 * already-loaded city config from the CityRepository singleton and makes sure the hot list holds
 * the all-China entry. It then flattens the city groups into section and city items and records
 * the adapter position of each section header, keyed by its initial. The lists and the index map
 * are public fields, and the item, hot-city and index listeners each receive this fragment.
 */
package com.brimemex.future.marble.moudle.allFuture.common.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.common.dialog.CitySelectDialog;
import com.brimemex.future.marble.moudle.allFuture.common.myview.SimpleIndexRecyclerView;

import app.ui.share.BaseFragment;
import app.feed.adapter.CityNameAdapter;
import app.feed.adapter.LocaleCityAdapter;
import app.allfuture.common.paging.City;
import app.allfuture.common.paging.CityGroup;
import app.allfuture.common.paging.CityIndex;
import app.allfuture.common.paging.CityItem;
import app.future.view.GridSpacingDecoration;
import app.remind.calendar.CityIndexListener;
import app.remind.calendar.CityItemClickListener;
import app.remind.calendar.HotCityClickListener;
import app.city.location.CityRepository;
import app.util.ResourceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CityListFragment extends BaseFragment {

    @BindView(R.id.rv_city)
    public RecyclerView rvCity;
    @BindView(R.id.index_view)
    public SimpleIndexRecyclerView indexView;

    public CitySelectDialog.OnCitySelectListener listener;

    public List<City> hotCities;
    public List<CityItem> items;
    public List<String> initials;
    public CityNameAdapter cityAdapter;
    /**
     * Maps each section initial to the adapter position of its header row, with the hot-city
     * header view counted in.
     */
    public HashMap<String, Integer> initialIndexes;
    
    @Override
    public int getLayoutId() {
        return R.layout.fragment_all_future_city;
    }

    @Override
    public void initData(View view, Bundle savedInstanceState) {

    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // If the config has not been loaded yet, none of the lists are built and these fields stay
        // null.
        if (CityRepository.getInstance().cityConfigLiveData.getValue() != null) {
            CityIndex cityIndex = CityRepository.getInstance().cityConfigLiveData.getValue();
            hotCities = cityIndex.getInlandHotCities();
            // The all-China entry is recognised by id 1 together with the localized name. It is
            // appended at the end only when missing, so it is never added twice.
            boolean allChina = false;
            for (City city : hotCities) {
                if (city.getId() == 1 && TextUtils.equals(city.getName(), getString(R.string.all_china))) {
                    allChina = true;
                    break;
                }
            }
            if (!allChina) {
                hotCities.add(new City(1, getString(R.string.all_china)));
            }
            List<CityGroup> cityGroups = cityIndex.getInlandCities();

            items = new ArrayList<>();
            initials = new ArrayList<>();
            initialIndexes = new HashMap<>();
            // the hot city header takes the first adapter position
            int firstHeaderPosition = 0;
            // After the append above, the hot list holds at least one city whenever the config is
            // present. So the offset is 1, matching the header view added below.
            if (hotCities != null && hotCities.size() > 0) {
                firstHeaderPosition = 1;
            }
            // sectionIndex counts every item added so far, section rows and city rows alike, so
            // each initial maps to its own header position. Example: group A with two cities and
            // group B with one give A at 1+0=1 and B at 1+3=4.
            int sectionIndex = 0;
            for (CityGroup cityGroup : cityGroups) {
                initials.add(cityGroup.getInitial());
                initialIndexes.put(cityGroup.getInitial(), firstHeaderPosition + sectionIndex);
                items.add(new CityItem(true, cityGroup.getInitial()));
                sectionIndex++;
                for (City city : cityGroup.getCities()) {
                    items.add(new CityItem(city));
                    sectionIndex++;
                }
            }
        }

        // The adapter gets one layout for city rows and one for section rows. Items built with the
        // true flag are the section rows.
        cityAdapter = new CityNameAdapter(R.layout.item_all_future_city_long, R.layout.item_all_future_city_section, items);
        rvCity.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        rvCity.setAdapter(cityAdapter);
        rvCity.addOnItemTouchListener(new CityItemClickListener(this));
        if (hotCities != null && hotCities.size() != 0) {
            View headerView = LayoutInflater.from(getContext()).inflate(R.layout.header_all_future_hot_city, null);
            RecyclerView hotRv = headerView.findViewById(R.id.hot_rv);
            // Hot cities sit in a three-column grid inside the header. Nested scrolling is turned
            // off so the outer city list handles the scrolling.
            hotRv.setLayoutManager(new GridLayoutManager(getContext(), 3));
            final int padding = ResourceUtils.dpToPxInt(12f);
            hotRv.addItemDecoration(new GridSpacingDecoration(padding));
            LocaleCityAdapter adapter1 = new LocaleCityAdapter(R.layout.item_all_future_city_short, hotCities);
            hotRv.setAdapter(adapter1);
            hotRv.setNestedScrollingEnabled(false);
            hotRv.addOnItemTouchListener(new HotCityClickListener(this));
            // The header takes adapter position 0, which is why every section offset above starts
            // at 1.
            cityAdapter.addHeaderView(headerView);
        }
        indexView.setData(initials);
        indexView.setIndexSelectedListener(new CityIndexListener(this));
    }
}
