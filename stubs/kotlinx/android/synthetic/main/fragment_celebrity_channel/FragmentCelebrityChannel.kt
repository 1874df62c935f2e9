// Stand-in for the kotlin-android-extensions (synthetic views) properties of layout
// fragment_celebrity_channel, which only a Gradle plugin generates: the name finds its view in the fragment's view.
package kotlinx.android.synthetic.main.fragment_celebrity_channel

import android.view.View
import androidx.fragment.app.Fragment
import com.bratelor.dls.marble.baseui.viewgroup.topbar.TopbarLayout
import com.brimemex.future.marble.moudle.allFuture.common.myview.StaticViewPager
import com.gartanex.future.marble.R
import com.google.android.material.tabs.TabLayout

val Fragment.top_bar: TopbarLayout get() = requireView().findViewById<TopbarLayout>(R.id.top_bar)!!
val Fragment.btn_refresh: View get() = requireView().findViewById<View>(R.id.btn_refresh)!!
val Fragment.tab_layout: TabLayout get() = requireView().findViewById<TabLayout>(R.id.tab_layout)!!
val Fragment.vp_celebrity: StaticViewPager get() = requireView().findViewById<StaticViewPager>(R.id.vp_celebrity)!!
