// Stand-in for the kotlin-android-extensions (synthetic views) properties of layout
// fragment_home_category, which only a Gradle plugin generates: each name finds its view in the fragment's view.
package kotlinx.android.synthetic.main.fragment_home_category

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bratelor.dls.marble.baseui.viewgroup.topbar.TopbarLayout
import com.gartanex.future.marble.R

val Fragment.top_bar: TopbarLayout get() = requireView().findViewById<TopbarLayout>(R.id.top_bar)!!
val Fragment.include_tips: ConstraintLayout get() = requireView().findViewById<ConstraintLayout>(R.id.include_tips)!!
val Fragment.tv_edit: TextView get() = requireView().findViewById<TextView>(R.id.tv_edit)!!
val Fragment.hint_drag: TextView get() = requireView().findViewById<TextView>(R.id.hint_drag)!!
val Fragment.mine_channel_rec: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.mine_channel_rec)!!
val Fragment.other_channel_rec: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.other_channel_rec)!!
val Fragment.nsv_parent: NestedScrollView get() = requireView().findViewById<NestedScrollView>(R.id.nsv_parent)!!
