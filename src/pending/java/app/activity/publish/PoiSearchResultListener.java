/*
 * Receives nearby POI search results for the address picker. It stores them on the fragment and
 * loads them into the result list, creating and attaching AddressSelectAdapter on the first
 * result. It then shows the first POI on the map.
 */
package app.activity.publish;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import org.jetbrains.annotations.Nullable;

import java.util.Collection;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import app.allfuture.adapter.BaseQuickAdapter;

public final class PoiSearchResultListener implements PoiSearch.OnPoiSearchListener {
	
	public final AddressSelectFragment fragment;
	
	public PoiSearchResultListener(AddressSelectFragment fragment) {
		super();
		this.fragment = fragment;
	}
	
	
	@Override
	public void onPoiSearched(@Nullable PoiResult result, int rcode) {
		// A null result clears poiItems to null.
		fragment.poiItems = result != null ? result.getPois() : null;
		BaseQuickAdapter adapter = fragment.resultAdapter;
		// On the first result, the adapter is built with an empty list if there are no POIs and is
		// then attached to search_result. Later results only replace the adapter's data.
		if (adapter == null) {
			List poiItems = fragment.poiItems;
			fragment.resultAdapter = new AddressSelectAdapter(poiItems == null ? EmptyList.INSTANCE : poiItems);
			RecyclerView mSearchResult =(RecyclerView) fragment._$_findCachedViewById(com.brimemex.future.marble.R.id.search_result);
			Intrinsics.checkNotNullExpressionValue(mSearchResult, "search_result");
			mSearchResult.setAdapter(fragment.resultAdapter);
		} else {
			Intrinsics.checkNotNull(adapter);
			adapter.setNewData(fragment.poiItems);
		}
		Collection<?> collection = fragment.poiItems;
		// The map shows items.get(0) only when the list is non-null and non-empty, so an empty
		// search leaves the map as it was.
		if (collection != null && !collection.isEmpty()) {
			List items = fragment.poiItems;
			Intrinsics.checkNotNull(items);
			AddressSelectFragment.showPoiOnMap(fragment, (PoiItem) items.get(0));
		}
	}
	
	@Override
	public void onPoiItemSearched(@Nullable PoiItem item, int rcode) {
	
	}
}
