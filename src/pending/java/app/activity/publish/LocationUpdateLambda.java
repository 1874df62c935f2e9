/*
 * Reacts to a located MapPoint on the address picker. It moves the location marker, sets the
 * camera zoom to 13.0, centers the camera on the point, and then calls the optional onLocated
 * callback.
 */
package app.activity.publish;

import org.jetbrains.annotations.NotNull;

import geojson.model.MapPoint;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LocationUpdateLambda extends Lambda implements Function1<MapPoint, Unit> {
	
	public final AddressSelectFragment fragment;
	public final Function1 onLocated;
	
	@NotNull
	@Override
	public Unit invoke(@NotNull MapPoint it) {
		Intrinsics.checkNotNullParameter(it, "it");
		AddressSelectFragment.fragmentOf(fragment).getMapDelegate().updateLocMarker(it);
		fragment.getGaodeFragment().getMapDelegate().updateCameraZoom(13.0D, true);
		// updateCameraPos takes longitude first, while queryNearby in NearbyPoiLambda takes
		// latitude first.
		fragment.getGaodeFragment().getMapDelegate().updateCameraPos(it.getLongitude(), it.getLatitude(), true);
		// onLocated may be null. Its return value is cast to Unit and not used further.
		if (this.onLocated != null) {
			Unit result = (Unit) this.onLocated.invoke(it);
		}
		return Unit.INSTANCE;
	}
	
	public LocationUpdateLambda(AddressSelectFragment fragment, Function1 onLocated) {
		super(1);
		this.fragment = fragment;
		this.onLocated = onLocated;
	}
}
