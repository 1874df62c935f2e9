/*
 * Handles taps on the POI result list. It moves the adapter's selection to the tapped row and
 * shows that POI on the map.
 */
package app.activity.publish;

import android.view.View;

import com.amap.api.services.core.PoiItem;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.allfuture.adapter.BaseQuickAdapter;
import app.allfuture.adapter.listener.ItemClickListener;

public final class PoiAdapterClickListener extends ItemClickListener {
	
	public final AddressSelectFragment fragment;
	
	public PoiAdapterClickListener(@NotNull AddressSelectFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(@NotNull BaseQuickAdapter<?, ?> adapter, @NotNull View view, int position) {
		List poiItems = fragment.poiItems;
		// poiItems and resultAdapter must already be set, normally by PoiSearchResultListener.
		// Otherwise the null checks throw, and a position past the list end throws from get.
		Intrinsics.checkNotNull(poiItems);
		PoiItem it = (PoiItem) poiItems.get(position);
		AddressSelectAdapter addressAdapter = fragment.resultAdapter;
		Intrinsics.checkNotNull(addressAdapter);
		int oldPosition = addressAdapter.selectedIndex;
		addressAdapter.selectedIndex = position;
		// Both rows are refreshed so the old one loses its highlight. For example, with 2
		// selected, tapping 5 refreshes rows 2 and 5, and tapping the selected row refreshes it
		// twice.
		addressAdapter.notifyItemChanged(oldPosition);
		addressAdapter.notifyItemChanged(addressAdapter.selectedIndex);
		AddressSelectFragment.showPoiOnMap(fragment, it);
	}
}
