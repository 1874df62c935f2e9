// Stand-in for the kotlin-android-extensions (synthetic views) properties of layout
// fragment_all_future_home_festival, which only a Gradle plugin generates: the name finds its view in the fragment's view.
package kotlinx.android.synthetic.main.fragment_all_future_home_festival

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.brimemex.future.marble.moudle.allFuture.common.myview.StaticViewPager
import com.gartanex.future.marble.R

val Fragment.rv_top: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.rv_top)!!
val Fragment.country_menu: View get() = requireView().findViewById<View>(R.id.country_menu)!!
val Fragment.feed_view_pager: StaticViewPager get() = requireView().findViewById<StaticViewPager>(R.id.feed_view_pager)!!
