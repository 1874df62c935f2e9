// Stand-in for the kotlin-android-extensions (synthetic views) properties of layout
// fragment_all_future_home_new, which only a Gradle plugin generates: the name finds its view in the fragment's view.
package kotlinx.android.synthetic.main.fragment_all_future_home_new

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.brimemex.future.marble.moudle.allFuture.common.widget.CustomTabLayout
import com.gartanex.future.marble.R

val Fragment.tab_layout: CustomTabLayout get() = requireView().findViewById<CustomTabLayout>(R.id.tab_layout)!!
val Fragment.home_view_pager: ViewPager get() = requireView().findViewById<ViewPager>(R.id.home_view_pager)!!
val Fragment.net_error: LinearLayout get() = requireView().findViewById<LinearLayout>(R.id.net_error)!!
val Fragment.icon_close_red_packet: ImageView get() = requireView().findViewById<ImageView>(R.id.icon_close_red_packet)!!
val Fragment.icon_red_packet: ImageView get() = requireView().findViewById<ImageView>(R.id.icon_red_packet)!!
val Fragment.cl_root: ConstraintLayout get() = requireView().findViewById<ConstraintLayout>(R.id.cl_root)!!
val Fragment.tv_open: TextView get() = requireView().findViewById<TextView>(R.id.tv_open)!!
val Fragment.iv_close: ImageView get() = requireView().findViewById<ImageView>(R.id.iv_close)!!
val Fragment.change_to_located_location: TextView get() = requireView().findViewById<TextView>(R.id.change_to_located_location)!!
val Fragment.cl_location: LinearLayout get() = requireView().findViewById<LinearLayout>(R.id.cl_location)!!
val Fragment.cl_map: FrameLayout get() = requireView().findViewById<FrameLayout>(R.id.cl_map)!!
val Fragment.tv_search: TextView get() = requireView().findViewById<TextView>(R.id.tv_search)!!
val Fragment.tab_more: TextView get() = requireView().findViewById<TextView>(R.id.tab_more)!!
val Fragment.btn_refresh: TextView get() = requireView().findViewById<TextView>(R.id.btn_refresh)!!
val Fragment.notice: ConstraintLayout get() = requireView().findViewById<ConstraintLayout>(R.id.notice)!!
val Fragment.tv_location: TextView get() = requireView().findViewById<TextView>(R.id.tv_location)!!
