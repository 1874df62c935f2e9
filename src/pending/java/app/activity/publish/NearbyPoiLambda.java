/*
 * Handles a located point for LocateAction. It records the point as the fragment's
 * currentLocation, then starts a nearby POI query whose results PoiSearchResultListener loads into
 * the list.
 */
package app.activity.publish;

import org.jetbrains.annotations.NotNull;

import geojson.model.MapPoint;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NearbyPoiLambda extends Lambda implements Function1<MapPoint, Unit> {
	
	public final LocateAction action;
	
	@NotNull
	@Override
	public Unit invoke(MapPoint it) {
		Intrinsics.checkNotNullParameter(it, "it");
		AddressSelectFragment fragment = action.this$0;
		// currentLocation is set before the query starts.
		fragment.currentLocation = it;
		double lon = it.getLongitude();
		double lat = it.getLatitude();
		fragment.getGaodeFragment().queryNearby(lat, lon, 1000, new PoiSearchResultListener(fragment));
		return Unit.INSTANCE;
	}
	
	public NearbyPoiLambda(LocateAction action) {
		super(1);
		this.action = action;
	}
}
