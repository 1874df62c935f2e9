package com.brimemex.future.marble.moudle.allFuture.common.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.gartanex.future.marble.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.allfuture.common.paging.Area;
import app.allfuture.common.paging.AreaIndex;
import app.allfuture.common.paging.Country;

/** The festival pages' country picker: regions with their countries; a tapped country is handed back. */
@RunWith(RobolectricTestRunner.class)
public class CountrySelectDialogTest {

    private static Country country(int id, String name) {
        Country country = new Country();
        country.id = id;
        country.countryName = name;
        return country;
    }

    @Test
    public void aTappedCountryGoesToTheListenerAndThePickerCloses() {
        Area asia = new Area();
        asia.areaName = "Asia";
        asia.countries = Arrays.asList(country(1, "China"), country(81, "Japan"));
        AreaIndex header = new AreaIndex();
        header.areas = new ArrayList<>(List.of(asia));

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<Country> chosen = new ArrayList<>();
        CountrySelectDialog dialog = new CountrySelectDialog();
        Bundle args = new Bundle();
        args.putSerializable("arg_data", header);
        dialog.setArguments(args);
        dialog.selectListener = (country, position) -> chosen.add(country);
        dialog.show(activity.getSupportFragmentManager(), "countries");
        ShadowLooper.idleMainLooper();

        RecyclerView areas = dialog.requireView().findViewById(R.id.rv_areas);
        areas.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        areas.layout(0, 0, 1080, areas.getMeasuredHeight());
        RecyclerView countries = areas.getChildAt(0).findViewById(R.id.rv_cities);
        countries.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        countries.layout(0, 0, 1080, countries.getMeasuredHeight());
        countries.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(1, chosen.size());
        assertEquals("Japan", chosen.get(0).getCountryName());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("countries"));
    }
}
