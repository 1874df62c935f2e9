// Stand-in for the kotlin-android-extensions (synthetic views) properties of layout
// fragment_whole_scene, which only a Gradle plugin generates: the name finds its view in the fragment's view.
package kotlinx.android.synthetic.main.fragment_whole_scene

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.gartanex.future.marble.R

val Fragment.rec_feed: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.rec_feed)!!
val Fragment.no_data: LinearLayout get() = requireView().findViewById<LinearLayout>(R.id.no_data)!!
val Fragment.no_data_desc: TextView get() = requireView().findViewById<TextView>(R.id.no_data_desc)!!
val Fragment.no_data_tip: TextView get() = requireView().findViewById<TextView>(R.id.no_data_tip)!!
val Fragment.net_error: LinearLayout get() = requireView().findViewById<LinearLayout>(R.id.net_error)!!
val Fragment.btn_refresh: View get() = requireView().findViewById<View>(R.id.btn_refresh)!!
val Fragment.filter_root: ConstraintLayout get() = requireView().findViewById<ConstraintLayout>(R.id.filter_root)!!
val Fragment.rv_filter: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.rv_filter)!!
val Fragment.tv_mine: TextView get() = requireView().findViewById<TextView>(R.id.tv_mine)!!
val Fragment.tv_clear: TextView get() = requireView().findViewById<TextView>(R.id.tv_clear)!!
val Fragment.tv_cancel: TextView get() = requireView().findViewById<TextView>(R.id.tv_cancel)!!
val Fragment.tv_confirm: TextView get() = requireView().findViewById<TextView>(R.id.tv_confirm)!!
val Fragment.calendar_rec: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.calendar_rec)!!
val Fragment.cl_calendar: ConstraintLayout get() = requireView().findViewById<ConstraintLayout>(R.id.cl_calendar)!!
