// Stand-in for the kotlin-android-extensions (synthetic views) properties of layout
// future_activity_location_map, which only a Gradle plugin generates: the name finds its view in
// the activity.
package kotlinx.android.synthetic.main.future_activity_location_map

import android.app.Activity
import com.amap.api.maps.MapView
import com.gartanex.future.marble.R

val Activity.mapView: MapView get() = findViewById<MapView>(R.id.mapView)!!
