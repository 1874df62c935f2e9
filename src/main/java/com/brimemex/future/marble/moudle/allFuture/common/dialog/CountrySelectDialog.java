package com.brimemex.future.marble.moudle.allFuture.common.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gartanex.future.marble.R;

import app.allfuture.common.paging.AreaIndex;
import app.allfuture.common.paging.Country;
import app.feed.adapter.OverseaSectionAdapter;

/**
 * The country picker of the festival pages: the regions of the header passed as "arg_data"
 * (an AreaIndex), each with its countries in a grid. A tapped country goes to selectListener
 * (CountryClickListener) and the picker closes.
 */
public class CountrySelectDialog extends DialogFragment implements OverseaSectionAdapter.SectionCallback {

    public OnCountrySelectListener selectListener;

    public interface OnCountrySelectListener {
        void onSelected(Country country, int position);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_all_future_country_select, container, false);
        AreaIndex header = getArguments() == null ? null : (AreaIndex) getArguments().getSerializable("arg_data");
        RecyclerView areas = root.findViewById(R.id.rv_areas);
        areas.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        OverseaSectionAdapter adapter = new OverseaSectionAdapter(header == null ? null : header.getAreas());
        adapter.listener = this;
        areas.setAdapter(adapter);
        return root;
    }
}
