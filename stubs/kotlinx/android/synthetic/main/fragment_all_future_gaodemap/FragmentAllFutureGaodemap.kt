// Stand-in for the kotlin-android-extensions (synthetic views) properties of layout
// fragment_all_future_gaodemap, which only a Gradle plugin generates: the name finds its view in
// the fragment's view.
package kotlinx.android.synthetic.main.fragment_all_future_gaodemap

import androidx.fragment.app.Fragment
import com.amap.api.maps.MapView
import com.gartanex.future.marble.R

val Fragment.mapView: MapView get() = requireView().findViewById<MapView>(R.id.mapView)!!
