/*
 * Shows overseas cities as two linked lists: areas in one, and the countries of all areas laid end
 * to end in the other. initView takes the loaded city config and, if the config lacks one, puts a
 * recommended area holding the foreign hot cities at the front. It then flattens the countries and
 * records, for each area position, the index of that area's first country. That offset map goes to
 * the divider decoration, and through the public fields to the area click, adapter callback and
 * scroll listeners, each of which gets this fragment.
 */
package com.brimemex.future.marble.moudle.allFuture.common.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.common.dialog.CitySelectDialog;

import app.ui.share.BaseFragment;
import app.feed.adapter.AreaAdapter;
import app.feed.adapter.OverseaCitySectionAdapter;
import app.allfuture.common.paging.Area;
import app.allfuture.common.paging.City;
import app.allfuture.common.paging.CityIndex;
import app.allfuture.common.paging.Country;
import app.future.view.OverlayDividerDecoration;
import app.remind.calendar.CityAdapterCallbackListener;
import app.remind.calendar.AreaItemClickListener;
import app.remind.calendar.CityScrollListener;
import app.city.location.CityRepository;

import java.util.ArrayList;
import java.util.List;

public class OverSeaCitiesFragment extends BaseFragment {

    @BindView(R.id.rv_cities)
    public RecyclerView rvCities;
    @BindView(R.id.rv_areas)
    public RecyclerView rvAreas;

    public CitySelectDialog.OnCitySelectListener listener;

    public List<Country> cities;
    public List<Area> areas;
    public AreaAdapter areaAdapter;
    /**
     * Keys are area positions and values are indexes into cities. The hk_mc_tw area gets no entry.
     */
    public SparseIntArray areaOffsets;
    public OverseaCitySectionAdapter cityAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_all_future_over_sea_cities;
    }

    @Override
    public void initData(View view, Bundle savedInstanceState) {

    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Without a loaded config these lists are not built and stay null.
        if (CityRepository.getInstance().cityConfigLiveData.getValue() != null) {
            CityIndex cityIndex = CityRepository.getInstance().cityConfigLiveData.getValue();
            List<City> hotCities = cityIndex.getForeignHotCities();
            areas = cityIndex.getForeignCities();
            cities = new ArrayList<>();
            areaOffsets = new SparseIntArray();
            int offset = 0;
            boolean hasRecommend = false;
            // The recommended area is found by its localized name, which keeps it from being
            // inserted a second time.
            for (Area area : areas) {
                if (TextUtils.equals(area.getAreaName(), getString(R.string.recommend))) {
                    hasRecommend = true;
                    break;
                }
            }
            // The recommended area wraps one country with the same name, whose cities are the
            // foreign hot cities. It goes in at index 0, so its country heads the flattened list.
            if (hotCities != null && hotCities.size() > 0 && !hasRecommend) {
                Country recommend = new Country();
                recommend.setCountryName(getString(R.string.recommend));
                recommend.setCities(hotCities);

                Area recommendArea = new Area();
                recommendArea.setAreaName(getString(R.string.recommend));

                areas.add(0, recommendArea);
                ArrayList<Country> countries = new ArrayList<>();
                countries.add(recommend);

                recommendArea.setCountries(countries);
            }
            // map each area position to the index of its first country in the city list
            for (int i = 0; i < areas.size(); i++) {
                Area area = areas.get(i);
                // This area is skipped entirely: it gets no offset entry and its countries are not
                // added. Example: Recommend(1), Asia(3), hk_mc_tw(2), Europe(4) give offsets 0→0,
                // 1→1 and 3→4, with eight countries in total.
                if (area.getAreaName().equals(getString(R.string.hk_mc_tw))) {
                    continue;
                }
                areaOffsets.put(i, offset);

                List<Country> countries = area.getCountries();
                // An area with null countries still records its offset, but the offset does not
                // advance, so the next area shares the same index.
                if (countries != null) {
                    cities.addAll(countries);
                    offset += countries.size();
                }

            }
        }
        rvAreas.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        areaAdapter = new AreaAdapter(areas);
        rvAreas.setAdapter(areaAdapter);
        rvAreas.addOnItemTouchListener(new AreaItemClickListener(this));

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        rvCities.setLayoutManager(layoutManager);

        // The offset map is assigned to the divider as its excluded positions.
        OverlayDividerDecoration divider = new OverlayDividerDecoration(RecyclerView.VERTICAL, 1, 5f, 0f, 0f, 0xFFF7F7F7);
        divider.excludedPositions = areaOffsets;
        rvCities.addItemDecoration(divider);
        cityAdapter = new OverseaCitySectionAdapter(cities);
        rvCities.setAdapter(cityAdapter);
        cityAdapter.callback = new CityAdapterCallbackListener(this);
        // The scroll listener gets the same layout manager instance that is installed on the city
        // list.
        rvCities.addOnScrollListener(new CityScrollListener(this, layoutManager));
    }
}
